package com.im.yxt.ui.screen.message.collect

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.entity.CollectBean
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.utils.DateUtil
import com.im.yxt.common.utils.NavigationFragmentUtils

// Draws a single collect list item and routes its taps to the event handler.
@Composable
private fun CollectItem(
    state: CollectContract.State,
    event: (CollectContract.Event) -> Unit,
    item: CollectBean
) {

    // A null collectTime is formatted as 0.
    val leftTime = DateUtil.imFormatDateTime(item.collectTime.orZero())
    // A null nickname becomes the text "null", since toString on a null value returns that.
    val fromName = item.fromUserNickname.toString()

    Box(
        Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        when (item.collectType) {
            /*文本*/
            CollectUtils.CollectType.TEXT.type -> {
                val name = item.collectName.toString()
                // Only the second callback does anything here; the text it receives is emitted as
                // a CopyEvent.
                CollectItemText(name, fromName, leftTime, {}, { longText: String ->
                    event(CollectContract.Event.CopyEvent(longText))
                })
            }

            /*图片*/
            CollectUtils.CollectType.IMAGE.type -> {
                // If parsing collectName fails, an Image is built with collectName in both fields
                // so the item still renders.
                val image: ContentBean.Image = try {
                    ContentBean.toImageBean(item.collectName ?: "")
                } catch (e: Exception) {
                    ContentBean.Image(item.collectName, item.collectName)
                }
                CollectItemImageAll(image, fromName, leftTime, {
                    event(CollectContract.Event.PreviewImageEvent(it))
                })
            }

            /*文件*/
            CollectUtils.CollectType.FILE.type -> {
                // On a parse failure every File field falls back to collectName; the voice and
                // video branches do the same.
                val file: ContentBean.File = try {
                    ContentBean.toFileBean(item.collectName ?: "")
                } catch (e: Exception) {
                    ContentBean.File(
                        item.collectName,
                        item.collectName,
                        item.collectName
                    )
                }
                // A null messageId is passed as 0, both to the item and to the file screen event.
                CollectItemFile(item.messageId.orZero(), file, fromName, leftTime, {
                    event(
                        CollectContract.Event.GotoFileScreen(item.messageId.orZero(), it)
                    )
                })
            }

            /*语音*/
            CollectUtils.CollectType.VOICE.type -> {
                val file: ContentBean.File = try {
                    ContentBean.toFileBean(item.collectName ?: "")
                } catch (e: Exception) {
                    ContentBean.File(
                        item.collectName,
                        item.collectName,
                        item.collectName
                    )
                }
                CollectItemVoice(item.messageId.orZero(), item.userId.orZero(), file, fromName, leftTime)
            }

            /*视频*/
            CollectUtils.CollectType.VIDEO.type -> {
                val file: ContentBean.File = try {
                    ContentBean.toFileBean(item.collectName ?: "")
                } catch (e: Exception) {
                    ContentBean.File(
                        item.collectName,
                        item.collectName,
                        item.collectName
                    )
                }
                CollectItemVideoAll(file, fromName, leftTime, {
                    event(CollectContract.Event.PreviewVideoEvent(it))
                })
            }

            /*链接*/
            CollectUtils.CollectType.LINK.type -> {
                val name = item.collectName.toString()
                // Links get no callbacks, unlike plain text.
                CollectItemText(name, fromName, leftTime)
            }
            else -> {
                val name = item.collectName.toString()
                CollectItemText(name, fromName, leftTime)
            }
        }
        // Drawn after the content and sized to the whole Box, this Spacer sits on top and takes
        // every tap when state.type is 0, so the item's own click handlers are bypassed; the tap
        // sends the item as a message and pops back.
        if (state.type == 0) {
            Spacer(
                modifier = Modifier
                    .matchParentSize()
                    .clickableAntiShake(
                        onClick = {
                            MessageEventBus.emit(MessageEvent.SendCollectMsg(item))
                            NavigationFragmentUtils.findNavController()?.popBackStack()
                        }
                    )
            )
        }
    }
}
