/*
 * Holds one shared file entry, with defaults so every field may be left out. It turns the raw byte
 * size and creation time into display strings through MessageUtils and DateUtil.
 */
package com.im.yxt.common.network.entity

import com.im.yxt.common.extensions.orZero
import com.im.yxt.common.utils.DateUtil
import com.im.yxt.ui.screen.message.MessageUtils

data class FileShareBean(
                         val id: Long = 0L,
                         val groupId: Long = 0L,
                         val fileId: Long = 0L,
                         val fileName: String? = null,
                         val filePath: String? = null,
                         val coverPath: String? = null,
                         val fileSize: Long = 0L,
                         val fileType: Int = 0,
                         val sort: Int = 0,
                         val createTime: Long? = null,
                         val creatorName: String? = null

                        ){
    /**
     * Size formatting is left to MessageUtils, so the default fileSize of 0 takes the same path as
     * any other size.
     */
    fun getFriendlySize():String{
        return MessageUtils.formatFileSize(fileSize)
    }
    fun getDisPlayTime():String{
        // A null createTime is passed through orZero first, so the formatter always receives a
        // Long.
        return DateUtil.imFormatDateTime(createTime.orZero())
    }
}
