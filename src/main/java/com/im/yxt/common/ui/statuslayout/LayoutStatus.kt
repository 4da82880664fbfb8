/*
 * Names the states KStatusLayout picks a slot for, with SUCESSS as its default.
 */
package com.im.yxt.common.ui.statuslayout

enum class LayoutStatus{
    LOADING,SUCESSS,EMPTY,NETWORK_ERROR,ERROR,MAINTENANCE,NULL
}
