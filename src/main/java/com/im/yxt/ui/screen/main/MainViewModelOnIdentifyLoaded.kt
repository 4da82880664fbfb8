/*
 * Applies the identified flag to state, then saves true through saveAppFirst.
 */
package com.im.yxt.ui.screen.main

import com.im.yxt.common.network.entity.UserInfoBean

suspend fun MainViewModel.onIdentifyLoaded(bean: UserInfoBean) {
    setState(IdentifyStateUpdate(bean))
    localDataSource.saveAppFirst(true)
}
