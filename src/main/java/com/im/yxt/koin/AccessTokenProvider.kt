package com.im.yxt.koin

import com.im.yxt.datacenter.DataCenter

// Empty when no one is logged in
internal val AccessTokenProvider: () -> String = {
    DataCenter.loginInfo?.accessToken ?: ""
}
