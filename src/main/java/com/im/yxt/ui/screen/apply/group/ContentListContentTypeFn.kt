package com.im.yxt.ui.screen.apply.group

import com.im.yxt.common.network.entity.GroupBean

/* Default content type: every item has the same (null) type */
internal class ContentListContentTypeFn(
    private val itemsList:List<GroupBean>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here before null is returned.
        itemsList[index]
        return null
    }
}
