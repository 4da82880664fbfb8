package com.im.yxt.ui.screen.main.moments.detail

/**
 * Ignores its argument and returns null for every item.
 */
private object ParticipantsItemsNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null

}
