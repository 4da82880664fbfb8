/*
 * Shared settings for the chat-record search screen, reused from the collect screen's types: the
 * tab list, the concrete message type codes, and a selected friend. Everything sits in one object,
 * so setting friendInfo changes it for every later reader in the process.
 */
package com.im.yxt.ui.screen.message.record.search

import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.ui.screen.message.collect.CollectContract
import com.im.yxt.ui.screen.message.collect.CollectUtils

object RecordUtils {
    //记录类型  和Collect通用
    val recordTabItems : List<CollectContract.TabItem> = listOf(
        CollectContract.TabItem("聊天记录", CollectUtils.CollectType.ALL,true),
        CollectContract.TabItem("图片", CollectUtils.CollectType.IMAGE,false),
        CollectContract.TabItem("视频", CollectUtils.CollectType.VIDEO,false),
        CollectContract.TabItem("文件", CollectUtils.CollectType.FILE,false),
        CollectContract.TabItem("链接", CollectUtils.CollectType.LINK,false)
    )

    /**
     * Six concrete type codes. ALL is not among them, although the first tab in recordTabItems
     * uses ALL.
     */
    val recordAllTypeList = listOf(
        CollectUtils.CollectType.TEXT.type,
        CollectUtils.CollectType.IMAGE.type,
        CollectUtils.CollectType.VOICE.type,
        CollectUtils.CollectType.VIDEO.type,
        CollectUtils.CollectType.FILE.type,
        CollectUtils.CollectType.LINK.type,
    )

    /**
     * Not used by recordTabItems, which is built from CollectContract.TabItem instead.
     */
    data class RecordTabItem(
        val title: String = "",
        val collectType: CollectUtils.CollectType = CollectUtils.CollectType.ALL,
        val sel: Boolean = false
    )

    //指定的好友
    var friendInfo: FriendBean = FriendBean("0","0")

}
