/*
 * Lists four attachment kinds for an update, separate from MsgType's integer codes.
 */
package com.im.yxt.ui.screen.message

/**
 * 更新附件类型
 */
enum class UpdateFileType {
    IMAGE,
    VOICE,
    VIDEO,
    FILE
}
