package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.network.entity.ContractSettingBean

/**
 * duration and count come from the arguments, not from local; a null local.point is stored as 0 in
 * currentPoints.
 */
private class LocalContractSettingUpdate(
    private val duration: Int,
    private val count: Int,
    private val local: ContractSettingBean
) :
    Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(
            validDuration = duration,
            userCount = count,
            currentPoints = local.point.orZero()
        )
    }
}
