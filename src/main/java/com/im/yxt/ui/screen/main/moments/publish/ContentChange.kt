/*
 * Reducer copying an OnContentChange event's value into content; any other event type throws
 * ClassCastException on invoke.
 */
package com.im.yxt.ui.screen.main.moments.publish

private class ContentChange(private val event: PublishContract.Event) :
    Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        event as PublishContract.Event.OnContentChange
        return it.copy(content = event.value)
    }
}
