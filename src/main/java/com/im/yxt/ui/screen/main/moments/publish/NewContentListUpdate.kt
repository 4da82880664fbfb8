package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.network.entity.ContentBean

/**
 * Replaces mediaList as a whole, so pass the full list, not only the added items.
 */
private class NewContentListUpdate(private val newList: List<ContentBean>) :
    Function1<PublishContract.State, PublishContract.State> {
    override fun invoke(it: PublishContract.State): PublishContract.State {
        return it.copy(mediaList = newList)
    }
}
