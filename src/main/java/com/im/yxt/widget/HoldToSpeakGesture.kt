/*
 * Turns one press on a Compose pointer input into either a click or a microphone recording. A
 * delayed coroutine starts an AudioRecord once longPressTimeout passes, and a child IO job streams
 * raw PCM into a cache file while the gesture loop watches for release and upward drags that
 * toggle cancel mode. After release, a short press clears the paths and clicks, a normal long
 * press goes through finalizeRecording and convertPcmToWav to produce a WAV, and a canceled press
 * deletes the PCM. The shared stopped flag must be false when a gesture starts, because every stop
 * path claims it with compareAndSet and only the first one runs.
 */
package com.im.yxt.widget

import android.content.Context
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp
import com.hjq.toast.Toaster
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 扩展函数：将“按住说话”的手势与录音流程绑定
 *
 * 参数说明：
 * - scope：协程作用域（用于启动并行的异步任务，如延迟启动、看门狗、录音主任务）
 * - longPressed：记录在一次手势中是否进入过“长按录音态”
 * - onStopRecordWithPathAndDuration：录音结束的回调（返回文件、时长、标记）
 * - onClick：短按点击的回调
 * - stopped：权威停止闸门（CAS 防重；保证录音只结束一次）
 * - isLongPress：当前是否处于“按住说话”态（UI 状态）
 * - onCancelStateChanged：上滑取消状态变更回调（用于面板提示等）
 * - longPressTimeout：长按阈值（毫秒）
 * - context：录音工具初始化所需的上下文
 * - sampleRate/channelConfig/audioFormat/bufferSize：录音参数
 * - onStartRecord：录音实际开始时的回调（用于 UI 提示）
 * - pcmFilePath/wavFilePath/startTime/audioRecord/isRecording/recordingJob：录音资源与状态
 * - released：标记是否已松手（区分“等待长按”期间的抬手）
 * - downY：按下瞬间的 Y 坐标（用于上滑取消计算）
 * - cancelThresholdPx：上滑取消阈值（像素）
 * - isCancelMode：当前是否在取消模式（由上滑距离驱动）
 */
suspend fun PointerInputScope.holdToSpeakGesture(
    scope: CoroutineScope,
    longPressed: Ref.BooleanRef,
    onStopRecordWithPathAndDuration: (File?, Int, Boolean) -> Unit,
    onClick: () -> Unit,
    stopped: AtomicBoolean,
    isLongPress: (Boolean) -> Unit,
    onCancelStateChanged: (Boolean) -> Unit,
    longPressTimeout: Long,
    context: Context,
    sampleRate: Int,
    channelConfig: Int,
    audioFormat: Int,
    bufferSize: Int,
    onStartRecord: () -> Unit,
    pcmFilePath: MutableState<String?>,
    wavFilePath: MutableState<String?>,
    startTime: MutableState<Long>,
    audioRecord: MutableState<AudioRecord?>,
    isRecording: MutableState<Boolean>,
    recordingJob: MutableState<Job?>,
    released: MutableState<Boolean>,
    downY: Float,
    cancelThresholdPx: Float,
    isCancelMode: MutableState<Boolean>
) {
    // 协程A：延迟启动录音（按住超过阈值才启动）
    val startJob = scope.launch {
        // If the finger lifts before this delay ends, the startJob.cancel() after the gesture loop
        // cancels it here, so no file or recorder is ever created and longPressed stays false.
        delay(longPressTimeout)
        // 进入长按录音态
        longPressed.element = true
        isLongPress(true)
        // 创建 PCM 文件路径（临时文件，用于原始音频数据）
        val newPcmPath = File(context.cacheDir, "audio_record_${System.currentTimeMillis()}.pcm").absolutePath
        // The file name carries a millisecond timestamp, and the WAV path only swaps the suffix,
        // e.g. audio_record_1700.pcm becomes audio_record_1700.wav in the same cache directory.
        pcmFilePath.value = newPcmPath
        wavFilePath.value = newPcmPath.removeSuffix(".pcm") + ".wav"
        // 创建并启动录音
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize)
        // Stored in shared state so that whichever stop path wins can stop and release this
        // recorder later.
        audioRecord.value = record
        record.startRecording()
        startTime.value = System.currentTimeMillis()
        // Setting this enables drag tracking in the gesture loop and keeps the writer loop below
        // running.
        isRecording.value = true
        // 回调“录音已开始”，驱动上层 UI 展示录音面板
        onStartRecord()
        // 录音主任务：持续把 PCM 数据写入临时文件
        recordingJob.value = scope.launch(Dispatchers.IO) {
            val buffer = ByteArray(bufferSize)
            FileOutputStream(newPcmPath).use { out ->
                while (isActive && isRecording.value) {
                    val read = record.read(buffer, 0, buffer.size)
                    // Zero or negative read results are not written.
                    if (read > 0) out.write(buffer, 0, read)
                }
            }
        }
    }

    // 协程B：看门狗（若超时未启动则清理资源）
    val watchdog = scope.launch {
        // Runs 200 ms after the long-press threshold; if the finger is still down but recording
        // never started, it deletes the PCM file, and with no path set yet nothing is deleted.
        delay(longPressTimeout + 200)
        // 超时后若仍未抬手且未在录音，视为启动失败，清理临时文件以防资源泄漏
        if (!released.value && !isRecording.value) {
            pcmFilePath.value?.let { try { File(it).delete() } catch (_: Exception) {} }
        }
    }

    // 主手势监听：监听移动与抬手
    val finished = Ref.BooleanRef()
    // 抬手时是否处于上滑取消状态
    val canceledState = Ref.BooleanRef()
    // The try lets cancellation of the pointer-input coroutine still stop the recorder before the
    // exception is rethrown.
    try {
    awaitPointerEventScope {
        // 逐事件轮询，允许在移动阶段即时更新 UI（例如取消提示）
        while (!finished.element) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            // Only the first pointer change is examined; other fingers are ignored.
            val outChange = event.changes.first()

            if (outChange.changedToUp()) {
                // 标记已松手，跳出循环进入结束处理
                released.value = true
                finished.element = true
            } else if (longPressed.element && isRecording.value) {
                // 与按下点比较：上滑超过阈值则进入“取消录音”模式，否则恢复为正常录音模式
                val cancel = downY - outChange.position.y >= cancelThresholdPx
                // Callbacks fire only on transitions, e.g. downY 800 and threshold 100: y 690
                // gives 110, which enters cancel mode, and moving back to y 750 gives 50, which
                // leaves it.
                if (cancel != canceledState.element) {
                    canceledState.element = cancel
                    isCancelMode.value = cancel
                    onCancelStateChanged(cancel)
                }
            }
        }
    }
    } catch (e: CancellationException) {
        // 手势协程被取消：停止延迟启动与看门狗，并释放录音资源
        startJob.cancel()
        watchdog.cancel()
        // Cleanup runs only if recording had started and no other path already claimed stopped.
        if (longPressed.element && stopped.compareAndSet(false, true)) {
            isRecording.value = false
            isLongPress(false)
            // The coroutine is already canceled, so without NonCancellable the join would throw at
            // once instead of waiting for the writer to exit.
            withContext(NonCancellable) {
                try { recordingJob.value?.cancelAndJoin() } catch (_: Exception) {}
            }
            try { audioRecord.value?.stop() } catch (_: Exception) {}
            try { audioRecord.value?.release() } catch (_: Exception) {}
            audioRecord.value = null
        }
        // Rethrown so the pointer-input cancellation still propagates.
        throw e
    }

    // 松手后不再需要延迟启动任务
    startJob.cancel()

    // 未进入长按（短按）：重置状态并执行点击
    if (!longPressed.element) {
        // Short press: paths and start time are cleared and the stop callback gets a null file, 0
        // seconds and false.
        pcmFilePath.value = null
        wavFilePath.value = null
        startTime.value = 0L
        // 文件回调 时间 取消状态
        onStopRecordWithPathAndDuration(null, 0, false)
        // 仅当确实是抬手触发时执行点击回调
        if (released.value) {
            onClick()
        }
        // 取消看门狗任务
        watchdog.cancel()
        return
    }
    // 进入过长按，但未在取消模式下抬手 → 走“正常录音结束”流程
    if (!canceledState.element) {
        // 统一收尾：停止录制线程、落盘 WAV、回调上层并通知 UI
        finalizeRecording(
            stopped = stopped,
            isLongPress = isLongPress,
            onStopRecordWithPathAndDuration = onStopRecordWithPathAndDuration,
            sampleRate = sampleRate,
            isRecording = isRecording,
            recordingJob = recordingJob,
            audioRecord = audioRecord,
            startTime = startTime,
            pcmFilePath = pcmFilePath,
            wavFilePath = wavFilePath,
            userReleased = true
        )
        // 正常完成取消看门狗任务
        watchdog.cancel()
        return
    }

    // 进入过长按且在取消模式抬手 → 按取消处理
    // 若已被其他流程结束，只重置取消状态
    if (!stopped.compareAndSet(false, true)) {
        // Another path already finished this recording, so only the cancel-mode UI is reset.
        isCancelMode.value = false
        onCancelStateChanged(false)
        watchdog.cancel()
        return
    }
    // 设置状态 不再录音中
    isRecording.value = false
    // 状态不再长按
    isLongPress(false)

    // 停止录音写入任务并等待其退出
    recordingJob.value?.cancel()
    // Cancel stops the writer after its current read, and the join makes sure the file is closed
    // before it is deleted below.
    try { recordingJob.value?.join() } catch (_: Exception) {}

    try { audioRecord.value?.stop() } catch (_: Exception) {}
    try { audioRecord.value?.release() } catch (_: Exception) {}
    audioRecord.value = null

    // The partial PCM is discarded because a canceled recording produces no file.
    pcmFilePath.value?.let { pcmPath -> try { File(pcmPath).delete() } catch (_: Exception) {} }
    pcmFilePath.value = null
    // 重置
    wavFilePath.value = null
    startTime.value = 0L
    // 返回空内容 表示取消
    onStopRecordWithPathAndDuration(null, 0, false)
    // Recorder and writer are gone at this point, and every path and the start time are already
    // cleared.
    Timber.tag("HoldToSpeakWav").d("录音已取消（上滑取消）")
    // 结束取消模式
    isCancelMode.value = false
    // Cancel mode is turned off only after the null result has been reported.
    onCancelStateChanged(false)
    // 关闭看门狗协程任务
    watchdog.cancel()
}

/**
 * 将“录音结束”的统一收尾流程封装为挂起函数：
 * 停止录音 → PCM 转 WAV → 回调上层。
 *
 * userReleased 为 false 时会检查录音时长是否过短；成功时原样传给回调。
 */
internal suspend fun finalizeRecording(
    stopped: AtomicBoolean,
    isLongPress: (Boolean) -> Unit,
    onStopRecordWithPathAndDuration: (File?, Int, Boolean) -> Unit,
    sampleRate: Int,
    isRecording: MutableState<Boolean>,
    recordingJob: MutableState<Job?>,
    audioRecord: MutableState<AudioRecord?>,
    startTime: MutableState<Long>,
    pcmFilePath: MutableState<String?>,
    wavFilePath: MutableState<String?>,
    userReleased: Boolean
) {
    // CAS防竞态：只允许执行一次完成流程
    if (!stopped.compareAndSet(false, true)) return
    // 更新录制标记为 false，让录音协程退出
    isRecording.value = false
    // 重置按住状态，停止波动面板等UI
    isLongPress(false)
    // 等待录音协程退出并停止AudioRecord
    try { recordingJob.value?.join() } catch (_: Exception) {}
    // Stop and release come after the writer has exited, so the recorder is no longer being read.
    try { audioRecord.value?.stop() } catch (_: Exception) {}
    try { audioRecord.value?.release() } catch (_: Exception) {}
    audioRecord.value = null
    // 计算录音时长（秒）
    val duration = (startTime.value.takeIf { it > 0 }?.let {
        ((System.currentTimeMillis() - it) / 1000).toInt()
    } ?: 0)
    // 时长过短直接提示并清理临时文件
    if (duration < 1 && !userReleased) {
        // Reached only when userReleased is false and duration truncates to 0, e.g. 800 ms;
        // holdToSpeakGesture always passes true, so its long presses skip this branch.
        Toaster.show("说话时间太短")
        pcmFilePath.value?.let { try { File(it).delete() } catch (_: Exception) {} }
        pcmFilePath.value = null
        wavFilePath.value = null
        startTime.value = 0L
        onStopRecordWithPathAndDuration(null, 0, false)
        return
    }
    // PCM转WAV（加入异常捕获与边界条件处理，避免未捕获异常导致应用崩溃）
    val pcmPath = pcmFilePath.value
    val wavPath = wavFilePath.value
    // A missing path counts as failure without trying the conversion.
    val success = if (pcmPath == null || wavPath == null) {
        false
    } else {
        try {
            convertPcmToWav(
                pcmPath,
                wavPath,
                sampleRate,
                1, // 单声道（与录音配置保持一致）
                16 // 16位采样深度（与录音配置保持一致）
            )
        } catch (t: Throwable) {
            // Any throwable from the conversion is logged and turned into failure instead of
            // escaping the stop flow.
            Timber.tag("HoldToSpeakWav").e(t, "PCM->WAV 转换失败")
            false
        }
    }
    if (success) {
        // 删除临时PCM文件
        try {
            // success is true only from the branch where both paths were non-null, so the non-null
            // assertions hold.
            File(pcmPath!!).delete()
        } catch (_: Exception) {
        }
        // 回调WAV文件与时长
        onStopRecordWithPathAndDuration(File(wavPath!!), duration, userReleased)
    } else {
        // 转换失败：删除临时PCM文件并回调空结果
        pcmPath?.let { try { File(it).delete() } catch (_: Exception) {} }
        // On failure the measured duration is still reported, but with no file and a false flag.
        onStopRecordWithPathAndDuration(null, duration, false)
    }

    // 清理状态（开始时间/临时文件路径）
    pcmFilePath.value = null
    wavFilePath.value = null
    startTime.value = 0L
}

/**
 * 给 PCM 数据加上 44 字节的 WAV 文件头写入 wavPath；成功返回 true，PCM 文件不存在时返回 false
 */
internal fun convertPcmToWav(
    pcmPath: String,
    wavPath: String,
    sampleRate: Int,
    channels: Int,
    bitsPerSample: Int
): Boolean {
    val pcmFile = File(pcmPath)
    if (!pcmFile.exists()) return false
    // The PCM byte count fills both size fields of the header.
    val dataSize = pcmFile.length().toInt()
    // Bytes per second, e.g. 16000 Hz mono 16-bit gives 16000 × 1 × 16 / 8 = 32000.
    val byteRate = sampleRate * channels * bitsPerSample / 8
    val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
        // The RIFF size is the file length minus 8: 36 remaining header bytes plus the data.
        put("RIFF".toByteArray()); putInt(36 + dataSize); put("WAVE".toByteArray())
        // A fmt chunk of 16 bytes, and format code 1 means uncompressed PCM.
        put("fmt ".toByteArray()); putInt(16); putShort(1) // PCM
        putShort(channels.toShort()); putInt(sampleRate); putInt(byteRate)
        // Block align is bytes per frame, e.g. 1 × 16 / 8 = 2 for mono 16-bit.
        putShort((channels * bitsPerSample / 8).toShort()); putShort(bitsPerSample.toShort())
        put("data".toByteArray()); putInt(dataSize)
    }
    // All 44 header bytes are filled, so the whole backing array is written, followed by the raw
    // PCM copied unchanged.
    FileOutputStream(wavPath).use { out ->
        out.write(header.array())
        pcmFile.inputStream().use { it.copyTo(out) }
    }
    return true
}
