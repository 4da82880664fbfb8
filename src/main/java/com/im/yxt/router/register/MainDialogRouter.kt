/*
 * Implements the dialog router by adding one Compose dialog destination whose content receives the
 * controller.
 */
package com.im.yxt.router.register

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.dialog
import com.im.yxt.ui.dialog.VipDomainScreen

class MainDialogRouter : IRegisterMainDialogRouter {

    override fun registerVipDomainScreen(builder: NavGraphBuilder, navController: NavHostController) {
        // Navigating to this exact route string shows VipDomainScreen as a dialog over the current
        // destination.
        builder.dialog("main/site/vip_domain_dialog") { VipDomainScreen(navController) }
    }
}
