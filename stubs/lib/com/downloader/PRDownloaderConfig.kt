// A small stand-in for PRDownloader (com.downloader), written from the app's calls, not the
// library's code: the settings AppStartup hands to PRDownloader.initialize (timeouts in ms).
package com.downloader

class PRDownloaderConfig private constructor(
    internal val databaseEnabled: Boolean,
    internal val readTimeout: Int,
    internal val connectTimeout: Int,
) {
    class Builder internal constructor() {
        private var databaseEnabled = false
        private var readTimeout = 20_000
        private var connectTimeout = 20_000

        /** True: a partial file left by an earlier run is resumed instead of started again. */
        fun setDatabaseEnabled(databaseEnabled: Boolean) = apply { this.databaseEnabled = databaseEnabled }

        fun setReadTimeout(readTimeout: Int) = apply { this.readTimeout = readTimeout }

        fun setConnectTimeout(connectTimeout: Int) = apply { this.connectTimeout = connectTimeout }

        fun build() = PRDownloaderConfig(databaseEnabled, readTimeout, connectTimeout)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
