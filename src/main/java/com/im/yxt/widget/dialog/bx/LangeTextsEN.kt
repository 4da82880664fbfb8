/*
 * Its defaults equal BaseLange's own, so it changes no label text.
 */
package com.im.yxt.widget.dialog.bx

class LangeTextsEN(
    year: String = "year",
    month: String = "month",
    day: String = "day"
) : BaseLange(year, month, day)
