package com.im.yxt.jpush

import cn.jpush.android.service.JCommonService

/**
 * jpush 服务
 */
class PushService : JCommonService() {}
