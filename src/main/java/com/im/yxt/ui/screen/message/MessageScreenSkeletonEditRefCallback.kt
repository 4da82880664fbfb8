/*
 * Stores each AppCompatEditText it is given into the shared MutableState, replacing the previous
 * one, so Compose readers see the latest view.
 */
package com.im.yxt.ui.screen.message

import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.runtime.MutableState

internal class MessageScreenSkeletonEditRefCallback(
    private val editRef: MutableState<AppCompatEditText>
) : (AppCompatEditText) -> Unit {

    override fun invoke(editText: AppCompatEditText) {
        editRef.value = editText
    }
}
