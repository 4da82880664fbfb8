/*
 * Holds one process-wide SystemBean in a singleton object.
 */
package com.im.yxt.ui.screen.message.sys

import com.im.yxt.common.network.entity.SystemBean

object SysMsgUtils {
    /**
     * Mutable and non-null; starts as a default SystemBean.
     */
    var systemBean: SystemBean = SystemBean()
}
