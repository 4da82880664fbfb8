package com.im.yxt.widget.input

/**
 * The name field omits # and ;, matching EMOJI_REGEX group 1.
 */
data class PuaEmoji(
    val char: Char,     // PUA unicode 字符
    val resId: Int,     // Drawable 资源 ID
    val name: String    // 标识（不含 #;）
)
