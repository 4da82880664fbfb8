/*
 * Back action that pops the navigation back stack, and does nothing if no nav controller is found.
 */
package com.im.yxt.ui.screen.message.record.search

import com.im.yxt.common.utils.NavigationFragmentUtils

@Suppress("unused")
internal object SearchTitleBackAction : Function0<Unit>  {
    override fun invoke() {
        NavigationFragmentUtils.findNavController()?.popBackStack()
    }
}
