/*
 * A BaseLange whose default labels are Chinese unit characters; each is overridable.
 */
package com.im.yxt.widget.dialog.bx

class LangeTextsCN(
    year: String = "年",
    month: String = "月",
    day: String = "日"
) : BaseLange(year, month, day)
