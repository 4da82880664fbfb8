/*
 * Defines the contract for a publish screen in an MVI setup. State holds one immutable snapshot of
 * the form: text fields, chosen options, attached media, dialog visibility flags, and the option
 * lists the dialogs show. Event lists the user actions that arrive from the UI. Effect lists
 * one-shot signals that carry no data. The three are tied to the architecture through the
 * ViewState, ViewEvent and ViewSideEffect interfaces.
 */
package com.im.yxt.ui.screen.main.moments.publish

import android.net.Uri
import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.ContractSettingBean
import com.im.yxt.common.network.entity.DictDataBean
import com.im.yxt.common.network.entity.TopicBean
import com.im.yxt.common.network.entity.UserInfoBean
import com.im.yxt.ui.screen.message.UpdateFileType

/**
 * Used only as a namespace: the nested classes are not inner, so no PublishContract instance is
 * needed to create them.
 */
class PublishContract {

    /**
     * Every field has a default, so State() is a valid starting screen: flags false, lists empty,
     * contractSetting null and counts 0, apart from currentPoints 5 and maxPostsPerDay 3. As a
     * data class it is changed by copy(), which returns a new snapshot.
     */
    data class State(
        val userInfo: UserInfoBean = UserInfoBean(),
        val title: String = "",
        val groupName: String = "",
        val validDuration: Int = 0,
        val userCount: Int = 0,
        val content: String = "",

        val currentPoints: Int = 5,
        val maxPostsPerDay: Int = 3,

        val isPublishing: Boolean = false,
        val canPublish: Boolean = false,

        val showTopicSelectionDialog: Boolean = false,
        val showValidTimeDialog: Boolean = false,
        val showUserCountDialog: Boolean = false,
        // ===== 多媒体选择器 =====
        val mediaList: List<ContentBean> = emptyList(),
        val showMediaDialog: Boolean = false,

        val topicList: List<TopicBean> = emptyList(),
        val isCreatingTopic: Boolean = false,

        val validTimeList: List<DictDataBean> = emptyList(),
        val userCountList: List<DictDataBean> = emptyList(),
        val contractSetting: ContractSettingBean? = null
    ) : ViewState

    sealed class Event : ViewEvent {
        data class OnTitleChange(val value: String) : Event()
        data object OnPublishClick : Event()
        data class OnContentChange(val value: String) : Event()

        data object OnShowTopicSelectionDialog : Event()
        data object OnDismissTopicSelectionDialog : Event()
        data class OnConfirmTopicSelection(val topics: List<TopicBean>) : Event()

        data object OnShowDialogValidTime : Event()
        data object OnDismissValidTime : Event()
        /**
         * Carries a position rather than the chosen DictDataBean itself.
         */
        data class OnConfirmValidTime(val index: Int) : Event()

        data object OnShowDialogContractPersonNum : Event()
        data object OnDismissContractPersonNum : Event()
        /**
         * Like OnConfirmValidTime, this passes an Int position, not the selected entry.
         */
        data class OnConfirmContractPersonNum(val index: Int) : Event()

        // 添加多媒体
        data object OnAddMediaClick : Event()

        // 图片
        data object OnImageClick : Event()

        // 删除多媒体
        data class OnRemoveMedia(val item: ContentBean) : Event()

        data class OnGroupClick(val value: String) : Event()

        data object OnDismissMediaDialog : Event()
        /**
         * Pairs the picked content Uri with its UpdateFileType, so the handler does not have to
         * work out the media kind from the Uri.
         */
        data class OnMediaPicked(val uri: Uri, val type: UpdateFileType) : Event()
        data class OnCategoryClick(val item: TopicBean) : Event()
        /**
         * Sends the typed topic text together with the topics chosen at that moment.
         */
        data class OnCreateCustomTopic(
            val customTopicContent: String,
            val selectedTopics: List<TopicBean>
        ) : Event()
    }

    /**
     * Every effect is a data object with no payload, so each one signals only that something
     * should happen once. The dialog flags, by contrast, stay in State until changed.
     */
    sealed class Effect : ViewSideEffect {
        data object CloseAfterPublish : Effect()
        data object ShowSelectCategory : Effect()
        data object ShowSelectGroup : Effect()
        data object ShowSelectPeopleCount : Effect()
        data object ShowSelectDuration : Effect()
    }
}
