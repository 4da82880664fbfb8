/*
 * Throttles upload updates for one image or file item and writes each accepted update into the
 * state's media list. lastEmitAt is passed in by reference, so the last accepted time is held by
 * whoever created it.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.network.entity.ContentBean
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * 收集文件上传进度的简单节流器。
 */
internal class UploadFileProgressCollector<T : ContentBean>(
    private val lastEmitAt: Ref.LongRef,
    private val minIntervalMs: Long,
    private val model: PublishViewModel,
    private val content: ContentBean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Types other than Image and File count as progress 0, so they are throttled like an
        // in-flight update.
        val progress = when (value) {
            is ContentBean.Image -> value.progress
            is ContentBean.File -> value.progress
            else -> 0
        }
        val emitTime = System.currentTimeMillis()
        // Updates below 100 within minIntervalMs of the last accepted one are dropped: with 200, times 0,
        // 150, 250 keep 0 and 250.
        if (progress < 100 && emitTime - lastEmitAt.element < minIntervalMs) {
            return
        }
        lastEmitAt.element = emitTime
        val currentList = model.viewState.value.mediaList.toMutableList()
        // Matching uses the local path of the original content, not the emitted value; the result
        // is -1 when nothing matches.
        val index = when (content) {
            is ContentBean.Image -> currentList.indexOfFirst {
                (it as? ContentBean.Image)?.localPath == content.localPath
            }
            is ContentBean.File -> currentList.indexOfFirst {
                (it as? ContentBean.File)?.localFilePath == content.localFilePath
            }
            else -> -1
        }
        // Only image and file items carry upload progress
        val newItem: ContentBean = when (value) {
            is ContentBean.Image -> value
            is ContentBean.File -> value
            else -> return
        }
        // An item not found is appended, so one removed from the list during upload comes back at
        // the end.
        if (index >= 0) {
            currentList[index] = newItem
        } else {
            currentList.add(newItem)
        }
        model.setState(UploadFileListState(currentList))
        // Only a finished upload rechecks the publish button, and progress 100 is never throttled.
        if (progress >= 100) {
            model.setPublishBtnState()
        }
    }
}
