package com.im.yxt.ui.screen.login.register

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object RegisterScreenContentIsFocusState : () -> MutableState<Boolean> {
    /**
     * Each call builds a new state starting at false, so callers must keep the instance or lose
     * their changes.
     */
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
