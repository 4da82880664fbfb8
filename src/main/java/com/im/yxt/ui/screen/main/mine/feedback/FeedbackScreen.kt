/*
 * Builds the feedback form: a required problem description of up to 300 characters, a grid of up
 * to 9 evidence images, and a submit button. The ViewModel owns the shared state, and every user
 * action goes back to it as a FeedbackContract.Event through setEvent. FeedbackScreen reads the
 * route arguments, starts the ViewModel and passes its state down. ScreenSkeleton adds the
 * background and title bar and, while showChoosePop is set, the bottom dialog. That dialog lets
 * the user pick an image from the gallery or take a photo, and the resulting Uri goes back to the
 * ViewModel as an upload event.
 */
package com.im.yxt.ui.screen.main.mine.feedback

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import coil.size.Size
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.common.extensions.drawablePainter
import com.im.yxt.common.extensions.toPx
import com.im.yxt.common.network.entity.ContentBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.mine.MineScreenViewModelParams
import com.im.yxt.ui.screen.message.MessageUtils
import com.im.yxt.ui.screen.message.UpdateFileType
import com.im.yxt.ui.screen.message.group.EDivider
import com.im.yxt.ui.theme.permission.rememberCameraPermissionRequester
import com.im.yxt.widget.KAsyncImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KHorizontalDivider
import com.im.yxt.widget.KOutlinedTextField
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.widget.dialog.NormalBottomDialog
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * 意见反馈页面
 */

@Composable
fun FeedbackScreen(
    navHostController: NavHostController?,
    navBackStackEntry: NavBackStackEntry
) {
    // The route arguments are parsed from the back stack entry's Bundle, and only the user id is
    // used from them.
    val uri = RouterConst.MainSite.RoutCompose.feedBackRoute.args(navBackStackEntry.arguments)
    val myUserId = uri._myUserId
    // The ViewModel comes from Koin with the shared MineScreenViewModelParams, so this screen is
    // set up the same way as the other mine screens that use those params.
    val viewModel = koinViewModel<FeedbackViewModel>(parameters = MineScreenViewModelParams)
    // The key is a constant, so initData runs once when the screen enters composition and not
    // again on recomposition. It also does not run again if myUserId changes while the screen
    // stays composed.
    LaunchedEffect(key1 ="FeedBackScreen") {
        viewModel.initData(myUserId)
    }
    // The state's value is read here, inside composition, so any new state from the ViewModel
    // recomposes the whole skeleton.
    ScreenSkeleton(
        viewModel.viewState.value,
        setEvent = {
            viewModel.setEvent(it)
        },
        viewModel.effect
    )
}


/**
 * 第一阶段，页面骨架
 * 背景、TitleBar等固定在顶层的View在这里处理
 * 业务层面的页面内容是KTitleBarPage的ChildView
 * 这里是：ScreenContent()
 */
@Composable
private fun ScreenSkeleton(
    viewState: FeedbackContract.State,
    setEvent: (event: FeedbackContract.Event) -> Unit,
    effect: Flow<FeedbackContract.Effect>?
) {
    // The outer Box holds two layers: the page with its background, and the optional dialog drawn
    // above it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        KBackground(
            backgroundColor = Color(AppTheme.colors.color_background_skin())
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                KTitleBarPage(
                    topAppBar = `ComposableSingletons$FeedbackScreenKt`.lambda_2,
                    backgroundColor = Color(AppTheme.colors.color_background_skin()),
                ) {
                    // The page content gets the same state and event sink, so taps in the form
                    // reach the same ViewModel as the dialog.
                    ScreenContent(viewState = viewState, setEvent = setEvent, effect)
                }
            }
        }
        // The dialog is drawn inside the outer Box after KBackground, so it sits over the title
        // bar page. Whether it shows depends only on showChoosePop.
        if (viewState.showChoosePop) {
            // The dialog is only composed while the flag is true. Closing it therefore depends on
            // the ViewModel clearing showChoosePop after it receives a dismiss or pick event.
            SetPickImgDialog(viewState, setEvent)
        }
    }
}


/**
 * 页面内容：问题描述输入、图片证据列表、提交按钮
 */
@Composable
private fun ScreenContent(
    viewState: FeedbackContract.State,
    setEvent: (event: FeedbackContract.Event) -> Unit,
    effect: Flow<FeedbackContract.Effect>?
) {
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // This scroll state lets the whole form scroll when the keyboard or a tall image grid
        // pushes it past the screen height.
        val scrollState = rememberScrollState()
        //输入内容
        val inputContent = remember {
            // The description text lives only in this composable and not in the ViewModel state.
            // The ViewModel sees it only when submit is tapped, and it is lost if ScreenContent
            // leaves composition.
            mutableStateOf("")
        }
        val contactContent = remember {
            mutableStateOf("")
        }
        // The keyboard controller can be null when no software keyboard is available, which is why
        // the Done action calls it with a safe call.
        val keyboardController = LocalSoftwareKeyboardController.current
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .background(Color(AppTheme.colors.color_background_secondary10_skin())),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 10dp strip in the secondary background colour separates the page top from the
            // white form card.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
                    .background(Color(AppTheme.colors.color_background_secondary10_skin()))
            )
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(Color(AppTheme.colors.color_background_skin())),
                horizontalAlignment = Alignment.Start
            ) {
                // The minimum height of 137dp keeps the description card a fixed size while the
                // text field is empty.
                Column(
                    Modifier
                        .heightIn(min = 137.dp)
                        .padding(start = 15.dp, end = 15.dp, top = 12.dp, bottom = 0.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // This heading marks the description as required. This composable does not
                    // check that rule itself; it sends the text as typed.
                    Text(
                        text = "问题反馈(必填)",
                        fontWeight = FontWeight.Medium,
                        fontSize = 18.sp,
                        color = Color(AppTheme.colors.color_text_skin())
                    )
                    // Text is stored in the local state, not in the ViewModel, and the Done key
                    // only hides the keyboard without submitting.
                    KOutlinedTextField(
                        inputContent.value,
                        onValueChange = {
                            if (it.length <= 300) {
                                // An edit is accepted only if the whole new value fits. For
                                // example, pasting that would make the text 305 characters long
                                // leaves the old text unchanged instead of cutting it to 300.
                                inputContent.value = it
                            }
                        },
                        modifier = Modifier
                            .padding(top = 11.dp)
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .background(Color(AppTheme.colors.common_basic_white()), RoundedCornerShape(4.dp)),
                        textStyle = TextStyle(
                            color = colorResourceSafe(AppTheme.colors.color_text_skin()),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Start,
                            lineHeight = 19.6.sp
                        ),
                        placeholder = `ComposableSingletons$FeedbackScreenKt`.lambda_3,
                        keyboardOptions = KeyboardOptions.Default.copy(
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                keyboardController?.hide()
                            }
                        ),
                        colors = TextFieldDefaults.colors(
                            focusedIndicatorColor = colorResourceSafe(AppTheme.colors.transparent_skin()),
                            unfocusedIndicatorColor = colorResourceSafe(AppTheme.colors.transparent_skin()),
                            focusedContainerColor = colorResourceSafe(AppTheme.colors.transparent_skin()),
                            unfocusedContainerColor = colorResourceSafe(AppTheme.colors.transparent_skin()),
                            cursorColor = colorResourceSafe(AppTheme.colors.color_text_skin())
                        ),
                        contentPadding = PaddingValues(top = 5.dp, bottom = 8.dp),
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The counter shows the current length, for example "42/300". Because
                    // onValueChange never accepts more than 300 characters, the error colour only
                    // shows at exactly 300.
                    Text(
                        text = "${inputContent.value.length}/300",
                        modifier = Modifier
                            .padding(end = 14.dp, bottom = 5.dp)
                            .align(Alignment.End),
                        color = colorResourceSafe(
                            if (inputContent.value.length >= 300) {
                                AppTheme.colors.color_text_error_skin()
                            } else {
                                AppTheme.colors.color_text_subtle_skin()
                            }
                        ),
                        fontSize = 13.sp,
                        lineHeight = 14.sp
                    )
                }
                // A second 10dp strip separates the description card from the image section.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(10.dp)
                        .background(Color(AppTheme.colors.color_background_secondary10_skin()))
                )
                Column(
                    Modifier
                        .heightIn(min = 167.dp)
                        .padding(start = 10.dp, end = 15.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The heading counts only real images from the state and not the add tile.
                    // With 4 images it reads "图片证据 (4/9)".
                    val submitText = "图片证据 (${viewState.imageList.size}/9)"
                    Text(
                        text = submitText,
                        modifier = Modifier.padding(top = 20.dp),
                        fontWeight = FontWeight.Medium,
                        fontSize = 18.sp,
                        color = Color(AppTheme.colors.color_text_skin())
                    )
                    // The state list is copied into a new list so that adding the add tile never
                    // changes viewState.imageList. The copy is rebuilt on every recomposition. For
                    // example, 3 images give 4 tiles, and 9 images give 9 tiles with no add tile.
                    val list = ArrayList<ContentBean.Image>()
                    list.addAll(viewState.imageList)
                    // 未满 9 张时追加一个空图片项作为“添加”入口
                    if (viewState.imageList.size < 9) {
                        // This add tile is built from two empty strings. GridItem treats any item
                        // whose originUrl is null or empty as the upload entry rather than a
                        // picture.
                        list.add(ContentBean.Image("",""))
                    }
                    // The grid sits inside a vertically scrolling Column, so the maximum height of
                    // 350dp gives it the bounded height a lazy grid needs there. Three fixed
                    // columns hold the 9 images in at most three rows.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .fillMaxWidth()
                            .heightIn(min = 100.dp, max = 350.dp)
                            .background(Color(AppTheme.colors.common_basic_white()), RoundedCornerShape(4.dp))
                            .padding(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Items have no key, so tiles are matched by position. A tap on any tile,
                        // including the add tile, sends ImageItemClick with that item. The close
                        // icon sends CancelImg.
                        items(list) { item ->
                            GridItem(image = item, cancelImg = { image ->
                                setEvent(FeedbackContract.Event.CancelImg(image))
                            }) { image ->
                                setEvent(FeedbackContract.Event.ImageItemClick(image))
                            }
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.weight(1f))
            // The 80dp bottom padding keeps the submit button clear of the bottom of the screen
            // when the form is scrolled to its end.
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(top = 20.dp, bottom = 80.dp)
                    .background(Color(AppTheme.colors.color_background_secondary10_skin()))
            ) {
                // The button is 50dp high with a 58dp corner radius, which is more than half its
                // height, so the ends are fully rounded.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .padding(start = 26.dp, end = 26.dp)
                        .background(Color(AppTheme.colors.color_text_primary_skin()), RoundedCornerShape(58.dp))
                        .clickableAntiShake {
                            // Both text values are read when the tap happens. Images are not
                            // included in this event, so the ViewModel takes them from its own
                            // state.
                            setEvent(FeedbackContract.Event.SubmitFeedBack(inputContent.value,contactContent.value))
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "提交",
                        modifier = Modifier.wrapContentHeight(),
                        color = Color(AppTheme.colors.color_text_inverse_skin()),
                        fontSize = 16.sp
                    )
                }
            }
        }
    }
}

/**
 * Draws one 100dp grid tile. A tile with a non-empty originUrl shows the loaded image with a close
 * icon in its top-right corner. A tile without one shows the upload icon. A tap on the tile calls
 * onCLick, and a tap on the close icon calls cancelImg; both pass the tile's own image object.
 */
@Composable
private fun GridItem(image: ContentBean.Image, cancelImg: (image: ContentBean.Image) -> Unit, onCLick: (image: ContentBean.Image) -> Unit) {
    // The same 100dp value sets the tile width, the image's display size and the pixel size
    // requested for decoding.
    val size = 100.dp
    Column(
        modifier = Modifier
            .width(size)
            .clickableAntiShake {
                onCLick(image)
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The null-or-empty check is what tells a real image apart from the add tile appended in
        // ScreenContent.
        if (!image.originUrl.isNullOrEmpty()) {
            Box(modifier = Modifier, contentAlignment = Alignment.TopStart){
                // The request size is the 100dp tile converted to pixels, so the loader decodes at
                // display size. The holder drawable is shown until loading finishes. The ?: ""
                // only satisfies the type, because the branch already excludes null.
                KAsyncImage(
                    Modifier.size(size),
                    Size(size.toPx().toInt(), size.toPx().toInt()),
                    image.originUrl ?: "",
                    drawablePainter(AppTheme.mipmap.icon_img_holder_pure()),
                    contentScale = ContentScale.FillWidth
                )
                // The close icon is drawn after the image, so it sits on top. Its own click
                // handler runs instead of the tile's onCLick when the icon is tapped.
                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_feedback_close_skin()),
                    contentDescription = "add",
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.TopEnd)
                        .clickableAntiShake {
                            cancelImg(image)
                        }
                )
            }
        } else {
            // The add tile has no close icon, so a tap on it only sends ImageItemClick.
            Image(
                painter = Painter(AppTheme.mipmap.icon_mine_feed_back_upload_img_skin()),
                contentDescription = "add",
                modifier = Modifier.size(size)
            )
        }


    }
}


/**
 * Places the picker content in a bottom dialog with rounded top corners and turns its callbacks
 * into ViewModel events. A gallery or camera result becomes UpdateImageVoiceVideoFile with the
 * IMAGE type, and a file result uses the FILE type. The dialog's own buttons have empty labels, so
 * the choices come only from the content rows.
 */
@Composable
private fun SetPickImgDialog(
    viewState: FeedbackContract.State,
    setEvent: (event: FeedbackContract.Event) -> Unit,
) {
    // The caller decides whether this composable exists. The
    // cancel button and an outside dismiss both send OnDialogDismissChooseImg.
    NormalBottomDialog(
        isTopCorner = true,
        content = {
            SetPickImgDialogContent(
                viewState = viewState,
                setEvent = {
                },
                onImagePicked = {
                    setEvent(FeedbackContract.Event.UpdateImageVoiceVideoFile(it, UpdateFileType.IMAGE))
                },
                onFilePicked = {
                    setEvent(FeedbackContract.Event.UpdateImageVoiceVideoFile(it, UpdateFileType.FILE))
                },
                onCancel = {
                    setEvent(FeedbackContract.Event.OnDialogDismissChooseImg)
                }
            )
        },
        negativeButtonText = "",
        positiveButtonText = "",
        autoCloseOnConfirm = true,
        onConfirm = {

        },
        onCancel = {
        },
        onDismiss = {
            setEvent(FeedbackContract.Event.OnDialogDismissChooseImg)
        }
    )
}

/**
 * Shows three rows: pick from the gallery, take a photo, and cancel. The gallery goes through the
 * system GetContent picker. The camera path checks the camera permission, then performCameraAction
 * launches the TakePicture contract, and handleTakePictureOutcome handles the result. Both helpers
 * share the pendingTempFile and pendingTakePictureRequested state objects created here.
 */
@Composable
private fun SetPickImgDialogContent(
    viewState: FeedbackContract.State,
    setEvent: (event: FeedbackContract.Event) -> Unit,
    onImagePicked: (Uri) -> Unit,
    onFilePicked: (Uri) -> Unit,
    onCancel: () -> Unit
) {
    // The context is captured here because the temp directory check and both camera helpers need
    // it outside composition.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The permission requester is remembered, so isGranted and request act on the same object
    // across recompositions.
    val cameraPermission = rememberCameraPermissionRequester()

    // 相册/文件选择器
    val pickLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { onImagePicked(it) }
    }

    // 记录“待拍照的临时文件”和“等待拍照权限授予后继续”的标志
    val pendingTakePictureRequested = remember { mutableStateOf(false) }
    // The same MutableState object is passed to both performCameraAction and
    // handleTakePictureOutcome, so the file set before a capture is the one seen when the result
    // arrives.
    val pendingTempFile = remember { mutableStateOf<File?>(null) }

    // 确保 temp 目录可写（拍照前检查）
    LaunchedEffect(Unit) {
        // Unit as the key means the directory check runs once each time the dialog content enters
        // composition, not on every recomposition.
        MessageUtils.ensureTempDirectoryExistsAndAccessible(context)
    }

    // 拍照 Launcher（使用 TakePicture 契约）
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success: Boolean ->
        coroutineScope.launch {
            // The capture result goes through MessageUtils.handleTakePictureResult; the pending file
            // and request flag are cleared on every outcome.
            handleTakePictureOutcome(context, success, pendingTempFile, onImagePicked, pendingTakePictureRequested)
        }
    }

    // The fixed height of 180dp holds three 50dp rows, the 10dp top padding and the dividers.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(Color(AppTheme.colors.color_background_skin())),
        horizontalAlignment = Alignment.Start
    ) {
        // 从相册选择：使用系统 GetContent（无需额外权限）
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .height(50.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .clickableAntiShake {
                    // The MIME filter limits the picker to images. If the user backs out, the
                    // launcher returns a null Uri, which the callback above ignores, so no event
                    // is sent.
                    pickLauncher.launch("image/*")
                },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "从相册选择",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default
            )
        }

        // 拍摄：需要运行时相机权限，然后启动 TakePicture
        KHorizontalDivider()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .clickableAntiShake {
                    // The permission is checked at tap time, so a permission granted earlier in
                    // settings is seen without reopening the dialog.
                    if (cameraPermission.isGranted()) {
                        // 直接启动拍照流程
                        coroutineScope.launch {
                            // The helper runs in the remembered scope and also receives that scope
                            // and both state holders, so the later capture callback can find the
                            // file it prepared.
                            performCameraAction(
                                context = context,
                                takePictureLauncher = takePictureLauncher,
                                coroutineScope = coroutineScope,
                                pendingTempFile = pendingTempFile,
                                pendingTakePictureRequest = pendingTakePictureRequested
                            )
                        }
                    } else {
                        // 未授权：记录待拍照标志并请求相机权限
                        pendingTakePictureRequested.value = true
                        // The request only asks for the permission; nothing in this click handler
                        // starts the camera after the user answers.
                        cameraPermission.request()
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "拍一张",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontFamily = FontFamily.Default
            )
        }
        // A thicker divider separates the cancel row from the two source rows.
        EDivider()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(Color(AppTheme.colors.color_background_skin()))
                .clickableAntiShake {
                    // Cancel only reports through the callback. SetPickImgDialog turns it into the
                    // same dismiss event that a dismiss from outside the dialog sends.
                    onCancel.invoke()
                },
            contentAlignment = Alignment.Center,
        ) {
            // The cancel label uses the error colour, which sets it apart from the two source
            // rows.
            Text(text = "取消", color = Color(AppTheme.colors.color_text_error_skin()), fontSize = 16.sp, fontFamily = FontFamily.Default)
        }
        KHorizontalDivider()
    }
}

/**
 * The preview builds the skeleton from a default State, with a no-op event sink and no effect
 * flow, so it needs no ViewModel or navigation.
 */
@Preview
@Composable
private fun ScreenPreview() {
    ScreenSkeleton(
        viewState = FeedbackContract.State(),
        setEvent = {

        },
        effect = null,
    )
}
