/*
 * Shows the contract box feed as a pull-to-refresh list of contract cards, driven by a view model
 * obtained from Koin. ContractBoxPage starts the view model's data load and passes its state to
 * the skeleton. The skeleton stacks the list, two optional dialogs and a floating publish button.
 * Every user action returns as a ContractBoxContract.Event through one callback. BoxItem draws one
 * card: on the JOINED tab it adds a status label and can dim the card, and on the BOX tab
 * BoxItemBottom adds participants, a join button and an action row. The view model's loading flags
 * are copied into a remembered SwipeRefreshState.
 */
package com.im.yxt.ui.screen.main.moments.page.box

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.size.Size
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.drawablePainter
import com.im.yxt.common.extensions.painterResourceSafe
import com.im.yxt.common.network.entity.ContractBean
import com.im.yxt.common.network.entity.ContractFollower
import com.im.yxt.common.ui.statuslayout.KStatusLayout
import com.im.yxt.common.ui.statuslayout.LayoutStatus
import com.im.yxt.common.ui.statuslayout.rememberKLayoutStatusEmpty
import com.im.yxt.common.ui.swiperefresh.LoadingState
import com.im.yxt.common.ui.swiperefresh.SwipeRefresh
import com.im.yxt.common.ui.swiperefresh.SwipeRefreshState
import com.im.yxt.compose.AppTheme
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.ui.screen.main.moments.ContractContract
import com.im.yxt.ui.screen.main.moments.ContractContract.ContractTab
import com.im.yxt.ui.screen.main.moments.ContractUtils
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KAsyncImage
import com.im.yxt.widget.KHorizontalDivider
import com.im.yxt.widget.dialog.ContractJoinTipDialog
import com.im.yxt.widget.dialog.NormalDialog
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

@Composable
fun ContractBoxPage(
    state: ContractContract.State,
    event: (ContractContract.Event) -> Unit,
) {
    // The view model is resolved with ContractBoxPageViewModelParams. Its view state and effect
    // flow, not this function's parameters, drive everything rendered below, and every event goes
    // to viewModel.setEvent.
    val viewModel = koinViewModel<ContractBoxViewModel>(parameters = ContractBoxPageViewModelParams)
    // The key is a constant string, so initData runs when the page enters composition and again
    // only if the page leaves composition and comes back. Plain recompositions do not restart it.
    LaunchedEffect("ContractBoxPage") {
        viewModel.initData()
    }
    val viewState = viewModel.viewState.value
    val viewEffect = viewModel.effect
    ContractBoxPageSkeleton(
        state = viewState,
        event = viewModel::setEvent,
        effectFlow = viewEffect
    )
}

@Composable
private fun ContractBoxPageSkeleton(
    state: ContractBoxContract.State,
    event: (ContractBoxContract.Event) -> Unit,
    effectFlow: Flow<ContractBoxContract.Effect>?,
) {
    // Children draw in order, so both dialogs and the publish button sit above the list. The box
    // fills the screen, so CenterEnd puts the button at the right edge, centred vertically.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ){
        ContentList(state, event)
        if(state.showTipDialog){
            // Shown while showTipDialog is true; hiding it again is left to the view model's
            // handling of the events. Confirm forwards the dialog's value inside
            // JoinContractTipConfirm. Cancel and outside dismissal both send
            // JoinContractTipDismiss, so the view model cannot tell them apart.
            ContractJoinTipDialog(
                onConfirm = {
                    event(ContractBoxContract.Event.JoinContractTipConfirm(it))
                },
                onCancel = {
                    event(ContractBoxContract.Event.JoinContractTipDismiss)
                },
                onDismiss = {
                    event(ContractBoxContract.Event.JoinContractTipDismiss)
                }
            )
        }
        if(state.showBlockDialog){
            // Confirm sends BlockUserConfirm with no item attached, so the contract to block must
            // already be held in view-model state when this dialog opens. Cancel and dismiss both
            // send BlockUserCancel.
            NormalDialog(
                title = "话题黑名单",
                content = "拉黑后将不再看到该话题的动态",
                negativeButtonText = "取消",
                positiveButtonText = "确定",
                onConfirm = {
                    event(ContractBoxContract.Event.BlockUserConfirm)
                },
                onCancel = {
                    event(ContractBoxContract.Event.BlockUserCancel)
                },
                onDismiss = {
                    event(ContractBoxContract.Event.BlockUserCancel)
                },
            )
        }

        //发布契约
        val resId = painterResourceSafe(AppTheme.mipmap.icon_contract_pulish_add_skin())
        // A 47dp floating publish button. A tap goes through the project's clickableAntiShake
        // modifier and sends GotoPublish, leaving the next step to the view model.
        Image(
            painter = resId,
            contentDescription = "",
            modifier = Modifier
                .size(47.dp)
                .align(Alignment.CenterEnd)
                .clickableAntiShake {
                    event(ContractBoxContract.Event.GotoPublish)
                }
        )
    }
}

@Composable
private fun ContentList(
    state: ContractBoxContract.State,
    event: (ContractBoxContract.Event) -> Unit,
) {
    // Refreshing takes priority over loading more, so if both flags are true the result is
    // REFRESHING.
    val loadingState = if (state.isRefreshing) {
        LoadingState.REFRESHING
    } else if (state.isLoadingMore) {
        LoadingState.LOADING_MORE;
    } else {
        LoadingState.NORMAL
    }
    // The state is remembered once, so its starting loadState comes only from the first
    // composition. Later flag changes are pushed in by the block below; the state object is never
    // recreated.
    val swipeStateRefresh = remember {
        SwipeRefreshState(
            loadState = loadingState
        )
    }
    // Copies the view-model flags into the swipe state, except that a REFRESHING to NORMAL change
    // becomes SUCCESS. Trace: a pull sets REFRESHING, isRefreshing true keeps it REFRESHING, then
    // isRefreshing false yields NORMAL and the state becomes SUCCESS. While the state is SUCCESS
    // this block leaves it alone. A load-more goes from LOADING_MORE straight to NORMAL.
    if (swipeStateRefresh.loadState != loadingState) {
        if (swipeStateRefresh.loadState == LoadingState.REFRESHING
            && loadingState == LoadingState.NORMAL
        ) {
            swipeStateRefresh.loadState = LoadingState.SUCCESS
        } else if (swipeStateRefresh.loadState != LoadingState.SUCCESS) {
            swipeStateRefresh.loadState = loadingState
        }
    }
    // Both callbacks set the swipe state before sending their event, so the indicator changes at
    // once without waiting for the view model's flags.
    SwipeRefresh(
        state = swipeStateRefresh,
        onRefresh = {
            swipeStateRefresh.loadState = LoadingState.REFRESHING
            event(ContractBoxContract.Event.RefreshEventBox)
        },
        onLoadMore = {
            swipeStateRefresh.loadState = LoadingState.LOADING_MORE
            event(ContractBoxContract.Event.LoadMoreEventBox)
        }
    ) {
        // KStatusLayout picks the content or the empty view from state.layoutStatus. The empty
        // view has day and night placeholder images.
        KStatusLayout(
            status = state.layoutStatus,
            statusEmpty = rememberKLayoutStatusEmpty(
                emptyImgResId = AppTheme.mipmap.def_common_skin(),
                emptyImgResIdNight = AppTheme.mipmap.def_common_night(),
                emptyMsg = "暂无数据"
            ),
        ) {
            ContentListIn(state, event)
        }
    }
}

@Composable
internal fun ContentListIn(
    state: ContractBoxContract.State,
    event: (ContractBoxContract.Event) -> Unit,
){
    // The list fills the available space and adds 80dp of bottom padding, so the last card can
    // scroll 80dp above the bottom edge.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        contentPadding = PaddingValues(
            bottom = 80.dp
        )
    ) {
        // Each row comes from ContentListInItemContent, which takes a mutable copy of the whole
        // list and the event callback. It returns a function that is called with the lazy item
        // scope and the row index, so the row is chosen by index, not by the item lambda
        // parameter.
        itemsIndexed(
            items = state.contractBoxList
        ) { index, item ->
            ContentListInItemContent(state.contractBoxList.toMutableList(), event)(this, index)
        }
    }
}

/**
 * 契约盒子列表item
 */
@Composable
fun BoxItem(
    tab: ContractTab,
    item: ContractBean,
    onClick: (item: ContractBean) -> Unit,
    join: (ContractBean) -> Unit,
    forwardContract: (ContractBean) -> Unit,
    likeContract: (ContractBean) -> Unit = {
    },
    reportContract: (ContractBean) -> Unit = {
    },
    blockUser: (ContractBean) -> Unit = {
    },
) {
    // Cards on the JOINED tab with status type 1 draw at half opacity; all others are opaque. The
    // alpha modifier comes after background in the chain, so the card background stays opaque and
    // only the content fades.
    val alpha = if (tab == ContractTab.JOINED && item.getStatusType() == 1) 0.5f else 1f
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.color_background_skin().Color())
            .padding(15.dp)
            .alpha(alpha)
            .clickableAntiShake {
                onClick(item)
            }
    ) {
        // The title has weight 1, so it shrinks to leave room for the status label. It wraps to at
        // most three lines and then ends with an ellipsis; a null title shows as empty text.
        Row {
            Text(
                text = item.title ?: "",
                color = AppTheme.colors.color_text_skin().Color(),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .weight(1f, true)
                ,
                maxLines = 3,
                fontWeight = FontWeight.Medium,
            )
           // The status label appears only on the JOINED tab. Types 0 and 2 use the success
           // colour, 1 uses the error colour, and any other value uses the normal text colour.
           if (tab == ContractTab.JOINED){
               val color = when (item.getStatusType()) {
                   0 -> AppTheme.colors.color_text_success_skin().Color()
                   1 -> AppTheme.colors.color_text_error_skin().Color()
                   2 -> AppTheme.colors.color_text_success_skin().Color()
                   else -> {
                       AppTheme.colors.color_text_skin().Color()
                   }
               }
               Text(
                   text = item.getStatusDes(),
                   color = color,
                   fontSize = 13.sp,
                   modifier = Modifier.padding(start = 8.dp),
                   textAlign = TextAlign.End,
                   maxLines = 1,
               )
           }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 22dp round publisher avatar, cropped to fill the circle. It shows the default
            // avatar placeholder when userAvatar is null.
            KAsyncCycleImage(
                imgUrl = item.userAvatar?:"",
                placeHolder = AppTheme.mipmap.avatar_default_skin(),
                modifier = Modifier
                    .padding(top = 0.dp)
                    .size(22.dp)
                    .clip(CircleShape)
                    .clickableAntiShake {

                    },
                contentScale = ContentScale.Crop,
            )
            "${item.userNickName ?: ""}${item.getPublishTimeStr()}发布时效：${item.validDuration}个小时"
            // The meta line holds the nickname, then the publish time from getPublishTimeStr
            // followed by 发布, then the validity in hours from validDuration. All three parts are
            // grey 14sp text.
            Text(
                text = item.userNickName ?: "",
                color = Color(0xFF8E8E93),
                fontSize = 14.sp,
                modifier = Modifier
                    .padding(start = 2.dp)
            )
            Text(
                text = "${item.getPublishTimeStr()}发布",
                color = Color(0xFF8E8E93),
                fontSize = 14.sp,
                modifier = Modifier
                    .padding(start = 12.dp)
            )
            Text(
                text = "时效：${item.validDuration}个小时",
                color = Color(0xFF8E8E93),
                fontSize = 14.sp,
                modifier = Modifier
                    .padding(start = 12.dp)
            )

        }
        val density = LocalDensity.current
        // BoxWithConstraints exposes maxWidth, which the image tiles split between them.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
        ) {
            val gap = 2.dp
            val imageCount = item.images.size
            // The column count is the image count capped at 3. One image spans maxWidth at a fixed
            // height of 200dp. Two images each get (maxWidth − 2dp)/2, and three or more, or zero,
            // use (maxWidth − 4dp)/3 as squares. Example: a 345dp width with two images gives
            // 171.5dp tiles.
            val columnCount = imageCount.coerceAtMost(3)
            val childSize = when (columnCount) {
                1 -> maxWidth
                2 -> (maxWidth - gap) / 2
                else -> (maxWidth - gap * 2) / 3
            }
            val childHeightSize = if(columnCount == 1) 200.dp else childSize
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(gap),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // contractType 0 uses the picture layout; any other value draws a
                // forwarded-contract card instead.
                if(item.contractType == 0) {
                    // Tile sizes are converted to pixels and truncated, then passed to Coil as the
                    // decode size, so images load at display size. At density 2.0 a 171.5dp tile
                    // becomes 343px.
                    val w = with(density) { childSize.toPx() }.toInt()
                    val h = with(density) { childHeightSize.toPx() }.toInt()
                    // Only the first three images are drawn; any further images are not shown.
                    item.images.take(3).forEach{
                        Box(
                            modifier = Modifier
                                .width(childSize)
                                .height(childHeightSize),
                            contentAlignment = Alignment.TopStart
                        ) {
                            KAsyncImage(
                                modifier = Modifier
                                    .fillMaxSize()
                                ,
                                size = Size(w, h),
                                imgUrl = it.imageUrl ?: "",
                                placeHolder = drawablePainter(AppTheme.mipmap.icon_img_holder_pure()),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }else{
                    // The forward card is capped at 100dp high on a secondary background, with a
                    // fixed 100dp square thumbnail at its start.
                    Row(
                        modifier = Modifier
                            .heightIn(max = 100.dp)
                            .fillMaxWidth()
                            .background(AppTheme.colors.color_background_secondary10_skin().Color()),
                    ) {
                        // The thumbnail uses the first image URL when there are images, and
                        // otherwise the original author's avatar. A null or empty URL skips the
                        // thumbnail, so the text begins at the card's left edge.
                        val url = if (item.images.isNotEmpty()){
                            item.images.firstOrNull()?.imageUrl
                        }else{
                            item.originalUserAvatar
                        }
                        if (url?.isNotEmpty() == true){
                            KAsyncImage(
                                modifier = Modifier
                                    .width(100.dp)
                                    .height(100.dp),
                                size = Size(
                                    with(density) { 100.dp.toPx() }.toInt(),
                                    with(density) { 100.dp.toPx() }.toInt()
                                ),
                                imgUrl = url,
                                placeHolder = drawablePainter(AppTheme.mipmap.icon_img_holder_pure()),
                                contentScale = ContentScale.Crop,
                            )
                        }
                        Column(
                            modifier = Modifier
                                .padding(start = 4.dp, top = 8.dp, bottom = 0.dp)
                        ) {
                            Text(
                                modifier = Modifier
                                    .padding(start = 2.dp),
                                text = "转发@${item.originalUserNickName}",
                                color = AppTheme.colors.color_text_skin().Color(),
                                fontSize = 14.sp,
                            )
                            // A null content becomes empty text, and null topicWords or null topic
                            // entries become empty values, so the topic text can be built without
                            // null checks.
                            val content = item.originalContent ?: ""
                            val topics = item.topicWords ?: emptyList<String>()
                            // Topic tags are concatenated with no separator, so any spacing must
                            // come from TopicTagsTextFormatter.
                            val topicMsg = if (topics.isNotEmpty()){
                                topics.joinToString ("") {
                                    TopicTagsTextFormatter(it.orEmpty())
                                }
                            }else{
                                ""
                            }
                            // The original content goes in one grey span and the joined topics in
                            // a blue-grey span. Each span is left out when its text is empty.
                            Text(
                                text = buildAnnotatedString {
                                    if (content.isNotEmpty()) {
                                        withStyle(
                                            style = SpanStyle(
                                                color = Color(0xFF686868)
                                            ),
                                        ) {
                                            append(content)
                                        }
                                    }
                                    if (topicMsg.isNotEmpty()) {
                                        withStyle(
                                            style = SpanStyle(
                                                color = Color(0xFF6E7596)
                                            ),
                                        ) {
                                            append(topicMsg)
                                        }
                                    }
                                },
                                modifier = Modifier
                                    .padding(start = 2.dp),
                                fontSize = 14.sp,
                                overflow = TextOverflow.Ellipsis,
                            )

                        }
                    }
                }
            }
        }
        //footer
        if (tab == ContractTab.BOX) {
            // The footer, with participants, the join button and the action row, appears only on
            // the BOX tab. On the JOINED tab a card shows just the title row, the meta line and
            // the media.
            BoxItemBottom(item, join, forwardContract, likeContract, reportContract, blockUser)
        }
    }
}

@Composable
private fun BoxItemBottom(
    item: ContractBean,
    join: (ContractBean) -> Unit,
    forwardContract: (ContractBean) -> Unit,
    likeContract: (ContractBean) -> Unit,
    reportContract: (ContractBean) -> Unit,
    blockUser: (ContractBean) -> Unit,
) {
    // run only groups code here. The row, divider and action row are emitted straight into
    // BoxItem's Column and stack vertically there.
    run {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Participant avatars show only when the current item is joined and has followers.
            // Otherwise the invite text appears, even if other people have joined.
            if (item.joinTopic && item.followers.isNotEmpty()) {
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    // Avatars overlap: each 22dp circle starts 14dp after the previous one,
                    // covering 8dp of it, and later avatars draw on top. Three followers start at
                    // 0, 14 and 28dp, 50dp wide in all. The count text shows the full list size.
                    item.followers.forEachIndexed { index, it: ContractFollower ->
                        KAsyncCycleImage(
                            imgUrl = it.followerAvatar ?: "",
                            placeHolder = AppTheme.mipmap.avatar_default_skin(),
                            modifier = Modifier
                                .padding(start = (14 * index).dp)
                                .size(22.dp)
                                .clip(CircleShape),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
                Text(
                    text = "共${item.followers.size}人已参与",
                    color = AppTheme.colors.color_text_skin().Color(),
                    fontSize = 14.sp,
                    modifier = Modifier
                        .padding(start = 2.dp)
                )
            } else {
                Text(
                    text = "期待你的加入",
                    color = AppTheme.colors.color_text_skin().Color(),
                    fontSize = 14.sp,
                    modifier = Modifier
                        .padding(start = 0.dp)
                )
            }

            Spacer(modifier = Modifier
                .weight(1f, false)
            )

            // inProgress equal to 1 means the contract has ended. Join works only when the item is
            // not joined and not ended; in other cases a tap does nothing. The label order is
            // ended, then joined, then join, and the button stays green when joined and turns grey
            // only when ended.
            val isEnd = item.inProgress == 1
            val enableJoin = !item.joinTopic && !isEnd

            Box(
                modifier = Modifier
                    .width(77.dp)
                    .height(30.dp)
                    .background(
                        shape = RoundedCornerShape(18.dp),
                        color = if (isEnd) Color(0xFFF6F6F6) else Color(0xFF00DC90)
                    )
                    .clickableAntiShake {
                        if (enableJoin) {
                            join(item)
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text =
                        if (isEnd) "已结束"
                        else if (item.joinTopic) "已参与"
                        else "加入话题",
                    color = if (isEnd) Color(0xFF939393) else AppTheme.colors.color_text_inverse_skin().Color(),
                    fontSize = 14.sp,
                    modifier = Modifier
                        .padding(start = 0.dp)
                )
            }
        }
    }

    // A 1.5dp divider, inset 15dp on each side, separates the participants row from the actions.
    KHorizontalDivider(Modifier.padding(horizontal = 15.dp), 1.5.dp)

    run {
        // Four evenly spaced actions, each passing the whole item to its callback. Report and
        // block show fixed labels, while forward and like show repostCount and likeCount.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 11.dp, bottom = 11.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .clickableAntiShake {
                        reportContract(item)
                    },
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val resId = AppTheme.mipmap.icon_contract_share_report_skin().Painter()
                Image(
                    painter = resId,
                    contentDescription = "举报",
                    modifier = Modifier
                        .size(24.dp),
                )

                Text(
                    text = "举报",
                    color = Color(0xFF646464),
                    fontSize = 14.sp,
                )
            }
            Row(
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .clickableAntiShake {
                        blockUser(item)
                    },
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val resId = AppTheme.mipmap.icon_contract_share_lahei_skin().Painter()
                Image(
                    painter = resId,
                    contentDescription = "拉黑",
                    modifier = Modifier
                        .size(24.dp),
                )

                Text(
                    text = "拉黑",
                    color = Color(0xFF646464),
                    fontSize = 14.sp,
                )
            }
            Row(
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .clickableAntiShake {
                        forwardContract(item)
                    },
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val resId = AppTheme.mipmap.icon_contract_share_skin().Painter()
                Image(
                    painter = resId,
                    contentDescription = "转发",
                    modifier = Modifier
                        .size(18.dp),
                )

                Text(
                    text = item.repostCount.toString(),
                    color = Color(0xFF646464),
                    fontSize = 14.sp,
                )
            }
            Row(
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .clickableAntiShake {
                        likeContract(item)
                    },
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Liked is worked out locally: it is true when any entry in item.likes has
                // DataCenter.myUserId. It switches both the icon and the count colour, while
                // likeCount itself is shown as given.
                val like = item.likes.any {
                    it.userId == DataCenter.myUserId
                }
                val resId = if (like) {
                    AppTheme.mipmap.icon_contract_good_sel_skin().Painter()
                } else {
                    AppTheme.mipmap.icon_contract_good_skin().Painter()
                }
                Image(
                    painter = resId,
                    contentDescription = "点赞",
                    modifier = Modifier
                        .size(26.dp),
                )

                Text(
                    text = item.likeCount.toString(),
                    color = if (like) {
                        AppTheme.colors.color_text_primary_skin().Color()
                    } else {
                        Color(0xFF646464)
                    },
                    fontSize = 14.sp,
                )
            }
        }
    }
}


@Composable
private fun ContractBoxPagePreview() {
    ContractBoxPageSkeleton(
        state = ContractBoxContract.State(
            layoutStatus = LayoutStatus.SUCESSS,
            contractBoxList = ContractUtils.previewContracts(),
        ),
        event = {},
        effectFlow = null
    )
}
