/*
 * Draws a profile tab with a top bar holding two QR icons, a tappable user summary (avatar, name,
 * sex icon, account number) and four menu rows for collection, feedback, about and settings.
 * MineScreen gets MineViewModel from Koin, starts its data load once, reads the current state and
 * hands it to the stateless MineScreenSkeleton. Every tap in the skeleton is turned into a
 * MineContract.Event and passed back through one lambda to model.setEvent, so the layout code
 * never acts on a tap itself. Because the skeleton needs only a state, a lambda and a nullable
 * flow, Preview can render it with fake user data and no view model.
 */
package com.im.yxt.ui.screen.main.mine

import android.content.Context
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.network.entity.UserInfoBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.KAsyncCycleImage
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

// 1. 入口函数: 标明这是一个可组合函数
@Composable
// 2. 声明函数名为: MineScreen
fun MineScreen(controller: NavHostController) {
    val context = LocalContext.current

    // koinViewModel resolves the view model against the current ViewModelStoreOwner, so
    // recompositions reuse the same MineViewModel instance instead of building a new one.
    val model: MineViewModel = koinViewModel(parameters = MineScreenViewModelParams)
    // The key is a constant string, so initData runs once when the screen enters composition and
    // not on each recomposition; it runs again only if the screen leaves composition and comes
    // back.
    LaunchedEffect("MineScreen") {
        model.initData()
    }
    val uiStateProvider = model.viewState  //viewModel将状态流  给视图
    // The skeleton renders whatever snapshot is read here; MineScreenSkeleton never touches the
    // view model directly.
    val state = uiStateProvider.value
    val effectFlow = model.effect

    // Forwarding each event unchanged keeps all reactions to taps in the view model, which is why
    // the skeleton can be previewed with an empty lambda.
    MineScreenSkeleton(state, {
        model.setEvent(it)
    }, effectFlow)
}

// 3. 视图层搭建后，跳转点预留
@Composable
private fun MineScreenSkeleton(
    state: MineContract.State,
    event: (MineContract.Event) -> Unit,
    effectFlow: Flow<MineContract.Effect>?
) {
    // The background is applied before statusBarsPadding, so the skin color also fills the area
    // behind the status bar, while the content below starts under it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppTheme.colors.color_background_skin()))
            .statusBarsPadding()
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            MineTopBar(
                onMineQR = { event(MineContract.Event.GotoQRScreen) },
                onScanQR = { event(MineContract.Event.ScanQr) })

            // The whole profile row sends GotoMyUserInfoScreen, so tapping the avatar, the name or
            // the arrow all lead to the same event.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 14.dp, end = 20.dp, bottom = 18.dp)
                    .clickableAntiShake { event(MineContract.Event.GotoMyUserInfoScreen) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The ?: "" keeps the image URL non-null when the user has no avatar; what is
                // shown then depends on KAsyncCycleImage and the placeholder. Padding comes before
                // size, so the row is 6 + 62 + 6 = 74dp tall while the image itself stays 62dp.
                KAsyncCycleImage(
                    imgUrl = state.userInfo.avatar ?: "",
                    placeHolder = AppTheme.mipmap.avatar_default_skin(),
                    modifier = Modifier.padding(top = 6.dp, bottom = 6.dp).size(62.dp),
                    contentScale = ContentScale.FillWidth
                )
                // weight(1f) gives this column all width left after the avatar and the arrow,
                // which keeps the arrow at the right edge. On a 360dp-wide screen: 360 - 14 - 20 =
                // 326, minus 62 for the avatar and 16 for the arrow leaves 248dp, and after the 8
                // + 10 inner padding the texts get 230dp before they ellipsize.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp, end = 10.dp)
                        .align(Alignment.CenterVertically),  //局部父容器修饰  对齐方式
                    verticalArrangement = Arrangement.Top,  //主轴  排列方式
                    horizontalAlignment = Alignment.Start  //次轴  对齐方式
                ) {
                    Row(verticalAlignment = Alignment.Top) {
                        Text(
                            text = state.userInfo.displayName,
                            modifier = Modifier,  //部修饰
                            color = Color(AppTheme.colors.common_black_dn_skin()),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,  //属性修饰
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )

                        // Only 1 draws the male icon and only 2 the female icon; the when has no
                        // else, so any other value draws no icon next to the name.
                        when (state.userInfo.sex) {
                            1 -> {
                                Image(
                                    painter = Painter(AppTheme.mipmap.icon_personal_info_male()),
                                    contentDescription = "arrow",
                                    modifier = Modifier
                                        .padding(start = 8.dp, top = 4.dp)
                                        .size(14.dp)
                                )
                            }

                            2 -> {
                                Image(
                                    painter = Painter(AppTheme.mipmap.icon_personal_info_female()),
                                    contentDescription = "arrow",
                                    modifier = Modifier
                                        .padding(start = 8.dp, top = 4.dp)
                                        .size(14.dp)
                                )
                            }
                        }
                    }
                    // The gray is a fixed ARGB value, unlike the other texts on this screen, which
                    // take their color from AppTheme.
                    Text(
                        text = "用户名：${state.userInfo.accountNumber}",
                        modifier = Modifier,
                        color = androidx.compose.ui.graphics.Color(0xFF959595),
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(16.dp)
                )
            }
            // A 10dp band in the secondary background separates the profile block from the menu
            // rows.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(10.dp)
                .background(Color(AppTheme.colors.color_background_secondary10_skin())))

            // The four menu rows below share one layout: a 55dp-tall row with a 20dp icon, a 5dp
            // gap, a one-line label, a weighted spacer and a 16dp arrow, and each row sends a
            // single event.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .padding(start = 14.dp, end = 20.dp)
                    .clickableAntiShake { event(MineContract.Event.GotoCollectScreen) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_collect_skin()),
                    contentDescription = "collect",
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = "我的收藏",
                    color = Color(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    maxLines = 1
                )

                // The weighted spacer takes all free width, pushing the arrow to the row's end no
                // matter how long the label is.
                Spacer(modifier = Modifier.weight(1f))

                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(16.dp)
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .padding(start = 14.dp, end = 20.dp)
                    .clickableAntiShake { event(MineContract.Event.GotoFeedBackScreen) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_feedback_skin()),
                    contentDescription = "feedback",
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = "意见反馈",
                    color = Color(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    maxLines = 1
                )

                Spacer(modifier = Modifier.weight(1f))

                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(16.dp)
                )
            }

            // The about-us row sends GotoRelationScreen.
            Row(
                modifier = Modifier.fillMaxWidth().height(55.dp).padding(start = 14.dp, end = 20.dp)
                    .clickableAntiShake { event(MineContract.Event.GotoRelationScreen) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_about_us_skin()),
                    contentDescription = "about us",
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = "关于我们",
                    color = Color(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    maxLines = 1
                )

                Spacer(modifier = Modifier.weight(1f))

                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(16.dp)
                )
            }

            // The settings row sends GotoSettingEvent.
            Row(
                modifier = Modifier.fillMaxWidth().height(55.dp).padding(start = 14.dp, end = 20.dp)
                    .clickableAntiShake { event(MineContract.Event.GotoSettingEvent) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_setting_skin()),
                    contentDescription = "setting",
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = "设置",
                    color = Color(AppTheme.colors.color_text_skin()),
                    fontSize = 16.sp,
                    maxLines = 1
                )

                Spacer(modifier = Modifier.weight(1f))

                Image(
                    painter = Painter(AppTheme.mipmap.icon_mine_arrow_right_skin()),
                    contentDescription = "arrow",
                    modifier = Modifier.size(16.dp)
                )
            }

            // As the last child of the Column, fillMaxSize takes only the height left below the
            // menu rows, so the secondary background fills the rest of the screen down to the
            // bottom.
            Box(modifier = Modifier
                .fillMaxSize()
                .background(Color(AppTheme.colors.color_background_secondary10_skin())))
        }
    }
}

/**
 * Preview builds the state by hand and passes an empty lambda and a null effect flow, so it
 * renders without Koin or MineViewModel.
 */
@Preview
@Composable
private fun Preview(
) {
    // sex = 1 makes the preview show the male-icon branch of the name row.
    val userInfo = UserInfoBean(
        nickname = "王子民",
        alias = "王八爱上乞丐",
        sex = 1,
        signature = "此人很懒什么都没留下",
        isMyFriend = true,
        accountNumber = "11054464564564"
    )
    val state = MineContract.State(userInfo)

    MineScreenSkeleton(state, {}, null)
}

/**
 * Both callbacks default to no-ops, so the bar can be placed without wiring any taps.
 */
@Composable
private fun MineTopBar(
    onMineQR: () -> Unit = {},
    onScanQR: () -> Unit = {},
) {
    // The 16dp horizontal padding keeps the icons 16dp from the screen edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp).padding(horizontal = 16.dp)
    ) {
        Text(
            text = "",
            modifier = Modifier.align(Alignment.Center),  //局部父容器修饰  对齐方式
            color = Color(AppTheme.colors.color_text_skin()),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,  //属性修饰
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // CenterEnd pins the icons to the right of the bar. With two 22dp icons and
        // spacedBy(12.dp), the group is 22 + 12 + 22 = 56dp wide.
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A tap on this icon calls onMineQR, which MineScreenSkeleton maps to GotoQRScreen.
            Image(
                painter = Painter(AppTheme.mipmap.icon_mine_qr_img_skin()),
                contentDescription = "mine qr",
                modifier = Modifier.size(22.dp).clickableAntiShake { onMineQR() }
            )
            // A tap on this icon calls onScanQR, which MineScreenSkeleton maps to ScanQr.
            Image(
                painter = Painter(AppTheme.mipmap.icon_mine_scan_skin()),
                contentDescription = "scan qr",
                modifier = Modifier.size(22.dp).clickableAntiShake { onScanQR() }
            )
        }
    }
}
