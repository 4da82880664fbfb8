/*
 * Defines the contract of a chat message screen in an MVI style: one immutable State snapshot, the
 * Event types the UI sends up, and the Effect types sent back once. State mixes plain lists and
 * maps, which change only when a new State is built, with Compose snapshot collections and a
 * MutableState, which can be changed in place and are still observed by the UI. A handler
 * typically reads the current State, reacts to an Event, and either emits a changed copy of State
 * or sends an Effect.
 */
package com.im.yxt.ui.screen.message

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.ApplyNotReadCountBean
import com.im.yxt.common.network.entity.EmojisBean
import com.im.yxt.common.network.entity.FriendBean
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.GroupMemberBean
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.network.entity.UserInfoBean
import java.io.File

/**
 * Only groups the three nested types. Because State is a data class, copy() keeps the same
 * messageList, uploadProgress, voicePlayIng and longPressKey objects. Every copied State therefore
 * shares and mutates these same collections unless new ones are passed in.
 */
class MessageContract {

    /**
     * State
     */

    data class State(
        val myUserId: Long = 0,
        val peerId: Long = 0,
        val chatType: Int = 0,
        val chatName: String = "",
        val online: Boolean = false, //我的聊天对象是否在线
        val count: String = "",
        val messageList: SnapshotStateList<MessageBean> = mutableStateListOf(),
        val uploadProgress: SnapshotStateMap<Long, Int> = mutableStateMapOf(),
        val voicePlayIng: SnapshotStateMap<Long, Boolean> = mutableStateMapOf(),
        //群信息
        val groupInfo: GroupBean = GroupBean(),
        //群成员
        val groupMembers: List<GroupMemberBean> = emptyList(),
        //群成员
        val groupMembersMap: Map<Long, GroupMemberBean> = emptyMap(),
        //好友列表
        val friendList: List<FriendBean> = emptyList(),
        //好友信息
        val friendInfo: FriendBean = FriendBean("0"),
        //我的个人信息
        val userInfo: UserInfoBean = UserInfoBean(),
        //聊天内容
        val inputWords: String = "",
        val isShowEmojiAndStickerBar: Boolean = false,
        val isShowBottomMoreBar: Boolean = false,
        val emojis: List<EmojisBean> = emptyList(),
        val stickers: List<MessageBean> = emptyList(),
        val shortCodeMap: Map<String, Int> = emptyMap(),
        var searchMessageId: Long = 0,
        val isShowImagePicker: Boolean = false,
        val isShowVoice: Boolean = false,
        val longPressKey: MutableState<Long> = mutableStateOf(0L),
        val isMulMode: Boolean = false,
        val selectedIds: Set<Long> = emptySet(),
        val atList: List<GroupMemberBean> = emptyList(),
        val isShowDialogAgreeInvite: Boolean = false,
        val agreeInviteMsg: MessageBean = MessageBean(1, 0L, 0L),
        val applyGroupNotReadCountInfo: ApplyNotReadCountBean = ApplyNotReadCountBean(),
        val isShowDialogApplyFriend: Boolean = false,
        val businessCard: MessageBean= MessageBean(1, 0L, 0L),
        val isShowDialogGroupRecall: Boolean = false,
        val groupRecallMsgList: List<MessageBean> = emptyList(),
        val isShowLoading:Boolean=false
    ) : ViewState {}

    /**
     * Event (user intention)
     */
    sealed class Event : ViewEvent {
        data class OnKeyboardVisibleChanged(val visible: Boolean) : Event()
        /**
         * One event covers image, voice and video picks given as a content Uri. The UpdateFileType
         * value tells them apart.
         */
        data class UpdateImageVoiceVideoFile(val uri: Uri, val type: UpdateFileType) : Event()
        /**
         * Unlike UpdateImageVoiceVideoFile, recorded voice arrives as a File together with its
         * duration.
         */
        data class UpdateVoice(val file: File, val type: UpdateFileType, val duration: Int) : Event()
        /**
         * Carries the text and the mentioned members explicitly, so the send does not depend on
         * State.inputWords and State.atList still being current.
         */
        data class SendMessage(val inputWords: String, val atList: List<GroupMemberBean>) : Event()
        data object ShowEmojiAndStickerBar : Event()
        data object SwitchShowBottomMoreBar : Event()
        data object ShowKeyBoard : Event()
        data object HideKeyBoard : Event()
        data object OnListClick : Event()
        data object ShowChooseAtMembers : Event()
        data object LoadMoreUp : Event()
        data object LoadMoreDown : Event()
        /**
         * Reports whether the list viewport currently sits at the bottom. The handler can use this
         * to decide on auto-scroll.
         */
        data class ViewportChanged(val atBottom: Boolean) : Event()
        data class ReadMessage(val msg: MessageBean) : Event()
        data class InputWordsEvent(val words: String) : Event()
        data object ScrollToBottom : Event()
        data object ShowVoiceInput : Event()
        /**
         * The multi-select actions carry no payload, so the messages they act on must come from
         * state such as selectedIds.
         */
        data object ForwardMulSelMessages : Event()
        data object GroupRecallMulSelMessages : Event()
        data object CancelMulClickEvent : Event()
        /**
         * Used while isMulMode is on, in place of OnMessageClick, to toggle one message's
         * selection.
         */
        data class OnMulModelItemCLickEvent(val msg: MessageBean) : Event()
        data class OnMessageClick(val msg: MessageBean) : Event()
        data class RecallMessage(val msg: MessageBean) : Event()
        data class OnMessageLongPress(val msg: MessageBean) : Event()
        data class MulSelectMessage(val msg: MessageBean) : Event()
        data class ForwardMessage(val msg: MessageBean) : Event()
        data class CollectMessage(val msg: MessageBean) : Event()
        data class CopyMessage(val msg: MessageBean) : Event()
        data class GroupMsgRecallMessage(val msg: MessageBean) : Event()
        data class DeleteMessage(val msg: MessageBean) : Event()
        data class FailedReSend(val msg: MessageBean) : Event()
        /**
         * Pairs with isShowDialogAgreeInvite and agreeInviteMsg in State. Confirm and dismiss both
         * act on the dialog these fields describe.
         */
        data object OnConfirmAgreeInvite : Event()
        data object OnDismissDialogAgreeInvite : Event()
        data object ShowDialogApplyFriend : Event()
        data object OnDismissDialogApplyFriend : Event()
        /**
         * The remark typed in the friend-request dialog that isShowDialogApplyFriend controls.
         */
        data class ApplyFriend(val remark: String) : Event()
        data object GotoApplyGroupListScreen : Event()
        data object GotoNotice :Event()
        data object GotoCollect : Event()
        data object GotoSetting :Event()
        data object GotoShareBusinessCard : Event()
        /**
         * Confirms or dismisses the dialog driven by isShowDialogGroupRecall, which acts on
         * groupRecallMsgList.
         */
        data object OnConfirmGroupRecall :Event()
        data object OnDismissDialogGroupRecall :Event()
        data object StartAutoSendTest:Event()
        data object StopAutoSendTest:Event()
    }

    /**
     * Effect (one time event)
     */
    sealed class Effect : ViewSideEffect {
        /**
         * A separate type from Event.ScrollToBottom despite the same name, so code referring to
         * either must qualify it. lockTime defaults to 0 so senders may omit it.
         */
        data class ScrollToBottom(val lockTime: Long = 0L) : Effect()

        data class ScrollToItem(val index: Int) : Effect()
        data object ShowKeyBoard : Effect()
        data object HideKeyBoard : Effect()
        /**
         * Replaces the text field content with the given text. ClearInput empties it without a
         * payload.
         */
        data class UpdateInput(val text: String) : Effect()
        data object ClearInput : Effect()
    }

}
