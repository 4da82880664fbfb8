/*
 * Declares one long argument, "my_user_id", for a fixed destination path. args() reads it back
 * into the Args field _myUserId.
 */
package com.im.yxt.router.screen

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.im.yxt.router.IRoute

class MyUserInfoRoute : IRoute<MyUserInfoRoute.Args> {
    companion object {
        const val ROUTE = "main/site/mine/info/my_user_info_screen"
    }

    override fun route(): String = ROUTE

    /**
     * A null Bundle or an absent key both produce _myUserId = 0L, the same value as the declared
     * default.
     */
    override fun args(args: Bundle?): Args = Args(
        _myUserId = args?.getLong("my_user_id") ?: 0L,
    )

    override fun routeWithArgsType(): List<NamedNavArgument> = navArgs

    private val navArgs: List<NamedNavArgument> = listOf(
        navArgument("my_user_id") { type = NavType.LongType; defaultValue = 0L },
    )

    data class Args(val _myUserId: Long = 0L)
}
