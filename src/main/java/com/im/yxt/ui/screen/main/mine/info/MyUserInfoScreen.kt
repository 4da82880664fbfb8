/*
 * Shows the user's own profile page and turns every tap into a MyUserInfoContract event for the
 * view model. MyUserInfoScreen obtains the view model, starts its load once, and passes a snapshot
 * of its state plus an event sink down to ScreenSkeleton. ScreenSkeleton stacks the page rows
 * first, then the header, sex and date dialogs (each gated by a flag in State), then the loading
 * overlay. Apart from the date picker's current selection and the camera flow's temp file and
 * pending flag, the composables keep no state of their own, so the view model's flags decide every
 * dialog and overlay. Images picked from the gallery or camera come back as a Uri wrapped in an
 * UpdateImageVoiceVideoFile event.
 */
package com.im.yxt.ui.screen.main.mine.info

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.router.RouterConst
import org.koin.androidx.compose.koinViewModel
import com.im.yxt.ui.screen.main.mine.MineScreenViewModelParams
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.common.ui.statuslayout.StatusLayoutLoading
import com.im.yxt.widget.dialog.BXDatePicker
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import com.im.yxt.ui.screen.main.mine.info.MyUserInfoContract.Event
import com.im.yxt.ui.screen.main.mine.info.MyUserInfoContract.State
import com.im.yxt.widget.dialog.NormalBottomDialog
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.ui.screen.message.UpdateFileType
import com.im.yxt.ui.screen.message.group.EDivider
import com.im.yxt.ui.theme.permission.rememberCameraPermissionRequester
import com.im.yxt.widget.KHorizontalDivider
import java.io.File
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.tooling.preview.Preview
import com.im.yxt.common.network.entity.UserInfoBean
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.layout.ContentScale
import com.im.yxt.common.extensions.Painter
import com.im.yxt.ui.screen.main.mine.info.MyUserInfoContract.Effect
import com.im.yxt.widget.KAsyncCycleImage

// Entry composable for the user's own info: reads the route argument, creates the view model
// and starts its initial load, then hands state and events to the screen skeleton.
@Composable
fun MyUserInfoScreen(
    controller: NavHostController?,
    navBackStackEntry: NavBackStackEntry,
) {
    // The route helper decodes the back stack entry's argument bundle, so the id reflects whatever
    // the caller put into the navigation route.
    val route = RouterConst.MainSite.RoutCompose.myUserInfoRoute.args(navBackStackEntry.arguments)
    val myUserId = route._myUserId

    // The login user id goes to the view model's repositories; the route's id reaches initData.
    val vm: MyUserInfoViewModel = koinViewModel(parameters = MineScreenViewModelParams)

    // The constant key makes the load run once each time this composable enters composition;
    // recompositions caused by state changes do not call initData again.
    LaunchedEffect("MyUserInfoScreen") {
        vm.initData(myUserId)
    }

    // Only the current value of viewState is read here; ScreenSkeleton and its children receive
    // plain data and a lambda, so they never touch the view model directly.
    ScreenSkeleton(
        vm.viewState.value,
        { vm.setEvent(it) },
        vm.effect,
    )
}

// Lays out the screen skeleton: background, title bar, the header, sex and date dialogs,
// and the loading overlay.
@Composable
private fun ScreenSkeleton(
    state: MyUserInfoContract.State,
    onEvent: (MyUserInfoContract.Event) -> Unit,
    effectFlow: Flow<MyUserInfoContract.Effect>?
) {
    // Box draws its children in order, so the page comes first and each dialog or overlay declared
    // after it is painted on top of the page.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        KBackground(backgroundColor = Color(AppTheme.colors.color_background_skin())) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                KTitleBarPage(
                    topAppBar = { MyUserInfoTopBar() },
                    backgroundColor = Color(AppTheme.colors.color_background_skin())
                ) {
                    ScreenContent(state, onEvent, effectFlow)
                }

            }
        }


        // Each dialog flag is checked independently, so if the view model sets two of them at
        // once, both dialogs are composed together.
        if (state.isShowSetAvatarDialog) {
            SetMyHeaderDialog(state, onEvent)
        }
        if (state.isShowSexDialog) {
            SetSexDialog(state, onEvent)
        }
        if (state.isShowDateDialog) {
            // The picker's selection is reset whenever the state's start date changes
            val chooseDateState = remember(state.startDate) { mutableStateOf(state.startDate) }
            // Selectable dates run from 1 January 1900 to today's date, and today is read again on
            // every recomposition. Confirm sends the chosen date, while cancel and dismiss both
            // send the same OnDismissDate event, so the view model cannot tell them apart.
            BXDatePicker(
                chooseDateState,
                LocalDate.of(1900, 1, 1),
                LocalDate.now(),
                onConfirm = { chooseDate ->
                    onEvent(
                        MyUserInfoContract.Event.OnConfirmDate(
                            chooseDate
                        )
                    )
                },
                onCancel = {
                    onEvent(
                        MyUserInfoContract.Event.OnDismissDate
                    )
                },
                onDismiss = {
                    onEvent(
                        MyUserInfoContract.Event.OnDismissDate
                    )
                }
            )
        }
        // Declared last, so the centered loading indicator is drawn above the page and above any
        // open dialog while isSendLoading is true.
        if (state.isSendLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                StatusLayoutLoading()
            }
        }
    }
}

//<editor-fold desc="修改头像dialog">
@Composable
private fun SetMyHeaderDialog(
    state: State,
    event: (Event) -> Unit
) {
    // The caller hides this dialog by no longer composing it. The
    // dismiss callback and the cancel callback both send the same OnSetHeaderDialogDismiss event.
    NormalBottomDialog(
        isTopCorner = true,
        content = {
            SetMyHeaderDialogContent(
                state,
                {},
                { event(Event.UpdateImageVoiceVideoFile(it, UpdateFileType.IMAGE)) },
                { event(Event.UpdateImageVoiceVideoFile(it, UpdateFileType.FILE)) },
                { /* 取消*/ event(Event.OnSetHeaderDialogDismiss) }
            )
        },
        negativeButtonText = "",
        positiveButtonText = "",
        autoCloseOnConfirm = true,
        onCancel = {},
        onConfirm = {},
        onDismiss = { event(Event.OnSetHeaderDialogDismiss) },
    )
}
//</editor-fold>

// Bottom dialog for picking a header: gallery, camera and a cancel row.
@Composable
fun SetMyHeaderDialogContent(
    state: MyUserInfoContract.State,
    event: (MyUserInfoContract.Event) -> Unit,
    onImagePicked: (Uri) -> Unit,
    onFilePicked: (Uri) -> Unit,
    onCancel: () -> Unit,
    onVideoPicked: ((Uri) -> Unit)? = null
) {
    // The context is shared by the MIME-type lookup, the temp directory check and both camera
    // coroutines below.
    val context = LocalContext.current
    // Coroutines started in this scope are cancelled when the dialog content leaves composition,
    // including any camera handling that is still running.
    val coroutineScope = rememberCoroutineScope()
    val requester = rememberCameraPermissionRequester()
    // GetContent takes a single MIME filter. A null result, for example when the user backs out of
    // the picker, is dropped, so onImagePicked is never called with null.
    val pickImageOnlyLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { onImagePicked(it) }
    }

    // OpenDocument accepts several MIME types at once. The picked document is then routed to the
    // video or image callback based on its reported type.
    val pickMediaLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        uri?.let {
            // A null type from the content resolver matches neither prefix below, so such
            // documents are always decided by the file-name check in the else branch.
            val type = context.contentResolver.getType(it) ?: ""
            when {
                // A video is passed on only when onVideoPicked was supplied. With a null callback
                // the pick is silently ignored.
                type.startsWith("video/") -> {
                    onVideoPicked?.invoke(it)
                }
                type.startsWith("image/") -> {
                    onImagePicked(it)
                }
                else -> {
                    // Unknown MIME type: guess from the file extension
                    val s = it.toString()
                    // The checks ignore case. For example, a URI ending in "clip.MOV" goes to
                    // onVideoPicked, while one ending in ".jpg" or having no extension at all goes
                    // to onImagePicked.
                    if (s.endsWith(".mp4", true) || s.endsWith(".mov", true) || s.endsWith(".mkv", true)) {
                        onVideoPicked?.invoke(it)
                    } else {
                        onImagePicked(it)
                    }
                }
            }
        }
    }

    // 本地拍照启动器
    val pendingTakePictureRequest = remember { mutableStateOf(false) }
    // This holds the file the camera result is written to. The same MutableState is given to
    // CameraActionCoroutine and HandleTakePictureResultCoroutine, so a file set by one is visible
    // to the other.
    val pendingTempFile = remember { mutableStateOf<File?>(null) }
    // Keyed on Unit, this runs once when the dialog content is first composed, before the user can
    // tap the camera row.
    LaunchedEffect(Unit) {
        MessageUtils.ensureTempDirectoryExistsAndAccessible(context)
    }
    // TakePicture reports only a Boolean, so the picture itself must be located through
    // pendingTempFile. The handling is launched in coroutineScope because the result callback is
    // not a coroutine.
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success: Boolean ->
        coroutineScope.launch {
            HandleTakePictureResultCoroutine(
                context = context,
                success = success,
                pendingTempFile = pendingTempFile,
                onImagePicked = onImagePicked,
                pendingTakePictureRequest = pendingTakePictureRequest
            ).run()
        }
    }

    // The three 50dp rows plus the 10dp top padding take 10 + 3 × 50 = 160dp of the fixed 180dp,
    // leaving 20dp for the dividers and the space below the cancel row.
    Column(modifier = Modifier
        .fillMaxWidth()
        .height(180.dp)
        .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
        .background(Color(AppTheme.colors.color_background_skin()))
    ) {
        // The gallery row. Its choice of launcher depends only on whether a video callback was
        // passed in.
        Box(modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth()
            .height(50.dp)
            .background(Color(AppTheme.colors.color_background_skin()))
            .clickableAntiShake {
                // SetMyHeaderDialog never passes onVideoPicked, so the header dialog always takes
                // the image-only GetContent path. The OpenDocument path with both image and video
                // types is used only by callers that supply a video callback.
                if (onVideoPicked == null) {
                    pickImageOnlyLauncher.launch("image/*")
                } else {
                    pickMediaLauncher.launch(arrayOf("image/*", "video/*"))
                }
            }, contentAlignment = Alignment.Center) {
            Text(text = "从相册选择",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default)
        }

        KHorizontalDivider()
        // The camera row. A photo is taken immediately only when the camera permission is already
        // granted.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(Color(AppTheme.colors.color_background_skin()))
            .clickableAntiShake {
                if (requester.isGranted()) {
                    coroutineScope.launch {
                        // The launcher, scope and temp file state are handed over so the camera
                        // coroutine can prepare the output file before launching TakePicture.
                        CameraActionCoroutine(context = context,
                            takePictureLauncher = takePictureLauncher,
                            coroutineScope = coroutineScope,
                            pendingTempFile = pendingTempFile).run()
                    }
                } else {
                    // The flag records that a photo was requested before the camera permission was
                    // granted. It is later handed to HandleTakePictureResultCoroutine together with the camera
                    // result.
                    pendingTakePictureRequest.value = true
                    // This branch only asks for the permission; the camera is not started here,
                    // whatever the user answers.
                    requester.request()
                }
            }, contentAlignment = Alignment.Center) {
            Text(text = "拍一张",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default)

        }
        EDivider()
        // The cancel row calls onCancel, which SetMyHeaderDialog maps to the same dismiss event as
        // dismissing the dialog.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(Color(AppTheme.colors.color_background_skin()))
            .clickableAntiShake { onCancel() }, contentAlignment = Alignment.Center) {
            // The error text color sets the cancel action apart from the two pick actions above
            // it.
            Text(text = "取消",
                color = Color(AppTheme.colors.color_text_error_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default)

        }
        KHorizontalDivider()
    }
}

// 读取头像弹窗中的显示状态
private fun readHeaderDialogVisible(state: MutableState<Boolean>): Boolean {
    // Reading value inside composition subscribes the caller to later writes of this state.
    return state.value
}


// 写入头像弹窗中的显示状态
private fun writeHeaderDialogVisible(state: MutableState<Boolean>, value: Boolean) {
    // Writing value triggers recomposition of every composable that read this state.
    state.value = value
}

// 读取头像弹窗中的文件
private fun readHeaderDialogFile(state: MutableState<File?>) = state.value


/**
 * 设置性别弹窗
 */
@Composable
private fun SetSexDialog(
    state: MyUserInfoContract.State,
    event: (MyUserInfoContract.Event) -> Unit,
) {
    // 弹窗内容
    val dialogContent: @Composable () -> Unit = {
        SetSexDialogContent(
            state = state,
            event = {},
            onSexChoose = remember(event) {
                { sex: Int ->
                    event(MyUserInfoContract.Event.OnConfirmSex(sex))
                }
            },
            onCancel = remember(event) {
                { event(MyUserInfoContract.Event.OnDismissSex) }
            }
        )
    }
    // Both button texts are empty and the confirm and cancel callbacks do nothing, so the only
    // outcomes are a sex choice from the content rows or OnDismissSex. Wrapping the lambdas in
    // remember(event) keeps the same instances across recompositions as long as the event sink
    // does not change.
    NormalBottomDialog(
        isTopCorner = true,
        content = dialogContent,
        negativeButtonText = "",
        positiveButtonText = "",
        autoCloseOnConfirm = true,
        onCancel = {},
        onConfirm = {},
        onDismiss = remember(event) {
            { event(MyUserInfoContract.Event.OnDismissSex) }
        }
    )
}

/**
 * Lists two sex options and a cancel row in a 180dp sheet. The row labelled 男 passes 1 to
 * onSexChoose and the row labelled 女 passes 2; SetSexDialog turns that value into OnConfirmSex.
 */
@Composable
private fun SetSexDialogContent(
    state: MyUserInfoContract.State,
    event: (MyUserInfoContract.Event) -> Unit,
    onSexChoose: (Int) -> Unit,
    onCancel: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(Color(AppTheme.colors.color_background_skin())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .height(50.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .clickableAntiShake {
                    // The value passed here reaches the view model unchanged inside OnConfirmSex.
                    onSexChoose(1)
                }, contentAlignment = Alignment.Center
        ) {
            Text(
                text = "男",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default,
            )
        }
        KHorizontalDivider()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .clickableAntiShake {
                    onSexChoose(2)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "女",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default,
            )
        }
        EDivider()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .clickableAntiShake {
                    // In SetSexDialog this sends OnDismissSex, the same event as dismissing the
                    // sheet.
                    onCancel()
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "取消",
                color = Color(AppTheme.colors.color_text_error_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default,
            )
        }
        KHorizontalDivider()
    }
}

/**
 * Feeds ScreenSkeleton a sample user, an event sink that ignores everything and no effect flow, so
 * the page can be rendered without a view model.
 */
@Composable
private fun ScreenPreview() {
    ScreenSkeleton(
        state = MyUserInfoContract.State(
            userInfo = UserInfoBean(
                name = "张三",
                accountNumber = "示例用户",
                signature = "此人很懒什么都没留下",
                mobile = "11054464564564"
            )
        ), { _ ->
        }, null)
}

/**
 * Renders the header dialog on its own, with default State and an ignored event sink.
 */
@Preview
@Composable
private fun ScreenPreview2() {
    val state = MyUserInfoContract.State()
    Box(
        Modifier.background(
            color = Color(AppTheme.colors.color_background_secondary50_night())
        ), contentAlignment = Alignment.TopStart
    ) {
        SetMyHeaderDialog(state) {

        }
    }
}

/**
 * Renders the sex dialog on its own, with default State and an ignored event sink.
 */
@Preview
@Composable
private fun ScreenPreview3() {
    val state = MyUserInfoContract.State()
    Box(
        Modifier.background(
            color = Color(AppTheme.colors.color_background_secondary50_night())
        ), contentAlignment = Alignment.TopStart
    ) {
        SetSexDialog(state) {

        }
    }
}

/**
 * Renders the date picker directly, because no view model is present to set isShowDateDialog.
 */
@Preview
@Composable
private fun ScreenPreview4() {
    val state = MyUserInfoContract.State()
    Box(
        Modifier.background(
            color = Color(AppTheme.colors.color_background_secondary50_night())
        ), contentAlignment = Alignment.TopStart
    ) {
        // A local state stands in for the view model's start date so the picker has a selection to
        // edit.
        val dateFlow = remember {
            mutableStateOf(LocalDate.now())
        }
        Box(
            Modifier.background(
                color = Color(AppTheme.colors.color_background_skin())
            ), contentAlignment = Alignment.TopStart
        ) {
            // onDismiss is not passed here, so the picker uses its own default for that callback.
            BXDatePicker(
                date = dateFlow,
                minDate = LocalDate.of(1900, 1, 1),
                maxDate = LocalDate.now(),
                onConfirm = {

                },
                onCancel = {

                }
            )
        }
    }
}

// Lays out the rows of the user info page.
@Composable
private fun ScreenContent(
    state: State, event: (Event) -> Unit, effectFlow: Flow<Effect>?
) {

    // The column's secondary background shows through only where the rows leave gaps, because
    // every row paints its own skin background.
    Column(
        Modifier
            .fillMaxSize()
            .background(AppTheme.colors.color_background_secondary50_skin().Color()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        KHorizontalDivider()

        // padding(top = 1.dp) is applied before background, so the row's background starts 1dp
        // lower and a 1dp strip of the column color shows above it as a separator.
        Row(
            modifier = Modifier
                .padding(top = 1.dp)
                .fillMaxWidth()
                .height(79.dp)
                .background(AppTheme.colors.color_background_skin().Color())
                .padding(horizontal = 15.dp)
                .clickableAntiShake { event(Event.OnSetHeaderDialogShow) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "头像"
                , color = AppTheme.colors.color_text_skin().Color()
                , fontSize = 16.sp, fontFamily = FontFamily.Default
            )
            // The weighted Spacer takes all free width, pushing the value and arrow to the row's
            // right edge.
            Spacer(Modifier.weight(1f))
            // A null avatar is replaced, so the image widget never receives null. The circle clip
            // and Crop scaling keep any image to a round 45dp shape.
            KAsyncCycleImage(
                imgUrl = state.userInfo.avatar ?: "",
                placeHolder = AppTheme.mipmap.avatar_default_skin(),
                modifier = Modifier
                    .padding(top = 2.dp)
                    .size(45.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            Image(
                painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(),
                contentDescription = "arrow", modifier = Modifier
                    .padding(start = 15.dp)
                    .size(16.dp)
            )
        }

        // Tapping this row sends OnUpdateNickName without a value; the nickname itself is edited
        // elsewhere.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(AppTheme.colors.color_background_skin().Color())
                .padding(horizontal = 15.dp)
                .clickableAntiShake { event(Event.OnUpdateNickName) },

            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "昵称"
                , color = AppTheme.colors.color_text_skin().Color()
                , fontSize = 16.sp, fontFamily = FontFamily.Default
            )
            Spacer(Modifier.weight(1f))
            Text(
                state.userInfo.nickname
                , color = AppTheme.colors.color_text_subtle_skin().Color()
                , fontSize = 14.sp, fontFamily = FontFamily.Default
            )
            Image(
                painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(),
                contentDescription = "arrow",
                modifier = Modifier
                    .padding(start = 5.dp)
                    .size(16.dp)
            )
        }

        // The displayed value comes from UserInfoBean.getDisPlaySex, not from the number sent by
        // the sex dialog.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(AppTheme.colors.color_background_skin().Color())
                .padding(horizontal = 15.dp)
                .clickableAntiShake { event(Event.ShowDialogSex) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "性别"
                , color = AppTheme.colors.color_text_skin().Color()
                , fontSize = 16.sp, fontFamily = FontFamily.Default
            )
            Spacer(Modifier.weight(1f))
            Text(
                state.userInfo.getDisPlaySex()
                , color = AppTheme.colors.color_text_subtle_skin().Color()
                , fontSize = 14.sp, fontFamily = FontFamily.Default
            )
            Image(
                painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(),
                contentDescription = "arrow",
                modifier = Modifier
                    .padding(start = 5.dp)
                    .size(16.dp)
            )
        }

        // A null birthday is shown as blank text. Tapping sends ShowDialogDate, which the view
        // model answers through isShowDateDialog and startDate.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(AppTheme.colors.color_background_skin().Color())
                .padding(horizontal = 15.dp)
                .clickableAntiShake {
                    event(Event.ShowDialogDate)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "出生日期"
                , color = AppTheme.colors.color_text_skin().Color()
                , fontSize = 16.sp, fontFamily = FontFamily.Default
            )
            Spacer(Modifier.weight(1f))
            Text(
                state.userInfo.birthday ?: ""
                , color = AppTheme.colors.color_text_subtle_skin().Color()
                , fontSize = 14.sp, fontFamily = FontFamily.Default
            )
            Image(
                painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(),
                contentDescription = "arrow",
                modifier = Modifier
                    .padding(start = 5.dp)
                    .size(16.dp)
            )
        }

        // This row shows two icons: a QR icon followed by the arrow.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(AppTheme.colors.color_background_skin().Color())
                .padding(horizontal = 15.dp)
                .clickableAntiShake {
                    event(Event.GotoQRScreen)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "二维码名片"
                , color = AppTheme.colors.color_text_skin().Color()
                , fontSize = 16.sp, fontFamily = FontFamily.Default
            )
            Spacer(Modifier.weight(1f))
            Image(
                painter = AppTheme.mipmap.icon_mine_info_qr_skin().Painter(),
                contentDescription = "arrow",
                modifier = Modifier
                    .padding(start = 2.dp)
                    .size(14.dp)
            )
            Image(
                painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(),
                contentDescription = "arrow",
                modifier = Modifier
                    .padding(start = 5.dp)
                    .size(16.dp)
            )
        }

        // The phone number is shown as stored and the row has no arrow image.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(AppTheme.colors.color_background_skin().Color())
                .padding(horizontal = 15.dp)
                .clickableAntiShake {

                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "手机号"
                , color = AppTheme.colors.color_text_skin().Color()
                , fontSize = 16.sp, fontFamily = FontFamily.Default
            )
            Spacer(Modifier.weight(1f))
            Text(
                state.userInfo.mobile
                , color = AppTheme.colors.color_text_subtle_skin().Color()
                , fontSize = 14.sp, fontFamily = FontFamily.Default
            )
        }

        // A null account number is shown as blank text, and the row has no arrow image.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(AppTheme.colors.color_background_skin().Color())
                .padding(horizontal = 15.dp)
                .clickableAntiShake {


                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "用户名"
                , color = AppTheme.colors.color_text_skin().Color()
                , fontSize = 16.sp, fontFamily = FontFamily.Default,
            )
            Spacer(Modifier.weight(1f))
            Text(
                state.userInfo.accountNumber ?: ""
                , color = AppTheme.colors.color_text_subtle_skin().Color()
                , fontSize = 14.sp, fontFamily = FontFamily.Default,
            )
        }

        // Tapping sends SetSignature without a value.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(AppTheme.colors.color_background_skin().Color())
                .padding(horizontal = 15.dp)
                .clickableAntiShake {
                    event(Event.SetSignature)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "个性签名"
                , color = AppTheme.colors.color_text_skin().Color()
                , fontSize = 16.sp, fontFamily = FontFamily.Default,
            )
            Spacer(Modifier.weight(1f))
            Text(
                state.userInfo.signature.isNullOrEmpty().run {
                    if (this) "此人很懒什么都没留下~"
                    else state.userInfo.signature ?: ""
                }
                , color = AppTheme.colors.color_text_subtle_skin().Color()
                , fontSize = 14.sp, fontFamily = FontFamily.Default
            )
            Image(
                painter = AppTheme.mipmap.icon_mine_arrow_right_skin().Painter(),
                contentDescription = "arrow",
                modifier = Modifier
                    .padding(start = 5.dp)
                    .size(16.dp)
            )
        }
    }
}
