/*
 * Replaces validTimeList in the PublishViewModel state with the given list, without saving it
 * locally.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.network.entity.DictDataBean

class ValidDurationUpdater(private val viewModel: PublishViewModel) {
    suspend operator fun invoke(list: List<DictDataBean>) {
        viewModel.setState { copy(validTimeList = list) }
    }
}
