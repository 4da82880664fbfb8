package com.im.yxt.ui.screen.main.moments.publish

/**
 * Hides the valid-time dialog; applying it repeatedly yields the same state.
 */
private object HideValidTimeDialogCopy : Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(showValidTimeDialog = false)
    }
}
