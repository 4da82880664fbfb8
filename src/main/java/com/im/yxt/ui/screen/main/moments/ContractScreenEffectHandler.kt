/*
 * Builds one remembered suspend handler for screen effects. Only Navigation.Push is acted on: it
 * looks up a NavController and navigates to the effect's router. Every other effect is ignored.
 */
package com.im.yxt.ui.screen.main.moments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.im.yxt.common.utils.NavigationFragmentUtils

@Composable
internal fun rememberContractScreenEffectHandler(): suspend (ContractContract.Effect) -> Unit {
    return remember {
        val handler: suspend (ContractContract.Effect) -> Unit = {
            when (it) {
                is ContractContract.Effect.Navigation.Push -> {
                    val navController = NavigationFragmentUtils.findNavController()
                    // If no controller is found, the call does nothing and raises no error.
                    navController?.navigate(it.router)
                }
                else -> {}
            }
        }
        handler
    }
}
