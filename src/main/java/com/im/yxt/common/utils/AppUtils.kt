/*
 * Declares an empty singleton object in the utilities package.
 */
package com.im.yxt.common.utils

object AppUtils {

}
