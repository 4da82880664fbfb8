package com.im.yxt.architecture.mvi

/** 页面状态：每个页面 Contract 的 State 实现它，由 BaseViewModel 持有并交给界面绘制。 */
interface ViewState

/** 页面事件：界面通过 BaseViewModel.setEvent 发给 ViewModel 的意图。 */
interface ViewEvent

/** 一次性副作用（跳转、提示等）：由 BaseViewModel.setEffect 发出，界面收集一次。 */
interface ViewSideEffect
