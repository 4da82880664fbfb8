/*
 * Holds one shared, replaceable group value plus two lookup tables that pair integer type codes
 * with display labels, one for friend-add sources and one for group-join sources.
 */
package com.im.yxt.ui.screen.apply.friend

import com.im.yxt.common.network.entity.GroupBean

object ApplyFriendUtils {
    var groupInfo : GroupBean = GroupBean()
    enum class AddFriendSource(val type: Int, val desc: String) {
        QRCODE(0, "二维码"),
        CARD(1, "名片"),
        GROUP(3, "群组"),
        PHONE(4, "手机号")
    }
    enum class JoinGroupSource(val type: Int, val desc: String) {
        APPLY(0, "申请"),
        INVITE(1, "被邀请")
    }
}
