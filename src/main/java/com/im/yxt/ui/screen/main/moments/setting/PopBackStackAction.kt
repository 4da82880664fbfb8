/*
 * Pops the back stack of the controller NavigationFragmentUtils finds, and does nothing when none
 * is found.
 */
package com.im.yxt.ui.screen.main.moments.setting

import com.im.yxt.common.utils.NavigationFragmentUtils

internal object PopBackStackAction : () -> Unit {
    override fun invoke() {
        NavigationFragmentUtils.findNavController()?.popBackStack()
    }
}
