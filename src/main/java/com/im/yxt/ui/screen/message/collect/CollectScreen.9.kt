package com.im.yxt.ui.screen.message.collect

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.GifFromRes
import com.calnovo.resource.R
import java.io.File
import timber.log.Timber
import unnamed.AudioPlayerManager

@Composable
fun CollectItemVoice(
    messageId: Long,
    senderId: Long,
    file: ContentBean.File,
    nickname: String,
    time: String,
    onPlayStart: (Long) -> Unit = {},
    onPlayEnd: (Long) -> Unit = {}
) {
    // Read here because LocalContext can only be read during composition, not inside the click
    // lambda.
    val context = LocalContext.current
    // 本地文件存在时优先使用本地路径，否则使用远程地址
    val audioSource =
        file.localFilePath.takeIf { !it.isNullOrBlank() && File(it).exists() } ?: file.realUrl
    // 监听全局播放状态，使动画与全局播放状态同步
    val isPlaying = remember {
        derivedStateOf {
            // The animation shows only when both the source and the message id match, so another
            // message that uses the same file does not animate this item.
            AudioPlayerManager.currentPlayingSource == audioSource &&
            AudioPlayerManager.currentPlayingMessageId == messageId
        }
    }.value

    // With a height of 82 dp and padding of 10 dp, 62 dp remain: the 30 dp button sits at the top
    // and the sender row at the bottom.
    Box(
            modifier = Modifier
            .fillMaxWidth()
            .height(82.dp)
            .background(
                color = Color(AppTheme.colors.color_background_skin()),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // 语音时长与播放按钮
        Row(
            modifier = Modifier
                .width(90.dp)
                .height(30.dp)
                .background(color = androidx.compose.ui.graphics.Color(0xFFD8D8D8), shape = RoundedCornerShape(3.dp))
                .padding(start = 17.dp, end = 14.dp)
                .clickableAntiShake {
                    // 防护: audioSource 为空不播放
                    if (audioSource.isBlank()) {
                        // Both a blank local path and a blank remote URL end up here.
                        Timber.w("voice source empty for message $messageId")
                        return@clickableAntiShake
                    }
                    // 获取当前全局播放状态
                    val current = AudioPlayerManager.currentPlayingSource
                    // The player state is read again at click time rather than taken from
                    // isPlaying, so the choice follows the player's current state.
                    val currentId = AudioPlayerManager.currentPlayingMessageId
                    val playing = AudioPlayerManager.isPlaying

                    // A match needs both the message id and the source. If the same message now
                    // resolves to a different source, for example once a local file exists, it
                    // falls through and plays from the start.
                    if (currentId != null && currentId == messageId && current == audioSource) {
                        // 本条正在播放，点击停止播放
                        if (playing) {
                            // The same item is playing, so a tap stops it, and onPlayEnd is called
                            // here directly.
                            AudioPlayerManager.stop()
                            onPlayEnd(messageId)
                            // Returning here keeps the default play below from restarting the item
                            // that was just stopped.
                            return@clickableAntiShake
                        } else {
                            // 未在播放时重新开始播放该条
                            AudioPlayerManager.play(
                                context = context,
                                path = audioSource,
                                messageId = messageId,
                                onCompletion = { onPlayEnd(messageId) },
                                onError = { onPlayEnd(messageId) }
                            )
                            // The same item is loaded but not playing, so it is played again with
                            // the same callbacks as a fresh start.
                            onPlayStart(messageId)
                            return@clickableAntiShake
                        }
                    }

                    // 默认：从头开始播放此条
                    AudioPlayerManager.play(
                        context = context,
                        path = audioSource,
                        messageId = messageId,
                        onCompletion = { onPlayEnd(messageId) },
                        onError = { onPlayEnd(messageId) }
                    )
                    onPlayStart(messageId)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val staticIconPainter = Painter(AppTheme.mipmap.icon_message_voice_oth_static_skin())
            // 语音图标 / GIF 动画（根据播放状态切换）
            Box(modifier = Modifier) {
                if (isPlaying) {
                    // 播放中：显示 gif 动画
                    GifFromRes(
                        resId = R.drawable.voice_oth_gif,
                        modifier = Modifier.size(18.dp),
                        key = System.currentTimeMillis().toString()
                    )
                } else {
                    // 未播放：显示静态图标
                    Image(
                        painter = staticIconPainter,
                        contentDescription = "voice icon",
                        modifier = Modifier.size(18.dp)
                    )
                }
            }

            // The weight pushes the duration to the right end of the button.
            Spacer(modifier = Modifier.weight(1f))

            // 语音时长
            Text(
                text = "${file.duration}″",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 20.sp
            )
        }

        // 发送者和时间
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = nickname,
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )

            // The weight puts the nickname at the left edge and the time at the right edge.
            Spacer(modifier = Modifier.weight(1f))

            Text(
                text = time,
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}
