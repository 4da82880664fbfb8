package com.im.yxt.ui.screen.main.moments.publish

/**
 * Hides the contract time list; applying it repeatedly yields the same state.
 */
private object StateUpdate15 : Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(showContractTimeList = false)
    }
}
