/*
 * Shows a button that opens the system content picker filtered to images and hands the chosen
 * image's Uri to the caller; a cancelled pick returns a null Uri, which is dropped.
 */
package com.im.yxt.ui.screen.message

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

object ImagePicker {

    @Composable // 注解：表示这是一个Composable组件
    fun ImagePickerSingle(
        onImagePicked: (Uri) -> Unit // 注释：图片选择成功后的回调
    ) {
        val context = LocalContext.current // 获取当前上下文
        // Keyed on onImagePicked, so a new callback passed in a later recomposition rebuilds this
        // handler instead of leaving the old callback in use.
        val pickLauncher = remember(onImagePicked) {
            // 注释：通过启动器处理图片选择的回调
            { uri: Uri? -> if (uri != null) onImagePicked(uri) }
        }

        val pickMediaRequest = ActivityResultContracts.GetContent() // 注释：图片选择请求
        val launcher = rememberLauncherForActivityResult(
            contract = pickMediaRequest, // 使用选择请求
            onResult = pickLauncher // 图片选取结果的回调
        )

        Button(
            onClick = {
                launcher.launch("image/*") // 注释：启动图片选择器
            }
        ) {
            Text("选择图片") // 显示图片选择的按钮
        }
    }
}
