/*
 * Carries out one-off effects from the detail screen: going back, opening the forward screen, or
 * showing a toast. As a suspend function type, it must be called from a coroutine. The context is
 * used only to build toasts.
 */
package com.im.yxt.ui.screen.main.moments.detail

import android.content.Context
import android.widget.Toast
import androidx.navigation.NavHostController
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.moments.ContractUtils
import com.im.yxt.ui.screen.main.moments.detail.ContractDetailContract.Effect

internal class ScreenSkeletonEffectHandler(
    private val navHostController: NavHostController?,
    private val context: Context
) : suspend (Effect) -> Unit {
    override suspend operator fun invoke(effect: Effect) {
        // With a null navHostController, PopBack does nothing.
        when (effect) {
            //关闭
            is Effect.PopBack -> navHostController?.popBackStack()
            //跳转到转发详情
            is Effect.GotoForward -> MainJumpUtils.gotoContractForwardScreen(
                1,
                ContractUtils.forwardContractItem
            )
            //吐司提示
            is Effect.ShowToast -> {
                Toast.makeText(context, effect.message, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

}
