/*
 * Holds the MVI contract for the group file-share view. State is one snapshot of the layout
 * status, the refresh, load-more and loading flags, the manager flag, the group info, the current
 * and search lists and the keyword. Event lists the actions the view sends in, and Effect has no
 * members. The companion helper turns one FileShareBean into a group MessageBean.
 */
package com.im.yxt.ui.screen.message.group.fileshare

import android.net.Uri
import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.FileShareBean
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.message.UpdateFileType

class FileShareContract {
    //页面状态
    data class State(
        var layoutStatus: LayoutStatus = LayoutStatus.EMPTY,

        val isRefreshing: Boolean = false,
        val isLoadMore: Boolean = false,
        val isShowLoading: Boolean = false,
        val isManager: Boolean = false,
        val groupInfo: GroupBean = GroupBean(),
        val currentList: List<FileShareBean> = listOf(),
        val searchList: List<FileShareBean> = listOf(),
        var searchKeyWords: String = "",
        val isTopPopupVisible: Boolean = false
    ) : ViewState

    //页面事件
    sealed class Event : ViewEvent {

        data object RefreshEvent : Event()
        data object LoadMoreEvent : Event()

        /**
         * Carries the picked file's Uri together with its UpdateFileType.
         */
        data class UpdateImageVoiceVideoFile(val uri: Uri, val type: UpdateFileType) : Event()

        //输入搜索关键词
        data class InputSearchKeyWordsEvent(val keyWords: String) : Event()

        data class ItemClick(val item: FileShareBean) : Event()

        //删除
        data class OnDel(val item: FileShareBean) : Event()
    }

    //回调事件
    sealed class Effect : ViewSideEffect {

    }

    companion object{
        /**
         * Builds the message in three steps: it picks the content by fileType, maps fileType to a
         * message type code, then serializes the content with ContentBean.toContentStr. peerId is
         * the groupId, and chatType is always GROUP. If the joined id does not parse as a Long,
         * messageId falls back to 0.
         */
        fun shareFileBeanToMessage(shareBean: FileShareBean): MessageBean {
            val contentBean = when (shareBean.fileType) {
                // Types 0 and 2 become File content; fileUrl takes filePath, while coverPath takes
                // coverPath.
                0, 2 -> {
                    // Fields not set here keep the defaults of a fresh ContentBean.File.
                    ContentBean.File().copy(
                        url = shareBean.filePath,
                        coverPath = shareBean.coverPath,
                        fileUrl = shareBean.filePath,
                        name = shareBean.fileName,
                        size = shareBean.fileSize
                    )
                }

                else -> {
                    // Every fileType other than 0 and 2 lands here, so type 1 and any unknown type
                    // become Image content. filePath serves as both the original and the thumbnail
                    // URL, and no size is carried.
                    ContentBean.Image().copy(
                        originUrl = shareBean.filePath,
                        thumbUrl = shareBean.filePath,
                        imageName = shareBean.fileName,
                    )
                }
            }

            // message sub type code for the shared file type
            val subType = when (shareBean.fileType) {
                // Type 1 gives code 2 and type 2 gives 5. Type 0 and any other value give 3, so an
                // unknown type such as 7 pairs Image content with code 3.
                0 -> 3
                1 -> 2
                2 -> 5
                else -> 3
            }

            // messageId is built by concatenating groupId, id and fileId with no separator, so groupId 12, id
            // 3, fileId 45 gives "12345".
            return MessageBean(
                chatType = ChatsContract.ChatType.GROUP.type,
                peerId = shareBean.groupId,
                messageId = "${shareBean.groupId}${shareBean.id}${shareBean.fileId}".toLongOrNull() ?: 0L,
                messageType = subType,
                content = ContentBean.toContentStr(contentBean),
            )
        }
    }
}
