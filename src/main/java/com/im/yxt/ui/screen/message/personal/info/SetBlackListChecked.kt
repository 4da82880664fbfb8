package com.im.yxt.ui.screen.message.personal.info

/**
 * Overwrites isBlackList with the captured value, whatever the current value is.
 */
internal class SetBlackListChecked(
    private val isChecked: Boolean,
) : Function1<PersonInfoContract.State, PersonInfoContract.State> {
    override fun invoke(p1: PersonInfoContract.State): PersonInfoContract.State {
        return p1.copy(isBlackList = isChecked)
    }
}
