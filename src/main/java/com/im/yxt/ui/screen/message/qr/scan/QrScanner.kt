package com.im.yxt.ui.screen.message.qr.scan

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.hjq.toast.Toaster
import com.im.yxt.common.extensions.clickableAntiShake

/**
 * Scan area of the scan screen. The camera is a device this build has none of, so the scanner
 * decodes the pictures it is given (a QR picture picked from the gallery) with ZXing and reports
 * the text it finds.
 */
@Composable
fun QrScanner(onResult: (String) -> Unit) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        val text = bitmap?.let { decodeQrBitmap(it) }
        if (text != null) onResult(text) else Toaster.show("未识别到二维码")
    }
    Box(
        modifier = Modifier.size(260.dp).border(2.dp, Color.White),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "从相册选择二维码",
            color = Color.White,
            modifier = Modifier.clickableAntiShake { launcher.launch("image/*") }
        )
    }
}

/** The text of the QR code in [bitmap], or null when it holds none. */
fun decodeQrBitmap(bitmap: Bitmap): String? {
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
    return try {
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    } catch (e: ReaderException) {
        null
    }
}
