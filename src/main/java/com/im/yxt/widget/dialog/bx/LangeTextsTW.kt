/*
 * A BaseLange with the same Chinese defaults as LangeTextsCN; each is overridable.
 */
package com.im.yxt.widget.dialog.bx

class LangeTextsTW(
    year: String = "年",
    month: String = "月",
    day: String = "日"
) : BaseLange(year, month, day)
