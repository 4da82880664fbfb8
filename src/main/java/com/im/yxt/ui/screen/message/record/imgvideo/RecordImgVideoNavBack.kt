/*
 * Pops the navigation back stack when invoked, and does nothing when no controller is found.
 */
package com.im.yxt.ui.screen.message.record.imgvideo

import com.im.yxt.common.utils.NavigationFragmentUtils

@Suppress("PropertyName")
internal object RecordImgVideoNavBack : Function0<Unit> {
    override fun invoke() {
        NavigationFragmentUtils.findNavController()?.popBackStack()
    }
}
