/*
 * Drives a friend-search screen by turning UI events into copies of an immutable State. A keyword
 * event stores the text and starts a user lookup, whose result sets the list and an empty or
 * success layout status. Adding a friend takes two events in order: ShowAddFriend stores the
 * chosen user and opens the dialog, then AddFriend closes it and submits an application for that
 * stored user. Network flows are collected through subscribe inside named launch blocks, and
 * failures go to printAppError.
 */
package com.im.yxt.ui.screen.main.friend.search

import com.hjq.toast.Toaster
import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.extensions.toLongSF
import com.im.yxt.common.network.entity.UserInfoBean
import com.im.yxt.common.network.printAppError
import com.im.yxt.common.network.subscribe
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.repo.friend.IFriendRepository
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.ui.screen.apply.friend.ApplyFriendUtils
import com.im.yxt.ui.screen.main.MainJumpUtils
import timber.log.Timber

class SearchViewModel(
    private val friendRepo : IFriendRepository,
    private val userInfoRepo : IUserInfoRepository,
    private val localDataSource : AuthLocalDataSource,
    private val authRepo : IAuthRepository,
) : BaseViewModel<SearchContract.Event, SearchContract.State, SearchContract.Effect>(){

    var isInint = false;
    private var type = 0
    fun initData(_type: Int) {
        // Only the first call sets type, and every later call returns here, so re-entering the
        // screen keeps the first value.
        if(isInint) return
        isInint = true
        type = _type;
    }

    override fun setInitialState(): SearchContract.State {
        return SearchContract.State()
    }

    override fun handleEvents(event: SearchContract.Event) {
        when(event){
            is SearchContract.Event.InputSearchKeyWordsEvent ->{
                setState {
                    this.copy(
                        searchKeyWords = event.keyWords
                    )
                }
                // searchFriend reads the keywords from viewState.value, not from this event.
                searchFriend()
            }

            is SearchContract.Event.ClearSearchKeyWordsEvent -> {
                // Keywords and results are reset together, but layoutStatus keeps its last value.
                setState {
                    this.copy(
                        searchKeyWords = "",
                        searchList = emptyList()
                    )
                }
            }

            is SearchContract.Event.ItemClickEvent ->{
                // The user id goes to navigation as a string, along with the same PHONE source
                // type that createApplyForm sends.
                MainJumpUtils.gotoPersonInfoScreen(event.item.id.toString(), ApplyFriendUtils.AddFriendSource.PHONE.type)
            }

            is SearchContract.Event.ShowAddFriend -> {
                setState {
                    // selItem has to be stored here, because AddFriend carries only the remark and
                    // reads the target user from state.
                    this.copy(
                        isShowFriendAddDialog = true,
                        selItem = event.item
                    )
                }
            }

            is SearchContract.Event.AddFriend -> {
                setState {
                    this.copy(
                        isShowFriendAddDialog = false
                    )
                }
                createApplyForm(viewState.value.selItem, event.remark)
            }

            is SearchContract.Event.OnDismissFriendAddDialog -> {
                setState {
                    this.copy(isShowFriendAddDialog = false)
                }
            }
        }
    }

    //搜索好友
    private fun searchFriend(){
        launch("searchFriend") {
            val flow = userInfoRepo.findUserByName(
                viewState.value.searchKeyWords
            )

            subscribe(flow, {
                setState {
                    this.copy(
                        layoutStatus = if(it.isNotEmpty()) LayoutStatus.SUCESSS else LayoutStatus.EMPTY,
                        searchList = it
                    )
                }
            }, {
                printAppError(it)
            })
        }
    }

    //添加好友
    private fun  createApplyForm(item: UserInfoBean, remark : String){
        launch("addFriend") {
            // The sender is the logged-in userId converted by toLongSF, and the receiver is the
            // selected item's id.
            val flow = authRepo.createApplyForm(
                DataCenter.loginInfo?.userId.toLongSF(),
                item.id,
                remark,
                0,
                0,
                ApplyFriendUtils.AddFriendSource.PHONE.type
            )

            subscribe(flow, {
                // A successful application only shows a toast and leaves state unchanged.
                Toaster.show("已打招呼，静侯回音")
            }, {
                // The dialog was already closed before the request, so a failure is logged without
                // reopening it.
                Timber.e("添加好友关系失败")
                printAppError(it)
            })
        }
    }
}
