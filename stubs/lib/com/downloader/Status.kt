// A small stand-in for PRDownloader (com.downloader), written from the app's calls, not the
// library's code: where a download stands.
package com.downloader

enum class Status {
    RUNNING,
    PAUSED,
    UNKNOWN,
}
