/*
 * Builds a real-name verification form in Compose. The entry reads a type argument from the back
 * stack entry, obtains a view model through Koin, calls its initData once, then passes the view
 * model's current state, its setEvent and its effect flow down through a skeleton (background plus
 * title bar) into the content. The content copies state.name and state.code into local holders and
 * shows them in two text fields whose edits go back as OnUpdateName and OnUpdateCode events. A
 * confirm box sends OnConfirm only while state.isBtnEnable is true.
 */
package com.im.yxt.ui.screen.identify

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.login.LoginPhoneTextField
import com.im.yxt.ui.screen.main.friend.KoinUserParams
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel
import androidx.compose.ui.graphics.Color as ComposeColor

/**The entrance of screen*/
@Composable
fun IdentifyScreen(controller: NavHostController, navBackStackEntry: NavBackStackEntry) {
    // The route's args helper parses the back stack entry's arguments bundle, and only its type is
    // used, as the input to initData.
    val type = RouterConst.MainSite.RoutCompose.identifyRoute.args(navBackStackEntry.arguments).type
    val viewModel: IdentifyViewModel = koinViewModel(parameters = KoinUserParams)
    // A constant key means initData runs when the screen first enters composition, and
    // recompositions do not repeat it.
    LaunchedEffect("IdentifyScreen"){
        viewModel.initData(type)
    }
    val viewState = viewModel.viewState.value
    val effect = viewModel.effect
    // Children receive setEvent as a function reference, so they can only send events and never
    // touch the view model directly.
    ScreenSkeleton(viewState, viewModel::setEvent , effect)
}

/**The skeleton of screen, build it */
@Composable
private fun ScreenSkeleton(state: IdentifyContract.State, onEvent: (IdentifyContract.Event) -> Unit , effectFlow: Flow<IdentifyContract.Effect>?) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart){
        KBackground(backgroundColor = Color(AppTheme.colors.color_background_skin())){
            Box(modifier = Modifier.fillMaxSize() , contentAlignment = Alignment.TopStart){
                KTitleBarPage(topAppBar = lambda2, backgroundColor = Color(AppTheme.colors.color_background_skin())) {
                    ScreenContent(state, onEvent , effectFlow)
                }
            }
        }
    }
}

/**The screen's content*/
@Composable
private fun ScreenContent(state: IdentifyContract.State, onEvent: (IdentifyContract.Event) -> Unit, effectFlow: Flow<IdentifyContract.Effect>?) {
    // Both text fields write this one flag, so it holds the value reported by whichever field
    // changed focus last. It is saveable, so it survives configuration changes.
    var isFocus by rememberSaveable { mutableStateOf(false) }
    val stateName = remember{ mutableStateOf("") }
    val stateCode = remember{ mutableStateOf("") }
    // These assignments run on every recomposition, so the shown text always snaps back to
    // state.name and state.code. The view model must therefore echo each OnUpdateName or
    // OnUpdateCode into state, or the typed text is replaced on the next recomposition.
    stateName.value = state.name
    stateCode.value = state.code
    Column(modifier = Modifier.fillMaxSize().background(Color(AppTheme.colors.color_background_secondary50_skin())), horizontalAlignment = Alignment.CenterHorizontally){
        Box(modifier = Modifier.fillMaxWidth()){
            // Box stacks its children, so the following Column draws on top of this 352dp header
            // image rather than below it.
            Image(Painter(AppTheme.mipmap.icon_identify_top_bg_skin()), "title" , modifier = Modifier.fillMaxWidth().height(352.dp), contentScale = ContentScale.FillWidth,)
            Column {
                // The 101dp top padding places the title inside the image area, and the later
                // paddings build the layout downward from there.
                Text(
                    text = "实名认证",
                    modifier = Modifier.padding(start = 24.dp, top = 101.dp),
                    color = colorResourceSafe(AppTheme.colors.color_text_inverse_skin()),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W500,
                )
                Text(
                    text = "更加真实，更受欢迎",
                    modifier = Modifier
                        .padding(start = 24.dp, top = 10.dp),
                    color = colorResourceSafe(AppTheme.colors.color_text_inverse_skin()),
                    fontSize = 16.sp,
                )
                // Padding comes before background, so the white 13dp-rounded card is inset 15dp
                // from each screen edge.
                Column(modifier = Modifier
                    .padding(start = 15.dp, top = 48.dp, end = 15.dp)
                    .fillMaxWidth()
                    .background(Color(AppTheme.colors.color_background_skin()), RoundedCornerShape(13.dp))){
                    // Only the top corners are rounded, matching the card's 13dp corners so this
                    // strip sits flush at the card's top edge.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .background(ComposeColor(0xFFE6ECFF), RoundedCornerShape(topStart = 13.dp, topEnd = 13.dp))) {
                        Text(
                            text = "请您使用有效身份证信息认证",
                            modifier = Modifier.align(Alignment.CenterStart).padding(start = 20.dp),
                            color = colorResourceSafe(AppTheme.colors.color_text_skin()),
                            fontSize = 16.sp,
                        )
                    }
                    // Modifier order matters here: the first paddings inset the grey rounded field
                    // from the card, and the 10dp padding after background insets the label and
                    // input inside it.
                    Row(modifier = Modifier
                        .padding(top = 10.dp)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(46.dp)
                        .background(Color(AppTheme.colors.color_background_secondary50_skin()), RoundedCornerShape(8.dp))
                        .padding(horizontal = 10.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start){
                        Text(
                            text = "姓名",
                            modifier = Modifier,
                            color = Color(AppTheme.colors.color_text_skin()),
                            fontSize = 16.sp,
                        )
                        Box {
                            // LoginPhoneTextField is reused for the name. Its username parameter
                            // carries the displayed text, and valueChange updates the local holder
                            // before sending the event.
                            LoginPhoneTextField(
                                label = "请输入真实姓名",
                                modifier = Modifier
                                    .padding(start = 37.dp, top = 0.dp, end = 0.dp)
                                    .fillMaxWidth()
                                    .height(46.dp),
                                username = stateName.value,
                                valueChange = {
                                    stateName.value = it
                                    onEvent(IdentifyContract.Event.OnUpdateName(it))
                                      },
                                onFocusChange = { isFocus = it },
                            )
                            // Blocks input while the name is not editable
                            if (!state.nameEnable)
                            // This Spacer is declared after the field, so it draws on top of it
                            // and fills the Box through matchParentSize. Its empty click handler
                            // takes the taps, so the field never gains focus.
                            Spacer(modifier = Modifier.matchParentSize().clickableAntiShake {  })
                        }
                    }
                    Row(modifier = Modifier
                        .padding(top = 17.dp)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(46.dp)
                        .background(Color(AppTheme.colors.color_background_secondary50_skin()), RoundedCornerShape(8.dp))
                        .padding(horizontal = 10.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start){
                        Text(
                            text = "证件号码",
                            modifier = Modifier,
                            color = Color(AppTheme.colors.color_text_skin()),
                            fontSize = 16.sp,
                        )
                        Box {
                            // Unlike the name field, this one has no fillMaxWidth. Its width comes
                            // from the text field itself, with a 10dp end padding.
                            LoginPhoneTextField(
                                label = "请输入证件号码",
                                modifier = Modifier
                                    .padding(start = 6.dp, top = 0.dp, end = 10.dp)
                                    .height(46.dp),
                                username = stateCode.value,
                                valueChange = {
                                    stateCode.value = it
                                    onEvent(IdentifyContract.Event.OnUpdateCode(it))
                                },
                                onFocusChange = { isFocus = it },
                            )
                            // Blocks input while the code is not editable
                            if (!state.codeEnable)
                                // The same overlay as the name row, driven by state.codeEnable.
                                Spacer(modifier = Modifier.matchParentSize().clickableAntiShake {  })
                        }
                    }
                    // The alpha of 0.5 only dims the button. Passing enabled = state.isBtnEnable
                    // is what drops the taps. Clip comes before clickable, so the press feedback
                    // stays inside the 8dp rounded shape.
                    Box(modifier = Modifier
                        .padding(start = 16.dp, top = 29.dp, end = 16.dp, bottom = 23.dp)
                        .fillMaxWidth()
                        .height(47.dp)
                        .alpha(if (state.isBtnEnable) 1f else 0.5f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(AppTheme.colors.color_text_primary_skin()))
                        .clickableAntiShake(
                            enabled = state.isBtnEnable, onClick = {
                                onEvent(IdentifyContract.Event.OnConfirm)
                            }
                        ), contentAlignment = Alignment.Center){
                        // The text fills the button's width, and TextAlign.Center centres it
                        // horizontally, while the Box's contentAlignment centres it vertically.
                        Text(
                            text = "确定",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color(AppTheme.colors.color_text_inverse_skin()),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // This tip card sits 13dp below the form card and shares the same 15dp side insets
                // and 13dp corners.
                Row(modifier = Modifier
                    .padding(start = 15.dp, top = 13.dp, end = 15.dp)
                    .fillMaxWidth()
                    .height(57.dp)
                    .background(Color(AppTheme.colors.color_background_skin()), RoundedCornerShape(13.dp)), verticalAlignment = Alignment.CenterVertically) {
                    // The 20dp bottom padding raises the icon inside the vertically centred 57dp
                    // row. The padded element is 33dp tall, so it starts at 12dp, and the icon
                    // spans 12–25dp, about 10dp above the row centre at 28.5dp.
                    Image(Painter(AppTheme.mipmap.icon_identify_tip_skin()), "tip" , modifier = Modifier.padding(start = 20.dp, bottom = 20.dp).size(13.dp), contentScale = ContentScale.FillWidth)
                    Text(
                        text = "我们将获取您的姓名、证件号用于认证,成功后您可恢复所有功能使用",
                        modifier = Modifier.padding(start = 4.dp),
                        color = colorResourceSafe(AppTheme.colors.color_text_weak_skin()),
                        fontSize = 14.sp,
                    )
                }
            }
        }
    }
}

/**The preview of screen, show it */
@Preview
@Composable
private fun ScreenPreview() {
    // The preview passes a default State, a no-op event handler and a null effect flow, so it
    // renders without Koin, navigation or a view model.
    ScreenSkeleton(IdentifyContract.State(), {}, null)
}
