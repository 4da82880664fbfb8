/*
 * Reducer copying an OnTitleChange event's value into title; passing any other event throws
 * ClassCastException on invoke.
 */
package com.im.yxt.ui.screen.main.moments.publish

private class TitleChange(private val event: PublishContract.Event) :
    Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        event as PublishContract.Event.OnTitleChange
        return it.copy(title = event.value)
    }
}
