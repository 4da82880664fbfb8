/*
 * Registers a GetContent launcher with the given registry when the owner is created. selectImage
 * and selectVideo then launch it with a MIME filter. Both must run after onCreate, because
 * getContent is lateinit.
 */
package com.im.yxt.architecture

import android.net.Uri
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 通过 ActivityResultRegistry 选择图片或视频
 */
class ImageSecletLifecycleObserver(private val registry: ActivityResultRegistry) :
    DefaultLifecycleObserver {
    var uploadMessage: ValueCallback<Uri>? = null

    lateinit var getContent: ActivityResultLauncher<String>

    override fun onCreate(owner: LifecycleOwner) {
        // Passing the owner ties the registration to its lifecycle, so it is unregistered when the
        // owner is destroyed.
        val r = registry.register("key", owner, ActivityResultContracts.GetContent()) { _ ->
        }
        getContent = r
    }

    /**
     * 使用getContent选择图片
     */
    fun selectImage() {
        getContent.launch("image/*")
    }

    fun selectVideo() {
        getContent.launch("video/*")
    }
}
