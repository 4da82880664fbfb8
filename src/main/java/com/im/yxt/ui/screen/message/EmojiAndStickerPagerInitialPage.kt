/*
 * Holds a private lambda that returns page index 1 on every call.
 */
package com.im.yxt.ui.screen.message

private val EmojiAndStickerPagerInitialPage = { 1 }
