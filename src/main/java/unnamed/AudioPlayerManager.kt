/*
 * Drives one shared MediaPlayer that plays a single source, tagged with a message id, at a time,
 * and exposes that source and id as Compose state. play either resumes the same source and id, or
 * tears down the previous player through stopInternal and then prepares a new one asynchronously.
 * The new player starts once it is ready. Natural completion, player errors and setup failures
 * each release the player, clear the markers and callbacks, and invoke the matching stored
 * callback. These fields are unsynchronized and are shared by the public calls and the MediaPlayer
 * listeners.
 */
package unnamed

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import timber.log.Timber
import java.io.File

object AudioPlayerManager {
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set only by the prepared listener and reset when a new player is created; resume and the
     * same-source path of play start playback only once it is true.
     */
    private var isPrepared = false

    /**
     * Compose state, so any UI reading it recomposes when playback starts or ends; null means no
     * item is loaded.
     */
    var currentPlayingSource by mutableStateOf<String?>(null)
        private set
    var currentPlayingMessageId by mutableStateOf<Long?>(null)
        private set

    /**
     * These belong to the current play request; every teardown path clears both before invoking
     * one of them.
     */
    private var currentOnCompletion: (() -> Unit)? = null
    private var currentOnError: ((Exception) -> Unit)? = null

    val isPlaying: Boolean
        get() = mediaPlayer?.isPlaying == true

    /**
     * This is true only while audio is actually running, so a paused or still-preparing item with
     * the same source and id returns false.
     */
    fun isPlayingMessage(source: String, messageId: Long): Boolean {
        return currentPlayingSource == source && currentPlayingMessageId == messageId && isPlaying
    }

    fun play(
        context: Context,
        source: String,
        messageId: Long = 0,
        onCompletion: (() -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null
    ) {
        try {
            // If already playing the same source & same message, just resume
            if (currentPlayingSource == source && currentPlayingMessageId == messageId && mediaPlayer != null) {
                // While still preparing, isPrepared is false and nothing starts here, because the
                // pending prepared listener will start it.
                if (isPrepared && mediaPlayer?.isPlaying == false) {
                    mediaPlayer?.start()
                }
                // update callbacks for this play request
                currentOnCompletion = onCompletion
                currentOnError = onError
                return
            }

            // Stop and release any existing player, notifying its completion callback if it was playing.
            stopInternal(notifyCompletion = true)

            currentOnCompletion = onCompletion
            currentOnError = onError

            // Markers are set before prepareAsync, so play("a.m4a", 7) marks source "a.m4a" and id
            // 7 at once, while isPlaying stays false until the player is prepared.
            val mp = MediaPlayer()
            mediaPlayer = mp
            isPrepared = false
            currentPlayingSource = source
            currentPlayingMessageId = messageId

            // If the source looks like a URL or content URI, pass it directly.
            val isUri = source.startsWith("http://") || source.startsWith("https://")
                    || source.startsWith("content://") || source.startsWith("file://")
            if (isUri) {
                mp.setDataSource(context, Uri.parse(source))
            } else {
                // Treat as a local file path; prefer the file if it exists.
                val f = File(source)
                // A plain path is used as its absolute path if the file exists; otherwise the
                // string is passed through unchanged, and a throwing setDataSource lands in the
                // outer catch.
                val pathToUse = if (f.exists()) f.absolutePath else source
                mp.setDataSource(pathToUse)
            }

            // A failed start is reported through the current error callback but leaves the player
            // and markers in place.
            mp.setOnPreparedListener { player ->
                isPrepared = true
                try {
                    player.start()
                } catch (t: Throwable) {
                    currentOnError?.invoke(Exception(t))
                }
            }

            // The completion callback is read out before the fields are cleared, so it runs
            // against a manager with no current item.
            mp.setOnCompletionListener { player ->
                try {
                    player.reset()
                    player.release()
                } catch (ex: Exception) {
                }
                mediaPlayer = null
                val cb = currentOnCompletion
                currentOnCompletion = null
                currentOnError = null
                // clear current playing markers before invoking the external callback
                currentPlayingSource = null
                currentPlayingMessageId = null
                cb?.invoke()
            }

            // Also dispose any previous callbacks on error and report the exception.
            mp.setOnErrorListener { _, what, extra ->
                try {
                    mediaPlayer?.reset()
                    mediaPlayer?.release()
                } catch (ex: Exception) { }
                mediaPlayer = null
                val cb = currentOnError
                currentOnCompletion = null
                currentOnError = null
                currentPlayingSource = null
                currentPlayingMessageId = null
                cb?.invoke(Exception("MediaPlayer error $what/$extra"))
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                true
            }

            // Use prepareAsync so UI isn't blocked.
            mp.prepareAsync()
        } catch (throwOuter: Exception) {
            // Any synchronous failure during setup lands here; the new player is released and this
            // request's error callback is invoked before both callbacks are cleared.
            try {
                mediaPlayer?.reset(); mediaPlayer?.release()
            } catch (ex: Exception) { }
            mediaPlayer = null
            currentPlayingSource = null
            currentPlayingMessageId = null
            currentOnError?.invoke(throwOuter)
            currentOnCompletion = null
            currentOnError = null
        }
    }

    fun pause() {
        try {
            // Pausing keeps the player and markers, so a later resume, or play with the same
            // source and id, continues from the paused position.
            if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
        } catch (ex: Exception) {
        }
    }

    fun resume() {
        try {
            // Does nothing after stop, completion or error, since each of those nulls the player.
            if (isPrepared && mediaPlayer?.isPlaying == false) mediaPlayer?.start()
        } catch (ex: Exception) {
        }
    }

    /**
     * Stops playback; notifies the completion callback if the player was playing.
     */
    fun stop() {
        stopInternal(notifyCompletion = true)
    }

    /**
     * Stop, reset and release are each guarded separately, so a failure in one step does not skip
     * the release.
     */
    private fun stopInternal(notifyCompletion: Boolean) {
        try {
            if (mediaPlayer != null) {
                // Read before stopping, because isPlaying is false afterwards; a paused player
                // therefore gets no completion callback.
                val wasPlaying = mediaPlayer?.isPlaying == true
                // stop -> may throw IllegalStateException, guard
                try {
                    mediaPlayer?.stop()
                } catch (ex: Exception) {
                }
                try {
                    mediaPlayer?.reset()
                } catch (ex: Exception) {
                }
                try {
                    mediaPlayer?.release()
                } catch (ex: Exception) {
                }

                mediaPlayer = null
                val cb = currentOnCompletion
                currentOnCompletion = null
                currentOnError = null
                currentPlayingSource = null
                currentPlayingMessageId = null

                // Only invoke completion callback if the player was actively playing (and caller allowed notification).
                if (notifyCompletion && wasPlaying) {
                    cb?.invoke()
                }
            }
        } catch (t: Throwable) {
            // Reached only when something outside the per-step guards throws; state is cleared and
            // the error callback, not the completion callback, is invoked.
            Timber.e(t, "stopInternal failed")
            // On failure, try to safely release internal state
            mediaPlayer = null
            currentPlayingSource = null
            currentPlayingMessageId = null
            val cb = currentOnError
            currentOnCompletion = null
            currentOnError = null
            cb?.invoke(Exception(t))
        }
    }
}
