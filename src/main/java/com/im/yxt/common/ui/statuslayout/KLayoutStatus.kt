/*
 * Holds one mutable layout state, which starts as LOADING.
 */
package com.im.yxt.common.ui.statuslayout

class KLayoutStatus {

     var layoutState = LayoutStatus.LOADING

}
