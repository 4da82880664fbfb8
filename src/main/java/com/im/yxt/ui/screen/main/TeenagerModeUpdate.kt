package com.im.yxt.ui.screen.main

private object TeenagerModeUpdate : (MainContract.State) -> MainContract.State {
    override fun invoke(p1: MainContract.State): MainContract.State {
        // Only shows the teenager-mode dialog; all other state fields stay unchanged.
        return p1.copy(isShowDialogTeenagerMode = true)
    }
}

/** 倒计时结束：今日时长用完，显示青少年模式弹框 */
internal fun MainContract.State.countDownFinishState() = TeenagerModeUpdate(this)

/** 当天剩余时长已为 0：不再计时，直接显示青少年模式弹框 */
internal fun MainContract.State.teenagerModeOffState() = TeenagerModeUpdate(this)
