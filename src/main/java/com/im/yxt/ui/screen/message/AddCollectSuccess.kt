/*
 * Supplies the toast callback that runs after a favorite is created.
 */
package com.im.yxt.ui.screen.message

import com.hjq.toast.Toaster
import com.im.yxt.common.network.entity.CollectBean

internal class AddCollectSuccess constructor() {
    operator fun invoke(): suspend (CollectBean?) -> Unit = { it: CollectBean? ->
        if (it?.isDuplicate == true) {
            Toaster.show("重复收藏")
        } else {
            Toaster.show("已收藏")
        }
    }
}
