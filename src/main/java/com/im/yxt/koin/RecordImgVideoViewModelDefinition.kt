/*
 * Koin factory for RecordImgVideoViewModel that reads the user id from the first injection
 * parameter and hands it on as parameters when resolving LocalMessageRepository, so the repository
 * lookup receives the same id.
 */
package com.im.yxt.koin

import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.ui.screen.message.record.imgvideo.RecordImgVideoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecordImgVideoViewModelDefinition : Function2<Scope, ParametersHolder,
    RecordImgVideoViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): RecordImgVideoViewModel {
    val userId = parameters.elementAt<String>(0, String::class)
    return RecordImgVideoViewModel(scope.get<LocalMessageRepository>(null, RecordImgVideoViewModelParams(userId)))
  }
}
