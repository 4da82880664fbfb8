// A small stand-in for PRDownloader (com.downloader), written from the app's calls, not the
// library's code: why a download failed (the server's answer, or the connection's exception).
package com.downloader

class Error(val serverErrorMessage: String?)
