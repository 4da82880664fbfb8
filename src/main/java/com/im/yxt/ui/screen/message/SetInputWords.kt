/*
 * Reducer that copies the words carried by an input event into the state's inputWords.
 */
package com.im.yxt.ui.screen.message

internal class SetInputWords(
    private val event: MessageContract.Event,
) : (MessageContract.State) -> MessageContract.State {
    override fun invoke(state: MessageContract.State): MessageContract.State {
        // Throws ClassCastException unless the event is an InputWordsEvent.
        val event = (event as MessageContract.Event.InputWordsEvent)
        return state.copy(inputWords = event.words)
    }
}
