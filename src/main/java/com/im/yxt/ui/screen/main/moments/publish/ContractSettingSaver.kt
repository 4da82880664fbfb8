/*
 * Applies a fetched contract setting by defaulting non-positive values, pushing them into the
 * PublishViewModel state and then persisting the bean on the IO dispatcher.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.entity.ContractSettingBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 契约设置获取成功后：更新ViewModel状态并持久化
 * 输入：ViewModel、契约设置Bean；输出：更新后的状态和本地存储
 */
class ContractSettingSaver(private val viewModel: PublishViewModel) {
    suspend operator fun invoke(bean: ContractSettingBean) {
        // Non-positive values fall back to defaults: validDuration 0 becomes 1 and userCount -5
        // becomes 10, while the saved bean keeps its original values.
        val validDuration = if (bean.validDuration > 0) bean.validDuration else 1
        val userCount = if (bean.userCount > 0) bean.userCount else 10

        viewModel.setState {
            copy(
                validDuration = validDuration,
                userCount = userCount,
                currentPoints = bean.point.orZero(),
            )
        }

        withContext(Dispatchers.IO) {
            viewModel.localDataSource.saveContractSetting(bean)
        }
    }
}
