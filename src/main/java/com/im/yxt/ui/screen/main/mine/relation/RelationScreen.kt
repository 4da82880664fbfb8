/*
 * Renders an about page. RelationScreen gets RelationViewModel from Koin, starts its data load,
 * and passes the current view state and an event callback to RelationSkeleton. RelationSkeleton
 * adds the themed background and title bar. RelateContent draws the logo, app name, version, four
 * tappable rows and a footer line. Each tap becomes a RelationContract.Event sent back through
 * model.setEvent, so the view model decides what happens next. The contact row and its event both
 * read the office email from the global SiteManager.bwConfig, which the preview replaces before it
 * renders.
 */
package com.im.yxt.ui.screen.main.mine.relation

import androidx.compose.foundation.Image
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.main.mine.relation.RelationContract.Effect
import com.im.yxt.ui.screen.main.mine.relation.RelationContract.Event
import com.im.yxt.ui.screen.main.mine.relation.RelationContract.State
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KHorizontalDivider
import com.im.yxt.widget.KTitleBarPage
import com.calnovo.site_config.BwConfig
import com.calnovo.site_config.SiteManager
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

/**
 * Entry point for the screen: wires the Koin-scoped view model to the stateless RelationSkeleton
 * so the layout can be previewed without a view model.
 */
@Composable
fun RelationScreen(controller: NavHostController) {
    val context = LocalContext.current
    val model: RelationViewModel = koinViewModel()
    // The key is a constant string, so initData runs once when the screen enters composition and
    // is not re-run on recomposition; it runs again only if the screen leaves and re-enters
    // composition.
    LaunchedEffect("RelationScreen") {
        model.initData()
    }
    // The state is read during composition and passed down as a plain value; RelateContent uses
    // only its appName and version.
    val state = model.viewState.value
    val effect = model.effect
    // Every Event raised by the rows is forwarded unchanged to model.setEvent.
    RelationSkeleton(state, { event -> model.setEvent(event) }, effect)
}

/**
 * Stacks two full-size boxes and a KBackground under the title bar page; the background and the
 * title bar use the same secondary background colour token, so they share one colour.
 */
@Composable
private fun RelationSkeleton(
    state: State,
    onEvent: (Event) -> Unit,
    effect: Flow<Effect>?,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        KBackground(
            Color(AppTheme.colors.color_background_secondary10_skin())
        ) {

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {

                KTitleBarPage(
                    topAppBar = relationTopAppBar,
                    backgroundColor = Color(AppTheme.colors.color_background_secondary10_skin()),
                    content = {
                        RelateContent(state, onEvent)
                    },
                )
            }
        }
    }
}

/**
 * Lays out a top-to-bottom column: header block, link rows, then a flexible gap that pins the
 * footer to the bottom.
 */
@Composable
internal fun RelateContent(state: State, onEvent: (Event) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier.height(58.dp))

        // Modifier.size cannot shrink below the full width that fillMaxWidth already forced, so
        // the image box is full width and 93dp tall, and the logo is fitted into the middle of
        // that box.
        Image(
            painter = Painter(id = AppTheme.mipmap.app_logo_round()),
            contentDescription = "logo",
            modifier = Modifier
                .fillMaxWidth()
                .size(93.dp),
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = state.appName,
            modifier = Modifier.fillMaxWidth(),
            color = Color(AppTheme.colors.color_text_skin()),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(4.dp))

        // The label and value are joined with no space, so version "1.0.0" shows as
        // "Version:1.0.0".
        Text(
            text = "Version:${state.version}",
            modifier = Modifier.fillMaxWidth(),
            color = Color(AppTheme.colors.color_text_skin()),
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
        )

        // The link rows get asymmetric padding, 33dp at the start and 20dp at the end, so the
        // arrows sit nearer the right edge than the labels sit to the left.
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(start = 33.dp, end = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // A null officeEmail becomes empty text, so the contact row still renders and its
            // CopyLink event still fires with that empty value.
            val officeEmail = SiteManager.bwConfig.officeEmail ?: ""
            Column {
                Spacer(modifier = Modifier.height(36.dp))
                // Each link row follows the same pattern: the whole full-width row is clickable
                // through the app's clickableAntiShake extension, so a tap anywhere on it sends
                // that row's event.
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .clickableAntiShake{
                            onEvent(Event.GotoUserAgreement)
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "用户协议",
                        color = Color(AppTheme.colors.color_text_skin()),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Left,
                    )
                    // The weighted spacer takes all free width in the row, pushing the trailing
                    // text and arrow to the right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = Painter(id = AppTheme.mipmap.icon_mine_arrow_right_skin()),
                        contentDescription = "arrow",
                        modifier = Modifier.padding(start = 5.dp)
                            .size(14.dp)
                    )
                }

                // Each row is followed by 9dp of space, a divider, then 10dp of space before the
                // next row.
                Spacer(modifier = Modifier.height(9.dp))

                KHorizontalDivider()

                Spacer(modifier = Modifier.height(10.dp))

                Row(
                    modifier = Modifier.fillMaxWidth()
                        .clickableAntiShake{
                            onEvent(Event.GotoPrivacyPolicy)
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "隐私政策",
                        color = Color(AppTheme.colors.color_text_skin()),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Left,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = Painter(id = AppTheme.mipmap.icon_mine_arrow_right_skin()),
                        contentDescription = "arrow",
                        modifier = Modifier.padding(start = 5.dp)
                            .size(14.dp)
                    )
                }

                Spacer(modifier = Modifier.height(9.dp))

                KHorizontalDivider()

                Spacer(modifier = Modifier.height(10.dp))

                Row(
                    modifier = Modifier.fillMaxWidth()
                        .clickableAntiShake{
                            onEvent(Event.UpdateCheck)
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "检测新版本",
                        color = Color(AppTheme.colors.color_text_skin()),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Left,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = "检测新版本",
                        color = Color(AppTheme.colors.color_text_subtle_skin()),
                        fontSize = 14.sp,
                    )
                    Image(
                        painter = Painter(id = AppTheme.mipmap.icon_mine_arrow_right_skin()),
                        contentDescription = "arrow",
                        modifier = Modifier.padding(start = 5.dp)
                            .size(14.dp)
                    )
                }


                Spacer(modifier = Modifier.height(9.dp))

                KHorizontalDivider()

                Spacer(modifier = Modifier.height(10.dp))

                Row(
                    modifier = Modifier.fillMaxWidth()
                        .clickableAntiShake{
                            // The event carries the same captured officeEmail string that the row
                            // shows at its right.
                            onEvent(Event.CopyLink(officeEmail))
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "联系我们",
                        color = Color(AppTheme.colors.color_text_skin()),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Left,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = officeEmail,
                        color = Color(AppTheme.colors.color_text_subtle_skin()),
                        fontSize = 14.sp,
                    )
                    Image(
                        painter = Painter(id = AppTheme.mipmap.icon_mine_arrow_right_skin()),
                        contentDescription = "arrow",
                        modifier = Modifier.padding(start = 5.dp)
                            .size(14.dp)
                    )
                }

                Spacer(modifier = Modifier.height(9.dp))

                // The last row ends with a divider and no trailing spacer, closing the list.
                KHorizontalDivider()
            }
        }


        // This weight only takes the height left over in the column, so the footer sits at the
        // bottom whatever the height of the content above it.
        Spacer(modifier = Modifier.weight(1f))

        // Fixed footer text, centred, with 20dp of padding below it.
        Text(
            text = "粤公网安备44030002006216号",
            modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp),
            color = Color(AppTheme.colors.color_text_skin()),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Design-time preview that renders the skeleton with sample state and no view model.
 */
@Composable
@Preview
private fun Preview(
) {
    // Assigns a fresh BwConfig to the global SiteManager.bwConfig before composing, because
    // RelateContent reads officeEmail from that object.
    SiteManager.bwConfig = BwConfig()
    // Passing a null effect is allowed because the parameter is nullable, and onEvent ignores
    // every tap in the preview.
    RelationSkeleton(
        state = State("悦信通", "1.0.0"),
        onEvent = {},
        effect = null,
    )
}
