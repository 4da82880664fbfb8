package com.im.yxt.router

import android.os.Bundle
import androidx.navigation.NamedNavArgument

/**
 * T is the argument type that args rebuilds from a Bundle.
 */
interface IRoute<T> {

    fun route(): String

    fun routeWithArgs(argsMap: Bundle): String

    fun routeWithArgsRule(): String

    fun routeWithArgsType(): List<NamedNavArgument>

    fun args(args: Bundle): T

}
