package com.im.yxt.common.network.entity

/** 新建话题：POST topic-word/create 的请求体。 */
data class CreateTopicReq(val content: String)
