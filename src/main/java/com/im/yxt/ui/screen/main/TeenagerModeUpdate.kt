package com.im.yxt.ui.screen.main

private object TeenagerModeUpdate : (MainContract.State) -> MainContract.State {
    override fun invoke(p1: MainContract.State): MainContract.State {
        // Only switches teenager mode on; all other state fields stay unchanged.
        return p1.copy(isTeenagerMode = true)
    }
}
