/*
 * Declares the hook for adding dialog destinations to a navigation graph, given its builder and
 * the controller its content uses.
 */
package com.im.yxt.router.register

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

interface IRegisterMainDialogRouter {
    fun registerVipDomainScreen(builder: NavGraphBuilder, navController: NavHostController)
}
