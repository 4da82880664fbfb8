/*
 * Keeps the user or group for the QR page in shared mutable fields. It renders text into a square
 * black-and-white QR bitmap with ZXing. It also copies an image from a content URI into the
 * MediaStore image collection.
 */
package com.im.yxt.ui.screen.message.qr

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.UserInfoBean

/**
 * 二维码工具：当前二维码页面的用户/群信息，生成二维码图片，保存图片到相册
 */
object QRUtils {

    // 二维码页面展示的用户（私聊）或群（群聊），进入页面前设置
    var userInfo: UserInfoBean? = null
    var groupInfo: GroupBean? = null

    /**
     * 以字符串生成二维码，指定二维码大小（像素）
     */
    fun generateQRCodeBitmap(content: String, size: Int): Bitmap {
        // UTF-8 lets non-ASCII text encode, and a margin of 1 keeps a thin quiet zone around the
        // code.
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        // Pixels fill row by row: index i is column i % size and row i / size. With size 200, i =
        // 401 is column 1, row 2.
        val pixels = IntArray(size * size) { i ->
            if (matrix[i % size, i / size]) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    /**
     * 把 uri 指向的图片复制到相册 Pictures/subDir，成功返回 true
     */
    fun saveUriToGallery(context: Context, uri: Uri, subDir: String, fileName: String, mime: String): Boolean {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, mime)
            // RELATIVE_PATH exists only from Android Q, so on older versions subDir is not
            // applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/$subDir")
        }
        val target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        val copied = resolver.openInputStream(uri)?.use { input ->
            resolver.openOutputStream(target)?.use { input.copyTo(it) }
        }
        // When either stream fails to open, copied is null and the empty inserted row is deleted.
        if (copied == null) resolver.delete(target, null, null)
        return copied != null
    }
}
