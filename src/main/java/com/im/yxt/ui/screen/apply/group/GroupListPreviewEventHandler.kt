/*
 * Ignores every event, so previews can render the screen without side effects.
 */
package com.im.yxt.ui.screen.apply.group

/*ScreenPreview*/
internal object GroupListPreviewEventHandler: (GroupListContract.Event) -> Unit {
    override fun invoke(event: GroupListContract.Event) = Unit
}
