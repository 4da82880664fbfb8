/*
 * Supplies the user id as Koin parameters when FriendFilterViewModelDefinition resolves the friend
 * repository.
 */
package com.im.yxt.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class FriendFilterFriendRepoParams(
  private val userId: String,
) : Function0<ParametersHolder> {
  override fun invoke(): ParametersHolder = parametersOf(userId)
}
