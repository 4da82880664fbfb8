/*
 * Shows a titled screen that loads a web page in an embedded Android WebView inside a Compose
 * layout. WebViewScreen reads the title from the navigation arguments and passes it once to a
 * Koin-provided view model. It then hands the model's current state and an event callback to the
 * skeleton, which draws the background, title bar and content. The content creates a web view only
 * while the state's url is not blank. ComposeWebView builds the WebView once, reloads it when the
 * url changes, shows a spinner while loading, sends back presses to web history first and destroys
 * the view when it leaves composition.
 */
package com.im.yxt.ui.screen.web

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KNavTitleCustomAppBar
import com.im.yxt.widget.KTitleBarPage
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

@Composable
fun WebViewScreen(controller: NavHostController, navBackStackEntry: NavBackStackEntry) {
    // The title is parsed by the route definition from this back stack entry's arguments bundle.
    val title = RouterConst.MainSite.RoutCompose.webViewRoute.args(navBackStackEntry.arguments).title

    val model = koinViewModel<WebViewModel>()

    // The constant key makes initData run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect("WebViewScreen") {
        model.initData(title)
    }

    // UI events are forwarded to model.setEvent, and the state value is read again on each
    // recomposition.
    WebViewScreenSkeleton(
        model.viewState.value,
        { model.setEvent(it) },
        model.effect,
    )
}

@Composable
private fun WebViewScreenSkeleton(
    state: WebViewContract.State,
    event: (event: WebViewContract.Event) -> Unit,
    effect: Flow<WebViewContract.Effect>? = null,
) {
    KBackground(
        backgroundColor = AppTheme.colors.color_background_skin().Color()
    ) {
        // The back arrow pops the controller found by NavigationFragmentUtils, not the controller
        // passed to WebViewScreen. If none is found, nothing happens.
        KTitleBarPage(topAppBar = {
            KNavTitleCustomAppBar(title = state.title, showDivider = false, onBack = {
                NavigationFragmentUtils.findNavController()?.popBackStack()
            }) {}
        }, backgroundColor = AppTheme.colors.color_background_skin().Color(), content = {
            ScreenContent(state, event)
        })
    }

}

@Composable
internal fun ScreenContent(
    state: WebViewContract.State,
    event: (event: WebViewContract.Event) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.color_background_secondary50_skin().Color())
    ) {
        // With a blank url only the coloured box is drawn, and no WebView exists yet.
        if (state.url.isNotBlank())
            // The empty trailing lambda is the onPageFinished callback, so finished loads are
            // ignored on this screen.
            ComposeWebView(state.url, Modifier.fillMaxSize(), true) {}
    }
}


@SuppressLint("SetJavaScriptEnabled")
@Composable
fun ComposeWebView(
    url: String,
    modifier: Modifier = Modifier.fillMaxSize(),
    enableJavascript: Boolean = true,
    onPageFinished: ((String) -> Unit)? = null
) {
    // 进度条状态（0~100）
    var progress by remember { mutableStateOf(0) }

    // 保存 WebView 引用，便于在 Composable 外还原 WebView（如释放、后退等）
    val webViewState = remember { mutableStateOf<WebView?>(null) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // factory builds and configures the WebView once per view instance. update runs on later
        // recompositions with the current url.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // 铺满容器
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )

                    // 记录引用，供后续管理
                    webViewState.value = this

                    // WebView 基础设置
                    settings.apply {
                        javaScriptEnabled = enableJavascript
                        javaScriptCanOpenWindowsAutomatically = true
                        domStorageEnabled = true
                        databaseEnabled = true
                        loadsImagesAutomatically = true
                        blockNetworkImage = false
                        // Wide viewport with overview mode lays pages out at their declared width
                        // and zooms out to fit. Pinch zoom stays on while the on-screen zoom
                        // buttons are hidden.
                        useWideViewPort = true
                        loadWithOverviewMode = true
                        setSupportZoom(true)
                        builtInZoomControls = true
                        displayZoomControls = false
                        // 默认缓存策略
                        cacheMode = WebSettings.LOAD_DEFAULT
                        // 混合内容
                        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                        defaultTextEncodingName = "UTF-8"
                        // 文件访问与内容访问
                        allowFileAccess = true
                        allowContentAccess = true
                        // 安全浏览
                        safeBrowsingEnabled = true
                        // 视频自动播放策略
                        mediaPlaybackRequiresUserGesture = false
                    }

                    // 透明背景色
                    setBackgroundColor(0x00000000)

                    // 页面跳转控制
                    webViewClient = object : WebViewClient() {
                        // The callback fires only when both the reported url and the callback
                        // itself are non-null.
                        override fun onPageFinished(view: WebView?, url: String?) {
                            url?.let { onPageFinished?.invoke(it) }
                        }

                        @Deprecated("Deprecated in Java")
                        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                            // 所有链接在当前 WebView 打开
                            url?.let { view?.loadUrl(it) }
                            // Returning true after loadUrl keeps every link inside this WebView
                            // instead of passing it to other apps.
                            return true
                        }
                    }

                    // 进度回调
                    webChromeClient = object : WebChromeClient() {
                        override fun onProgressChanged(view: WebView?, newProgress: Int) {
                            // progress is Compose state, so each callback recomposes the spinner
                            // check below.
                            progress = newProgress
                        }
                    }

                    // 初次加载
                    if (url.isNotBlank()) {
                        // A blank url loads nothing and leaves the transparent view empty.
                        loadUrl(url)
                    }
                }
            },
            update = { webView ->
                // 如果 url 发生变化则重新加载
                if (url.isNotBlank() && webView.url != url) {
                    // Comparing with webView.url prevents the same page from being reloaded on
                    // every recomposition.
                    webView.loadUrl(url)
                }
            },
            modifier = Modifier.fillMaxSize()
        )

        // Before the first callback progress is 0, and a finished load reports 100, so both hide
        // the spinner. A value of 42 shows it.
        if (progress in 1..99) {
            CircularProgressIndicator()
        }

    }
    // 物理返回键/手势返回：优先网页后退，不能后退则退出页面
    val onBack = remember {
        {
            // The remembered lambda reads webViewState when it is called, so it always sees the
            // current view or null.
            val webView = webViewState.value
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    // When there is no web history left, the page itself is popped through the
                    // same navigation lookup as the title bar.
                    NavigationFragmentUtils.findNavController()?.popBackStack()
                }
            }
            // The explicit Unit gives the lambda the () -> Unit type that BackHandler expects.
            Unit
        }
    }
    // While this composable is shown it takes every back press. If the view is already gone, the
    // press does nothing.
    BackHandler(enabled = true, onBack = onBack)

    // 资源释放（离开组合时）
    DisposableEffect(Unit) {
        // Loading stops and the clients are detached before destroy, so callbacks after disposal
        // cannot write to progress or call onPageFinished.
        onDispose {
            webViewState.value?.let { wv ->
                wv.stopLoading()
                wv.webChromeClient = null
                // An empty client replaces the one that captured this composition's callback.
                wv.webViewClient = object : WebViewClient() {}
                wv.removeAllViews()
                wv.destroy()
            }
            // Clearing the reference means any late back press finds no view.
            webViewState.value = null
        }
    }
}

@Composable
@Preview
private fun ScreenPreview() {
    // The preview passes a fixed url and no effect flow, and the other state fields keep their
    // defaults.
    WebViewScreenSkeleton(
        WebViewContract.State(url = "https://www.example.com"),
        {},
    )
}
