// A small stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's calls, not the
// library's code: an activity that names its own design size (StartActivity).
package me.jessyan.autosize.internal

interface CustomAdapt {
    fun isBaseOnWidth(): Boolean

    fun getSizeInDp(): Float
}
