package com.im.yxt.ui.screen.message.group.member.choose

// First click enters multi-select mode, the next one confirms the selection
private fun ChooseMemConfirmAction(
    state: ChooseMemContract.State,
    event: (ChooseMemContract.Event) -> Unit
): () -> Unit = {
    if (!state.isMulMode) {
        // Outside multi-select mode the click only switches modes and never sends
        // ConfirmClickEvent.
        event(ChooseMemContract.Event.MulClickEvent)
    } else {
        event(ChooseMemContract.Event.ConfirmClickEvent)
    }
}
