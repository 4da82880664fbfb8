// Backend stand-in for the app, written from the app's calls: its HTTP side. Routes in the shapes
// that ApiService's annotations give (query, form, JSON body, multipart), the envelope
// {"code","msg","data"} that BaseEntity reads, Bearer tokens, the tenant header, uploads served
// back by URL, and the two protocol pages.
package stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okio.Buffer

val gson = GsonBuilder().disableHtmlEscaping().create()

class Upload(val name: String, val mime: String, val bytes: ByteArray)

class Call(val ex: HttpExchange, val store: Store, val args: List<String>, val uid: Long?) {
    private val rawBody: ByteArray = ex.requestBody.readBytes()
    private val contentType = ex.requestHeaders.getFirst("Content-Type") ?: ""
    val query: Map<String, List<String>> = params(ex.requestURI.rawQuery)
    val form: Map<String, List<String>> by lazy { if (contentType.startsWith("application/x-www-form-urlencoded")) params(String(rawBody)) else emptyMap() }
    val body: JsonObject by lazy {
        runCatching { JsonParser.parseString(String(rawBody)).asJsonObject }.getOrElse { JsonObject() }
    }
    val me: User get() = store.user(uid ?: fail("Unauthorized", 401))
    val host: String get() = ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:${ex.localAddress.port}"

    fun arg(i: Int = 0) = args[i].toLongOrNull() ?: fail("参数错误")
    fun q(name: String) = query[name]?.firstOrNull() ?: form[name]?.firstOrNull()
    fun qLong(name: String) = q(name)?.toLongOrNull() ?: fail("缺少参数 $name")
    fun qInt(name: String, def: Int) = q(name)?.toIntOrNull() ?: def
    fun qLongs(name: String) = (query[name].orEmpty() + form[name].orEmpty()).mapNotNull { it.toLongOrNull() }

    fun s(name: String): String? = body.get(name)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
    fun str(name: String) = s(name) ?: ""
    fun long(name: String) = s(name)?.toLongOrNull() ?: 0L
    fun int(name: String) = s(name)?.toDoubleOrNull()?.toInt()
    fun bool(name: String) = s(name)?.let { it == "true" || it == "1" }
    fun longs(name: String) = (body.get(name) as? JsonArray)?.mapNotNull { it.asString.toLongOrNull() }.orEmpty()
    fun array(name: String): List<JsonObject> = (body.get(name) as? JsonArray)?.mapNotNull { it as? JsonObject }.orEmpty()

    /** The multipart part named "file", as Retrofit's @Part MultipartBody.Part sends it. */
    fun file(): Upload {
        val boundary = contentType.substringAfter("boundary=", "").trim('"').ifEmpty { fail("需要 multipart 上传") }
        MultipartReader(Buffer().write(rawBody), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: continue
                if (!disposition.contains("name=\"file\"")) continue
                val name = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: "file"
                val mime = part.headers["Content-Type"]?.toMediaTypeOrNull()?.toString() ?: "application/octet-stream"
                return Upload(name, mime, part.body.readByteArray())
            }
        }
        fail("缺少文件")
    }

    private fun params(raw: String?): Map<String, List<String>> =
        raw.orEmpty().split("&").filter { it.isNotEmpty() }.groupBy(
            { URLDecoder.decode(it.substringBefore("="), "UTF-8") },
            { URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") })
}

class Route(val method: String, val parts: List<String>, val open: Boolean, val handler: Call.() -> Any)

class Routes {
    val all = mutableListOf<Route>()
    private fun add(m: String, path: String, open: Boolean, h: Call.() -> Any) { all += Route(m, path.split("/"), open, h) }
    fun get(path: String, open: Boolean = false, h: Call.() -> Any) = add("GET", path, open, h)
    fun post(path: String, open: Boolean = false, h: Call.() -> Any) = add("POST", path, open, h)
    fun put(path: String, open: Boolean = false, h: Call.() -> Any) = add("PUT", path, open, h)
    fun delete(path: String, open: Boolean = false, h: Call.() -> Any) = add("DELETE", path, open, h)

    fun find(method: String, path: String): Pair<Route, List<String>>? {
        val segs = path.split("/")
        for (r in all) {
            if (r.method != method || r.parts.size != segs.size) continue
            if (r.parts.indices.all { r.parts[it] == "{}" || r.parts[it] == segs[it] })
                return r to r.parts.indices.filter { r.parts[it] == "{}" }.map { segs[it] }
        }
        return null
    }
}

class HttpApi(private val store: Store, private val routes: Routes) {
    private val files = HashMap<String, Upload>()
    private var server: HttpServer? = null

    fun start(port: Int): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-http").apply { isDaemon = true } }
        s.createContext("/") { ex -> ex.use { handle(it) } }
        s.start()
        server = s
        return s.address.port
    }

    fun stop() = server?.stop(0)

    /** Stores an upload and returns the URL this server serves it back at. */
    fun keep(c: Call, up: Upload): String {
        val id = synchronized(store) { "${store.nextId()}" }
        synchronized(files) { files[id] = up }
        val safe = up.name.replace(Regex("[^A-Za-z0-9._-]"), "_")
        return "http://${c.host}/files/$id/$safe"
    }

    /** The upload a URL of this server points at, if any. */
    fun uploaded(url: String): Upload? = synchronized(files) { files[url.substringAfter("/files/", "").substringBefore("/")] }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath.trimStart('/')
        when {
            path.startsWith("files/") -> {
                val f = uploaded("/$path")
                if (f == null) return send(ex, 404, "text/plain", "not found".toByteArray())
                return send(ex, 200, f.mime, f.bytes)
            }
            path.startsWith("protocol/") -> {
                val page = PAGES[path.removePrefix("protocol/")] ?: return send(ex, 404, "text/plain", "not found".toByteArray())
                return send(ex, 200, "text/html; charset=utf-8", page.toByteArray())
            }
        }
        val found = routes.find(ex.requestMethod, path)
        val out: Map<String, Any?> = try {
            if (found == null) fail("Not Found", 404)
            val (route, args) = found
            val tenant = ex.requestHeaders.getFirst("tenant-id")
            if (!tenant.isNullOrBlank() && tenant != TENANT_ID.toString()) fail("租户不存在", 404)
            val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim().orEmpty()
            synchronized(store) {
                val uid = store.tokens[token]
                if (uid == null && !route.open) fail("Unauthorized", 401)
                val data = route.handler(Call(ex, store, args, uid))
                mapOf("code" to 0, "msg" to "", "data" to (if (data == Unit) true else data))
            }
        } catch (e: Fail) {
            mapOf("code" to e.code, "msg" to e.message)
        } catch (e: Exception) {
            store.log("${ex.requestMethod} /$path failed: $e")
            mapOf("code" to 500, "msg" to "服务器错误：${e.message}")
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).toByteArray())
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    companion object {
        const val TENANT_ID = 1L
        private fun page(title: String, body: String) =
            "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head>" +
                "<body><h1>$title</h1>$body</body></html>"
        val PAGES = mapOf(
            "user.html" to page("用户协议", "<p>本页由本地后端替身提供，用于开发与测试。使用本应用即表示你同意遵守本协议及相关法律法规，" +
                "不得发布违法违规内容，并对自己的账号安全负责。</p>"),
            "privacy.html" to page("隐私政策", "<p>本页由本地后端替身提供，用于开发与测试。本地后端只在内存中保存你注册的账号、" +
                "资料、好友、群组与消息，停止运行后即全部清除，不会发送到任何其他地方。</p>")
        )
    }
}
