/*
 * State reducer that sets isDnd from the event's isChecked. The event must be an
 * OnCheckedChangeDND, because it is cast without a check.
 */
package com.im.yxt.ui.screen.message.personal.setting

internal class SetDndChecked(
    private val event: PersonalSettingContract.Event
) : (PersonalSettingContract.State) -> PersonalSettingContract.State {
    override fun invoke(state: PersonalSettingContract.State): PersonalSettingContract.State {
        return state.copy(isDnd = (event as PersonalSettingContract.Event.OnCheckedChangeDND).isChecked)
    }
}
