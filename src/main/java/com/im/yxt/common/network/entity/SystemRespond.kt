/*
 * Pairs a list of SystemData records with a total that defaults to 0.
 */
package com.im.yxt.common.network.entity

data class SystemRespond(
        val list: List<SystemData>,
        val total: Int = 0
)
