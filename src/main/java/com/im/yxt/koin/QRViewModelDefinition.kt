/*
 * Koin factory for QRViewModel that reads the first parameter as a user id and builds the view
 * model from an IAuthRepository resolved without parameters.
 */
package com.im.yxt.koin

import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.ui.screen.message.qr.QRViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QRViewModelDefinition : Function2<Scope, ParametersHolder, QRViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): QRViewModel {

        val userId = parametersHolder.elementAt<String>(0, String::class)
        val auth:IAuthRepository = scope.get()

        return QRViewModel(auth)
    }
}
