/*
 * Describes a navigation destination with no arguments: the plain route, the argument rule and any
 * bundle-built route all resolve to the same fixed path, the argument list is empty and parsing
 * yields a default Args.
 */
package com.im.yxt.router.screen

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import com.im.yxt.router.IRoute

class ContractDetailRoute : IRoute<ContractDetailRoute.Args> {
    companion object {
        const val ROUTE = "main/site/moments/detail/contract_detail_screen"
    }

    override fun route(): String = ROUTE

    /**
     * The bundle is never read, so any contents give the bare path.
     */
    override fun routeWithArgs(argsMap: Bundle): String {
        return route()
    }

    override fun routeWithArgsRule(): String = ROUTE

    override fun args(args: Bundle?): Args = Args()

    override fun routeWithArgsType(): List<NamedNavArgument> = navArgs

    private val navArgs: List<NamedNavArgument> = emptyList()


    /**
     * Exists only to satisfy the generic type and holds nothing read elsewhere here.
     */
    data class Args(val placeholder: Int = 0)
}
