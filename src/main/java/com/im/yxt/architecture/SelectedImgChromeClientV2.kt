/*
 * Handles web-page file-upload requests for a WebView by letting the user take a photo, pick from
 * the gallery or pick a video, through Android intents or the supplied lifecycle observer. A
 * request comes in through openFileChooser or onShowFileChooser. Either path stores the page's
 * callback and accept type, then shows a choice dialog. The user's choice passes a permission
 * check and leads to openCamera or openImageChooserActivity. The host activity must forward
 * onRequestPermissionsResult and onActivityResult to this class, because the companion request
 * codes link those results back to this flow. The two callback fields are the shared state:
 * answers go through them, and they are cleared after a denial or after onActivityResult so a new
 * request can start.
 */
package com.im.yxt.architecture

import android.Manifest
import android.app.Activity
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.hjq.toast.Toaster
import com.im.yxt.R
import com.im.yxt.common.extensions.eq
import com.im.yxt.common.utils.FileUtils
import com.im.yxt.common.utils.ProviderUtil
import com.im.yxt.common.utils.ResUtils
import com.im.yxt.common.utils.existSDCard
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Most methods return early when activity is null. onActivityResult, however, casts activity to
 * FragmentActivity, so results can only be delivered when the host is a FragmentActivity.
 */
open class SelectedImgChromeClientV2(
    var imageobserver: ImageSecletLifecycleObserver?,
    val activity: Activity?
) : WebChromeClient() {
    /**
     * Single-URI callback from the legacy openFileChooser entry points. While it is non-null,
     * further legacy requests are ignored.
     */
    var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Array callback from onShowFileChooser. When both callbacks are set, it is answered in
     * preference to uploadMessage.
     */
    var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    /**
     * Chooses which dialog selectImage shows, and which chooser openImageChooserActivity opens. An
     * empty value falls back to images.
     */
    private var acceptType: String? = "image/*"
    fun openFileChooser(callback: ValueCallback<Uri>?) {
        openFileChooser(callback, "")
    }

    /**
     * A second legacy request is dropped while one is still pending. The callback is also handed
     * to imageobserver before the dialog opens.
     */
    fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String? = "") {
        if (uploadMessage != null) {
            return
        }
        uploadMessage = uploadMsg
        this.acceptType = acceptType
        imageobserver?.uploadMessage = uploadMsg
        selectImage()
    }

    /**
     * Falls back to a bundled drawable when the platform supplies no poster. Note that super is
     * queried a second time on the non-null path.
     */
    override fun getDefaultVideoPoster(): Bitmap? {
        return if (super.getDefaultVideoPoster() == null) {
            ResUtils.getBitmap(R.drawable.replugin_web_view_bg_framework)
        } else {
            super.getDefaultVideoPoster()
        }
    }

    override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
        openFileChooser(uploadMsg, acceptType)
    }

    /**
     * @param filePathCallback 上传图片的回调
     * @param fileChooserParams 长传图片的其他配置参数
     */
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Unlike the legacy path, this one has no pending-request guard, so a new call replaces
        // any stored array callback.
        uploadMessageAboveL = filePathCallback
        acceptType =
            if (fileChooserParams.acceptTypes == null || fileChooserParams.acceptTypes.size == 0) "" else fileChooserParams.acceptTypes[0]
        selectImage()
        // Returning true tells WebView that this client owns filePathCallback and will answer it
        // later.
        return true
    }

    private fun checkPermissions(): Boolean {
        return (activity != null && ActivityCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)
    }

    private fun requestPermissions() {
        if (activity == null) return
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    /**
     * Must be called by the host activity's own permission callback. Each denial answers the
     * pending callback with null and clears both fields, so the page is not left waiting.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // For the storage request, only the first result is checked. It is the sole permission
            // requested under this code.
            STORAGE_PERMISSIONS_REQUEST_CODE -> if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImageChooserActivity()
            } else {
                Toaster.show("请允许访问存储卡！")
                cancelCallback()
                uploadMessage = null
                uploadMessageAboveL = null
            }

            CAMERA_PERMISSIONS_REQUEST_CODE ->                 // 判断用户是否同意了访问相机的权限
                if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (checkSDcard()) {
                        openCamera()
                    } else {
                        Toaster.show("设备没有SD卡！")
                        cancelCallback()
                        uploadMessage = null
                        uploadMessageAboveL = null
                    }
                } else {
                    Toaster.show("请允许打开相机！！")
                    cancelCallback()
                    uploadMessage = null
                    uploadMessageAboveL = null
                }

            // This code only shows a toast. It neither opens a chooser nor touches the pending
            // callbacks.
            REQUEST_PERMISSIONS_REQUEST_CODE -> if (grantResults.size <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toaster.show("请允许访问存储卡！")
            }
        }
    }

    /**
     * 检测SD卡是否已挂载
     *
     * @return 是否已挂载
     */
    fun checkSDcard(): Boolean {
        // The toast is shown as a side effect, so callers don't need to warn the user themselves.
        val flag = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        if (!flag) {
            Toaster.show("请插入手机存储卡再使用本功能！")
        }
        return flag
    }

    private fun selectImage() {
        // When storage is not mounted, no dialog is shown.
        if (!checkSDcard()) {
            return
        }
        if ("video/*".eq(acceptType)) {
            val items =
                arrayOf<CharSequence?>("视频")
            AlertDialog.Builder(activity)
                .setItems(items) { dialog, which ->
                    if (which == 0) {
                        autoObtainStoragePermission()
                    }
                }
                .setOnCancelListener { cancelCallback() }
                .show()
        } else {
            val items =
                arrayOf<CharSequence?>("相机", "图库")
            AlertDialog.Builder(activity)
                .setItems(items) { dialog, which ->
                    if (which == 0) {
                        autoObtainCameraPermission()
                    } else if (which == 1) {
                        autoObtainStoragePermission()
                    }
                }
                .setOnCancelListener { cancelCallback() }
                .show()
        }
    }

    /**
     * Answers whichever callbacks are held with null, meaning no file. It does not clear the
     * fields, so callers null them afterwards. Any exception from a callback is swallowed.
     */
    fun cancelCallback() {
        try {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL!!.onReceiveValue(null)
            }
            if (uploadMessage != null) {
                uploadMessage!!.onReceiveValue(null)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The output URI of the last camera capture. It is used when the camera result carries no
     * intent data.
     */
    private var cameraUri: Uri? = null
    /**
     * The absolute path of the last photo file, read back by afterOpenCamera.
     */
    private var imagePaths: String? = null
    private fun openCamera() {
        if (activity == null) return

        //系统常量， 启动相机的关键
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var cameraDataDir: File? = null
        // Uses the Download folder on shared storage when existSDCard reports true, otherwise the
        // data directory.
        cameraDataDir = if (existSDCard()) {
            File(Environment.getExternalStorageDirectory(), "/Download/")
        } else {
            //内置储存
            Environment.getDataDirectory()
        }
        // If the file cannot be created, the method returns without starting any activity.
        val file = FileUtils.createFile(cameraDataDir, "IMG_", ".jpg") ?: return;
        imagePaths = file.absolutePath
        // 根据系统版本生成拍照输出的Uri
        cameraUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            FileProvider.getUriForFile(
                activity,
                ProviderUtil.fileProviderName(activity),
                file
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DATA, file.absolutePath)
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            activity.contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } else {
            FileProvider.getUriForFile(
                activity,
                ProviderUtil.fileProviderName(activity),
                file
            )
        }
        // Lets the camera app access the FileProvider URI passed as EXTRA_OUTPUT.
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // 将拍摄的照片保存到目标Uri
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        // The chooser is built around a gallery pick, with the camera capture added as an extra
        // initial option. Its result is therefore reported under REQ_CAMERA whichever option the
        // user takes.
        val contentSelectionIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        val intentArray = arrayOf(captureIntent)
        val chooserIntent = Intent.createChooser(contentSelectionIntent, "Image Chooser")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
        activity.startActivityForResult(chooserIntent, REQ_CAMERA)
    }

    private fun autoObtainCameraPermission() {
        if (activity == null) return
        // The camera opens directly only when CAMERA is granted and checkExternalStorage finds no
        // storage permission missing. Otherwise, every permission from getNeedPermissions is
        // requested at once.
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED && !checkExternalStorage()
        ) {
            openCamera()
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.CAMERA
                )
            ) {
                // After an earlier denial, the user sees a toast, but the request is still made.
                Toaster.show("您已经拒绝过一次")
            }
            ActivityCompat.requestPermissions(
                activity,
                getNeedPermissions(),
                CAMERA_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    /**
     * For example, API 33 and above gives [CAMERA, READ_MEDIA_IMAGES], and API 30 gives [CAMERA,
     * WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE]. CAMERA must stay first, because
     * onRequestPermissionsResult reads index 0.
     */
    private fun getNeedPermissions(): Array<String> {
        val requestPermission: MutableList<String> = ArrayList()
        requestPermission.add(Manifest.permission.CAMERA)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermission.add(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            requestPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            requestPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        return requestPermission.toTypedArray()
    }

    /**
     * Returns true when a storage permission is still missing, so callers negate it. On API 33 and
     * above only READ_MEDIA_IMAGES is checked, and below that both READ and WRITE must be granted.
     */
    private fun checkExternalStorage(): Boolean {
        return if (activity == null) false else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        }
    }

    private fun autoObtainStoragePermission() {
        if (activity == null) return
        val per: String
        // Android 13 replaced broad storage reads with media permissions, so the permission name
        // depends on the API level.
        per = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        val checkPermission = ContextCompat.checkSelfPermission(activity, per)
        if (PackageManager.PERMISSION_GRANTED != checkPermission) {
            // The pending web callback stays open. If the grant arrives,
            // onRequestPermissionsResult opens the chooser; otherwise it answers with null.
            ActivityCompat.requestPermissions(activity, arrayOf(per), STORAGE_PERMISSIONS_REQUEST_CODE)
        } else {
            openImageChooserActivity()
        }
    }

    /**
     * Registers the photo file written at imagePaths with the gallery before the camera result is
     * delivered.
     */
    private fun afterOpenCamera() {
        val f = File(imagePaths)
        addImageGallery(f)
    }

    private fun addImageGallery(file: File) {
        // From Android 11 on, no gallery row is inserted for the photo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DATA, file.absolutePath)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        activity?.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    private fun openImageChooserActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if ("image/*".eq(acceptType)) {
                imageobserver?.selectImage()
            } else if ("video/*".eq(acceptType)) {
                imageobserver?.selectVideo()
            } else {
                imageobserver?.selectImage()

            }
        } else {
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            val chooserIntent: Intent
            if (TextUtils.isEmpty(acceptType)) {
                i.type = "image/*"
                chooserIntent = Intent.createChooser(i, "Image Chooser")
            } else {
                i.type = acceptType
                chooserIntent = Intent.createChooser(i, "Image Chooser")
            }
            if (activity != null)
                activity.startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE)
        }
    }

    /**
     * Must be forwarded from the host activity. Results arriving with no pending callback are
     * ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (uploadMessage == null && uploadMessageAboveL == null) {
            return
        }
        // Any result that carries an intent takes this branch, including a gallery pick made from
        // the camera chooser. FILE_CHOOSER_RESULT_CODE is passed on explicitly so the guard in
        // onActivityResultAboveL accepts it.
        if (requestCode == FILE_CHOOSER_RESULT_CODE || intent != null) {
            if (uploadMessageAboveL != null) {
                try {
                    onActivityResultAboveL(FILE_CHOOSER_RESULT_CODE, resultCode, intent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else if (uploadMessage != null) {
                // The legacy callback gets the picked URI only on RESULT_OK, otherwise null.
                uploadMessage?.onReceiveValue(if (resultCode == RESULT_OK) intent?.data else null)
                uploadMessage = null
            }
        } else if (requestCode == REQ_CAMERA && resultCode == RESULT_OK) {
            try {
                afterOpenCamera()
                if (uploadMessageAboveL != null) {
                    chooseAbove(resultCode, intent)
                } else if (uploadMessage != null) {
                    chooseBelow(resultCode, intent)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        (activity as FragmentActivity).lifecycleScope.launch {
            delay(500)
            withContext(Dispatchers.Main) {
                cancelCallback()
                uploadMessage = null
                uploadMessageAboveL = null
            }
        }
    }

    /**
     * Answers the legacy callback with the intent's URI. With no intent, cameraUri is used
     * instead, and with an intent but no data, the answer is null.
     */
    private fun chooseBelow(resultCode: Int, data: Intent?) {
        uploadMessage?.let { message ->
            if (RESULT_OK == resultCode) {
                updatePhotos()
                var results: Uri? = null
                if (data != null) {
                    var dataString = data.data
                    if (dataString != null) {
                        results = dataString
                        uploadMessage?.onReceiveValue(results)
                    } else {
                        uploadMessage?.onReceiveValue(null)
                    }
                } else {
                    // If there is no data, then we may have taken a photo
                    results = cameraUri
                    uploadMessage?.onReceiveValue(results)
                }
            } else {
                message.onReceiveValue(null)
            }
        }
    }

    /**
     * Answers with a one-element array, from the intent's URI or from cameraUri. When both the
     * intent and cameraUri are null, nothing is sent here, and the delayed cleanup in
     * onActivityResult answers with null.
     */
    private fun chooseAbove(resultCode: Int, data: Intent?) {
        uploadMessageAboveL?.let { messages ->
            if (RESULT_OK == resultCode) {
                updatePhotos()
                if (data != null) {
                    val dataString = data.data
                    if (dataString != null) {
                        val results = arrayOf(dataString)
                        uploadMessageAboveL?.onReceiveValue(results)
                    } else {
                        uploadMessageAboveL?.onReceiveValue(null)
                    }
                } else {
                    if (cameraUri != null) {
                        uploadMessageAboveL?.let { d ->
                            val results = arrayOf(cameraUri!!)
                            d.onReceiveValue(results)
                        }
                    }
                }

            } else {
                messages.onReceiveValue(null)
            }
        }
    }

    /**
     * Uses cameraUri even when the result came from the gallery.
     */
    private fun updatePhotos() {
        // Broadcast to the media scanner that we have a new photo
        // so it will be added into the gallery for the user.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = cameraUri
        if (activity != null)
            activity.sendBroadcast(intent)
    }

    /**
     * Builds the multi-file answer. For example, picking three images gives clipData with three
     * items and three URIs. A non-null dataString then replaces the array with that single URI. A
     * non-OK result sends null, which the page treats as cancelled.
     */
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return
        }
        var results: Array<Uri>? = null
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                if (clipData != null) {
                    results = Array(clipData.itemCount) { Uri.EMPTY }
                    for (i in 0 until clipData.itemCount) {
                        val uri: Uri = clipData.getItemAt(i).uri
                        results[i] = uri
                    }
                }
                if (dataString != null) {
                    results = arrayOf(Uri.parse(dataString))
                }
            }
        }
        uploadMessageAboveL?.onReceiveValue(results)
        // Cleared here, so the delayed cleanup in onActivityResult does not answer this callback a
        // second time.
        uploadMessageAboveL = null
    }

    /**
     * An empty hook that subclasses may override. It does nothing in this class.
     */
    open fun lauchImage() {

    }

    companion object {
        /**
         * The codes are distinct, so onActivityResult and onRequestPermissionsResult can tell
         * which step produced a result.
         */
        private const val FILE_CHOOSER_RESULT_CODE = 10000
        private const val REQ_CAMERA = 10002
        private const val CAMERA_PERMISSIONS_REQUEST_CODE = 10004
        private const val STORAGE_PERMISSIONS_REQUEST_CODE = 10005
        private const val REQUEST_PERMISSIONS_REQUEST_CODE = 10007
    }
}
