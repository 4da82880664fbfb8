/*
 * Renders one contract's detail page from a single view-model state snapshot and routes every user
 * action back as a ContractDetailContract.Event. ContractDetailScreen loads data once, forwards
 * the view model's one-shot effects to ScreenSkeletonEffectHandler, and draws the title bar and
 * body through helper content objects. It also draws two overlays whose visibility comes only from
 * state flags: the participants grid and the block confirmation. Header, ContentArea, Participants
 * and BottomBar each draw one section of the page from a DetailItem. They take the event callback
 * or an onClick lambda rather than the view model, so state changes happen only in the view model.
 */
package com.im.yxt.ui.screen.main.moments.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.size.Size
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.drawablePainter
import com.im.yxt.compose.AppTheme
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KAsyncImage
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.widget.dialog.AnyPopDialog
import com.im.yxt.widget.dialog.NormalDialog
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

/**
 * 契约详情：发布者、正文与话题、图片（或转发的原文）、参与者，底部转发 / 点赞 / 参与。
 */
@Composable
fun ContractDetailScreen(
    controller: NavHostController?,
    viewModel: ContractDetailViewModel = koinViewModel(parameters = ContractDetailViewModelParams),
) {
    val context = LocalContext.current
    // The constant key makes initData run once each time this screen enters composition, not on
    // every recomposition.
    LaunchedEffect("ContractDetailScreen") {
        viewModel.initData()
    }
    // Keyed on the effect flow, so collection restarts only if the flow instance changes.
    // collectLatest cancels any effect still being handled when a newer one arrives.
    LaunchedEffect(viewModel.effect) {
        viewModel.effect.collectLatest(ScreenSkeletonEffectHandler(controller, context))
    }
    // The whole frame is built from this one snapshot, so every child below sees the same state.
    val state = viewModel.viewState.value
    // A single function reference is passed to every child, so all UI actions go through setEvent.
    val event: (ContractDetailContract.Event) -> Unit = viewModel::setEvent
    KTitleBarPage(topAppBar = { ContractDetailAppBarContent(event)() }) {
        ContractDetailBodyContent(state, event)()
    }
    // The dialog stays up while showParticipants is true; dismissing only sends an event, so it
    // closes only after the view model clears the flag.
    if (state.showParticipants) {
        AnyPopDialog(onDismiss = ContractDetailDismissParticipantsClick(event)) {
            // With five fixed columns, 12 participants fill three rows (5, 5, 2). The 400dp height
            // cap makes longer lists scroll inside the dialog.
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 400.dp)
                    .background(AppTheme.colors.color_background_skin().Color())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                val items: List<Any?> = state.detail.participants
                // One grid cell per index; each cell's content comes from
                // ParticipantGridItemContent over the same list.
                items(items.size) { index -> with(ParticipantGridItemContent(items)) { Content(index) } }
            }
        }
    }
    // Cancel and outside-dismiss both send OnBlockCancel, so they behave the same; only the
    // confirm button sends OnBlockConfirm.
    if (state.showBlockDialog) {
        NormalDialog(
            title = "话题黑名单",
            content = "拉黑后将不再看到该话题的动态",
            onConfirm = { event(ContractDetailContract.Event.OnBlockConfirm) },
            onCancel = { event(ContractDetailContract.Event.OnBlockCancel) },
            onDismiss = { event(ContractDetailContract.Event.OnBlockCancel) },
        )
    }
}

/**
 * Draws a 40dp circular avatar, with the default avatar as placeholder, next to the publisher name
 * and a line joining publish time and duration.
 */
@Composable
internal fun Header(contract: ContractDetailContract.DetailItem) {
    Row(modifier = Modifier.padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
        KAsyncCycleImage(
            imgUrl = contract.publisherAvatar,
            placeHolder = AppTheme.mipmap.avatar_default_skin(),
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
        // The start padding spaces the text column 8dp away from the avatar.
        Column(modifier = Modifier.padding(start = 8.dp)) {
            Text(text = contract.publisherName, color = AppTheme.colors.color_text_skin().Color(), fontSize = 15.sp)
            Text(
                text = "${contract.publishTimeStr}发布  ${contract.durationStr}",
                color = Color(0xFF8E8E93),
                fontSize = 13.sp
            )
        }
    }
}

@Composable
internal fun ContentArea(
    contract: ContractDetailContract.DetailItem,
    event: (ContractDetailContract.Event) -> Unit,
) {
    // When topicWords is empty, joinToString yields "" and only the content is shown.
    Column(modifier = Modifier.padding(horizontal = 15.dp)) {
        // 正文后直接接话题，如 "内容#美食#旅行"
        Text(
            text = contract.content + contract.topicWords.joinToString("") { "#$it" },
            color = AppTheme.colors.color_text_skin().Color(),
            fontSize = 16.sp
        )
        // A forward shows the source name, the forwarded text and the forwarded images; the
        // contract's own images list is not drawn in this branch.
        if (contract.isForward) {
            Column(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .background(AppTheme.colors.color_background_secondary10_skin().Color())
                    .padding(8.dp)
            ) {
                Text(text = "转发@${contract.forwardFromName}", color = AppTheme.colors.color_text_skin().Color(), fontSize = 14.sp)
                Text(text = contract.forwardWord, color = Color(0xFF8E8E93), fontSize = 14.sp)
                DetailImages(contract.forwardImages)
            }
        } else {
            // For an original contract only its own images are shown. An empty list adds nothing
            // between the text and the action row.
            DetailImages(contract.images)
        }
        // Report and block only send events; any dialog they lead to is driven by the resulting
        // state, such as showBlockDialog for blocking.
        Row(modifier = Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(
                text = "举报",
                color = Color(0xFF8E8E93),
                fontSize = 13.sp,
                modifier = Modifier.clickableAntiShake { event(ContractDetailContract.Event.OnReportClick) }
            )
            Text(
                text = "拉黑",
                color = Color(0xFF8E8E93),
                fontSize = 13.sp,
                modifier = Modifier.clickableAntiShake { event(ContractDetailContract.Event.OnBlockClick) }
            )
        }
    }
}

/**
 * Each URL becomes its own full-width image, capped at 300dp high and cropped to fill.
 * Size.ORIGINAL asks the loader for the image at its original dimensions.
 */
@Composable
private fun DetailImages(images: List<String>) {
    images.forEach {
        KAsyncImage(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .heightIn(max = 300.dp)
                .clip(RoundedCornerShape(4.dp)),
            size = Size.ORIGINAL,
            imgUrl = it,
            placeHolder = drawablePainter(AppTheme.mipmap.icon_img_holder_pure()),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * The label counts the list it is given against totalCount, e.g. 3 items of 10 while joined shows
 * "参与者 3/10（已参与）". The whole row, avatars included, triggers onClick.
 */
@Composable
internal fun Participants(
    participants: List<ContractDetailContract.ParticipantItem>,
    totalCount: Int,
    isJoined: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(15.dp)
            .clickableAntiShake { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight pushes the avatars to the row's end whatever the label's length.
        Text(
            text = "参与者 ${participants.size}/$totalCount" + if (isJoined) "（已参与）" else "",
            color = AppTheme.colors.color_text_skin().Color(),
            fontSize = 14.sp,
            modifier = Modifier.weight(1f)
        )
        // At most five avatars are drawn; take(5) returns the whole list when it is shorter.
        participants.take(5).forEach {
            KAsyncCycleImage(
                imgUrl = it.avatar,
                placeHolder = AppTheme.mipmap.avatar_default_skin(),
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(24.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Lays out share and like counts with their icons, plus a right-aligned join button. Each tap maps
 * to a single event; the counts are shown exactly as the DetailItem holds them.
 */
@Composable
internal fun BottomBar(
    contract: ContractDetailContract.DetailItem,
    isJoined: Boolean,
    isLiked: Boolean,
    isActionLoading: Boolean,
    event: (ContractDetailContract.Event) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The icon and its count share one clickable row, so tapping either sends OnForwardClick.
        Row(
            modifier = Modifier.clickableAntiShake { event(ContractDetailContract.Event.OnForwardClick) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = AppTheme.mipmap.icon_contract_share_skin().Painter(), contentDescription = "转发", modifier = Modifier.size(18.dp))
            Text(text = contract.shareCount.toString(), color = Color(0xFF646464), fontSize = 14.sp)
        }
        Row(
            modifier = Modifier.clickableAntiShake { event(ContractDetailContract.Event.OnLikeClick) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the icon changes with isLiked; the count text stays the same colour.
            val resId = if (isLiked) AppTheme.mipmap.icon_contract_good_sel_skin() else AppTheme.mipmap.icon_contract_good_skin()
            Image(painter = resId.Painter(), contentDescription = "点赞", modifier = Modifier.size(26.dp))
            Text(text = contract.likeCount.toString(), color = Color(0xFF646464), fontSize = 14.sp)
        }
        // The weighted box takes the remaining width whether or not the button is shown, so the
        // share and like groups keep their place.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
            // 自己发布的、已参与的、请求进行中的，都不再显示参与按钮
            if (!isJoined && !isActionLoading && contract.publisherId != DataCenter.myUserId) {
                // The modifier order matters: clip and background come before the click and inner
                // padding, so the whole rounded pill is tinted and tappable.
                Text(
                    text = "参与",
                    color = AppTheme.colors.color_text_inverse_skin().Color(),
                    fontSize = 14.sp,
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(AppTheme.colors.color_text_primary_skin().Color())
                        .clickableAntiShake { event(ContractDetailContract.Event.OnJoinClick) }
                        .padding(horizontal = 20.dp, vertical = 6.dp)
                )
            }
        }
    }
}
