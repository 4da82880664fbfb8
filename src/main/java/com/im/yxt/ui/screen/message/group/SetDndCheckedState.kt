/*
 * Reducer that copies the event's checked value into isDnd. The event must be OnCheckedChangeDnd,
 * or the cast throws ClassCastException when the reducer is applied.
 */
package com.im.yxt.ui.screen.message.group

internal class SetDndCheckedState(private val event: GroupSettingContract.Event) :
    (GroupSettingContract.State) -> GroupSettingContract.State {
    override fun invoke(state: GroupSettingContract.State): GroupSettingContract.State =
        state.copy(isDnd = (event as GroupSettingContract.Event.OnCheckedChangeDnd).checked)
}
