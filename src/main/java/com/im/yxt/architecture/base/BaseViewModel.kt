/*
 * The view model keeps one Compose state value and one effect channel per instance. The screen
 * calls setEvent, and the subclass's handleEvents writes state with setState or queues one-off
 * effects with setEffect. The screen draws from viewState and collects effect. Work started with
 * launch runs in viewModelScope, so it ends when the view model is cleared.
 */
package com.im.yxt.architecture.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.im.yxt.architecture.mvi.ViewEvent
import com.im.yxt.architecture.mvi.ViewSideEffect
import com.im.yxt.architecture.mvi.ViewState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * MVI 基类：界面发 Event（setEvent → handleEvents），ViewModel 改 State（setState），
 * 一次性的 Effect（setEffect）经 [effect] 交给界面。
 */
abstract class BaseViewModel<Event : ViewEvent, UiState : ViewState, Effect : ViewSideEffect> : ViewModel() {

    /**
     * This is not called in the constructor. The lazy state calls it once, on the first read of
     * viewState or the first setState.
     */
    abstract fun setInitialState(): UiState

    abstract fun handleEvents(event: Event)

    // 延迟到第一次读取时才建初始状态，子类的构造参数那时已经就绪。
    private val _viewState: MutableState<UiState> by lazy { mutableStateOf(setInitialState()) }

    /** Compose 的 State：界面在组合中读 value，状态变了就重组。 */
    val viewState: State<UiState> get() = _viewState

    // 未被收集的副作用先缓存，界面开始收集时按顺序交出，每个只交一次。
    private val _effect = Channel<Effect>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each effect to a single collector, so two collectors would split the
     * effects between them.
     */
    val effect: Flow<Effect> = _effect.receiveAsFlow()

    fun setEvent(event: Event) = handleEvents(event)

    /**
     * 以当前状态为接收者算出新状态，返回前已生效。读、算、写是一步：别的线程（如倒计时的 tick）
     * 的 setState 不会插在中间，把这里刚写入的值（如刚输入的验证码）用旧状态覆盖掉。
     */
    @Synchronized
    fun setState(reducer: UiState.() -> UiState) {
        _viewState.value = viewState.value.reducer()
    }

    /** 同 [setState]：调用返回时新状态已可读。 */
    fun setStateSync(reducer: UiState.() -> UiState) = setState(reducer)

    fun setEffect(builder: () -> Effect) {
        // The builder runs at once on the caller's thread, and with unlimited capacity trySend
        // never waits for room.
        _effect.trySend(builder())
    }

    /** 在 viewModelScope 中执行；块里抛出的异常记日志（带 tag），不让应用崩溃。 */
    fun launch(tag: String = "", block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> Timber.e(e, "launch %s", tag) }, block = block)
}
