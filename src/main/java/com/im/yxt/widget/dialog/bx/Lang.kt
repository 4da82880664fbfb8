/*
 * Three language choices, declared as plain constants with no data.
 */
package com.im.yxt.widget.dialog.bx

enum class Lang {
    zh_CN,
    zh_TW,
    EN
}
