/*
 * Defines a destination without arguments that resolves every route form to the same fixed path,
 * with an empty argument list and a default Args.
 */
package com.im.yxt.router.screen

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import com.im.yxt.router.IRoute

class ContractSignRoute : IRoute<ContractSignRoute.Args> {
    companion object {
        const val ROUTE = "main/site/moments/signin/contract_sign_screen"
    }

    override fun route(): String = ROUTE

    /**
     * The bundle is ignored, so no value reaches the path.
     */
    override fun routeWithArgs(argsMap: Bundle): String {
        return route()
    }

    override fun routeWithArgsRule(): String = ROUTE

    override fun args(args: Bundle?): Args = Args()

    override fun routeWithArgsType(): List<NamedNavArgument> = navArgs

    private val navArgs: List<NamedNavArgument> = emptyList()


    /**
     * Exists only to fill the generic parameter.
     */
    data class Args(val placeholder: Int = 0)
}
