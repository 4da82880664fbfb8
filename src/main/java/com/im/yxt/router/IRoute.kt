package com.im.yxt.router

import android.os.Bundle
import androidx.navigation.NamedNavArgument

/**
 * T is the argument type that args rebuilds from a Bundle.
 */
interface IRoute<T> {

    fun route(): String

    /**
     * The route followed by one "/value" per declared argument, in their order (see jointNavArgs).
     */
    fun routeWithArgs(argsMap: Bundle): String = jointNavArgs(route(), routeWithArgsType(), argsMap)

    /**
     * The route followed by one "/{name}" placeholder per declared argument, as registered.
     */
    fun routeWithArgsRule(): String = jointNavArgsRule(route(), routeWithArgsType().map { it.name })

    fun routeWithArgsType(): List<NamedNavArgument>

    fun args(args: Bundle?): T

    /**
     * What the router hands on with a destination (wrapped in RouteNavArgs): the same Args that
     * the screen reads back through args.
     */
    fun routeWithArgsValue(args: Bundle?): T = args(args)

}
