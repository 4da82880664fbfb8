/*
 * Returns a suspend handler that pops the given back stack only on PopBackEffect; a null
 * controller does nothing.
 */
package com.im.yxt.ui.screen.message.group.member.choose

import androidx.navigation.NavHostController

private fun PopBackEffectHandler(navHostController: NavHostController?): suspend (ChooseMemContract.Effect) -> Unit = {
    if (it is ChooseMemContract.Effect.PopBackEffect) {
        navHostController?.popBackStack()
    }
}
