package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.extensions.orZero

// Lazy list key built from the index, the topic id and the topic content.
class CategoryPickerItemKey(
    private val state: PublishContract.State,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        val item = state.topicList[index]
        // The index prefix keeps keys unique even when two topics share id and content, e.g.
        // "2_7_Art".
        return "${index}_${item.id.orZero()}_${item.content ?: ""}"
    }
}
