/*
 * Request body carrying an id and a review status code.
 */
package com.im.yxt.common.network.entity

data class ReviewApplyReq(
    val id: Long,
    val status: Int
)
