/*
 * Builds the form for publishing a contract and its dialogs from one PublishViewModel state,
 * sending each edit or tap as a PublishContract.Event. Text fields pass their new text straight to
 * the view model, so the state holds each field's value. Topics, valid duration, head count and
 * media each open a dialog that PublishDialogs draws whenever the matching state flag is set. The
 * selection made there is sent back as a confirm event. The screen closes itself only when the
 * view model emits CloseAfterPublish.
 */
package com.im.yxt.ui.screen.main.moments.publish

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.size.Size
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.drawablePainter
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.common.network.entity.DictDataBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.main.moments.setting.ContractPersonNumContent
import com.im.yxt.ui.screen.main.moments.setting.ValidTimeDialogContent
import com.im.yxt.ui.screen.message.UpdateFileType
import com.im.yxt.widget.KAsyncImage
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.widget.dialog.AnyPopDialog
import com.im.yxt.widget.dialog.NormalBottomDialog
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

/**
 * 发布契约：标题、群名、内容、话题（最多 3 个）、图片 / 视频（最多 9 个）、有效时长、人数。
 */
@Composable
fun PublishScreen(controller: NavHostController?) {
    // PublishViewModelParams are passed to Koin when it creates the view model.
    val viewModel = koinViewModel<PublishViewModel>(parameters = PublishViewModelParams)
    // Runs initData once each time the screen enters composition.
    LaunchedEffect("PublishScreen") {
        viewModel.initData()
    }
    LaunchedEffect(viewModel.effect) {
        // Every effect other than CloseAfterPublish is ignored here. With a null controller the
        // safe call makes closing a no-op.
        viewModel.effect.collectLatest {
            if (it == PublishContract.Effect.CloseAfterPublish) controller?.popBackStack()
        }
    }
    // The page and all dialogs below read this one snapshot.
    val state = viewModel.viewState.value
    val event: (PublishContract.Event) -> Unit = viewModel::setEvent
    KTitleBarPage(topAppBar = `ComposableSingletons$PublishScreenKt`.lambda_2) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each keystroke sends the full new text; the field shows only what comes back in
            // state.title.
            InputField("标题", state.title) { event(PublishContract.Event.OnTitleChange(it)) }
            // When groupName is empty the row shows a hint instead; the click still sends the
            // current, possibly empty, name.
            SettingRow("群名", state.groupName.ifEmpty { "请输入群昵称" }) {
                event(PublishContract.Event.OnGroupClick(state.groupName))
            }
            // The content box is at least 120dp tall, compared with the 20dp default for other
            // inputs.
            InputField("内容", state.content, minHeight = 120.dp) { event(PublishContract.Event.OnContentChange(it)) }
            // The weighted LazyRow takes the spare width, so "+话题" stays at the end however many
            // topics there are.
            Row(verticalAlignment = Alignment.CenterVertically) {
                LazyRow(modifier = Modifier.weight(1f)) {
                    // Items are keyed by CategoryPickerItemKey(state); the same row appears again
                    // inside the topic dialog.
                    items(state.topicList.size, key = CategoryPickerItemKey(state)) { index ->
                        CategoryPickerItem(state, event)(this, index)
                        `ComposableSingletons$PublishScreenKt`.lambda_3(this)
                    }
                }
                LabelText("+话题", Modifier.clickableAntiShake { event(PublishContract.Event.OnShowTopicSelectionDialog) })
            }
            // A lazy grid inside a verticalScroll column needs a bounded height, so the 400dp
            // maximum is required; without it Compose throws on infinite height constraints.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.heightIn(max = 400.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // One 100dp cell per picked media item.
                items(state.mediaList.size) { index -> MediaGridItem(state.mediaList, 100.dp, event)(this, index) }
                // The add cell shows while the list is below 9: with 8 items it is there, with 9
                // it is gone.
                if (state.mediaList.size < 9) {
                    // The add cell's onAdd comes from AddMediaClick(event); its remove action is
                    // an empty lambda.
                    item { MediaGridItem(null, 100.dp, AddMediaClick(event), {}) }
                }
            }
            // The value is shown as a number of hours, e.g. 24 renders "24个小时".
            SettingRow("有效时长", "${state.validDuration}个小时") { event(PublishContract.Event.OnShowDialogValidTime) }
            SettingRow("参与人数", "${state.userCount}人") { event(PublishContract.Event.OnShowDialogContractPersonNum) }
            // The background only shows whether canPublish is true and no publish is running. The
            // click sends OnPublishClick in every state.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(22.dp))
                    .background(
                        if (state.canPublish && !state.isPublishing) AppTheme.colors.color_text_primary_skin().Color()
                        else AppTheme.colors.color_background_secondary50_skin().Color()
                    )
                    .clickableAntiShake { event(PublishContract.Event.OnPublishClick) }
                    .padding(vertical = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "发布", color = AppTheme.colors.color_text_inverse_skin().Color(), fontSize = 16.sp)
            }
        }
    }
    // The dialogs are drawn after the page so they appear over it.
    PublishDialogs(state, event)
}

/**
 * Each dialog is shown only while its state flag is set, and closing sends an event instead of
 * changing local state. The custom topic text is the only local state.
 */
@Composable
private fun PublishDialogs(state: PublishContract.State, event: (PublishContract.Event) -> Unit) {
    if (state.showTopicSelectionDialog) {
        // The custom text lives inside this branch, so it is dropped when the dialog closes and
        // starts empty when reopened.
        var custom by remember { mutableStateOf("") }
        AnyPopDialog(onDismiss = { event(PublishContract.Event.OnDismissTopicSelectionDialog) }) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.color_background_skin().Color())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Shows the same topic chips as the main form, so selections can be toggled here
                // too.
                LazyRow {
                    items(state.topicList.size, key = CategoryPickerItemKey(state)) { index ->
                        CategoryPickerItem(state, event)(this, index)
                        `ComposableSingletons$PublishScreenKt`.lambda_3(this)
                    }
                }
                InputField("自定义话题", custom) { custom = it }
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                    // Only topics whose selected is exactly true count; a null selected is treated
                    // as unselected.
                    val selected = state.topicList.filter { it.selected == true }
                    LabelText("创建", Modifier.clickableAntiShake {
                        // Blank input sends nothing; otherwise the trimmed text goes out, e.g. "
                        // 美食 " becomes "美食". The field is cleared in both cases.
                        if (custom.isNotBlank()) event(PublishContract.Event.OnCreateCustomTopic(custom.trim(), selected))
                        custom = ""
                    })
                    // Confirming sends the currently selected topics; dismissing instead sends
                    // OnDismissTopicSelectionDialog without them.
                    LabelText("完成", Modifier.clickableAntiShake { event(PublishContract.Event.OnConfirmTopicSelection(selected)) })
                }
            }
        }
    }
    // An empty dictionary suppresses the dialog even when the flag is set. The dialog's own
    // buttons are blank and do nothing, so the content callbacks handle dismiss and confirm.
    if (state.showValidTimeDialog && state.validTimeList.isNotEmpty()) {
        NormalBottomDialog(
            isTopCorner = true,
            content = {
                ValidTimeDialogContent(
                    state.validTimeList,
                    startIndexOf(state.validTimeList, state.validDuration),
                    { event(PublishContract.Event.OnDismissValidTime) },
                    { event(PublishContract.Event.OnConfirmValidTime(it)) }
                )
            },
            negativeButtonText = "",
            positiveButtonText = "",
            onConfirm = {},
            onDismiss = { event(PublishContract.Event.OnDismissValidTime) }
        )
    }
    // Works like the valid-time dialog, but uses the head-count dictionary and the current
    // userCount as the start position.
    if (state.showUserCountDialog && state.userCountList.isNotEmpty()) {
        NormalBottomDialog(
            isTopCorner = true,
            content = {
                ContractPersonNumContent(
                    state.userCountList,
                    startIndexOf(state.userCountList, state.userCount),
                    { event(PublishContract.Event.OnDismissContractPersonNum) },
                    { event(PublishContract.Event.OnConfirmContractPersonNum(it)) }
                )
            },
            negativeButtonText = "",
            positiveButtonText = "",
            onConfirm = {},
            onDismiss = { event(PublishContract.Event.OnDismissContractPersonNum) }
        )
    }
    if (state.showMediaDialog) {
        // The launchers are registered only while the media dialog is shown. A null URI, which the
        // picker returns on cancel, sends nothing.
        val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) event(PublishContract.Event.OnMediaPicked(uri, UpdateFileType.IMAGE))
        }
        val pickVideo = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) event(PublishContract.Event.OnMediaPicked(uri, UpdateFileType.VIDEO))
        }
        // Image and video each have their own launcher, so the result handler knows which
        // UpdateFileType to send with the URI.
        AnyPopDialog(onDismiss = { event(PublishContract.Event.OnDismissMediaDialog) }) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.color_background_skin().Color())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                LabelText("照片", Modifier.clickableAntiShake {
                    pickImage.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                })
                LabelText("视频", Modifier.clickableAntiShake {
                    pickVideo.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
                })
            }
        }
    }
}

/** 当前值在字典里的位置，找不到时为 0。 */
private fun startIndexOf(list: List<DictDataBean>, value: Int) =
    list.indexOfFirst { it.valueToInt() == value }.coerceAtLeast(0)

/**
 * 媒体格子：item 为 null 时是“添加”格，否则显示缩略图、上传进度和删除按钮。
 */
@Composable
fun MediaGridItem(item: ContentBean?, imgSize: Dp, onAdd: () -> Unit, onRemove: () -> Unit) {
    // A null item draws only the "+" cell and leaves the Box early through return@Box. Other items
    // draw a thumbnail, a progress label and a remove control.
    Box(
        modifier = Modifier
            .size(imgSize)
            .background(AppTheme.colors.color_background_secondary50_skin().Color()),
        contentAlignment = Alignment.Center
    ) {
        if (item == null) {
            LabelText("+", Modifier.clickableAntiShake { onAdd() })
            return@Box
        }
        // A null or empty remote thumbnail falls back to the local path: a thumbUrl of "" uses
        // localPath, and the same rule applies to coverPath and localFilePath for files.
        val (url, progress) = when (item) {
            is ContentBean.Image -> (item.thumbUrl?.ifEmpty { null } ?: item.localPath) to item.progress
            is ContentBean.File -> (item.coverPath?.ifEmpty { null } ?: item.localFilePath) to item.progress
        }
        // When both sources are null the loader gets "" and the placeholder remains.
        KAsyncImage(
            modifier = Modifier.fillMaxSize(),
            size = Size.ORIGINAL,
            imgUrl = url ?: "",
            placeHolder = drawablePainter(AppTheme.mipmap.icon_img_holder_pure()),
            contentScale = ContentScale.Crop,
        )
        // The percentage shows only before completion, e.g. 42 renders "42%"; at 100 and above it
        // is hidden.
        if (progress < 100) LabelText("$progress%")
        // The remove mark sits in the top-right corner over the image and calls onRemove.
        LabelText("×", Modifier
            .align(Alignment.TopEnd)
            .clickableAntiShake { onRemove() })
    }
}

/**
 * Draws a tinted text box at least minHeight tall. The caller owns the text: every edit goes to
 * onChange, and the field shows only the value passed back in.
 */
@Composable
private fun InputField(hint: String, value: String, minHeight: Dp = 20.dp, onChange: (String) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = minHeight)
            .background(AppTheme.colors.color_background_secondary50_skin().Color())
            .padding(10.dp)
    ) {
        // The hint is drawn under the text field only while the value is empty, so it disappears
        // with the first character.
        if (value.isEmpty()) Text(text = hint, color = Color(0xFF8E8E93), fontSize = 15.sp)
        BasicTextField(
            value = value,
            onValueChange = onChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(color = AppTheme.colors.color_text_skin().Color(), fontSize = 15.sp)
        )
    }
}

/**
 * The whole row is the click target, and the vertical padding comes after clickable, so it is part
 * of the tappable area too.
 */
@Composable
private fun SettingRow(label: String, value: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableAntiShake { onClick() }
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LabelText(label, Modifier.weight(1f))
        Text(text = value, color = Color(0xFF8E8E93), fontSize = 14.sp)
    }
}

/**
 * Gives every label the same theme text colour and 15sp size; callers supply any click or weight
 * through the modifier.
 */
@Composable
private fun LabelText(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, color = AppTheme.colors.color_text_skin().Color(), fontSize = 15.sp)
}
