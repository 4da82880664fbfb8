package com.im.yxt.ui.screen.login.register

import androidx.compose.foundation.text.KeyboardActionScope

/**
 * Does nothing with the keyboard action scope it receives.
 */
object PhoneCodeTextFieldOnKeyboardAction : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
    }
}
