/*
 * Owns one ExoPlayer for the ViewModel's lifetime. The player is built lazily from the application
 * context, prepareVideo loads a URI as a progressive media source, and onCleared releases it.
 */
package com.im.yxt.ui.screen.message.preview

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.im.yxt.common.utils.application

import kotlinx.coroutines.launch

class VideoPlayerViewModel : ViewModel() {

    val ctx: Application = application

    /**
     * Each later access returns the same instance.
     */
    val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(ctx).build()
    }

    fun prepareVideo(uri: String) {
        viewModelScope.launch {
            val dataSourceFactory = DefaultDataSource.Factory(ctx)
            val mediaItem = MediaItem.fromUri(uri)

            val mediaSource =
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)

            exoPlayer.setMediaSource(mediaSource)
            // prepare starts loading media; playback begins only if playWhenReady is set on the
            // player.
            exoPlayer.prepare()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // If exoPlayer was never touched, this access builds the player first and then releases
        // it.
        exoPlayer.release()
    }
}
