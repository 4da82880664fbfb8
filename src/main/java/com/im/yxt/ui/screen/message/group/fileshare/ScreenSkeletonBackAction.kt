/*
 * Goes back one screen by popping the back stack, and does nothing when no NavController is found.
 */
package com.im.yxt.ui.screen.message.group.fileshare

import com.im.yxt.common.utils.NavigationFragmentUtils

internal object ScreenSkeletonBackAction : () -> Unit {

    override fun invoke() {
        NavigationFragmentUtils.findNavController()?.popBackStack()
    }
}
