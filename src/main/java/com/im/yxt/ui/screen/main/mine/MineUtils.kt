/*
 * Holds one process-wide UserInfoBean, which starts as a default instance.
 */
package com.im.yxt.ui.screen.main.mine

import com.im.yxt.common.network.entity.UserInfoBean

object MineUtils {
    /**
     * 当前用户信息：进入设置 / 个人信息 / 隐私设置前由调用方写入，各页面初始化时读取。
     */
    var userInfo: UserInfoBean = UserInfoBean()
}
