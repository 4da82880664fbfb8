package com.im.yxt.ui.screen.main.friend.filter

import com.im.yxt.datacenter.DataCenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// Passes the logged-in user's id to the view model, or "" when nobody is logged in.
internal object FriendFilterViewModelParams : Function0<ParametersHolder> {
  /**
   * The view model always receives a String: when nobody is logged in it gets an empty id, never
   * null.
   */
  override fun invoke(): ParametersHolder = parametersOf(DataCenter.loginInfo?.userId ?: "")
}
