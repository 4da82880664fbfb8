/*
 * Bridges a pointer-input handler to holdToSpeakGesture, forwarding every argument unchanged under
 * the same name and adding only the coroutine scope. The MutableState holders, the Ref.BooleanRef
 * and the AtomicBoolean are passed by reference, so whatever the gesture writes into them is
 * visible to the caller that owns them. The lambdas are noinline because they are passed on as
 * function objects rather than invoked here.
 */
package com.im.yxt.widget

import android.content.Context
import android.media.AudioRecord
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

// Runs the press handling in its own coroutine scope so the recording work ends with the gesture.
suspend inline fun holdToSpeakRecording(
    inputScope: PointerInputScope,
    longPressed: Ref.BooleanRef,
    noinline onStopRecordWithPathAndDuration: (File?, Int, Boolean) -> Unit,
    noinline onClick: () -> Unit,
    stopped: AtomicBoolean,
    noinline isLongPress: (Boolean) -> Unit,
    noinline onCancelStateChanged: (Boolean) -> Unit,
    longPressTimeout: Long,
    context: Context,
    sampleRate: Int,
    channelConfig: Int,
    audioFormat: Int,
    bufferSize: Int,
    noinline onStartRecord: () -> Unit,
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
): Unit = coroutineScope {
    // Passing this gives the gesture the scope opened by coroutineScope, which suspends until
    // every child launched on it completes. So this call returns only after those children finish,
    // and a failure in any child cancels its siblings and is rethrown here.
    inputScope.holdToSpeakGesture(
        scope = this,
        longPressed = longPressed,
        onStopRecordWithPathAndDuration = onStopRecordWithPathAndDuration,
        onClick = onClick,
        stopped = stopped,
        isLongPress = isLongPress,
        onCancelStateChanged = onCancelStateChanged,
        longPressTimeout = longPressTimeout,
        context = context,
        sampleRate = sampleRate,
        channelConfig = channelConfig,
        audioFormat = audioFormat,
        bufferSize = bufferSize,
        onStartRecord = onStartRecord,
        pcmFilePath = pcmFilePath,
        wavFilePath = wavFilePath,
        startTime = startTime,
        audioRecord = audioRecord,
        isRecording = isRecording,
        recordingJob = recordingJob,
        released = released,
        downY = downY,
        cancelThresholdPx = cancelThresholdPx,
        isCancelMode = isCancelMode
    )
}
