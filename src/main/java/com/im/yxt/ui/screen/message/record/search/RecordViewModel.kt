/*
 * Drives a chat-history search screen: it keeps paging state, turns UI events into queries against
 * the local message repository, and publishes the results into screen state. initData must run
 * first, because it sets the chat identity and tabs, starts the event-bus listener and loads page
 * zero. loadRecord queries on the IO dispatcher, merges pages and, if the result is non-empty,
 * emits it on MessageEventBus as ProxyRichMessage with type 0. observeEvents then writes any
 * CommonEvent.EnrichMessages of type 0 into state; empty results skip that round trip and set the
 * EMPTY layout directly. currentPage and isCanLoadMore are shared by event handling and loading.
 */
package com.im.yxt.ui.screen.message.record.search

import androidx.lifecycle.viewModelScope

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.bus.CommonEvent
import com.im.yxt.bus.CommonEventBus
import com.im.yxt.bus.MessageEvent
import com.im.yxt.bus.MessageEventBus
import com.im.yxt.common.network.entity.MessageBean
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.message.collect.CollectUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

import timber.log.Timber

class RecordViewModel (private val localMsgRepo: LocalMessageRepository) : BaseViewModel<RecordContract.Event, RecordContract.State, RecordContract.Effect>() {
    //当前页 从0  0，1，2，3，4，5，6
    private var currentPage = 0
    private var pageSize=100// 每页加载100条

    /**
     * Recomputed after each query: a full page of 100 rows leaves it true, while 37 rows sets it
     * false so that later LoadMoreEvents are ignored; search and tab switches reset it to true.
     */
    var isCanLoadMore = true

    override fun setInitialState(): RecordContract.State {
        return  RecordContract.State()
    }

    /**
     * Makes initData run once, so repeated calls neither start a second bus collector nor reload
     * the list.
     */
    var isInint=false
    fun initData(_chatType:Int,_peerId:Long,_chatName:String){
        if(isInint) return
        isInint=true
        setState {
            copy(
                chatType= _chatType,
                peerId=_peerId,
                chatName=_chatName,
                tabs = RecordUtils.recordTabItems
            )
        }

        // Only private chats get friendInfo; other chat types keep the default from State().
        if(_chatType==ChatsContract.ChatType.PRIVATE.type){
            setState { copy(friendInfo = RecordUtils.friendInfo) }
        }

        observeEvents()
        loadMessageRecordList()
    }
    override fun handleEvents(event: RecordContract.Event) {
        // A new search restarts from page 0 and hides the guide; the keywords only affect queries
        // on the ALL tab.
        if(event is RecordContract.Event.InputSearchKeyWordsEvent){
           isCanLoadMore=true
           currentPage=0
            setState { copy(
                isShowGuide = false,
                searchKeyWords=event.keyWords
            ) }
            loadMessageRecordList()
        }else if(event is RecordContract.Event.TabClickEvent){
            // Switching tabs restarts paging. isShowSearch is true only when the ALL tab is
            // picked.
            isCanLoadMore=true
            setState {
                copy(
                    isRefreshing = false,
                    isLoadMore = false,
                    isShowSearch= event.tab.collectType== CollectUtils.CollectType.ALL,
                    tabs = tabs.map{
                        val sel=it.collectType==event.tab.collectType
                        it.copy(
                            sel=sel
                        )
                    }
                )
            }
            currentPage=0
            loadMessageRecordList()
        } else if (event is RecordContract.Event.RefreshEvent) {
            // A refresh that arrives while another refresh is running is dropped.
            if(viewState.value.isRefreshing)
            {
                return
            }
            currentPage=0
            setState { copy(isRefreshing = true) }
            loadMessageRecordList()
        } else if(event is RecordContract.Event.LoadMoreEvent){
            // Skips the call when the last page was short or a page load is already in progress.
            if(!isCanLoadMore || viewState.value.isLoadMore){
                return
            }
            // The page is advanced before loading because the offset is currentPage * pageSize, so
            // page 2 reads rows 200 to 299.
            currentPage++
            setStateSync { copy(isLoadMore = true) }
            loadMessageRecordList(true)
        }else if(event is RecordContract.Event.ItemCLick){
            // Opens the conversation with the clicked message's peer and type, and passes its
            // messageId so that the screen can locate it.
            MainJumpUtils.gotoMessageScreen(event.msg.peerId,event.msg.chatType,viewState.value.chatName,0L,searchMessageId = event.msg.messageId)
        }else if(event is RecordContract.Event.GotoRecordImgVideo){
            MainJumpUtils.gotoRecordImgVideo(viewState.value.chatType,viewState.value.peerId,viewState.value.chatName)
        }else if(event is RecordContract.Event.GotoRecordFile){
            MainJumpUtils.gotoRecordFileScreen(viewState.value.chatType,viewState.value.peerId,viewState.value.chatName)
        }else if(event is RecordContract.Event.GotoRecordLink){
            MainJumpUtils.gotoRecordLinkScreen(viewState.value.chatType,viewState.value.peerId,viewState.value.chatName)
        }


    }
    private fun loadMessageRecordList(isLoadMore:Boolean=false) {
        // The tabs must hold a selected item, as first throws otherwise; initData supplies the
        // tabs before the first load.
        val curType =viewState.value.tabs.first { it.sel }.collectType.type
        val chatType=viewState.value.chatType
        val peerId=viewState.value.peerId
        val keyWords=viewState.value.searchKeyWords

        if (curType==CollectUtils.CollectType.ALL.type) {
            // Only ALL searches by keyword across several types; the other tabs filter to a single
            // message type whose value equals the tab's type.
            loadRecord(chatType, peerId,keyWords,RecordUtils.recordAllTypeList)
        }else if(curType==CollectUtils.CollectType.IMAGE.type){
            loadRecord(chatType, peerId,messageTypes= listOf(curType))
        }else if(curType==CollectUtils.CollectType.VIDEO.type){
            loadRecord(chatType, peerId,messageTypes= listOf(curType))
        }else if(curType==CollectUtils.CollectType.FILE.type){
            loadRecord(chatType, peerId,messageTypes= listOf(curType))
        }else if(curType==CollectUtils.CollectType.LINK.type){
            loadRecord(chatType, peerId,messageTypes= listOf(curType))
        }
    }

    private fun loadRecord(chatType:Int,peerId:Long,keyword:String?=null,messageTypes:List<Int>){
        launch (tag = "loadRecord") {
            withContext(Dispatchers.IO) {
                val list = localMsgRepo.searchChatMessages(
                    chatType = chatType,
                    peerId = peerId,
                    keyword = keyword.orEmpty(),
                    messageTypes =messageTypes,
                    limit = pageSize,
                    offset = currentPage * pageSize,
                )
                Timber.e("list"+list.size+list)
                // A page shorter than pageSize is taken to be the last one.
                isCanLoadMore = list.size >= pageSize
                val newList = mutableListOf<MessageBean>()
                // Later pages are appended to the list already in state, while page 0 replaces it,
                // which is how refresh, search and tab changes discard old rows.
                if (currentPage > 0) {
                    newList.addAll(viewState.value.currentList)
                    newList.addAll(list)
                } else {
                    newList.addAll(list)
                }

                withContext(Dispatchers.Main) {
                    // An empty merged list is written straight to state, because nothing is
                    // emitted for it and so no EnrichMessages arrives to clear the flags.
                    if (newList.isEmpty()) {
                        setState {
                            copy(
                                isRefreshing = false,
                                isLoadMore = false,
                                currentList = emptyList(),
                                layoutStatus = LayoutStatus.EMPTY
                            )
                        }
                    } else {
                        // The list reaches currentList only when an EnrichMessages of type 0 comes
                        // back through observeEvents, which is also where isRefreshing and
                        // isLoadMore are cleared.
                        MessageEventBus.emit(
                           MessageEvent.ProxyRichMessage(0,newList)
                        )
                    }
                }
            }
        }
    }

    private fun observeEvents() {
        //监听全局消息总线
        viewModelScope.launch {
            // The collector runs in viewModelScope, so it lasts as long as the ViewModel.
            CommonEventBus.events.collectLatest { event ->
                when (event) {
                    is CommonEvent.EnrichMessages -> {
                        // Type 0 matches the value passed in ProxyRichMessage above; events of any
                        // other type are ignored here.
                        if (event.type == 0) {
                            val list = event.messages
                            setState { copy(
                                isRefreshing = false,
                                isLoadMore = false,
                                currentList = list,
                                layoutStatus = if (list.isEmpty()) LayoutStatus.EMPTY else LayoutStatus.SUCESSS
                            ) }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
