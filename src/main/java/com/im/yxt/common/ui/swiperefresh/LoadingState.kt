package com.im.yxt.common.ui.swiperefresh

/**
 * value runs 0 to 3 in declaration order.
 */
enum class LoadingState(val value: Int) {
    NORMAL(0),        //空闲状态
    REFRESHING(1),    //刷新中的状态
    LOADING_MORE(2),  //加载更多状态
    SUCCESS(3)        //刷新成功状态
}
