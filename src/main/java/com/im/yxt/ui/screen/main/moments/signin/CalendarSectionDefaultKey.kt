/*
 * A key function that ignores its argument and always returns null.
 */
package com.im.yxt.ui.screen.main.moments.signin

private object CalendarSectionDefaultKey : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = null
}
