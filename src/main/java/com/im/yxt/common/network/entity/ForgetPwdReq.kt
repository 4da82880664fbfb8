package com.im.yxt.common.network.entity

/**
 * 忘记密码请求
 */
data class ForgetPwdReq(val mobile: String = "", val password:String = "", val code: String="")
