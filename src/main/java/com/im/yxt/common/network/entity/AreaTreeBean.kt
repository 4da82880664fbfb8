/*
 * Holds an integer id and a name, defaulting to 0 and no text.
 */
package com.im.yxt.common.network.entity

data class AreaTreeBean(
    val id: Int = 0,
    val name: String = "",
)
