/*
 * Loads a chat's link-type message history from the local message repository, 100 records a page,
 * with keyword search, pull-to-refresh and load-more. initData sets up the chat and starts an
 * event listener before the first load. Each load reads one page off the main thread. It appends
 * that page to the shown list when the page index is above zero. It then sends the list out over
 * the message bus for enrichment. The screen's list and loading flags are updated only when the
 * enriched list comes back as a common event of type 3, except for an empty result, which is set
 * directly.
 */
package com.im.yxt.ui.screen.message.record.links

import androidx.lifecycle.viewModelScope
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.common.utils.application
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.ui.screen.message.collect.CollectUtils
import com.im.yxt.ui.screen.message.record.search.RecordUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

/**
 * 备注 : 消息记录链接
 */
class RecordLinkViewModel(private val localMsgRepo: LocalMessageRepository) :BaseViewModel<RecordLinkContract.Event, RecordLinkContract.State, RecordLinkContract.Effect>() {

    /**
     * Zero-based page index; the offset of each query is this value times pageSize.
     */
    private var currentPage = 0
    /**
     * Guards initData so a repeated call does not reset state or start a second event collector.
     */
    var isInint = false
    private var pageSize = 100
    /**
     * Cleared once a query returns fewer than pageSize rows, which stops further LoadMoreEvents.
     */
    var isCanLoadMore = true

     public fun initData( _chatType:Int,_peerId:Long,_chatName:String){
         if(isInint)return
         isInint = true
        setState{copy(chatType = _chatType,peerId = _peerId,chatName = _chatName, tabs = RecordUtils.recordTabItems)}
        // Only private chats get friend info.
        if(_chatType == ChatsContract.ChatType.PRIVATE.type){
            setState{copy(friendInfo = RecordUtils.friendInfo)}

        }
        // The collector is started before the first load so the enriched result of that load is
        // not missed.
        observeEvents()
        loadMessageRecordList()
    }


    override fun setInitialState(): RecordLinkContract.State {
         return RecordLinkContract.State()
    }

    override fun handleEvents(event: RecordLinkContract.Event) {
     if (event is RecordLinkContract.Event.InputSearchKeyWordsEvent){
         // A new keyword restarts paging from the first page, so load-more is re-enabled.
         isCanLoadMore = true
         currentPage =0
         setState { copy(isLoadMore = false, searchKeyWords = event.keyWords) }
         loadMessageRecordList()
     }else if(event is RecordLinkContract.Event.RefreshEvent){
         if (viewState.value.isRefreshing) return

         currentPage = 0
         setState { copy(isRefreshing = true) }

         loadMessageRecordList()
     }else if (event is RecordLinkContract.Event.LoadMoreEvent){
         // Drops load-more while any load is in flight or after the last short page.
         if(!isCanLoadMore || viewState.value.isLoadMore || viewState.value.isRefreshing)return

         currentPage ++
         setStateSync { copy(isLoadMore = true) }

         loadMessageRecordList(true)

     }else if (event is RecordLinkContract.Event.ItemCLick){
       MainJumpUtils.gotoFileScreen(0,event.msg)
     }else if(event is RecordLinkContract.Event.CopyEvent){
        MessageUtils.copyToClipboard(application,event.content)
     }
    }

    private fun loadMessageRecordList(isLoadMore: Boolean = false) {
         val type = CollectUtils.CollectType.LINK.type
        val chatType = viewState.value.chatType
        val peerId = viewState.value.peerId
        val searchKeyWords = viewState.value.searchKeyWords
        if (type == CollectUtils.CollectType.ALL.type) {
            loadRecord(chatType, peerId, searchKeyWords, RecordUtils.recordAllTypeList)
        } else if (type == CollectUtils.CollectType.IMAGE.type) {
            loadRecord(chatType, peerId, messageTypes = listOf(type))
        } else if (type == CollectUtils.CollectType.VIDEO.type) {
            loadRecord(chatType, peerId, messageTypes = listOf(type))
        } else if (type == CollectUtils.CollectType.FILE.type) {
            loadRecord(chatType, peerId, messageTypes = listOf(type))
        } else if (type == CollectUtils.CollectType.LINK.type) {
            loadRecord(chatType, peerId, searchKeyWords, messageTypes = listOf(type))
        }
    }

    private fun loadRecord(
        chatType: Int,
        peerId: Long,
        keyword: String? = null,
        messageTypes: List<Int>
    ) {
        // The page is captured before launching, so a later change to currentPage cannot shift
        // this query's offset. For example, page 2 reads 100 rows from offset 200.
        val page = currentPage
        launch("loadRecord") {
            withContext(Dispatchers.IO) {

                val list = localMsgRepo.searchChatMessages(chatType, peerId, keyword.orEmpty(), messageTypes, pageSize, page*pageSize)

                Timber.e("list" + list.size + list)
                // A full page of 100 rows means more may exist; 99 rows ends paging.
                isCanLoadMore = list.size >= pageSize
                val data = arrayListOf<MessageBean>()
                // Later pages are appended to the list already shown; page 0 replaces it.
                if(page>0){
                    data.addAll(viewState.value.currentList)
                    data.addAll(list)
                }else {
                    data.addAll(list)
                }

                withContext(Dispatchers.Main) {
                    // An empty result skips enrichment, since no event would carry it back.
                    if (data.isEmpty()) {
                        setState {
                            this.copy( layoutStatus = LayoutStatus.EMPTY,isRefreshing = false,isLoadMore = false,currentList = emptyList())
                        }
                    // Non-empty results are enriched elsewhere and come back as CommonEvent.EnrichMessages of type 3
                    }else MessageEventBus.emit(MessageEvent.ProxyRichMessage(3,data))
                }
            }
        }
    }

    private fun observeEvents(){

        viewModelScope.launch {
            CommonEventBus.events.collectLatest { event ->
                if (event !is CommonEvent.EnrichMessages) return@collectLatest
                // Type 3 marks lists sent by this screen's loadRecord.
                if(event.type !=3)return@collectLatest
                val messages = event.messages
                setState {
                    // The enriched list replaces currentList entirely, and this clears both the
                    // refresh and load-more flags.
                    this.copy( layoutStatus = if(messages.isEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS,isRefreshing = false,isLoadMore = false,currentList = messages)
                }
            }
        }
    }

}
