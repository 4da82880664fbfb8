/*
 * Builds the report-reason screen, which shows a list of reasons and a confirmation dialog, both
 * drawn from ReportContract.State. ReportScreen reads the route arguments, gets a ReportViewModel
 * from Koin and starts its data load once. It passes the current state and an event callback down
 * through ScreenSkeleton, ScreenContent and ContentList to each ReportItem. User actions travel
 * back up as ReportContract events: tapping a row sends ItemClick, and the dialog buttons send
 * OnConfirm or OnDismissDialog. The dialog appears only while the state's isShowDialog flag is
 * true.
 */
package com.im.yxt.ui.screen.message.report

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.network.entity.ReportItemBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleNormal
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.widget.dialog.NormalDialog
import kotlinx.coroutines.flow.Flow
import com.im.yxt.datacenter.DataCenter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Composes the screen for one navigation entry; the view model is parameterised with the logged-in
 * user's id, or an empty string when loginInfo or its userId is null.
 */
@Composable
fun ReportScreen(controller: NavHostController, navBackStackEntry: NavBackStackEntry) {
    // Read the route arguments
   val args =  RouterConst.MainSite.RoutCompose.reportRoute.args(navBackStackEntry.arguments)
    // Inject ReportViewModel
    val viewModel = koinViewModel<ReportViewModel>(parameters = { parametersOf(DataCenter.loginInfo?.userId ?: "") })
    // The key is a constant, so initData runs once when the screen enters composition and is not
    // repeated on recomposition.
    LaunchedEffect("ReportScreen"){
        viewModel.initData(_type = args.type, _peerId = args.peerId, _respondentUserId = args.respondentUserId)
    }
    // State flows down and events flow up: the skeleton never talks to the view model directly,
    // only through the setEvent lambda.
    ScreenSkeleton(viewModel.viewState.value, {event->viewModel.setEvent(event)},viewModel.effect)
}

@Composable
private fun ScreenSkeleton(
    state: ReportContract.State,
    onEvent: (ReportContract.Event) -> Unit,
    flow: Flow<ReportContract.Effect>?
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        KBackground(backgroundColor = Color(AppTheme.colors.color_background_skin())) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart){
                KTitleBarPage(
                    topAppBar = { KTitleNormal("举报") },
                    backgroundColor = Color(AppTheme.colors.color_background_skin())
                ) {
                    ScreenContent(state, onEvent, flow)
                }
            }
        }

        // Confirmation dialog before submitting the report
        if (state.isShowDialog) {
            // Remembering on onEvent keeps the same lambda instances across recompositions while
            // the callback is unchanged; a new onEvent yields new lambdas.
            val onConfirm = remember(onEvent) { { onEvent(ReportContract.Event.OnConfirm) } }
            val onDismiss = remember(onEvent) { { onEvent(ReportContract.Event.OnDismissDialog) } }
            // Dismissing and cancelling both send OnDismissDialog, so the view model cannot tell
            // them apart.
            val onDismiss2 = remember(onEvent) { { onEvent(ReportContract.Event.OnDismissDialog) } }
            NormalDialog(
                title = "\u6e29\u99a8\u63d0\u793a",
                content = "\u786e\u5b9a\u63d0\u4ea4\u4e3e\u62a5\u4fe1\u606f",
                autoCloseOnConfirm = true,
                onConfirm = onConfirm,
                onDismiss = onDismiss,
                onCancel = onDismiss2
            )
        }
    }
}

@Composable
private fun ScreenContent(
    state: ReportContract.State,
    onEvent: (ReportContract.Event) -> Unit,
    flow: Flow<ReportContract.Effect>?,
) {
    // Rows use the skin background while this column uses the secondary one, so the secondary
    // colour shows below the last row when the list is shorter than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppTheme.colors.color_background_secondary50_skin())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ContentList(
            state,
            onEvent
        )
    }
}
@Composable
private fun ContentList(
    state: ReportContract.State,
    onEvent: (ReportContract.Event) -> Unit,
) {
    val list = state.currentList
    // Only rows within the visible area are composed, so long reason lists stay cheap.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
    )
    {
        // Rows are identified by position, and each click sends the tapped bean. With three
        // reasons, tapping the second sends ItemClick(list[1]).
        itemsIndexed(list) { index, item ->
            ReportItem(item) { onEvent(ReportContract.Event.ItemClick(it)) }
        }
    }

}

/**
 * Renders one 47dp row. The background is applied before the padding, so it spans the full width.
 * The click handler comes after the padding, so the 15dp side margins fall outside the tap area.
 */
@Composable
private fun ReportItem(
    bean: ReportItemBean,
    onItemClick: (ReportItemBean) -> Unit
) {
    // Single report reason row
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(47.dp)
            .background(Color(AppTheme.colors.color_background_skin()))
            .padding(horizontal = 15.dp)
            .clickableAntiShake { onItemClick(bean) },
        contentAlignment = Alignment.CenterStart

    ) {

        // The label is limited to one line and ends in an ellipsis when it is wider than the row.
        Text(
            text = bean.label,
            color = Color(AppTheme.colors.color_text_skin()),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

    }
}
/**
 * Preview-only composable: no ViewModel is created, the state, event handler
 * and effect flow are passed in directly so only the UI is rendered.
 */
@Preview(name = "Light", showBackground = true,
    uiMode = UI_MODE_NIGHT_NO)
/**
 * The same state is rendered in night mode, so both theme colour sets can be checked side by side.
 */
@Preview(name = "Dark", showBackground = true,
    uiMode = UI_MODE_NIGHT_YES)
   @Composable
private fun ScreenPreview() {
    // The state is built from a fixed group report list, so the rows render without any network
    // data.
    ScreenSkeleton(
    state = ReportContract.State(currentList = ReportItemBean.fromHardcodedGroupReportList()),
        onEvent = {},
        flow = null
)
}
