/*
 * Reducer that copies the event's checked value into isTop. The event must be OnCheckedChangeTop,
 * or the cast throws ClassCastException when the reducer is applied.
 */
package com.im.yxt.ui.screen.message.group

internal class SetTopCheckedState(private val event: GroupSettingContract.Event) :
    (GroupSettingContract.State) -> GroupSettingContract.State {
    override fun invoke(state: GroupSettingContract.State): GroupSettingContract.State =
        state.copy(isTop = (event as GroupSettingContract.Event.OnCheckedChangeTop).checked)
}
