/*
 * Supplies Koin parameters holding the logged-in user id, or an empty string.
 */
package com.im.yxt.ui.screen.message.group.member.choose

import com.im.yxt.datacenter.DataCenter
import org.koin.core.parameter.parametersOf

val ChooseMemViewModelParams = {
    parametersOf(DataCenter.loginInfo?.userId ?: "")
}
