/*
 * Loads one chat's records of message type 3 from the local message repository in pages,
 * optionally filtered by keyword, and keeps them in screen state. initData fills the chat fields
 * once, starts listening on CommonEventBus, then loads page 0. Search, refresh and load-more
 * events change the page counter and reload. Each loaded list is sent out on MessageEventBus, and
 * the enriched list that returns as a type-3 EnrichMessages event becomes currentList and clears
 * the refresh and load-more flags.
 */
package com.im.yxt.ui.screen.message.record.file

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
import com.im.yxt.ui.screen.message.record.search.RecordUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

class RecordFileViewModel (
    private val localMsgRepo: LocalMessageRepository
):BaseViewModel<RecordFileContract.Event, RecordFileContract.State, RecordFileContract.Effect>() {

    /**
     * Zero-based page index; the query offset is currentPage * pageSize, so page 2 starts at row
     * 200.
     */
    private var currentPage = 0

    /**
     * Set by the first initData call so later calls neither start a second event collector nor
     * reload.
     */
    var isInint = false

    private var pageSize = 100

    /**
     * After each load, true only if a full page came back; a new keyword sets it back to true.
     */
    var isCanLoadMore = true

    fun initData(_chatType:Int,_peerId:Long,_chatName:String){
        if (isInint){
            return
        }
        isInint = true
        setState {
            copy(
                chatType = _chatType,
                peerId = _peerId,
                chatName = _chatName,
                tabs = RecordUtils.recordTabItems
            )
        }

        // Friend info is set only for private chats.
        if (_chatType == ChatsContract.ChatType.PRIVATE.type){
            setState {
                copy(
                    friendInfo =RecordUtils.friendInfo
                )
            }
        }
        // The collector is started before the first load, because the loaded list reaches state
        // only through the event it handles.
        observeEvents()
        loadMessageRecordList()
    }

    override fun setInitialState(): RecordFileContract.State = RecordFileContract.State()


    override fun handleEvents(event: RecordFileContract.Event) {
       // A new keyword restarts at page 0, so the next result replaces the list instead of
       // appending to it.
       if (event is RecordFileContract.Event.InputSearchKeyWordsEvent){
           isCanLoadMore = true
           currentPage = 0
           setState {
               copy(
                   isLoadMore = false,
                   searchKeyWords = event.keyWords
               )
           }
           loadMessageRecordList()

       }else if (event is RecordFileContract.Event.RefreshEvent){
           // A refresh is ignored while one is running; isRefreshing is cleared only when a result
           // reaches state.
           if (viewState.value.isRefreshing){
               return
           }
           currentPage = 0
           setState {
               copy(
                   isRefreshing = true
               )
           }
           loadMessageRecordList()
       }else if (event is RecordFileContract.Event.LoadMoreEvent){
           // Skipped when the last page was short or another load or refresh is still running.
           if (!isCanLoadMore || viewState.value.isLoadMore || viewState.value.isRefreshing){
               return
           }
           currentPage++
           setStateSync {
               copy(
                   isLoadMore = true
               )
           }
           loadMessageRecordList(true)
       }else if(event is RecordFileContract.Event.ItemCLick){
           MainJumpUtils.gotoFileScreen(0,event.msg)
       }
    }

    // This screen always lists message type 3; the matching collect type picks the query.
    private fun loadMessageRecordList(isLoadMore: Boolean = false){
        val chatType = viewState.value.chatType
        val peerId = viewState.value.peerId
        val searchKeyWords = viewState.value.searchKeyWords
        // Only the first CollectType whose type equals 3 runs a query; if none matches, nothing
        // loads and state is unchanged.
        if (3 == CollectUtils.CollectType.ALL.type){
            loadRecord(chatType,peerId,searchKeyWords,RecordUtils.recordAllTypeList)
        }else if (3 == CollectUtils.CollectType.IMAGE.type){
            loadRecord(chatType,peerId,null, listOf(3))
        }else if (3 == CollectUtils.CollectType.VIDEO.type){
            loadRecord(chatType,peerId,null,listOf(3))
        }else if (3 == CollectUtils.CollectType.FILE.type){
            loadRecord(chatType,peerId,searchKeyWords,listOf(3))
        }else if (3 == CollectUtils.CollectType.LINK.type){
            loadRecord(chatType,peerId,null,listOf(3))
        }
    }

    private fun loadRecord(chatType: Int, peerId: Long, keyword: String?, messageTypes: List<Int>){
        // The page is copied before launching, so a later change to currentPage cannot shift this
        // request's offset.
        val page = currentPage
        launch("loadRecord") {
            withContext(Dispatchers.IO){
                val list = localMsgRepo.searchChatMessages(
                    chatType = chatType, peerId = peerId, keyword = keyword.orEmpty(), messageTypes = messageTypes, limit = pageSize, offset = page * pageSize
                )
                Timber.e("list"+list.size+list)
                // With pageSize 100, a page of 37 rows stops further loads, while exactly 100 rows
                // allows one more request, which may come back empty.
                isCanLoadMore = list.size>=pageSize
                val datas = mutableListOf<MessageBean>()
                // Later pages are appended to the list as it stands in state now; page 0 replaces
                // it.
                if (page>0){
                    datas.addAll(viewState.value.currentList)
                    datas.addAll(list)
                }else{
                    datas.addAll(list)
                }
                withContext(Dispatchers.Main){
                    // Only an empty merged list is written here directly, so a later page that
                    // adds nothing still goes through enrichment with the rows already shown.
                    if (datas.isEmpty()){
                        setState {
                            copy(
                                layoutStatus = LayoutStatus.EMPTY,
                                isRefreshing = false,
                                isLoadMore = false,
                                currentList = emptyList(),
                            )
                        }
                    }else{
                        // Enriched messages come back through CommonEvent.EnrichMessages in observeEvents
                        MessageEventBus.emit(MessageEvent.ProxyRichMessage(3,datas))
                    }
                }
            }
        }
    }


    private fun observeEvents(){
        viewModelScope.launch {
            // collectLatest cancels an unfinished handler when a newer event arrives.
            CommonEventBus.events.collectLatest { event ->
                when(event){
                    is CommonEvent.EnrichMessages -> {
                        // Enrichment results of other types belong to other screens and are
                        // ignored.
                        if (event.type!=3){
                            return@collectLatest
                        }
                        val messages = event.messages
                        setState {
                            copy(
                                layoutStatus = if (messages.isEmpty())LayoutStatus.EMPTY else LayoutStatus.SUCESSS,
                                isRefreshing = false,
                                isLoadMore = false,
                                currentList = messages
                            )
                        }
                    }

                    else->{}
                }
            }
        }
    }

}
