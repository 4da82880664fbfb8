/*
 * Reducer that returns a copy of the publish screen state with only canPublish replaced by the
 * given flag.
 */
package com.im.yxt.ui.screen.main.moments.publish

internal class SetPublishBtnStateLambda(
    private val enable: Boolean,
) :
    (PublishContract.State) -> PublishContract.State {
    override fun invoke(setState: PublishContract.State): PublishContract.State {
        return setState.copy(
            canPublish = enable,
        )
    }
}
