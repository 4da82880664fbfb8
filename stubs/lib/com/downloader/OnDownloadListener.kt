// A small stand-in for PRDownloader (com.downloader), written from the app's calls, not the
// library's code: how a download ends.
package com.downloader

interface OnDownloadListener {
    fun onDownloadComplete()

    fun onError(error: Error?)
}
