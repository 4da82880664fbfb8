/*
 * Packs a single user id into a fresh set of Koin parameters each time it is invoked.
 */
package com.im.yxt.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class MainSiteViewModelParams57(
  private val userId: String,
) : () -> ParametersHolder {
  override fun invoke(): ParametersHolder = parametersOf(userId)
}
