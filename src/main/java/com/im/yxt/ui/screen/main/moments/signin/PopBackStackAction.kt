/*
 * Pops the back stack of the current NavController, and does nothing if none is found.
 */
package com.im.yxt.ui.screen.main.moments.signin

import com.im.yxt.common.utils.NavigationFragmentUtils

private object PopBackStackAction : () -> Unit {
    override fun invoke() {
        NavigationFragmentUtils.findNavController()?.popBackStack()
    }
}
