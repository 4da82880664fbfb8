/*
 * Pops the navigation back stack when invoked, if a NavController is found.
 */
package com.im.yxt.ui.screen.message.group.member.choose

import com.im.yxt.common.utils.NavigationFragmentUtils

private val NavPopBackAction: () -> Unit = {
    NavigationFragmentUtils.findNavController()?.popBackStack()
}
