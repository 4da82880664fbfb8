/*
 * A suspending watchdog waits out the long-press timeout, then, if the recording is still open a
 * minute later, ends it through finalizeRecording with the shared recording state and sets
 * released.
 */
package com.im.yxt.widget

import android.media.AudioRecord
import androidx.compose.runtime.MutableState
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

// Stops a still-running recording automatically once it has lasted 60 seconds past the long press.
private suspend fun watchdogJob(
    longPressTimeout: Long,
    stopped: AtomicBoolean,
    isRecording: MutableState<Boolean>,
    isLongPress: (Boolean) -> Unit,
    onStopRecordWithPathAndDuration: (File?, Int, Boolean) -> Unit,
    sampleRate: Int,
    recordingJob: MutableState<Job?>,
    audioRecord: MutableState<AudioRecord?>,
    startTime: MutableState<Long>,
    pcmFilePath: MutableState<String?>,
    wavFilePath: MutableState<String?>,
    released: MutableState<Boolean>
) {
    // The extra 50 ms lets the long press register and recording begin before isRecording is
    // checked; with a 500 ms timeout the check runs at 550 ms.
    delay(longPressTimeout + 50)
    // A short tap or an early stop ends the watchdog here without touching any state.
    if (!isRecording.value || stopped.get()) return
    delay(60_000)
    // After the minute only stopped is rechecked, so a stop made during the wait skips finalizing.
    if (!stopped.get()) {
        // userReleased is false because this stop comes from the timer, not from the user lifting
        // their finger.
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
            userReleased = false
        )
        released.value = true
    }
}
