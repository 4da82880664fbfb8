/*
 * Reducer returning a state copy whose emojis are EmotionUtils.getEmotionData(0, getEmojiCount());
 * every other field is kept.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.EmotionUtils

/**
 * 加载表情包数据
 */
internal object LoadEmojisUpdate : (MessageContract.State) -> MessageContract.State {

    override fun invoke(state: MessageContract.State): MessageContract.State = state.copy(
        emojis = EmotionUtils.getEmotionData(0, EmotionUtils.getEmojiCount())
    )
}
