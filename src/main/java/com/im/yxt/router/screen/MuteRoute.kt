/*
 * Declares a destination whose one long argument is keyed "chat_id". args() places that value in
 * Args.peerId.
 */
package com.im.yxt.router.screen

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.im.yxt.router.IRoute

class MuteRoute : IRoute<MuteRoute.Args> {
    companion object {
        const val ROUTE = "main/site/message/group/manage/mute/mute_screen"
    }

    override fun route(): String = ROUTE

    /**
     * getLong gives 0L for a missing "chat_id", and the elvis gives 0L for a null Bundle.
     */
    override fun args(args: Bundle?): Args = Args(
        peerId = args?.getLong("chat_id") ?: 0L,
    )

    override fun routeWithArgsType(): List<NamedNavArgument> = navArgs

    private val navArgs: List<NamedNavArgument> = listOf(
        navArgument("chat_id") { type = NavType.LongType; defaultValue = 0L },
    )

    data class Args(val peerId: Long = 0L)
}
