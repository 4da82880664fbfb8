// Backend stand-in for the app (its real backend cannot be had), written from the app's calls:
// one server for HTTP (ApiService) and, on the socket port, TCP. BackendMain is the README's
// start command; tests run it in-process with Backend().start() on free ports.
package stubs.backend

class Backend {
    val store = Store()
    val http = HttpApi(store, Routes().also { r ->
        r.auth(this)
        r.friends(this)
        r.groups(this)
        r.messages(this)
        r.contracts(this)
    })
    val tcp = TcpHub(store)
    val started = now()
    var httpPort = 0
        private set
    var tcpPort = 0
        private set

    /** Starts both sides (0 = any free port) and returns (httpPort, tcpPort). */
    fun start(httpPort: Int = 0, tcpPort: Int = 0): Pair<Int, Int> {
        this.httpPort = http.start(httpPort)
        this.tcpPort = tcp.start(tcpPort)
        return this.httpPort to this.tcpPort
    }

    fun stop() {
        http.stop()
        tcp.stop()
    }
}

object BackendMain {
    const val HTTP_PORT = 48080
    const val TCP_PORT = 9470

    /** Arguments: [httpPort] [tcpPort]; defaults 48080 and 9470, as the app's site config names. */
    @JvmStatic
    fun main(args: Array<String>) {
        val (h, t) = Backend().start(args.getOrNull(0)?.toInt() ?: HTTP_PORT, args.getOrNull(1)?.toInt() ?: TCP_PORT)
        println("[backend] HTTP on http://127.0.0.1:$h/  TCP on 127.0.0.1:$t  (state in memory; Ctrl-C stops)")
        Thread.currentThread().join()
    }
}
