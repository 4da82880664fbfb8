/*
 * Mutable settings for a maintenance screen: an image, a code, a title, a message, start and end
 * text, button labels and color, and a jump-button flag.
 */
package com.im.yxt.common.ui.statuslayout

import androidx.compose.runtime.Composable

/**
 * As a data class, equals and copy cover every property, including the lambdas, which compare by
 * reference.
 */
data class KLayoutStatusMaintenanceUiState(
    var maintenanceImg: Int = 0,
    var maintenanceCode: Int = -1,
    var maintenanceTitle: String? = null,
    var maintenanceMsg: String? = null,
    var maintenanceStartDate: String? = null,
    var maintenanceEndDate: String? = null,

    var maintenanceBtnMsg: String? = null,
    var maintenanceRetryMsg: String? = null,
    var maintenanceBtnColor: Int? = null,
    var jumpBtnRequired: Boolean = false,

    var customizeMaintenanceError: (@Composable (() -> Unit))? = null,
    var onBtnClick: ((code:Int)->Unit)?=null
)
