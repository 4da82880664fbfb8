/*
 * Streams a file as a request body in reads of up to 8 KiB and reports progress through a
 * callback, which is called only when the whole percentage changes.
 */
package com.im.yxt.common.network.base.okhttp

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.source
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

class ProgressRequestBody(
    private val file: File,
    private val contentType: String = "image/jpeg",
    private val progressCallback: (writtenBytes: Long, totalBytes: Long, percent: Int) -> Unit
) : RequestBody() {

    override fun contentType() = contentType.toMediaTypeOrNull()

    override fun contentLength(): Long = try {
        // File.length() returns 0 for a missing file, which sends writeTo down the unknown-size
        // branch.
        file.length()   // 用已知文件大小
    } catch (_: Throwable) {
        -1
    }

    /**
     * This is not reset when writeTo starts, so a second write of the same body compares against
     * the last percentage of the first write.
     */
    private val lastPercent = AtomicInteger(-1)

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        file.source().use { source ->
            val buf = Buffer()
            var written = 0L
            while (true) {
                val read = source.read(buf, 8 * 1024L)
                if (read == -1L) break
                sink.write(buf, read)
                written += read

                if (total > 0) {
                    // Example: 20,000 bytes read in 8,192-byte chunks gives 40, 81, then 100,
                    // which is held at 99, so 100 is never reported.
                    var percent = ((written * 100) / total).toInt().coerceIn(0, 100)
                    // 这里最多到 99
                    if (percent >= 100) percent = 99

                    // 节流：只有百分比变化才回调
                    val prev = lastPercent.getAndSet(percent)
                    if (prev == percent) continue

                    // runCatching keeps a throwing callback from aborting the upload.
                    runCatching { progressCallback(written, total, percent) }
                } else {
                    // 未知大小：发 -1
                    runCatching { progressCallback(written, total, -1) }
                }
            }
        }
    }
}
