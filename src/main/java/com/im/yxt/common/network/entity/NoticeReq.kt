/*
 * Request body for a group notice, with optional title, status and scheduled push time.
 */
package com.im.yxt.common.network.entity

data class NoticeReq(
    /**群id**/
    val groupId:Long = 0,
    /**标题**/
    val title: String? = null,
    /**内容**/
    val content:String = "",
    val status: Int? = null,
    /**定时推送时间**/
    val pushTime:String? = null
)
