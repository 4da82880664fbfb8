/*
 * Builds a state reducer that swaps in the new input text and the merged mention list in a single
 * copy.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.GroupMemberBean

internal fun atInputUpdate(
    newText: String,
    mergedAtList: List<GroupMemberBean>
): (MessageContract.State) -> MessageContract.State {
    return {
        it.copy(inputWords = newText, atList = mergedAtList)
    }
}
