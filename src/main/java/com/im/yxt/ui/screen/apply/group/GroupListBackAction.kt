package com.im.yxt.ui.screen.apply.group

import com.im.yxt.common.utils.NavigationFragmentUtils

/* Back action of the app bar */
internal object GroupListBackAction: () -> Unit {

    /**
     * Nothing is popped when findNavController returns null.
     */
    override fun invoke() {
        //popBackStack
        NavigationFragmentUtils.findNavController()?.popBackStack()
    }

}
