/*
 * Renders a user's profile page in Compose, with taps and dialog results sent to a view model as
 * events. PersonInfoScreen reads the userId from the navigation arguments and gets a
 * PersonInfoViewModel from Koin. It starts loading with initData once, then passes the current
 * state, the setEvent callback and the effect flow to a stateless skeleton and content. The
 * content chooses which rows to show by comparing the shown user's id with myUserId and by
 * checking isMyFriend. Dialogs appear only while their state flags are true, and closing one sends
 * an event so the view model can clear the flag. ApplyCreateAddFriend keeps its own note text and
 * only hands it out when the user taps send.
 */
package com.im.yxt.ui.screen.message.personal.info

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.hjq.toast.Toaster
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.common.extensions.orFalse
import com.im.yxt.common.network.entity.UserInfoBean
import com.im.yxt.common.network.entity.norm
import com.im.yxt.compose.AppTheme
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.chat.ChatsContract
import com.im.yxt.ui.screen.main.chat.GetAvatarByChatTypeRes
import com.im.yxt.ui.screen.message.group.EDivider
import com.im.yxt.widget.KAsyncCycleImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleNormal
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.widget.KOutlinedTextField
import com.im.yxt.widget.dialog.InputDialog
import com.im.yxt.widget.dialog.NormalBottomDialog
import com.im.yxt.widget.dialog.NormalDialog
import com.im.yxt.widget.swtich.YSwitch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import com.im.yxt.ui.screen.main.friend.KoinUserParams
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun PersonInfoScreen(
    controller: NavHostController?,
    navBackStackEntry: NavBackStackEntry,
) {
    // The route helper parses the back stack entry's argument bundle into typed args. The userId
    // taken here is the only input the screen gives the view model.
    val args = RouterConst.MainSite.RoutCompose.groupPersonInfoScreen.args(navBackStackEntry.arguments)
    val userId = args.userId

    // Koin supplies the view model with KoinUserParams as its parameters. Its state and event
    // handler drive everything below.
    val viewModel = koinViewModel<PersonInfoViewModel>(parameters = KoinUserParams)

    // The key is a constant string, so initData runs once when this composable enters composition
    // and not on recomposition. Because userId is not part of the key, a new userId arriving while
    // the screen stays composed would not trigger another load.
    LaunchedEffect("PersonInfoScreen") {
        viewModel.initData(userId)
    }

    // Only a snapshot of the state is passed down. The child composables receive plain state and
    // an event lambda and hold no view model reference, which lets the previews call them with
    // fixed data.
    val state = viewModel.viewState.value

    val effect = viewModel.effect

    GroupPersonInfoScreenSkeleton(
        state = state,
        event = viewModel::setEvent,
        effectFlow = effect,
    )

}

/**
 * Wraps the content in the themed skin background and a title bar with an empty title. It is
 * private and only forwards its three arguments, so the previews call it directly.
 */
@Composable
private fun GroupPersonInfoScreenSkeleton(
    state: PersonInfoContract.State,
    event: (PersonInfoContract.Event) -> Unit,
    effectFlow: Flow<PersonInfoContract.Effect>?
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // 背景
        KBackground(backgroundColor = Color(AppTheme.colors.color_background_skin())) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                KTitleBarPage(
                    topAppBar = { KTitleNormal("") },
                    backgroundColor = Color(AppTheme.colors.color_background_skin()),
                ) {
                    GroupPersonInfoScreenContent(
                        state = state,
                        event = event,
                        effectFlow = effectFlow,
                    )
                }
            }
        }
    }
}

/**
 * The outer Box stacks two layers. The first is the scrolling-free column of profile rows; the
 * dialogs are declared after it and so draw on top. Each dialog depends on its own state flag, and
 * the flags are checked independently, so any combination that is true is shown together. Every
 * tap is turned into a PersonInfoContract.Event; the only exception is the add-friend sheet's send
 * button, which can show a toast instead.
 */
@Composable
internal fun GroupPersonInfoScreenContent(
    state: PersonInfoContract.State,
    event: (PersonInfoContract.Event) -> Unit,
    effectFlow: Flow<PersonInfoContract.Effect>?
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 头像
            val avatarSize = 65.dp
            // Header row with the 65 dp avatar on the left and a column of name, nickname and
            // account number on the right, inside 15 dp side padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, end = 15.dp, top = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A null avatar URL is replaced by an empty string. The second argument is
                // whatever resource GetAvatarByChatTypeRes returns for ChatType.GROUP.
                KAsyncCycleImage(
                    state.userInfo.avatar ?: "",
                    GetAvatarByChatTypeRes(ChatsContract.ChatType.GROUP.type),
                    modifier = Modifier.size(avatarSize),
                    contentScale = ContentScale.FillWidth,
                )
                // 名字
                Column(
                    modifier = Modifier.padding(start = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The name falls through three sources. displayName is used if norm() gives a
                    // non-null value, otherwise nickname.norm(), otherwise the raw mobile. For
                    // example, if displayName.norm() is null and nickname.norm() is "张三", the
                    // header shows "张三".
                    Row {
                        // 昵称
                        val name = (state.userInfo.displayName.norm()
                            ?: state.userInfo.nickname.norm()
                            ?: state.userInfo.mobile)

                        // The name is limited to one line and ends in an ellipsis when too long,
                        // so the gender icon after it stays in the row.
                        Text(
                            text = name,
                            color = Color(AppTheme.colors.color_text_skin()),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )

                        // Sex code 1 shows the male icon and 2 shows the female icon. Any other
                        // value, including 0 or null, matches no branch and shows no icon.
                        when (state.userInfo.sex) {
                            1 -> Image(
                                painter = Painter(AppTheme.mipmap.icon_personal_info_male()),
                                contentDescription = "arrow",
                                modifier = Modifier
                                    .padding(start = 8.dp,top=8.dp)
                                    .size(14.dp)
                            )
                            2 -> Image(
                                painter = Painter(AppTheme.mipmap.icon_personal_info_female()),
                                contentDescription = "arrow",
                                modifier = Modifier
                                    .padding(start = 8.dp,top =8.dp)
                                    .size(14.dp)
                            )
                        }
                    }

                    // 用户名
                    if(state.userInfo.id!=state.myUserId){
                        // The nickname line is shown only when viewing another user, because the
                        // enclosing check compares the shown id with myUserId. On one's own
                        // profile it is left out.
                        Text(
                            text = "昵称：${state.userInfo.nickname}",
                            color = Color(AppTheme.colors.color_text_subtle_skin()),
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )

                    }

                    // The account number line is shown for every user, including oneself.
                    Text(
                        text ="用户名：${state.userInfo.accountNumber}",
                        color = Color(AppTheme.colors.color_text_subtle_skin()),
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            HorizontalDivider(
                modifier = Modifier.padding(start = 15.dp, end = 15.dp,top=20.dp,bottom=10.dp),
                thickness = 0.5.dp
            )

            // The QR row is shown for every profile, one's own included. A tap sends GotoQRScreen
            // through clickableAntiShake.
            Row(
               modifier = Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 15.dp).clickableAntiShake(
                   onClick = { event(PersonInfoContract.Event.GotoQRScreen) },
               ),

                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    text = "二维码",
                    color = Color(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,

                    )
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = Painter(AppTheme.mipmap.icon_message_personal_info_qr_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier
                        .size(14.dp)
                )

            }
            // This block is for other users only. The block switch inside it also needs
            // friendship, while the report row does not.
            if(state.userInfo.id!=state.myUserId){
                // orFalse turns a null isMyFriend into false, so the block row is hidden until the
                // user is known to be a friend.
                if(state.userInfo.isMyFriend.orFalse()){
                    Row(
                        modifier = Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 15.dp),

                        verticalAlignment = Alignment.CenterVertically
                    ){
                        Text(
                            text = "拉黑",
                            color = Color(AppTheme.colors.color_text_skin()),
                            fontSize = 16.sp,

                            )
                        Spacer(modifier = Modifier.weight(1f))
                        // checked is read from state.isBlackList. The new value is sent as
                        // OnBlockClick, and the block confirm dialog further down answers with
                        // OnBlockConfirm or OnBlockCancel.
                        YSwitch(
                            width = 53.dp,
                            height = 23.dp,
                            checked = state.isBlackList,
                            onCheckedChange = { event(PersonInfoContract.Event.OnBlockClick(it)) },

                            )

                    }
                }
                // The report row appears for any other user, friend or not. A tap sends
                // GotoReportScreen.
                Row(
                    modifier = Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 15.dp).clickableAntiShake(
                        onClick = { event(PersonInfoContract.Event.GotoReportScreen) },
                    ),

                    verticalAlignment = Alignment.CenterVertically
                ){
                    Text(
                        text = "投诉/举报",
                        color = Color(AppTheme.colors.color_text_skin()),
                        fontSize = 16.sp,

                        )
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                        contentDescription = "arrow",
                        modifier = Modifier
                            .size(14.dp)
                    )


                }
            }

            // The signature row is shown for every profile.
            Row(
                modifier = Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 15.dp),

                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    text = "个性签名",
                    color = Color(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,

                    )
                // This spacer gives at least 15 dp between the label and the text, and the
                // weighted spacer after it pushes the signature to the end of the row.
                Spacer(modifier = Modifier.widthIn(15.dp))
                Spacer(modifier = Modifier.weight(1f))
                // A null or empty signature is replaced by a fixed placeholder sentence. Long text
                // wraps to at most two lines and then ends in an ellipsis.
                Text(
                    text = state.userInfo.signature.takeIf { !it.isNullOrEmpty() } ?: "此人很懒什么都没留下~",
                    color = Color(AppTheme.colors.color_text_subtle_skin()),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )


            }
            EDivider()
            // This is the bottom action for another user. A non-friend gets "add friend" and a
            // friend gets "send message". One's own profile gets neither.
            if(state.userInfo.id!=state.myUserId){
                if(!state.userInfo.isMyFriend.orFalse()){
                    // The row is always drawn, but it reacts to taps only when canAddFriend is
                    // true; orFalse makes null count as false. A tap sends ShowAddFriend, which is
                    // expected to set isShowFriendAddDialog.
                    Box(
                        modifier = Modifier.fillMaxWidth().height(47.dp).padding(horizontal = 15.dp).clickableAntiShake(
                            enabled = state.userInfo.canAddFriend.orFalse(),
                            onClick = { event(PersonInfoContract.Event.ShowAddFriend) },
                        ),
                        contentAlignment = Alignment.Center,
                    ){
                        Row(
                            modifier = Modifier.fillMaxHeight(),
                            verticalAlignment = Alignment.CenterVertically,
                        ){
                            Image(
                                painter = Painter(AppTheme.mipmap.icon_message_personal_info_add_skin()),
                                contentDescription = "arrow",
                                modifier = Modifier
                                    .size(20.dp)
                            )
                            Text(
                                text = "添加好友",
                                color = Color(AppTheme.colors.color_text_skin()),
                                fontSize = 16.sp,

                                )
                        }

                    }
                }else{
                    // For a friend, tapping the centred icon and label sends GotoMessageScreen.
                    Box(
                        modifier = Modifier.fillMaxWidth().height(47.dp).padding(horizontal = 15.dp).clickableAntiShake(
                            onClick = { event(PersonInfoContract.Event.GotoMessageScreen) },
                        ),
                        contentAlignment = Alignment.Center,
                    ){
                        Row(
                            modifier = Modifier.fillMaxHeight(),
                            verticalAlignment = Alignment.CenterVertically,
                        ){
                            Image(
                                painter = Painter(AppTheme.mipmap.icon_message_personal_info_msg_skin()),
                                contentDescription = "arrow",
                                modifier = Modifier
                                    .size(20.dp)
                            )
                            Text(
                                text = "发消息",
                                color = Color(AppTheme.colors.color_text_skin()),
                                fontSize = 16.sp,

                                )
                        }

                    }
                }
            }

            // This spacer fills whatever height is left under the rows with the secondary layer
            // colour.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(Color(AppTheme.colors.color_layer_secondary50_skin()))
            )
        }
        // The alias dialog caps input at 11 characters through maxLength. Confirm sends
        // UpdateFriendAlias with the entered text, and both cancel and outside dismiss send the
        // same close event.
        if(state.isShowFriendAliasDialog){
            InputDialog(
                title = "修改备注",
                hint = "备注昵称不超过11个字",
                maxLength = 11,
                autoCloseOnConfirm = true,
                onConfirm = {
                    event(PersonInfoContract.Event.UpdateFriendAlias(it))
                },
                onCancel = { event(PersonInfoContract.Event.OnDismissUpdateFriendAliasDialog) },
                onDismiss = { event(PersonInfoContract.Event.OnDismissUpdateFriendAliasDialog) }
            )
        }
        // Confirm sends DelFriend. Cancel and dismiss both send OnDismissFriendDelDialog, so the
        // view model handles both kinds of closing in one place.
        if(state.isShowFriendDelDialog){
            NormalDialog(
                title = "删除好友",
                content = "删除后将清空与该联系人聊天记录",
                autoCloseOnConfirm = true,
                onConfirm = { event(PersonInfoContract.Event.DelFriend) },
                onCancel = { event(PersonInfoContract.Event.OnDismissFriendDelDialog) },
                onDismiss = { event(PersonInfoContract.Event.OnDismissFriendDelDialog) }
            )
        }
        // The bottom dialog's own title, confirm text and buttons are left empty or no-op. All
        // visible content and actions come from ApplyCreateAddFriend: cancel dismisses, confirm
        // sends the request with the entered note.
        if (state.isShowFriendAddDialog){
            NormalBottomDialog(
                isTopCorner = true,
                content = {
                    ApplyCreateAddFriend(
                        onCancel = {
                            event(PersonInfoContract.Event.OnDismissFriendAddDialog)
                        },
                        onConfirm = {
                            event(PersonInfoContract.Event.AddFriend(it))
                        },
                    )
                },
                negativeButtonText = "",
                positiveButtonText = "",
                autoCloseOnConfirm = true,
                onConfirm = {},
                onCancel = {},
                onDismiss = { event(PersonInfoContract.Event.OnDismissFriendAddDialog) },
            )
        }
        // Confirming the block sends OnBlockConfirm. Cancelling and dismissing both send
        // OnBlockCancel, so the view model sees only two outcomes whichever way the dialog is
        // closed.
        if (state.isShowBlockConfirmDialog){
            NormalDialog(
                title = "黑名单",
                content = "拉黑后将不会收到对方的消息，可在\"设置\"-\"黑名单\"查看人员名单",
                negativeButtonText = "取消",
                positiveButtonText = "确定",
                autoCloseOnConfirm = true,
                onConfirm = { event(PersonInfoContract.Event.OnBlockConfirm) },
                onCancel = { event(PersonInfoContract.Event.OnBlockCancel) },
                onDismiss = { event(PersonInfoContract.Event.OnBlockCancel) }
            )
        }
    }
}

/**
 * Builds the body of the add-friend bottom sheet: a title, a multi-line note field with a
 * character counter, and cancel and send buttons. The note text is local state that goes out only
 * through onConfirm, and cancel calls onCancel without any checks.
 */
@Composable
fun ApplyCreateAddFriend(
    onCancel: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // 默认验证信息：我是+自己的昵称
    val initApplyNoteText = DataCenter.myUserInfo?.displayName.orEmpty()
    // The default note is "我是" followed by the signed-in user's displayName. For example, "李四"
    // gives "我是李四". A null, empty or blank name gives an empty note.
    val initText = if (initApplyNoteText.isNotBlank()) {
        "我是$initApplyNoteText"
    } else {
        ""
    }
    // remember without keys keeps the note across recompositions. Edits the user makes are
    // therefore not reset by initText being computed again.
    val applyNoteText = remember {
        mutableStateOf(initText)
    }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()
    // The cap is 60% of the screen height in dp, so an 800 dp screen gives 480 dp. heightIn comes
    // after the padding in the chain, so it limits only the inner content. The sheet can then
    // reach 480 + 26 + 10 = 516 dp plus the insets.
    val maxHeight = (LocalConfiguration.current.screenHeightDp * 0.6).dp

    // imePadding and navigationBarsPadding come before clip and background in the chain. The space
    // they add lies outside the rounded, filled area, which moves up with the keyboard.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .imePadding() // 输入法撑开布局
            .navigationBarsPadding()
            .clip(
                RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp,
                ),
            ) // 圆角
            .background(
                Color(AppTheme.colors.color_background_skin()),
            )
            .padding(
                start = 20.dp,
                top = 26.dp,
                end = 20.dp,
                bottom = 10.dp,
            )
            .heightIn(
                max = maxHeight,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The sheet's own title, separate from the NormalBottomDialog title, which is left empty.
        Text(
            text = "添加好友验证",
            color = Color(AppTheme.colors.color_text_skin()),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
        )
        // The Box lets the counter Text align to the bottom end, overlapping the lower right
        // corner of the text field.
        Box(
            modifier = Modifier,
        ) {
            // onValueChange accepts any length, so the text can go past 50 characters. The 50
            // limit is enforced only by the counter colour and by the check on the send button.
            // The field shows at least six lines, and the Done key just hides the keyboard.
            KOutlinedTextField(
                value = applyNoteText.value,
                onValueChange = { applyNoteText.value = it },
                modifier = Modifier
                    .padding(top = 11.dp)
                    .fillMaxWidth()
                    .heightIn(min = 120.dp)
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .background(
                        Color(AppTheme.colors.color_background_secondary50_skin()),
                        RoundedCornerShape(4.dp),
                    )
                    .padding(10.dp)
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            // bringIntoView is a suspend call, so it runs in the remembered scope.
                            // When the field gains focus, this asks the parents to scroll it into
                            // view, for example above the keyboard.
                            coroutineScope.launch {
                                bringIntoViewRequester.bringIntoView()
                            }
                        }
                    },
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = colorResourceSafe(AppTheme.colors.transparent_skin()),
                    unfocusedIndicatorColor = colorResourceSafe(AppTheme.colors.transparent_skin()),
                    focusedContainerColor = colorResourceSafe(AppTheme.colors.transparent_skin()),
                    unfocusedContainerColor = colorResourceSafe(AppTheme.colors.transparent_skin()),
                    cursorColor = colorResourceSafe(AppTheme.colors.color_text_skin()),
                ),
                contentPadding = PaddingValues(
                    start = 0.dp,
                    top = 5.dp,
                    end = 0.dp,
                    bottom = 8.dp,
                ),
                textStyle = TextStyle(
                    color = colorResourceSafe(AppTheme.colors.color_text_skin()),
                    fontSize = 14.sp,
                    lineHeight = 19.6.sp,
                    textAlign = TextAlign.Start,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        softwareKeyboardController?.hide()
                    },
                ),
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Done,
                ),
                placeholder = {},
                singleLine = false,
                minLines = 6,
            )
            // 50 占位符 50/50  请输入内容长度在50个字以内
            Text(
                text = "${applyNoteText.value.length}/50",
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 14.dp,
                        bottom = 5.dp,
                    )
                    .align(Alignment.BottomEnd),
                color = colorResourceSafe(
                    if (applyNoteText.value.length > 50) {
                        // Past 50 characters the counter turns to the error colour. For example,
                        // 51 characters shows "51/50" in red, while exactly 50 still uses the
                        // subtle colour.
                        AppTheme.colors.color_text_error_skin()
                    } else {
                        AppTheme.colors.color_text_subtle_skin()
                    },
                ),
                fontSize = 13.sp,
                lineHeight = 14.sp,
            )
        }

        // 取消和发送按钮
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 27.dp,
                    end = 0.dp,
                    bottom = 0.dp,
                )
                .height(39.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // 取消
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(
                        Color(AppTheme.colors.color_layer_secondary100_skin()),
                        RoundedCornerShape(
                            58.dp,
                        ),
                    )
                    .clickableAntiShake(onClick = onCancel),
                contentAlignment = Alignment.Center,
            ) {
                // The cancel button calls onCancel directly. In the content above, that sends
                // OnDismissFriendAddDialog.
                Text(
                    text = "取消",
                    modifier = Modifier.wrapContentHeight(),
                    color = Color(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                )
            }
            // Both buttons have weight 1f, so they split the width left after this 24 dp gap. With
            // 360 dp inside the padding, that leaves 336 dp, so each button is 168 dp wide.
            Spacer(modifier = Modifier.width(24.dp))
            // 发送
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(
                        Color(AppTheme.colors.color_text_primary_skin()),
                        RoundedCornerShape(
                            58.dp,
                        ),
                    )
                    .clickableAntiShake {
                        // length counts UTF-16 chars. At 51 or more a toast is shown and nothing
                        // is sent. At 50 or fewer the note goes to onConfirm, even if it is empty,
                        // and becomes an AddFriend event.
                        if (applyNoteText.value.length > 50) {
                            Toaster.show("请输入内容长度在50个字以内")
                        } else {
                            onConfirm.invoke(applyNoteText.value)
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The send label uses the inverse text colour so it contrasts with the primary
                // colour filling the button.
                Text(
                    text = "发送",
                    modifier = Modifier.wrapContentHeight(),
                    color = Color(AppTheme.colors.color_text_inverse_skin()),
                    fontSize = 16.sp,
                )
            }
        }
    }
}


/**
 * Each preview is rendered twice, in light and night modes, on a phone-size device with the zh
 * locale.
 */
@Composable
@Preview(
    name = "phone",
    group = "light",
    showSystemUi = false,
    showBackground = true,
    uiMode = Configuration.UI_MODE_TYPE_NORMAL,
    device = Devices.PHONE,
    locale = "zh",
)
@Preview(
    name = "phone",
    group = "dark",
    showSystemUi = false,
    showBackground = true,
    uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES,
    device = Devices.PHONE,
    locale = "zh",
)
/**
 * This preview shows a male friend with id 111. Whether the other-user rows appear depends on how
 * 111 compares with State's default myUserId.
 */
private fun GroupPersonInfoScreenPreview() {
    GroupPersonInfoScreenSkeleton(
        state =     PersonInfoContract.State(
            userInfo = UserInfoBean(
                id = 111L,
                nickname = "张三",
                alias = "王八爱上乞丐",
                sex = 1,
                signature = "此人很懒什么都没留下~",
                isMyFriend = true,
                mobile = "11054464564564",
            ),
        ),
        event =  {},
        effectFlow = null,
    )
}

@Composable
@Preview(
    name = "phone",
    group = "light",
    showSystemUi = false,
    showBackground = true,
    uiMode = Configuration.UI_MODE_TYPE_NORMAL,
    device = Devices.PHONE,
    locale = "zh",
)
@Preview(
    name = "phone",
    group = "dark",
    showSystemUi = false,
    showBackground = true,
    uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES,
    device = Devices.PHONE,
    locale = "zh",
)
/**
 * This preview uses a non-friend with no id and no sex, so no gender icon is shown. Any other
 * fields come from UserInfoBean's and State's defaults.
 */
private fun GroupPersonInfoScreenPreview2() {
    GroupPersonInfoScreenSkeleton(
        state =     PersonInfoContract.State(
            userInfo = UserInfoBean(
                nickname = "张三",
                alias = "王八爱上乞丐",
                signature = "此人很懒什么都没留下",
                isMyFriend = false,
                mobile = "11054464564564",
            ),
        ),
        event =  {},
        effectFlow = null,
    )
}

@Composable
@Preview(
    name = "phone",
    group = "light",
    showSystemUi = false,
    showBackground = true,
    uiMode = Configuration.UI_MODE_TYPE_NORMAL,
    device = Devices.PHONE,
    locale = "zh",
)
@Preview(
    name = "phone",
    group = "dark",
    showSystemUi = false,
    showBackground = true,
    uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_YES,
    device = Devices.PHONE,
    locale = "zh",
)
/**
 * This preview draws an empty NormalBottomDialog directly over the night secondary background,
 * without using the screen composables.
 */
private fun GroupPersonInfoScreenPreview3() {
    val state = PersonInfoContract.State(
        userInfo = UserInfoBean(
            nickname = "张三",
            alias = "王八爱上乞丐",
            signature = "此人很懒什么都没留下",
            isMyFriend = false,
            mobile = "11054464564564",
        ),
        isShowFriendAddDialog = true,
    )
    Box(
        modifier = Modifier.background(Color(AppTheme.colors.color_background_secondary50_night())),
    ) {
        NormalBottomDialog(
            isTopCorner = true,
            content = {},
            negativeButtonText = "",
            positiveButtonText = "",
            autoCloseOnConfirm = true,
            onConfirm = {},
            onCancel = {},
            onDismiss = {},
        )
    }
}
