/*
 * Holds the filter tabs and type codes for a collection screen, and turns a shared file record
 * into a group message. shareFileBeanToMessage reads the share's fileType twice, once to build the
 * content bean and once to pick the message type code, then wraps both in a MessageBean whose
 * content is that bean serialized by ContentBean.toContentStr.
 */
package com.im.yxt.ui.screen.message.collect

import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.FileShareBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.ui.screen.main.chat.ChatsContract

object CollectUtils {


    /**
     * The tabs are not in the enum's declaration order, and their labels are literals rather than
     * each CollectType's typeName, so the text tab reads "文本" while TEXT.typeName is "文字". Only
     * the ALL tab gets true as its third argument.
     */
    val collectTabItems = listOf(
        CollectContract.TabItem("全部", CollectType.ALL, true),
        CollectContract.TabItem("图片", CollectType.IMAGE, false),
        CollectContract.TabItem("视频", CollectType.VIDEO, false),
        CollectContract.TabItem("文件", CollectType.FILE, false),
        CollectContract.TabItem("语音", CollectType.VOICE, false),
        CollectContract.TabItem("文本", CollectType.TEXT, false),
        CollectContract.TabItem("链接", CollectType.LINK, false),
    )


    val needCollectMsg:MessageBean? = null

    /**
     * type holds a numeric code from 0 to 6, with ALL as 0.
     */
    enum class CollectType(val type:Int,val typeName:String){
        ALL(0,"全部"),
        TEXT(1,"文字"),
        IMAGE(2,"图片"),
        FILE(3,"文件"),
        VOICE(4,"语音"),
        VIDEO(5,"视频"),
        LINK(6,"链接"),
    }


    fun shareFileBeanToMessage(shareBean: FileShareBean): MessageBean {
        // Shared file types: 0 file, 1 image, 2 video; anything else is treated as an image
        val contentBean = when (shareBean.fileType) {
            1 ->
                ContentBean.Image().copy(
                    originUrl = shareBean.filePath,
                    thumbUrl = shareBean.filePath,
                    imageName = shareBean.fileName
                )

            // Types 2 and 0 build the same File content from the share's path, cover, name and
            // size; only the message type code chosen below tells them apart.
            2 -> ContentBean.File().copy(
                url = shareBean.filePath,
                coverPath = shareBean.coverPath,
                fileUrl = shareBean.filePath,
                name = shareBean.fileName,
                size = shareBean.fileSize
            )

            0 -> ContentBean.File().copy(
                url = shareBean.filePath,
                coverPath = shareBean.coverPath,
                fileUrl = shareBean.filePath,
                name = shareBean.fileName,
                size = shareBean.fileSize
            )

            else -> ContentBean.Image().copy(
                originUrl = shareBean.filePath,
                thumbUrl = shareBean.filePath,
                imageName = shareBean.fileName
            )
        }
        // Message type codes: 2 image, 3 file, 5 video
        val msgType = when(shareBean.fileType){
            // For example, fileType 1 gives Image content and message type 2, while fileType 2
            // gives File content and message type 5.
            1 ->{
                2
            }
            2 ->{
                5
            }
            0 ->{
                3
            }
            else -> 3
        }
        // Every shared file becomes a group message addressed to its group, whatever the file
        // type. Its message id is the sum of the group, share and file ids.
        val msg = MessageBean(
            chatType = ChatsContract.ChatType.GROUP.type,
            peerId = shareBean.groupId,
            receiverId = shareBean.groupId,
            messageId = shareBean.groupId + shareBean.id + shareBean.fileId,
            messageType = msgType,
            content = ContentBean.toContentStr(contentBean)
        )
        return msg
    }


}
