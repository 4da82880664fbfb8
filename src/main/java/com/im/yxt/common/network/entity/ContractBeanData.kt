/*
 * Pairs a list of ContractBean items with a separate total count.
 */
package com.im.yxt.common.network.entity

data class ContractBeanData(
    val list: List<ContractBean>,
    val total: Long,
)
