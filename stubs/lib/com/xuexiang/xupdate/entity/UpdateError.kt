// A small stand-in for the XUpdate library (com.xuexiang.xupdate), written from the app's calls, not
// the library's code: a failure handed to the failure listener, which reads code and toString().
package com.xuexiang.xupdate.entity

class UpdateError(val code: Int, private val text: String) {
    override fun toString() = text

    companion object {
        const val CHECK_REQUEST_FAILED = 2000
        const val CHECK_NO_WIFI = 2001
        const val CHECK_PARSE_FAILED = 2002

        /** The check found no newer version; AppStartup shows no toast for it. */
        const val CHECK_NO_NEW_VERSION = 2004
        const val DOWNLOAD_FAILED = 4000
    }
}
