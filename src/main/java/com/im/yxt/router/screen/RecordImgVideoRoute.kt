/*
 * Declares the same three arguments as the other record routes: the integer "chat_type", the long
 * "peerId" and the nullable string "chat_name". Only the path string differs.
 */
package com.im.yxt.router.screen

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.im.yxt.router.IRoute

class RecordImgVideoRoute : IRoute<RecordImgVideoRoute.Args> {
    companion object {
        const val ROUTE = "main/site/message/record/imgvideo/record_img_video_screen"
    }

    override fun route(): String = ROUTE

    /**
     * A null Bundle gives the all-default Args(0, 0L, ""). An individual missing key defaults only
     * that field.
     */
    override fun args(args: Bundle?): Args = Args(
        chatType = args?.getInt("chat_type") ?: 0,
        peerId = args?.getLong("peerId") ?: 0L,
        chatName = args?.getString("chat_name") ?: "",
    )

    override fun routeWithArgsType(): List<NamedNavArgument> = navArgs

    /**
     * "chat_type" and "peerId" default to zero. "chat_name" has no default and is allowed to be
     * null instead.
     */
    private val navArgs: List<NamedNavArgument> = listOf(
        navArgument("chat_type") { type = NavType.IntType; defaultValue = 0 },
        navArgument("peerId") { type = NavType.LongType; defaultValue = 0L },
        navArgument("chat_name") { type = NavType.StringType; nullable = true },
    )

    data class Args(
        val chatType: Int = 0,
        val peerId: Long = 0L,
        val chatName: String = "",
    )
}
