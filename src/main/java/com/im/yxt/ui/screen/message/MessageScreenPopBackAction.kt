/*
 * Pops the navigation back stack, or does nothing when no nav controller is found.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.utils.NavigationFragmentUtils

object MessageScreenPopBackAction : () -> Unit {
    override fun invoke() {
        NavigationFragmentUtils.findNavController()?.popBackStack()
    }
}
