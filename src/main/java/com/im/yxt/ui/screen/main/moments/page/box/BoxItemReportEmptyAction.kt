/*
 * Singleton that takes a ContractBean and performs no action when called.
 */
package com.im.yxt.ui.screen.main.moments.page.box

import com.im.yxt.common.network.entity.ContractBean

object BoxItemReportEmptyAction : (ContractBean) -> Unit {
    override fun invoke(p1: ContractBean) {

    }
}
