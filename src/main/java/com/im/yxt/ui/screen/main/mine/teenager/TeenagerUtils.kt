/*
 * Holds the teenager mode daily usage limit: 40 × 60 = 2400 seconds.
 */
package com.im.yxt.ui.screen.main.mine.teenager

object TeenagerUtils {
    // 青少年模式下每日可使用时间（以秒为单位）
    val TEENAGER_DAILY_LIMIT_SECONDS = 40 * 60
}
