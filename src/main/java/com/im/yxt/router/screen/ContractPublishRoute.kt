/*
 * Declares an argument-free navigation destination whose route, argument rule and bundle-built
 * route are all one constant path, with no declared nav arguments and a default Args.
 */
package com.im.yxt.router.screen

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import com.im.yxt.router.IRoute

class ContractPublishRoute : IRoute<ContractPublishRoute.Args> {
    companion object {
        const val ROUTE = "main/site/moments/publish/contract_publish_screen"
    }

    override fun route(): String = ROUTE

    /**
     * Returns the bare path whatever the bundle holds.
     */
    override fun routeWithArgs(argsMap: Bundle): String {
        return route()
    }

    override fun routeWithArgsRule(): String = ROUTE

    override fun args(args: Bundle?): Args = Args()

    override fun routeWithArgsType(): List<NamedNavArgument> = navArgs

    private val navArgs: List<NamedNavArgument> = emptyList()


    /**
     * Kept only so the route has a concrete Args type, and always takes its default.
     */
    data class Args(val placeholder: Int = 0)
}
