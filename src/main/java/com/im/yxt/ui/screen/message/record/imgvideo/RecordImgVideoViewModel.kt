/*
 * View model for a chat's image and video record screen. It keeps the chat identity, tab
 * selection, search keyword and a paged list of month groups in state, and loads pages from the
 * local message repository. Screen events reset or advance the page counter, then call
 * loadMessageRecordList, which reads the current state and launches a load. Page 0 replaces the
 * list and later pages are appended. initData must run first, because it sets the chatType and
 * peerId that every load reads.
 */
package com.im.yxt.ui.screen.message.record.imgvideo

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.network.entity.MediaMonthPage
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.message.record.search.RecordUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class RecordImgVideoViewModel(
    private val localMsgRepo: LocalMessageRepository,
) :
    BaseViewModel<RecordImgVideoContract.Event, RecordImgVideoContract.State, RecordImgVideoContract.Effect>() {
    /**
     * pageSize is passed to each repository query. currentPage is the zero-based page index:
     * search, tab and refresh reset it to 0, and only load-more increments it.
     */
    private var pageSize = 50
    private var currentPage = 0

    /**
     * Set after each load to whether that page returned any month groups. An empty page blocks
     * LoadMoreEvent until a search or tab event sets it back to true.
     */
    var isCanLoadMore = true
    var isInint = false
    /**
     * The isInint guard makes later calls return at once, so they neither change state nor reload
     * the list.
     */
    fun initData(_chatType: Int, _peerId: Long, _chatName: String) {
        if (isInint) {
            return
        }
        isInint = true
        setState {
            copy(chatType = _chatType, peerId = _peerId, chatName = _chatName)
        }
        // Private chats also fill friendInfo from the friend info.
        if (_chatType == ChatsContract.ChatType.PRIVATE.type) {
            setState {
                copy(
                    friendInfo = RecordUtils.friendInfo
                )
            }
        }

        loadMessageRecordList()
    }

    override fun setInitialState(): RecordImgVideoContract.State {
        return RecordImgVideoContract.State()
    }

    override fun handleEvents(event: RecordImgVideoContract.Event) {

        when (event) {
            is RecordImgVideoContract.Event.ItemCLick -> {
                MainJumpUtils.gotoPreviewScreen(event.msg)

            }

            is RecordImgVideoContract.Event.InputSearchKeyWordsEvent -> {
                // Resetting to page 0 makes the next result replace currentList instead of being
                // appended to it.
                isCanLoadMore = true
                currentPage = 0
                setState {
                    copy(isLoadMore = false, searchKeyWords = event.keyWords)
                }
                loadMessageRecordList()
            }

            is RecordImgVideoContract.Event.TabClickEvent -> {
                // Each tab's sel becomes true only when its collectType equals the clicked tab's
                // collectType.
                isCanLoadMore = true
                setState {
                    copy(
                        isRefreshing = false,
                        isLoadMore = false,
                        tabs = tabs.map {
                            it.copy(
                                sel = it.collectType == event.tab.collectType
                            )
                        })
                }
                currentPage = 0
                loadMessageRecordList()
            }

            is RecordImgVideoContract.Event.RefreshEvent -> {

                //正在刷新时忽略重复的刷新
                if (viewState.value.isRefreshing) {
                    return
                }
                currentPage = 0
                setState {
                    copy(isRefreshing = true)
                }
                loadMessageRecordList()
            }

            is RecordImgVideoContract.Event.LoadMoreEvent -> {

                // Load-more is ignored after an empty page, or while a refresh or another
                // load-more is in progress.
                if (!isCanLoadMore || viewState.value.isLoadMore || viewState.value.isRefreshing) {
                    return
                }
                // The page advances before loading. For example, after page 0 the first load-more
                // requests page 1 and appends its groups.
                currentPage++
                setStateSync {
                    copy(isLoadMore = true)
                }
                loadMessageRecordList(true)
            }
        }
    }

    /**
     * Chat, peer and keyword are read from viewState at call time, so callers update state and
     * currentPage before calling.
     */
    private fun loadMessageRecordList(isLoadMore: Boolean = false) {
        loadRecordImgVideo(
            chatType = viewState.value.chatType,
            peerId = viewState.value.peerId,
            keyword = viewState.value.searchKeyWords,
            messageTypes = listOf(
                2,
                5
            )
        )
    }


    private fun loadRecordImgVideo(
        chatType: Int,
        peerId: Long,
        keyword: String?,
        messageTypes: List<Int>
    ) {
        // The page is copied before launch, so the coroutine uses the page requested at call time
        // even if currentPage changes later.
        val page = currentPage
        launch("loadRecordImgVideo") {
            withContext(Dispatchers.IO) {
                //按月份分组加载图片视频
                val list = localMsgRepo.getMediaMonthPages(
                    chatType,
                    peerId,
                    page,
                    5,
                    pageSize
                )

                Timber.e("list" + list.size + list)
                // One or more groups keeps paging open, and zero groups closes it.
                isCanLoadMore = list.size >= 1
                val models = arrayListOf<MediaMonthPage>()
                //加载更多时追加到已有列表之后
                if (page > 0) {
                    // The existing list is read when the query finishes, and the new page is
                    // appended after it.
                    models.addAll(viewState.value.currentList)
                    models.addAll(list)
                } else {
                    models.addAll(list)
                }

                // State is set on Main. Both loading flags are cleared whichever event started the
                // load, and an empty result shows the EMPTY layout.
                withContext(Dispatchers.Main) {
                    setState {
                        copy(
                            currentList = models,
                            isRefreshing = false,
                            isLoadMore = false,
                            layoutStatus = if (models.isEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS
                        )

                    }
                }
            }
        }
    }


}
