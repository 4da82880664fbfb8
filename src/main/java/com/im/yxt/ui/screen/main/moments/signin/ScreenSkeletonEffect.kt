/*
 * Reacts to a sign-in effect: ShowToast shows its message as a short toast, and SignInSuccess does
 * nothing.
 */
package com.im.yxt.ui.screen.main.moments.signin

import android.content.Context
import android.widget.Toast

internal suspend fun handleScreenSkeletonEffect(context: Context, effect: SignInContract.Effect) {
    when (effect) {
        is SignInContract.Effect.ShowToast -> Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
        SignInContract.Effect.SignInSuccess -> Unit
    }
}
