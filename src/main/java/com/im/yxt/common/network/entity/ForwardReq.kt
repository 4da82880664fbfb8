/*
 * Forward request with a sender id; recipient, group and message id lists may be null.
 */
package com.im.yxt.common.network.entity

data class ForwardReq(val sendId: Long= 0, val recvIds: List<Long>? =null, val groupIds: List<Long>? =null, val messageIds: List<Long>? = null)
