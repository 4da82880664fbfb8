/*
 * Reducer that copies the checked flag from an OnCheckedChangeTop event into isTop.
 */
package com.im.yxt.ui.screen.message.personal.setting

/**
 * 更新聊天置顶状态
 */
internal class SetTopChecked(private val event: PersonalSettingContract.Event) : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        // Any other event type fails this cast only when invoked.
        return state.copy(
            isTop = (event as PersonalSettingContract.Event.OnCheckedChangeTop).isChecked
        )
    }
}
