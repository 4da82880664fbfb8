/*
 * Backs a screen for composing and publishing a contract post with a title, content, a group name,
 * one to three topics, a validity duration, a user count and up to nine uploaded media items.
 * initData starts the loads: cached settings and topics come from localDataSource, and fresher
 * data comes from contractRepo, each in its own coroutine. handleEvents turns UI events into state
 * copies and recomputes canPublish after each edit that affects it. The group name arrives later
 * through CommonEventBus. Publishing requires every media entry to have finished uploading, then
 * builds a single CreateContractReq from a snapshot of the state.
 */
package com.im.yxt.ui.screen.main.moments.publish

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.UriUtils
import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.common.extensions.getSF
import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.ContractImageReq
import com.im.yxt.common.network.entity.ContractVideoReq
import com.im.yxt.common.network.entity.CreateContractReq
import com.im.yxt.common.network.entity.CreateTopicReq
import com.im.yxt.common.network.entity.DictDataBean
import com.im.yxt.common.network.entity.TopicBean
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.ui.screen.input.InputUtils
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.ui.screen.message.UpdateFileType
import com.im.yxt.ui.screen.message.file.DownLoadFileUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance

class PublishViewModel(
    private val contractRepo: IContractRepository,
    internal val localDataSource: AuthLocalDataSource,
    private val userInfoRepo: IUserInfoRepository,
    private val authRepo: IAuthRepository
) : BaseViewModel<PublishContract.Event, PublishContract.State, PublishContract.Effect>() {
    /**
     * Set on the first initData call, so later calls return at once and don't start a second bus
     * collector or repeat the requests.
     */
    var isInint = false
    override fun setInitialState() = PublishContract.State()

    /**
     * Each loader launches its own coroutine, so getContractTopics and fetchTopics race to set
     * topicList, and whichever finishes last replaces the list, including its selection flags.
     */
    fun initData() {
        if (isInint) return
        isInint = true
        setPublishBtnState()
        loadLocalContractSetting()
        getContractTopics()
        observeEvents()
        fetchTopics()
        fetchContractSetting()
        fetchDictData()
    }

    override fun handleEvents(event: PublishContract.Event) {
        when (event) {
            is PublishContract.Event.OnTitleChange -> {
                setState { copy(title = event.value) }
                setPublishBtnState()
            }

            is PublishContract.Event.OnCategoryClick -> {
                // selectedCount is counted before the toggle. With 3 topics selected, tapping a
                // selected one still deselects it, while tapping an unselected one only shows the
                // toast. Topics are matched by id, so every entry sharing that id flips together.
                var currentTopics = viewState.value.topicList
                val selectedCount = currentTopics.count { it.selected.orFalse() }
                val targetItem = event.item

                currentTopics = if (targetItem.selected.orFalse()) {
                    // 如果已经是选中状态，则取消选中
                    currentTopics.map { topic ->
                        if (topic.id == targetItem.id) TopicBean(topic.id, topic.content, selected = false) else topic
                    }
                } else {
                    // 如果未选中，检查是否已达到最大选择数量
                    if (selectedCount < 3) {
                        currentTopics.map { topic ->
                            if (topic.id == targetItem.id) TopicBean(topic.id, topic.content, selected = true) else topic
                        }
                    } else {
                        Toaster.show("最多只能选择3个话题类型")
                        currentTopics // 达到最大选择数量，不改变状态
                    }
                }

                setState { copy(topicList = currentTopics) }
                setPublishBtnState()
            }

            is PublishContract.Event.OnGroupClick -> {
                // Only opens the input screen; the chosen name comes back later through
                // observeEvents, which updates groupName and canPublish.
                MainJumpUtils.gotoInputScreen(
                    InputUtils.InputType.CONTRACT_GROUP_NAME.type,
                    viewState.value.groupName
                )
            }

            is PublishContract.Event.OnContentChange -> {
                setState { copy(content = event.value) }
                setPublishBtnState()
            }

            PublishContract.Event.OnImageClick -> {
            }

            PublishContract.Event.OnPublishClick -> {
                // Ignores taps while the form is incomplete or a request is already in flight, so
                // a double tap sends one request.
                if (!viewState.value.canPublish || viewState.value.isPublishing) return
                // Any media entry below 100 progress blocks publishing; an empty media list
                // passes.
                if (!isMediaUploaded()) {
                    Toaster.show("请等待媒体上传完成")
                    return
                }
                createContract()
            }

            PublishContract.Event.OnShowTopicSelectionDialog -> {

                setState { copy(showTopicSelectionDialog = true) }
            }

            PublishContract.Event.OnDismissTopicSelectionDialog -> {
                setState { copy(showTopicSelectionDialog = false) }
            }

            is PublishContract.Event.OnConfirmTopicSelection -> {
                val updatedSelected = event.topics
                val currentTopics = viewState.value.topicList
                val selectedIds = updatedSelected.map { it.id }.toSet()
                // The new selection only marks topics already in topicList. With ids [1,2,3] and
                // confirmed [2,5], only 2 ends up selected and 5 is dropped. The three-topic limit
                // is not checked on this path.
                val mergedTopics = currentTopics.map { t ->
                    TopicBean(t.id, t.content, selected = selectedIds.contains(t.id))
                }
                setState { copy(topicList = mergedTopics, showTopicSelectionDialog = false) }
                setPublishBtnState()
            }

            is PublishContract.Event.OnCreateCustomTopic -> {
                createTopicAndUpdateList(event.customTopicContent, event.selectedTopics)
            }

            is PublishContract.Event.OnShowDialogValidTime -> {
                setState { copy(showValidTimeDialog = true) }
            }

            is PublishContract.Event.OnConfirmValidTime -> {
                val fromList: DictDataBean? =
                    viewState.value.validTimeList.getSF(event.index)
                // When the lookup gives null, the duration already in state is kept and the dialog
                // still closes.
                val newDuration = fromList?.valueToInt()
                    ?: viewState.value.validDuration
                setState { copy(validDuration = newDuration, showValidTimeDialog = false) }
            }

            PublishContract.Event.OnDismissValidTime -> {
                setState { copy(showValidTimeDialog = false) }
            }

            is PublishContract.Event.OnShowDialogContractPersonNum -> {
                setState { copy(showUserCountDialog = true) }
            }

            is PublishContract.Event.OnConfirmContractPersonNum -> {
                val fromList: DictDataBean? =
                    viewState.value.userCountList.getSF(event.index)
                // Same fallback as the duration: a null entry leaves userCount unchanged.
                val newCount = fromList?.valueToInt() ?: viewState.value.userCount
                setState { copy(userCount = newCount, showUserCountDialog = false) }
            }

            PublishContract.Event.OnDismissContractPersonNum -> {
                setState { copy(showUserCountDialog = false) }
            }

            PublishContract.Event.OnAddMediaClick -> {
                val currentCount = viewState.value.mediaList.size
                // The limit counts entries already in mediaList. uploadMedia checks it again when
                // the pick arrives.
                if (currentCount >= 9) {
                    Toaster.show("最多选择9个文件")
                    return
                }
                setState { copy(showMediaDialog = true) }
            }

            is PublishContract.Event.OnRemoveMedia -> {
                val newList = viewState.value.mediaList.toMutableList()
                // remove uses equality and drops the first equal entry. An upload still running
                // for it will not add it back, because doUploadFile replaces entries by identity
                // only.
                newList.remove(event.item)
                setState { copy(mediaList = newList) }
                setPublishBtnState()
            }

            is PublishContract.Event.OnMediaPicked -> {
                setState { copy(showMediaDialog = false) }
                uploadMedia(event.uri, event.type)
            }

            PublishContract.Event.OnDismissMediaDialog -> {
                setState { copy(showMediaDialog = false) }
            }

            else -> {}
        }
    }

    /**
     * canPublish needs a non-blank title, group name and content, plus at least one selected
     * topic. Media, duration and user count are not part of the check.
     */
    internal fun setPublishBtnState() {
        val state = viewState.value
        val topicsOK = state.topicList.count { it.selected.orFalse() } > 0
        val can =
            state.title.isNotBlank() && topicsOK && state.groupName.isNotBlank() &&
                    state.content.isNotBlank()
        setState { copy(canPublish = can) }
    }

    /**
     * The group name comes back from the input screen opened by OnGroupClick through this bus.
     */
    private fun observeEvents() {
        // collectLatest runs for the life of viewModelScope and ignores every event type except
        // the group name update.
        viewModelScope.launch {
            CommonEventBus.events
                .collectLatest { event ->
                    // 输入页返回的分组名称
                    if (event is CommonEvent.UpdateContractGroupName) {
                        setState { copy(groupName = event.groupName) }
                        setPublishBtnState()
                    }
                }
        }
    }

    /**
     * Load contract setting from local cache
     */
    private fun loadLocalContractSetting() {
        // A null cache leaves state untouched. Values of zero or below fall back: a cached
        // validDuration of 0 becomes 1, and a userCount of -5 becomes 10.
        this.launch("loadLocalContractSetting") {
            val setting = localDataSource.getContractSetting() ?: return@launch
            val duration = if (setting.validDuration > 0) setting.validDuration else 1
            val count = if (setting.userCount > 0) setting.userCount else 10
            setState { copy(validDuration = duration, userCount = count, contractSetting = setting) }
        }
    }

    /** 获取合同相关设置 */
    private fun fetchContractSetting() {
        this.launch("fetchContractSetting") {
            // Only contractSetting is replaced. validDuration and userCount keep their cached or
            // default values, and a failure is silently ignored.
            val response = contractRepo.getContractSetting()
            subscribe(response, { setting ->
                setState { copy(contractSetting = setting) }
            }, { })
        }
    }

    /** 获取用户数、持续时间下拉框 字典 */
    private fun fetchDictData() {
        // Two independent requests that may finish in either order. If one fails, its list stays
        // as it was, and the confirm handlers then fall back to the current values.
        this.launch("getDictUserCount") {
            val response = contractRepo.getDictDataByType(DICT_TYPE_USER_COUNT)
            subscribe(response, { list ->
                setState { copy(userCountList = list) }
            }, { })
        }
        this.launch("getDictDuration") {
            val response = contractRepo.getDictDataByType(DICT_TYPE_DURATION)
            subscribe(response, { list ->
                setState { copy(validTimeList = list) }
            }, { })
        }
    }

    /**
     * 获取合同布告 topicList
     */
    private fun getContractTopics() {
        this@PublishViewModel.launch("getContractTopics") {
            val topics = localDataSource.getContractTopics()
            setState { copy(topicList = topics) }
        }
    }

    /** 获取话题分类 */
    private fun fetchTopics() {
        this.launch("fetchTopics") {
            // Only the first page of up to 30 topics is loaded. A null page yields an empty list,
            // and the result drops any selection made before it lands.
            val response = contractRepo.topicsPage(pageNo = 1, pageSize = 30)
            subscribe(response, { page ->
                setState { copy(topicList = page?.list.orEmpty()) }
            }, { })
        }
    }

    private fun uploadMedia(uri: Uri, type: UpdateFileType) {
        // Counts only entries already placed. An upload that has not yet emitted does not count
        // toward the nine.
        val currentCount = viewState.value.mediaList.size
        if (currentCount >= 9) {
            Toaster.show("最多选择9个文件")
            return
        }
        // The job name includes the uri, so each picked item gets its own named launch.
        this.launch("uploadMedia-$uri") {
            val file = withContext(Dispatchers.IO) {
                UriUtils.uri2File(uri)
            }
            // The type chosen in the picker may be reclassified from the file path before
            // compression is decided.
            val realUpdateFileType = fixUpdateFileType(type, file.absolutePath)
            val targetFile =
                withContext(Dispatchers.IO) {
                    // 图片先压缩再上传
                    if (realUpdateFileType == UpdateFileType.IMAGE) compressImageHalf(file) else file
                }
            val content = MessageUtils.buildImageVoiceFileContent(
                realUpdateFileType,
                targetFile, 0
            )
            doUploadFile(targetFile, realUpdateFileType, content)
        }
    }

    private suspend fun doUploadFile(file: File, type: UpdateFileType, content: ContentBean) {
        // With a step of 5, emissions 0, 3, 7, 9 and 100 update the UI at 0 (the first, which
        // places the entry), 7 and 100. The values 3 and 9 are skipped because they are less than
        // 5 above the last shown value.
        var lastProgress = 0L
        val progressStep = 5L
        var placedItem: ContentBean? = null
        // Emissions that are not ContentBean are dropped before progress is read.
        authRepo.uploadFileOrImageFlow(file, type, content).filterIsInstance<ContentBean>()
            .collect { item ->
                val progress = when (item) {
                    is ContentBean.Image -> item.progress
                    is ContentBean.File -> item.progress
                }.toLong()
                // 进度变化不足一个步长时不刷新界面，完成时总是刷新
                if (placedItem != null && progress < 100 && progress - lastProgress < progressStep) return@collect
                lastProgress = progress
                // The first accepted emission is appended and the entry is remembered in
                // placedItem. Later emissions replace that same entry, so one upload keeps one
                // entry instead of one per progress step. A removed entry is not added back.
                setState {
                    val list = mediaList.toMutableList()
                    val placed = placedItem
                    if (placed == null) {
                        list.add(item)
                        placedItem = item
                    } else {
                        // Identity rather than equality, so a different but equal entry in the
                        // list is never overwritten.
                        val index = list.indexOfFirst { it === placed }
                        if (index >= 0) {
                            list[index] = item
                            placedItem = item
                        }
                    }
                    copy(mediaList = list)
                }
            }
    }

    /**
     * The whole image is decoded into memory and written as JPEG at quality 30, next to the input
     * with a "compressed_" prefix on the original name, which may keep a non-JPEG extension. A
     * failed decode or any thrown error returns the input file unchanged.
     */
    internal fun compressImageHalf(inputFile: File): File {
        return try {
            val bitmap = BitmapFactory.decodeFile(inputFile.absolutePath) ?: return inputFile
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, outputStream)
            bitmap.recycle()

            val compressedFile = File(inputFile.parentFile, "compressed_${inputFile.name}")
            FileOutputStream(compressedFile).use { fos ->
                fos.write(outputStream.toByteArray())
            }
            compressedFile
        } catch (_: Throwable) {
            inputFile
        }
    }

    /**
     * IMAGE and VOICE are kept as given. Any other type is re-derived from the path: an image path
     * wins first, then a video path, and everything else becomes FILE.
     */
    private fun fixUpdateFileType(type: UpdateFileType, filePath: String): UpdateFileType {
        if (type == UpdateFileType.IMAGE || type == UpdateFileType.VOICE) return type
        return when {
            DownLoadFileUtils.isImagePath(filePath) -> UpdateFileType.IMAGE
            DownLoadFileUtils.isVideoPath(filePath) -> UpdateFileType.VIDEO
            else -> UpdateFileType.FILE
        }
    }

    /**
     * Vacuously true for an empty list; otherwise every image and file entry must report progress
     * of at least 100.
     */
    private fun isMediaUploaded(): Boolean {
        val list = viewState.value.mediaList
        return list.all { media ->
            when (media) {
                is ContentBean.Image -> media.progress >= 100
                is ContentBean.File -> media.progress >= 100
            }
        }
    }

    /**
     * 创建新的合同
     */
    private fun createContract() {
        // Snapshot taken before isPublishing is set, and the request is built from it, so edits
        // made after this point are not sent.
        val state = viewState.value
        setState { copy(isPublishing = true) }
        // Only selected topics are sent, and topics with a null id are dropped.
        val sendObjects = state.topicList.filter { it.selected.orFalse() }.mapNotNull {
            it.id?.toInt()
        }
        // Images with both URLs blank are skipped, and the index counts only the kept images. Each
        // URL falls back to the other: origin "" with thumb "t" sends "t" for both. Width and
        // height are sent as 0.
        val sendImageList = state.mediaList.filterIsInstance<ContentBean.Image>()
            .filter { !(it.originUrl.isNullOrBlank() && it.thumbUrl.isNullOrBlank()) }
            .mapIndexed { idx, img ->
                val url = img.originUrl?.ifEmpty { img.thumbUrl } ?: img.thumbUrl ?: ""
                val thumb = img.thumbUrl?.ifEmpty { img.originUrl } ?: img.originUrl ?: ""
                ContractImageReq(url, thumb, 0, 0, idx)
            }
        // Videos without a real URL are skipped. format is the text
        // after the last dot: "clip.mp4" gives "mp4", and a name with no dot gives "".
        val sendVideoList = state.mediaList.filterIsInstance<ContentBean.File>()
            .filter { it.getRealUrl().isNotBlank() }
            .map { file ->
                ContractVideoReq(
                    videoUrl = file.getRealUrl(),
                    coverUrl = file.coverPath ?: "",
                    duration = file.duration,
                    size = file.size,
                    format = (file.name ?: "").substringAfterLast('.', "")
                )
            }
        // userId comes from DataCenter, not from the view state.
        val req = CreateContractReq(
            userId = DataCenter.myUserId,
            title = state.title,
            groupName = state.groupName,
            content = state.content,
            contractType = 0,
            originalContractId = null,
            validDuration = state.validDuration,
            topicType = sendObjects,
            userCount = state.userCount,
            userContractImagess = sendImageList,
            userContractVideoss = sendVideoList
        )
        // isPublishing is not cleared here; createContractSuccess and createContractFailure
        // receive the outcome.
        this.launch("createContract") {
            val response = contractRepo.createContract(req)
            subscribe(
                response,
                { createContractSuccess() },
                { createContractFailure(it) }
            )
        }
    }

    /**
     * 创建新话题并更新列表
     */
    private fun createTopicAndUpdateList(customContent: String, selectedTopics: List<TopicBean>) {
        // A second create request is ignored while one is in flight; isCreatingTopic is cleared on
        // both success and failure.
        if (viewState.value.isCreatingTopic) return
        setState { copy(isCreatingTopic = true) }
        this.launch("createTopic") {
            val req = CreateTopicReq(content = customContent)
            val response = contractRepo.createTopic(req)
            subscribe(
                response,
                { created ->
                    // 保留已选话题，并把新建的话题选中追加到列表末尾
                    val selectedIds = selectedTopics.map { it.id }.toSet()
                    // created, the response value, becomes the new topic's id, and the topic is
                    // added already selected.
                    val newTopic = TopicBean(created, customContent, selected = true)
                    setState {
                        copy(
                            topicList = topicList.map {
                                TopicBean(it.id, it.content, selected = selectedIds.contains(it.id))
                            } + newTopic,
                            isCreatingTopic = false
                        )
                    }
                    setPublishBtnState()
                },
                {
                    // On failure only the flag is reset; the list and the dialog state stay as
                    // they were.
                    setState { copy(isCreatingTopic = false) }
                }
            )
        }
    }

    /**
     * Dictionary type keys that fetchDictData passes to getDictDataByType to fill the user count
     * and duration pickers.
     */
    companion object {
        /** 可以查看此合同的人数字典 */
        const val DICT_TYPE_USER_COUNT = "contract_user_count"

        /** 有效时长天数字典 */
        const val DICT_TYPE_DURATION = "contract_duration"
    }
}
