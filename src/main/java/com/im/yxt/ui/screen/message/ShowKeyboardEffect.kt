/*
 * Holds a shared factory that returns the ShowKeyBoard effect whenever it is called.
 */
package com.im.yxt.ui.screen.message

internal val showKeyboardEffect: () -> MessageContract.Effect = {
    MessageContract.Effect.ShowKeyBoard
}
