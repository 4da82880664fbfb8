/*
 * Waits out the long-press timeout, then marks the gesture as a long press, builds cache-file
 * paths and starts microphone capture if RECORD_AUDIO is granted. The MutableState holders pass
 * the recorder, the paths, the start time and the recording flag to the rest of the widget. A
 * coroutine launched on Dispatchers.IO in the receiver scope drains the recorder into the PCM file
 * for as long as isRecordingState stays true. If permission is missing or startup throws, the
 * long-press flag, both paths and the start time are reset.
 */
package com.im.yxt.widget

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 长按计时器：超时后视为长按，创建 PCM 文件并启动录音，
 * 再开启 IO 协程持续写入 PCM；无权限或启动失败时复位状态。
 */
private suspend fun CoroutineScope.runLongPressTimer(
    longPressTimeout: Long,
    longPressed: Ref.BooleanRef,
    isLongPress: (Boolean) -> Unit,
    context: Context,
    sampleRate: Int,
    channelConfig: Int,
    audioFormat: Int,
    bufferSize: Int,
    onStartRecord: () -> Unit,
    pcmFilePathState: MutableState<String?>,
    wavFilePathState: MutableState<String?>,
    startTimeState: MutableState<Long>,
    audioRecordState: MutableState<AudioRecord?>,
    isRecordingState: MutableState<Boolean>,
    recordingJobState: MutableState<Job?>
) {
    // delay is cancellable, so if the scope is cancelled before the timeout, nothing below runs
    // and no file or recorder is set up.
    delay(longPressTimeout)

    // The Ref.BooleanRef is shared with the pointer-tracking loop, which reads it directly to
    // decide whether drag-to-cancel applies.
    longPressed.element = true
    isLongPress(true)

    ////////////////////////// 进入录音流程 //////////////////////////
    val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
    // The name is a second-resolution timestamp, and the file is placed under the app cache
    // directory.
    val fileName = "audio_${dateFormat.format(Date())}.pcm"
    val pcmFile = File(context.cacheDir, fileName)
    pcmFile.parentFile?.let { parent ->
        if (!parent.exists()) parent.mkdirs()
    }
    pcmFilePathState.value = pcmFile.absolutePath
    // Only the .wav path is stored here; no .wav file is written in this function.
    wavFilePathState.value = pcmFilePathState.value?.replace(".pcm", ".wav")

    try {
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Undoes the long-press marking and clears the paths; the early return leaves the
            // recorder and isRecordingState untouched.
            longPressed.element = false
            isLongPress(false)
            pcmFilePathState.value = null
            wavFilePathState.value = null
            startTimeState.value = 0
            return
        }

        ////////////////////////// 启动录音器 //////////////////////////
        audioRecordState.value?.release()
        // Any earlier recorder is released first. bufferSize is used both as the recorder's buffer
        // and as the read chunk size below.
        audioRecordState.value =
            AudioRecord(
            MediaRecorder.AudioSource.MIC,
            sampleRate,
            channelConfig,
            audioFormat,
            bufferSize
        )
        audioRecordState.value?.startRecording()
        // The start time is taken after startRecording, so the elapsed duration counts from when
        // capture actually began.
        startTimeState.value = System.currentTimeMillis()
        isRecordingState.value = true
        onStartRecord()
        Timber.tag("HoldToSpeakWav").d("录音开始 -> pcm: ${pcmFilePathState.value}")
        ////////////////////////// 录音器启动完成 //////////////////////////

        ////////////////////////// 开启写 PCM 协程 //////////////////////////
        recordingJobState.value =
            launch(Dispatchers.IO) {
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(pcmFile)
                val buffer = ByteArray(bufferSize)
                // The loop stops when isRecordingState is set false or the job is cancelled; the
                // flag is the normal way to stop it.
                while (isActive && isRecordingState.value) {
                    // A null recorder gives 0. Zero or negative results, including error codes,
                    // write nothing.
                    val read = audioRecordState.value?.read(buffer, 0, buffer.size) ?: 0
                    if (read > 0) fos.write(buffer, 0, read)
                }
                fos.flush()
            } catch (t: Throwable) {
                // Errors are only logged; isRecordingState and the stored paths keep their values.
                Log.e("HoldToSpeakWav", "写 PCM 出错", t)
            } finally {
                // 关闭失败直接忽略
                try {
                    fos?.close()
                } catch (e: Exception) {
                }
            }
        }
        ////////////////////////// 写PCM协程开启 //////////////////////////

    } catch (ex: Exception) {
        // The reset matches the permission-denied branch, but the recording flag and the recorder
        // are not touched.
        Log.e("HoldToSpeakWav", "开始录音失败: ${ex.message}", ex)
        longPressed.element = false
        isLongPress(false)
        pcmFilePathState.value = null
        wavFilePathState.value = null
        startTimeState.value = 0
    }
}
