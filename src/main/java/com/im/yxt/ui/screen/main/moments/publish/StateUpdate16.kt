package com.im.yxt.ui.screen.main.moments.publish

/**
 * Hides the contract time list; no effect if it is already hidden.
 */
private object StateUpdate16 : Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(showContractTimeList = false)
    }
}
