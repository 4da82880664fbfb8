package com.im.yxt.ui.screen.main.mine.info

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.ui.screen.message.group.EDivider
import com.im.yxt.ui.theme.permission.rememberCameraPermissionRequester
import com.im.yxt.widget.KHorizontalDivider
import java.io.File
import kotlinx.coroutines.launch

// Bottom dialog for picking a header: gallery, camera and a cancel row.
@Composable
fun SetMyHeaderDialogContent(
    state: MyUserInfoContract.State,
    event: (MyUserInfoContract.Event) -> Unit,
    onImagePicked: (Uri) -> Unit,
    onFilePicked: (Uri) -> Unit,
    onCancel: () -> Unit,
    onVideoPicked: ((Uri) -> Unit)? = null
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val requester = rememberCameraPermissionRequester()
    // A null uri means the user backed out, and no callback is invoked.
    val pickImageOnlyLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { onImagePicked(it) }
    }

    val pickMediaLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        uri?.let {
            // getType can return null. Null becomes an empty string, so it falls through to the
            // extension check below.
            val type = context.contentResolver.getType(it) ?: ""
            when {
                type.startsWith("video/") -> {
                    onVideoPicked?.invoke(it)
                }
                type.startsWith("image/") -> {
                    onImagePicked(it)
                }
                else -> {
                    // Unknown MIME type: guess from the file extension
                    val s = it.toString()
                    // Any other extension, or none, is treated as an image. The check ignores
                    // case, so ".MP4" counts as video.
                    if (s.endsWith(".mp4", true) || s.endsWith(".mov", true) || s.endsWith(".mkv", true)) {
                        onVideoPicked?.invoke(it)
                    } else {
                        onImagePicked(it)
                    }
                }
            }
        }
    }

    // 本地拍照启动器
    val pendingTakePictureRequest = remember { mutableStateOf(false) }
    // Holds the file the camera writes into, so the result callback can read the same file back.
    val pendingTempFile = remember { mutableStateOf<File?>(null) }
    // Keyed on Unit, so the temp directory is checked once each time this dialog enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        MessageUtils.ensureTempDirectoryExistsAndAccessible(context)
    }
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success: Boolean ->
        coroutineScope.launch {
            takePictureAndPost(
                context = context,
                success = success,
                pendingTempFile = pendingTempFile,
                onImagePicked = onImagePicked,
                pendingTakePictureRequest = pendingTakePictureRequest
            )
        }
    }

    // 180dp fits 10dp top padding plus three 50dp rows (160dp), which leaves 20dp for the
    // dividers.
    Column(modifier = Modifier
        .fillMaxWidth()
        .height(180.dp)
        .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
        .background(Color(AppTheme.colors.color_background_skin()))
    ) {
        Box(modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth()
            .height(50.dp)
            .background(Color(AppTheme.colors.color_background_skin()))
            .clickableAntiShake {
                // Without a video callback, only images are offered. OpenDocument is used only
                // when videos can be delivered, so onVideoPicked is non-null whenever the media
                // launcher fires.
                if (onVideoPicked == null) {
                    pickImageOnlyLauncher.launch("image/*")
                } else {
                    pickMediaLauncher.launch(arrayOf("image/*", "video/*"))
                }
            }, contentAlignment = Alignment.Center) {
            Text(text = "从相册选择",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default)
        }

        KHorizontalDivider()
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(Color(AppTheme.colors.color_background_skin()))
            .clickableAntiShake {
                if (requester.isGranted()) {
                    coroutineScope.launch {
                        openCameraForPicture(context = context,
                            takePictureLauncher = takePictureLauncher,
                            coroutineScope = coroutineScope,
                            pendingTempFile = pendingTempFile)
                    }
                } else {
                    // The flag records that a photo was requested before the camera permission was
                    // granted. It is later handed to takePictureAndPost together with the camera
                    // result.
                    pendingTakePictureRequest.value = true
                    requester.request()
                }
            }, contentAlignment = Alignment.Center) {
            Text(text = "拍一张",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default)

        }
        EDivider()
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(Color(AppTheme.colors.color_background_skin()))
            .clickableAntiShake { onCancel() }, contentAlignment = Alignment.Center) {
            Text(text = "取消",
                color = Color(AppTheme.colors.color_text_error_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default)

        }
        KHorizontalDivider()
    }
}
