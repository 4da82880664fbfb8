/*
 * Provides stateless helpers for a chat screen: building outgoing, read and file messages,
 * choosing their first status from network state, deciding when to show a time, finding mentioned
 * members and recalled ids, adding sender names and avatars, and handling files, camera photos,
 * icons and size text. File messages flow through three steps: buildImageVoiceFileContent makes a
 * ContentBean, buildImageVoiceFileMessage turns it into a string, and buildSendMessage wraps it,
 * asking getMessageStatusByNoNetwork for the status. The camera flow expects createImageFile, then
 * getWriteableImageUri for the capture, then handleTakePictureResult with that same file. chatBean
 * and jumpMessage are shared mutable state that any caller can read or replace.
 */
package com.im.yxt.ui.screen.message

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Size
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.FileProvider

import com.downloader.utils.Utils
import com.hjq.toast.Toaster
import com.im.yxt.common.extensions.toLongSF
import com.im.yxt.common.network.entity.ChatBean
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.network.entity.UserInfoBean
import com.im.yxt.common.utils.NetworkUtils
import com.im.yxt.common.utils.application
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.socket.TcpService
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.calnovo.resource.R

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import org.json.JSONObject

import timber.log.Timber

object MessageUtils {

    const val SAVE_STATE_HANDLER_BACK_UPDATE = "save_state_handler_back_update"
    const val SECOND_SYMBOL = "\u2033"
    const val UNDO_DESC_NO_FRIEND_1 = "你已不是对方的好友"
    const val UNDO_DESC_NO_FRIEND_2 = "你还不是他(她)朋友。 "
    const val UNDO_DESC_NO_FRIEND_3 = "发送朋友验证"
    const val BLOCK_USER_TIP = "拉黑后将不会收到对方的消息，可在\"设置\"-\"黑名单\"查看人员名单"
    const val BLOCK_CONTRACT_TIP = "拉黑后将不再看到该话题的动态"

    /**
     * These are process-wide mutable fields with no synchronization, and a value stays until
     * something overwrites it. A screen reading them can therefore see what an earlier screen left
     * there.
     */
    var chatBean: ChatBean? = null;
    var jumpMessage: MessageBean? = null;

    /**
     * This is recomputed from DataCenter.loginInfo on every read. With no login info, the null
     * userId goes to toLongSF, which decides the result.
     */
    val getUserIdLong: Long
        get() {
            val loginInfo = DataCenter.loginInfo
            return loginInfo?.userId.toLongSF()
        }

    fun generateNonceId(): Long {
        // The result stays far below Long.MAX_VALUE, since millis times 1000 is about 1.7e15. The
        // draw from 0 to 999 fills the low three digits. Uniqueness is
        // probabilistic only.
        return System.currentTimeMillis() * 1000 + Random().nextInt(1000)
    }

    /**
     * 构建消息对象
     */
    fun buildSendMessage(
        messageId: Long = 0,
        seq: Long = 0,
        input: String,
        peerId: Long,
        myUserId: Long,
        myUserName: String,
        chatType: Int,
        msgType: Int,
        receiverId: Long,
        receiverName: String,
        exJson: String = "",
        atUserIds: String = "",
        status: Int = -1,
        nowSec: Long = Instant.now().toEpochMilli(),
    ): MessageBean {
        // The text is trimmed before the check, so input made only of spaces counts as empty. The
        // placeholder then has messageId 0 and peerId 0, and callers can test for that to skip
        // sending.
        val text = input.trim()
        // 内容为空时返回空消息
        if (text.isEmpty()) return MessageBean(chatType = 1, peerId = 0L, messageId = 0L)
        // One nonce fills both nonce and, when messageId is zero or negative, messageId. For
        // example, messageId = 0 at millis 1700000000000 with a draw of 42 gives both fields
        // 1700000000000042.
        val nonceId = generateNonceId()
        // status goes through getMessageStatusByNoNetwork, so the caller's value, which defaults
        // to -1, survives only when network and socket are both up. timestamp defaults to epoch
        // milliseconds taken at each call.
        return MessageBean(
            chatType = chatType,
            peerId = peerId,
            messageId = if (messageId == 0L || messageId <= 0) {
                nonceId
            } else {
                messageId
            },
            nonce = nonceId,
            seq = seq,
            messageType = msgType,
            senderId = myUserId,
            senderName = myUserName,
            receiverId = receiverId,
            receiverName = receiverName,
            content = text,
            timestamp = nowSec,
            exJson = exJson,
            atUserIds = atUserIds,
            status = getMessageStatusByNoNetwork(chatType, status),
        )
    }

    /**
     * 构建消息对象
     */
    fun buildReadMessage(
        peerId: Long,
        myUserId: Long,
        chatType: Int,
        receiverId: Long,
        messageId: Long
    ) = MessageBean(
        chatType = chatType,
        peerId = peerId,
        messageId = messageId,
        senderId = myUserId,
        receiverId = receiverId,
        timestamp = Instant.now().toEpochMilli(),
    )

    /**
     * 构建文件消息
     */
    fun buildImageVoiceFileContent(
        type: UpdateFileType,
        file: File,
        duration: Int
    ): ContentBean {
        // Every branch starts the content in UPLOADING status. Only VOICE and VIDEO store
        // duration, so FILE ignores the duration argument, and IMAGE stores no size.
        return when (type) {
            UpdateFileType.IMAGE -> {
                ContentBean.Image(
                    imageName = file.name,
                    localPath = file.absolutePath,
                    status = ContentBean.FileStatus.UPLOADING.st
                )
            }

            UpdateFileType.VOICE, UpdateFileType.VIDEO -> {
                ContentBean.File(
                    name = file.name,
                    localFilePath = file.absolutePath,
                    size = file.length(),
                    duration = duration,
                    status = ContentBean.FileStatus.UPLOADING.st
                )
            }

            UpdateFileType.FILE -> {
                ContentBean.File(
                    name = file.name,
                    localFilePath = file.absolutePath,
                    size = file.length(),
                    status = ContentBean.FileStatus.UPLOADING.st
                )
            }
        }
    }

    /**
     * 构建文件消息
     */
    fun buildImageVoiceFileMessage(
        peerId: Long,
        myUserId: Long,
        chatType: Int,
        groupId: Long,
        type: UpdateFileType,
        content: ContentBean
    ): MessageBean {
        // The serialized content becomes the input text. buildSendMessage trims it and returns its
        // empty placeholder if the string is blank.
        val contentStr = ContentBean.toContentStr(content)
        // This is the numeric messageType sent for each file kind. Note that FILE gets 3 and VOICE
        // gets 4, so the order differs from the enum's branch order.
        val messageType = when (type) {
            UpdateFileType.IMAGE -> 2
            UpdateFileType.VOICE -> 4
            UpdateFileType.VIDEO -> 5
            UpdateFileType.FILE -> 3
        }
        // groupId is passed as receiverId whatever the chat type. The names stay empty and
        // messageId stays 0, so the nonce becomes the id.
        return buildSendMessage(
            input = contentStr,
            peerId = peerId,
            myUserId = myUserId,
            myUserName = "",
            chatType = chatType,
            msgType = messageType,
            receiverId = groupId,
            receiverName = "",
            atUserIds = ""
        )
    }

    /**
     * 根据网络情况获取配置消息发送状态
     */
    fun getMessageStatusByNoNetwork(chatType: Int, status: Int): Int {
        // Both flags are read at call time, so the status reflects the moment the message is
        // built, not when it is sent.
        val hasNetwork = NetworkUtils.isAvailable(application)
        val isSocketConnected = TcpService.isSocketConnected
        // When connected, HELPER chats are forced to status 1, and other chat types keep the
        // caller's status unchanged.
        return if (hasNetwork && isSocketConnected) {
            if (ChatsContract.ChatType.HELPER.type == chatType) 1 else status
        } else {
            // 有网络但是未连接socket，则尝试重连
            if (hasNetwork && !isSocketConnected) TcpService.ensureConnected()
            // Without a usable connection the result is 4 whatever status was passed in. A
            // reconnect is requested only in the case of network present but socket down.
            4
        }
    }

    /**
     * 构建消息文本at成员id
     */
    fun getAtMembersIdFromText(input: String, atList: List<GroupMemberBean>): String {
        // A blank input or an empty member list returns "" with no regex work.
        if (input.isBlank() || atList.isEmpty()) return ""
        // A linked set keeps the first-seen order from atList and drops members that compare
        // equal, so a repeated member yields one id.
        val ids = linkedSetOf<GroupMemberBean>()
        atList.forEach { member ->
            val disp = member.displayName?.trim() ?: ""
            if (disp.isBlank()) return@forEach
            val dispEsc = Regex.escape(disp)
            // The lookbehind and lookahead need @name to sit at the start, the end or next to
            // whitespace. In "hi @Tom ok" Tom matches, but "hi @Tommy" and "a@Tom" do not.
            // Escaping makes names such as "a.b" match literally.
            val patternDisp = Regex("(?<=^|\\s)@${dispEsc}(?=\\s|$)")
            if ((patternDisp.containsMatchIn(input))) {
                ids.add(member)
            }
        }
        // The result is ids joined by commas, for example "12,34", or "" when no member matched.
        return ids.map { it.userId.toString() }.joinToString(",")
    }

    /**
     * 超过10分钟或跨天显示时间
     */
    fun shouldShowTime(currentMs: Long, previousMs: Long?): Boolean {
        if (previousMs == null) return true
        // 时间差超过 10 分钟（600_000 ms）
        if (currentMs - previousMs >= 10 * 60 * 1000) return true
        // The date check uses the device's default zone. So 23:58 followed by 00:03 the next day,
        // five minutes apart, still shows a time. A current time earlier than the previous one
        // skips the 10-minute rule and reaches this check.
        val zone = ZoneId.systemDefault()
        val curZdt = ZonedDateTime.ofInstant(Instant.ofEpochMilli(currentMs), zone)
        val preZdt = ZonedDateTime.ofInstant(Instant.ofEpochMilli(previousMs), zone)
        return curZdt.toLocalDate() != preZdt.toLocalDate()
    }

    /**
     * 获取群撤回的列表
     */
    fun getGroupReCallMessageIds(recallMsgs: List<MessageBean>): List<Long> {
        val ids = mutableListOf<Long>()
        // Each exJson is parsed on its own. A missing array adds nothing, and malformed JSON is
        // logged and skipped while the other messages still count. Duplicates are kept, in input
        // order.
        recallMsgs.forEach { message ->
            try {
                JSONObject(message.exJson).optJSONArray("delMessageIdList")?.let { arr ->
                    for (i in 0 until arr.length()) ids.add(arr.getLong(i))
                }
            } catch (e: Exception) {
                timber.log.Timber.e(e, "parse GROUP_RECALL_MESSAGES exJson failed")
            }
        }
        return ids
    }

    /**
     * 设置撤回群消息
     */
    fun setGroupReCallMessages(msgsToRecall: List<MessageBean>): List<MessageBean> {
        // Returns copies marked as type 10 and status 2. The input list is left as
        // it is.
        return msgsToRecall.map { message ->
            message.copy(
                messageType = 10, // 撤回
                status = 2,
            )
        }
    }

    /**
     * 获取下载任务ID（缓存目录）
     */
    fun getDownloadId(context: Context, msgId: Long, file: ContentBean.File): Int {
        // The id comes from the URL, the cache directory and the file name together. It stays the
        // same for a message only while all three do, and getDownloadFileName can fall back to a
        // time-based name that changes between calls.
        val fileName = getDownloadFileName(msgId, file)
        val dirPath = getDownloadDirPath(context)
        val downloadId = Utils.getUniqueId(file.getRealUrl(), dirPath, fileName)
        return downloadId
    }

    /**
     * 缓存目录
     */
    fun getDownloadDirPath(context: Context) = context.cacheDir.absolutePath

    /**
     * 兜底：生成文件名（尽量保留原扩展名）
     */
    fun getDownloadFileName(msgId: Long, file: ContentBean.File): String {
        // The order of preference is the stored name, then a name taken from the URL, then a name
        // built from msgId.
        return when {
            !file.name.isNullOrBlank() -> file.name
            file.getRealUrl().isNotBlank() -> {
                // The query is dropped before taking the last segment. For example,
                // ".../a/report?x=1" gives "report", and with no dot the MimeTypeMap extension is
                // added, or ".bin" if it finds none. A URL ending in "/" gets a time-based name.
                val noQuery = file.getRealUrl().substringBefore('?')
                val base = noQuery.substringAfterLast('/').ifBlank { "file_${System.currentTimeMillis()}" }
                if ('.' in base) base else {
                    val ext = MimeTypeMap.getFileExtensionFromUrl(noQuery)
                    if (!ext.isNullOrBlank()) "$base.$ext" else "$base.bin"
                }
            }
            else -> "file_${msgId}.bin"
        }
    }

    /**
     * 把 [uri] 复制到 app 缓存目录并返回可用的 [File]。
     * @param context 应用上下文
     * @param uri     content:// / file:// 的 Uri
     * @param targetFileName 目标文件名（可空，空时尝试从 OpenableColumns 查询）
     */
    suspend fun uriToFile(context: Context, uri: Uri, targetFileName: String? = null): File =
        withContext(Dispatchers.IO) {
            val resolver = context.contentResolver

            // 1) 确定文件名：优先用调用方提供，否则尝试查询 OpenableColumns.DISPLAY_NAME
            val finalFileName = targetFileName
                ?: queryFileName(resolver, uri)
                ?: "file_${System.currentTimeMillis()}"

            // 2) 准备目标文件（缓存目录）
            val outFile = File(context.cacheDir, finalFileName)
            // Canonical paths resolve ".." and links. A name like "../x" that leaves cacheDir, or
            // one resolving to cacheDir itself, raises IllegalArgumentException before anything is
            // written.
            val baseDir = context.cacheDir.canonicalFile
            val outCanonical = outFile.canonicalFile
            if (outCanonical == baseDir || !outCanonical.toPath().startsWith(baseDir.toPath())) {
                throw IllegalArgumentException("无效的文件名: $finalFileName")
            }

            // 3) 读取 inputStream 并写到 outFile
            resolver.openInputStream(uri)?.use { input ->
                FileOutputStream(outFile).use { output ->
                    input.copyTo(output)
                }
            } ?: throw IllegalArgumentException("无法打开 Uri 的输入流: $uri")

            // The file is returned after both streams close. An existing cache file with the same
            // name is truncated and replaced.
            outFile
        }

    /** 尝试从 ContentResolver 查询显示名（DISPLAY_NAME），返回 null 如果查不到 */
    private fun queryFileName(resolver: ContentResolver, uri: Uri): String? {
        // A null cursor, an empty cursor or a missing column each give null, and the caller then
        // falls back to a time-based name.
        return resolver.query(
            uri,
            arrayOf(OpenableColumns.DISPLAY_NAME),
            null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (idx >= 0) cursor.getString(idx) else null
            } else null
        }
    }

    /**
     * 旋转Bitmap
     */
    private fun rotateBitmap(source: Bitmap, angle: Int): Bitmap {
        // Any multiple of 360, including 0 and negative values, returns the same Bitmap instance
        // rather than a copy.
        if (angle % 360 == 0) return source

        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        // The true argument turns on bitmap filtering while the image is rotated.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /**
     * 确保临时目录存在并可访问
     */
    fun ensureTempDirectoryExistsAndAccessible(context: Context) {
        // This is the same camera_photos directory that createImageFile uses. The results of
        // mkdirs and setWritable are not checked here, so createImageFile is where such failures
        // raise errors.
        val tempDir = File(context.externalCacheDir, "camera_photos")
        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }
        // 强制设置权限
        if (tempDir.exists() && !tempDir.canWrite()) {
            tempDir.setWritable(true)
        }
    }

    /**
     * 创建临时文件
     */
    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        // The timestamp is only accurate to the second. createTempFile adds its own unique part,
        // so two calls in the same second still get distinct files.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_${timestamp}_"
        val storageDir = File(context.externalCacheDir, "camera_photos")

        // 确保目录存在且可写
        if (!storageDir.exists()) {
            // mkdirs returning false stops the method with IOException instead of trying to create
            // the file.
            val created = storageDir.mkdirs()
            if (!created) {
                throw IOException("无法创建临时目录: ${storageDir.absolutePath}")
            }
        }

        if (!storageDir.canWrite()) {
            throw IOException("临时目录不可写: ${storageDir.absolutePath}")
        }

        val image = File.createTempFile(
            imageFileName,
            ".jpg",
            storageDir
        )

        // 确保文件存在并可写
        if (!image.exists()) {
            throw IOException("临时文件未创建: ${image.absolutePath}")
        }

        // One attempt is made to make the file writable, and the check is then repeated before
        // giving up.
        if (!image.canWrite()) {
            image.setWritable(true)
            if (!image.canWrite()) {
                throw IOException("临时文件不可写: ${image.absolutePath}")
            }
        }

        Timber.d("创建临时文件: ${image.absolutePath}, 大小: ${image.length()}")
        return image
    }

    /**
     * 获取可写的Uri
     */
    fun getWriteableImageUri(context: Context, file: File): Uri {
        // The authority must match a FileProvider declared by the app whose paths cover
        // camera_photos, or getUriForFile throws IllegalArgumentException.
        val authority = "${context.packageName}.fileprovider"
        val uri = FileProvider.getUriForFile(context, authority, file)

        // 确保有写入权限
        context.grantUriPermission(
            "com.android.camera",
            uri,
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
        )

        // The grant names only the package "com.android.camera". Any other camera app gets no
        // permission from this call.
        return uri
    }

    /**
     * 处理照片结果
     */
    suspend fun handleTakePictureResult(
        context: Context,
        success: Boolean,
        tempFile: File?,
        onSuccess: (Uri) -> Unit
    ) {
        // The whole body runs on IO. Toasts and onSuccess switch to Main on their own.
        withContext(Dispatchers.IO) {
            if (success && tempFile != null && tempFile.exists()) {
                // A file of 1024 bytes or less is treated as not yet written. There is one media
                // scan, one one-second wait and one recheck; for example, a file still 800 bytes
                // after the wait is deleted and the user is told to retry.
                if (tempFile.length() <= 1024) {
                    Timber.e("拍照文件内容为空: ${tempFile.absolutePath}, 大小: ${tempFile.length()} bytes")

                    // 尝试主动触发系统扫描，看是否能获取内容
                    try {
                        MediaScannerConnection.scanFile(
                            context,
                            arrayOf(tempFile.absolutePath),
                            arrayOf("image/jpeg"),
                            null
                        )

                        // 再次检查文件
                        delay(1000)
                        if (tempFile.length() <= 1024) {
                            tempFile.delete()
                            showToastOnMain(context, "无法获取照片内容，请重试")
                            // return@withContext leaves only the IO block, so neither onSuccess
                            // nor the later checks run.
                            return@withContext
                        } else {
                            Timber.d("文件内容延迟写入成功: ${tempFile.length()} bytes")
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "扫描文件失败")
                        tempFile.delete()
                        showToastOnMain(context, "处理照片失败，请重试")
                        return@withContext
                    }
                }
                try {
                    val authority = "${context.packageName}.fileprovider"
                    // The FileProvider URI is opened once and read back to prove the file can be
                    // read before it is handed to the caller.
                    val uri = FileProvider.getUriForFile(context, authority, tempFile)

                    // 验证文件是否可读
                    val fis = context.contentResolver.openInputStream(uri)
                    if (fis == null) {
                        throw IOException("无法打开文件输入流")
                    }

                    // 检查是否有可读取的内容
                    fis.use { stream ->
                        if (stream.available() <= 0) {
                            throw IOException("无法读取文件内容")
                        }
                    }

                    // The success toast comes before onSuccess. Because onSuccess runs inside this
                    // try, an exception it throws also deletes tempFile and shows the failure
                    // toast.
                    showToastOnMain(context, "拍照成功")
                    withContext(Dispatchers.Main) {
                        onSuccess(uri)
                    }
                } catch (e: Exception) {
                    Timber.e(e, "处理照片URI失败")
                    // 清理损坏的文件
                    tempFile.delete()
                    showToastOnMain(context, "处理照片失败: ${e.message}")
                }
            } else {
                Timber.e(
                    "拍照失败: success=$success, " +
                            "文件存在=${tempFile != null && tempFile.exists()}"
                )
                // 清理失败的文件
                tempFile?.delete()
                // tempFile may be null here, so delete is safe-called.
                showToastOnMain(context, "拍照失败，请重试")
            }
        }
    }

    /**
     * 在主线程上显示Toast
     */
    private suspend fun showToastOnMain(context: Context, message: String) {
        withContext(Dispatchers.Main) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    // 保留部分图标即可，其他统一走 default + mapping
    fun getFileIcon(
        filePath: String?,
        defaultIcon: Int = R.mipmap.icon_message_file_default,
        customMap: Map<String, Int>? = null
    ): Int {
        // A blank path returns the fixed default resource, not the defaultIcon argument.
        if (filePath.isNullOrBlank()) return R.mipmap.icon_message_file_default

        val ext = runCatching {
            val path = File(filePath).name
            val dot = path.lastIndexOf('.')
            // The extension keeps its dot and is lowercased, so "a.PDF" gives ".pdf". A name with
            // no dot, or ending in a dot like "a.", gives "".
            if (dot in 0 until path.length - 1) path.substring(dot).lowercase(Locale.getDefault()) else ""
        }.getOrDefault("")

        // Custom keys are normalized to a lowercase form with a leading dot, so "PDF" and ".pdf"
        // both become ".pdf". If two keys normalize to the same form, the later one wins, and
        // custom entries take priority over the table below.
        val mergedMapping = customMap
            ?.mapKeys { if (it.key.startsWith(".")) it.key.lowercase(Locale.getDefault()) else ".${it.key.lowercase(Locale.getDefault())}" }
            ?: emptyMap()

        mergedMapping[ext]?.let { return it }

        // Listed extensions other than archives and pdf go to the fixed default resource. An
        // unlisted extension falls to the defaultIcon argument.
        return when (ext) {
            ".zip", ".rar", ".tar", ".gz", ".7z" ->  R.mipmap.icon_message_file_zip_rar
            ".pdf" ->  R.mipmap.icon_message_file_pdf
            ".jpg", ".jpeg", ".png", ".bmp",
            ".mp3", ".wav", ".aac", ".flac", ".amr",
            ".mp4", ".avi", ".mov", ".mkv", ".webm", ".flv",
            ".doc", ".docx", ".rtf", ".xls", ".xlsx",
            ".ppt", ".pptx", ".txt", ".csv", ".xml",
            ".json", ".html", ".htm", ".md", ".apk", ".gif",
            ".heic", ".heif", ".webp",".m4a",".ogg",".3gp"->  R.mipmap.icon_message_file_default
            "" -> {
                // With no extension, the whole lowercased path is searched for keywords. A hit
                // gives the fixed default, and anything else gives defaultIcon.
                val n = filePath.lowercase(Locale.getDefault())
                val big = listOf("invoice", "bill", "audio", "voice", "video", "movie")
                if (big.any { it in n }) R.mipmap.icon_message_file_default else defaultIcon
            }
            else -> defaultIcon
        }
    }

    fun truncateFileNameKeepExt(
        name: String?,
        visibleBeforeExt: Int = 3,
        ellipsis: String = "..."
    ): String {
        // Examples with the defaults: "document.pdf" becomes "...ent.pdf", "ab.pdf" is returned as
        // is, and "averylongname17ch" with no extension becomes "...hch" only because it is longer
        // than 12 characters.
        if (name.isNullOrEmpty()) return ""
        val trimmed = name.trim()
        val lastDot = trimmed.lastIndexOf('.')
        // A leading dot, as in ".bashrc", or a trailing dot counts as having no extension. The
        // 12-character limit here is fixed and does not follow visibleBeforeExt.
        if (lastDot <= 0 || lastDot == trimmed.length - 1) {
            return if (trimmed.length > 12) ellipsis + trimmed.takeLast(visibleBeforeExt) else trimmed
        }
        val base = trimmed.substring(0, lastDot)
        val ext = trimmed.substring(lastDot + 1)
        if (base.length <= visibleBeforeExt) return trimmed
        val shortBase = base.takeLast(visibleBeforeExt)
        return "$ellipsis$shortBase.$ext"
    }

    /**
     * As a member extension it is callable only inside MessageUtils or with the object in scope.
     */
    fun String?.isUrl(): Boolean {
        if (this.isNullOrBlank()) return false
        val regex = Regex("^(https?|ftp)://[\\w.-]+(?:\\.[\\w.-]+)+[/#?]?.*$", RegexOption.IGNORE_CASE)
        return regex.matches(this)
    }

    //复制到剪切板
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("label", text))
        Toaster.show("已复制到剪贴板")
    }

    /**
     * The loop divides by 1024 until the value is below 1024 or PB is reached. For example, 1536
     * gives "1.50 KB" and 5000000 gives "4.77 MB". Values under 1024 print with no decimals, and
     * negative values print "0 B".
     */
    fun formatFileSize(sizeBytes: Long): String {
        if (sizeBytes < 0) return "0 B"
        if (sizeBytes < 1024) return "$sizeBytes B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB", "PB")
        var value = sizeBytes.toDouble()
        var idx = 0
        while (value >= 1024.0 && idx < units.lastIndex) {
            value /= 1024.0
            idx++
        }
        // String.format uses the default locale, so some locales print a comma as the decimal
        // sign.
        return String.format("%.2f %s", value, units[idx])
    }

    fun extractRemarkOrDefault(content: String): String {
        // 非贪婪匹配第一组括号
        val regex = Regex("""\((.*?)\)""")

        // Only ASCII parentheses match, and only the first pair counts: "x(hi)(y)" gives "hi".
        // Text with no parentheses gives "", which falls back to the default text.
        val raw = regex.find(content)?.groups?.get(1)?.value.orEmpty()

        // 去掉首尾常见引号
        val cleaned = raw
            .trim()
            .removeSurrounding("'")
            .removeSurrounding("\"")
            .ifBlank { "申请添加为好友" } // 没有合适数据时的兜底文案

        return cleaned
    }

    // —— 生成大尺寸噪点 JPEG（依赖 Android Bitmap）——
    @Throws(IOException::class)
    fun generateLargeNoiseJpeg(
        ctx: Context,
        fileName: String = "big_noise.jpg",
        targetBytes: Long = 10L * 1024 * 1024,   // 10MB 左右
        startPx: Int = 1200,
        maxShortSide: Int = 8000
    ): File {
        // Area grows with the square of the side, so px is multiplied by the square root of the
        // missing ratio. For example, 2 MB at 1200 with a 10 MB target gives a ratio of 5 and a
        // scale of about 2.236, so px becomes 2683. Each step adds at least 200 pixels and is
        // capped at maxShortSide.
        val outFile = File(ctx.cacheDir, fileName)
        var px = startPx
        do {
            if (px > maxShortSide) break
            var bmp: Bitmap? = null
            try {
                bmp = createNoiseBitmap(px)  // 纯随机彩色像素
                val baos = ByteArrayOutputStream()
                bmp.compress(Bitmap.CompressFormat.JPEG, 95, baos)
                val bytes = baos.toByteArray()
                if (bytes.size >= targetBytes) {
                    FileOutputStream(outFile).use { it.write(bytes) }
                    return outFile
                }
                // 放大尺寸以接近目标体积
                val need = targetBytes.toDouble() / max(bytes.size, 1)
                val scale = Math.sqrt(need)
                // An OutOfMemoryError halves px, but never below 400. The loop ends once px
                // reaches maxShortSide.
                px = min(max((px * scale).toInt(), px + 200), maxShortSide)
            } catch (e: OutOfMemoryError) {
                // 内存不足就缩小再试
                px = max(px / 2, 400)
            } finally {
                bmp?.recycle()
            }
        } while (px < maxShortSide)
        // 兜底：再尝试一次最大边
        val bmp = createNoiseBitmap(minOf(px, maxShortSide))
        val baos = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 95, baos)
        val bytes = baos.toByteArray()
        FileOutputStream(outFile).use { fos ->
            fos.write(bytes)
            // 用随机字节撑到 targetBytes（放在 EOI 之后写出）
            val chunk = ByteArray(16 * 1024)
            // The fixed seed makes the padding bytes the same on every run.
            val rnd = Random(0)
            var remaining = (targetBytes - bytes.size).coerceAtLeast(0L)
            while (remaining > 0) {
                for (k in chunk.indices) {
                    chunk[k] = (rnd.nextInt(256) and 0xff).toByte()
                }
                val n = min(remaining, chunk.size.toLong()).toInt()
                fos.write(chunk, 0, n)
                remaining -= n
            }
            fos.flush()
        }
        bmp.recycle()
        return outFile
    }

    private fun createNoiseBitmap(height: Int): Bitmap {
        // Integer math makes the width 4/3 of the height, so 1200 gives 1600. At 8000 the pixel
        // array alone holds about 85 million ints.
        val width = max(height * 4 / 3, height) // 轻微长方形，也可直接正方
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The seed is the current time, so each bitmap has different noise.
        val r = Random(System.currentTimeMillis())
        val pixels = IntArray(width * height)
        var i = 0
        while (i < pixels.size) {
            pixels[i++] = Color.rgb(r.nextInt(256), r.nextInt(256), r.nextInt(256))
        }
        bmp.setPixels(pixels, 0, width, 0, 0, width, height)
        return bmp
    }

    // 返回“带发送者补全信息”的列表；不负责分页/排序/合并
    fun enrichChatMessages(
        chatType: Int,
        peerId: Long,
        groupMembersMap: Map<Long, GroupMemberBean>,
        friendInfo: FriendBean,              // 私聊对端（仅 chatType=PRIVATE 使用）
        userInfo: UserInfoBean,
        raw: List<MessageBean>
    ): List<MessageBean> {
        // An empty input returns the same list instance.
        if (raw.isEmpty()) return raw

        return when (chatType) {
            ChatsContract.ChatType.GROUP.type -> {
                raw.map { msg ->
                    val s = groupMembersMap[msg.senderId] ?: return@map msg
                    msg.copy(
                        senderName = s.displayName,
                        senderAvatar = s.avatar ?: "",
                        permissionType = s.permissionType
                    )
                }
            }

            ChatsContract.ChatType.PRIVATE.type -> {
                raw.map { msg ->
                    if (msg.senderId == peerId) {
                        msg.copy(
                            senderName = friendInfo.displayName,
                            senderAvatar = friendInfo.avatar ?: ""
                        )
                    } else {
                        msg.copy(
                            senderName = userInfo.displayName,
                            senderAvatar = userInfo.avatar ?: ""
                        )
                    }
                }
            }

            // In HELPER chats every message is labeled with the local user, whoever sent it.
            ChatsContract.ChatType.HELPER.type -> {
                raw.map { msg ->
                    msg.copy(
                        senderName = userInfo.displayName,
                        senderAvatar = userInfo.avatar ?: "",
                    )
                }
            }

            else -> raw
        }
    }

    fun generateVideoCover(context: Context, videoFile: File): File? {
        return try {
            // This overload of createVideoThumbnail needs API level 29 or later. Any exception,
            // including a failed decode, makes the method return null.
            val bitmap = ThumbnailUtils.createVideoThumbnail(videoFile, Size(480, 270), null)
            if (bitmap != null) {
                // Each call writes a new time-named file in cacheDir, and this method never
                // deletes it.
                val coverFile = File(context.cacheDir, "video_cover_${System.currentTimeMillis()}.jpg")
                java.io.FileOutputStream(coverFile).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
                }
                coverFile
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * True only for code points 0x4E00 to 0x9FFF inclusive, so CJK characters outside that range
     * return false.
     */
    fun Char.isChinese(): Boolean = this.code in 0x4E00..0x9FFF


}
