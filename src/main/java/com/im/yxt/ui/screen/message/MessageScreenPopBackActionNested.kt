/*
 * Pops the back stack of the nav controller it finds, or does nothing if none is found.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.utils.NavigationFragmentUtils

object MessageScreenPopBackActionNested : () -> Unit {
    override fun invoke() {
        NavigationFragmentUtils.findNavController()?.popBackStack()
    }
}
