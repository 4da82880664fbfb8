/*
 * Function object that turns a chosen sex value into an OnConfirmSex event.
 */
package com.im.yxt.ui.screen.main.mine.info

class OnConfirmSexLambda(
    private val event: (MyUserInfoContract.Event) -> Unit
) : (Int) -> Unit {
    override fun invoke(sex: Int) {
        event(MyUserInfoContract.Event.OnConfirmSex(sex))
    }
}
