package com.im.yxt.common.network.entity

/**
 * 表情包
 */
data class EmojisBean(var title: String = "", var mipmapName: String = "", var resId: Int = 0)
