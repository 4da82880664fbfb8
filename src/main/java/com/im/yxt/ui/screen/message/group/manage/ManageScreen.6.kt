package com.im.yxt.ui.screen.message.group.manage

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.ui.screen.message.group.EDivider
import com.im.yxt.ui.theme.permission.rememberCameraPermissionRequester
import com.im.yxt.widget.KHorizontalDivider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Header dialog content: pick from the album, take a photo, or cancel.
@Composable
private fun SetHeaderDialogContent(
    state: ManageContract.State,
    event: (ManageContract.Event) -> Unit,
    onImagePicked: (Uri) -> Unit,
    onFilePicked: (Uri) -> Unit,
    onCancel: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    val cameraRequester = rememberCameraPermissionRequester()

    // GetContent returns null when the picker is dismissed, and that case is dropped.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? -> uri?.let(onImagePicked) }


    var pendingTakePictureRequest by remember { mutableStateOf(false) }
    // Kept with remember, not rememberSaveable, so it is lost if the activity is recreated while
    // the camera is open. The result is then ignored because the file is null.
    var pendingTempFile by remember { mutableStateOf<File?>(null) }

    // Make sure the temp directory exists and is usable
    LaunchedEffect(Unit) {
        // The Unit key runs this once each time the dialog enters composition.
        MessageUtils.ensureTempDirectoryExistsAndAccessible(context)
    }

    // Result of taking a picture
    val takePictureLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture()
    ) { success ->
        coroutineScope.launch {
            // The file is read from state rather than captured at launch. It was stored before the
            // camera opened, so it is still set when this callback runs.
            val file = pendingTempFile
            if (success && file != null && file.exists()) {
                // Only a successful capture into an existing file is passed on. A cancelled or
                // failed shot reports nothing.
                onImagePicked(FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file))
            }
            // Cleared after every result, success or not, so a later capture never reuses an
            // earlier file.
            pendingTempFile = null
            pendingTakePictureRequest = false
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(AppTheme.colors.color_background_skin.Color()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box( modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth()
            .height(50.dp)
            .background(AppTheme.colors.color_background_skin.Color())
            .clickableAntiShake( onClick = {launcher.launch("image/*")}), contentAlignment = Alignment.Center,
        ){
            Text(text = "从相册选择", modifier = Modifier, color = AppTheme.colors.color_text_skin.Color(), fontSize = 16.sp, fontFamily = FontFamily.Default)
        }
        KHorizontalDivider()

        Box( modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(AppTheme.colors.color_background_skin.Color())
            .clickableAntiShake{
                if (cameraRequester.isGranted) {
                    coroutineScope.launch {
                        // Create the file the camera writes into
                        val tempFile = withContext(Dispatchers.IO) {
                            // Created on the IO dispatcher to keep disk access off the main
                            // thread. createTempFile gives each shot a unique name in the cache
                            // directory.
                            File.createTempFile("IMG_", ".jpg", context.cacheDir)
                        }
                        pendingTempFile = tempFile
                        // Uses the same authority as the result callback, so the URI given to the
                        // camera and the one handed to onImagePicked come from one provider.
                        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", tempFile)
                        takePictureLauncher.launch(uri)
                    }
                } else {
                    // Without permission this tap only asks for it and does not open the camera.
                    pendingTakePictureRequest = true
                    cameraRequester.request()
                }
            }, contentAlignment = Alignment.Center,
        ){
            Text(text = "拍一张", modifier = Modifier, color = AppTheme.colors.color_text_skin.Color(), fontSize = 16.sp, fontFamily = FontFamily.Default)
        }
        EDivider()

        Box( modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(AppTheme.colors.color_background_skin.Color())
            .clickableAntiShake( onClick = {
                onCancel.invoke()
            }), contentAlignment = Alignment.Center,){
            Text(text = "取消", modifier = Modifier, color = AppTheme.colors.color_text_error_skin.Color(), fontSize = 16.sp, fontFamily = FontFamily.Default)
        }
        KHorizontalDivider()
    }
}
