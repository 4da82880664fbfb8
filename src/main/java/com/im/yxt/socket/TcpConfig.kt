/*
 * Holds TCP socket, heartbeat, reconnect backoff, send-queue and frame-size settings.
 * fromSocketUrl builds an instance from a "host:port" string: it parses host and port, passes the
 * three heartbeat values through, and leaves every other field at its default.
 */
package com.im.yxt.socket

/**
 * TCP 连接配置（Android 侧）。
 *
 * - 主机/端口由 socketUrl 解析（例如 "host:port" 或 "im.example"）。
 * - keepalive 与心跳参数使用内部默认值。
 */
data class TcpConfig(
    val host: String,
    val port: Int,
    // socket connect 超时
    val connectTimeoutMs: Int = 5000,
    // socket read 超时（SO_TIMEOUT）
    val soTimeoutMs: Int = 5000,
    // keepalive / nodelay
    val keepAlive: Boolean = true,
    val tcpNoDelay: Boolean = true,
    // 应用级心跳参数
    val hbIntervalMs: Long = 15_000L,
    val hbTimeoutMs: Long = 10_000L,
    val hbMaxLoss: Int = 2,
    // 重连策略
    val reconnectEnabled: Boolean = true,
    val backoffInitialMs: Long = 2_000L,
    val backoffMaxMs: Long = 30_000L,
    val backoffMultiplier: Double = 2.0,
    // 发送队列
    val sendQueueCapacity: Int = 512,
    // 防御性的最大帧长
    val maxFrameBytes: Int = 2 * 1024 * 1024,
) {
    companion object {
        /**
         * Used when the URL has no port or the port text is not a number.
         */
        private const val DEFAULT_PORT = 9470

        fun fromSocketUrl(
            socketUrl: String,
            defaultPort: Int = DEFAULT_PORT,
            hbIntervalMs: Long = 15_000L,
            hbTimeoutMs: Long = 10_000L,
            hbMaxLoss: Int = 2,
        ): TcpConfig {
            val (h, p) = parseHostPort(socketUrl, defaultPort)
            return TcpConfig(
                host = h,
                port = p,
                hbIntervalMs = hbIntervalMs,
                hbTimeoutMs = hbTimeoutMs,
                hbMaxLoss = hbMaxLoss
            )
        }

        /**
         * Splits at the last colon, so "a:b:80" gives host "a:b" and port 80. "im.example" gives
         * ("im.example", 9470), and "host:abc" falls back to the default port. A blank input
         * yields an empty host.
         */
        private fun parseHostPort(socketUrl: String, defaultPort: Int): Pair<String, Int> {
            val s = socketUrl.trim()
            if (s.isEmpty()) return "" to defaultPort
            val idx = s.lastIndexOf(':')
            // A colon at index 0, as in ":80", is not treated as a separator, so the whole string
            // becomes the host with the default port.
            return if (idx > 0) {
                val host = s.substring(0, idx)
                val portStr = s.substring(idx + 1)
                val port = portStr.toIntOrNull() ?: defaultPort
                host to port
            } else {
                s to defaultPort
            }
        }
    }
}
