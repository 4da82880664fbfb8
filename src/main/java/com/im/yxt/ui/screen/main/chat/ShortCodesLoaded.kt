/*
 * Reducer that copies DataCenter.shortCodeMap into state at the moment it is applied.
 */
package com.im.yxt.ui.screen.main.chat

import com.im.yxt.datacenter.DataCenter

internal object ShortCodesLoaded : (ChatsContract.State) -> ChatsContract.State {
    override fun invoke(oldState: ChatsContract.State): ChatsContract.State {
        return oldState.copy(shortCodeMap = DataCenter.shortCodeMap)
    }
}
