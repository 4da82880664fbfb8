/*
 * Builds the Compose screen for forwarding a contract item with an added comment.
 * ContractForwardScreen resolves the route arguments and a Koin view model, starts loading with
 * the route's type, and hands the view model's current state, an event sink and its effect flow to
 * ScreenSkeleton. ScreenSkeleton turns effects into navigation or toasts and stacks the comment
 * input, a preview card of the forwarded item and the confirm button. Each child only reads state
 * and reports user actions as events, so every change goes back through the view model. The
 * preview composable feeds the skeleton a fixed sample state with no controller and no effects.
 */
package com.im.yxt.ui.screen.main.moments.forwar

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import coil.size.Size
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.drawablePainter
import com.im.yxt.common.extensions.toPx
import com.im.yxt.common.network.entity.ContractBean
import com.im.yxt.common.network.entity.ContractImage
import com.im.yxt.compose.AppTheme
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.KAsyncImage
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ContractForwardScreen(
    controller: NavHostController?,
    navBackStackEntry: NavBackStackEntry,
) {

    // Parses the navigation arguments into the typed route; only its type field is used here, and
    // it is passed to initData.
    val route = RouterConst.MainSite.RoutCompose.contractForwardRoute.args(navBackStackEntry.arguments)

    // The view model is created with the logged-in user's id as its parameter; when there is no
    // login info an empty id is passed instead of failing.
    val viewModel =
        koinViewModel<ContractForwardViewModel> { parametersOf(DataCenter.loginInfo?.userId ?: "") }

    // Keyed on a constant, so initData runs once when this composable enters composition and is
    // not repeated on recomposition; it runs again only if the screen leaves and re-enters
    // composition.
    LaunchedEffect("ContractForwardScreen") {
        viewModel.initData(route.type)
    }

    // State goes down as a plain value and events go straight to setEvent, so the skeleton never
    // touches the view model and the preview can call it with sample data.
    ScreenSkeleton(
        controller = controller,
        state = viewModel.viewState.value,
        onEvent = { viewModel.setEvent(it) },
        effect = viewModel.effect
    )
}

@Composable
private fun ScreenSkeleton(
    controller: NavHostController?,
    state: ContractForwardContract.State,
    onEvent: (ContractForwardContract.Event) -> Unit,
    effect: Flow<ContractForwardContract.Effect>?,
) {

    val context = LocalContext.current

    // Collection restarts only if the effect flow instance changes; with a null flow, as in the
    // preview, nothing is collected.
    LaunchedEffect(effect) {
        effect?.collectLatest { effect ->
            when (effect) {
                // Navigation is skipped without error when there is no controller, as in the
                // preview.
                ContractForwardContract.Effect.PopBack -> controller?.popBackStack()
                is ContractForwardContract.Effect.ShowToast -> Toast.makeText(
                    context,
                    effect.message,
                    Toast.LENGTH_SHORT
                ).show()

                // Success only shows a fixed toast; it does not pop the screen, so leaving after a
                // forward needs a separate PopBack effect.
                ContractForwardContract.Effect.ForwardSuccess -> Toast.makeText(
                    context,
                    "转发成功",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        KBackground(AppTheme.colors.color_background_skin().Color()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                KTitleBarPage(
                    topAppBar = lambda2,
                    backgroundColor = AppTheme.colors.color_background_skin().Color()
                ) {
                    // navigationBarsPadding keeps the bottom of the column, and so the confirm
                    // button, clear of the system navigation bar.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .navigationBarsPadding()
                            .padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        ForwardInput(state = state, onEvent = onEvent)
                        Spacer(modifier = Modifier.height(20.dp))
                        ForwardPreviewCard(state = state)
                        // The weighted spacer takes all remaining height, pushing the confirm
                        // button to the bottom whatever the length of the input and preview.
                        Spacer(modifier = Modifier.weight(1f))
                        ConfirmButton(state = state, onEvent = onEvent)
                    }
                }
            }
        }
    }
}

@Composable
private fun ForwardInput(
    state: ContractForwardContract.State,
    onEvent: (ContractForwardContract.Event) -> Unit,
) {
    // The hint text and the text field share the same top-start corner of this Box, so the hint
    // acts as a placeholder drawn under the field.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .heightIn(min = 100.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The hint is composed only while content is empty, so the first typed character hides it.
        if (state.content.isEmpty()) {
            Text(
                text = "说说分享心得......",
                color = AppTheme.colors.color_text_subtle_skin().Color(),
                fontSize = 16.sp,
            )
        }
        // The field is fully controlled: each keystroke becomes an OnContentChange event, and the
        // new text shows only once the view model updates content.
        BasicTextField(
            value = state.content,
            onValueChange = { onEvent(ContractForwardContract.Event.OnContentChange(it)) },
            modifier = Modifier
                .fillMaxWidth(),
            textStyle = TextStyle(
                color = AppTheme.colors.color_text_skin().Color(),
                fontSize = 16.sp
            ),
        )
    }
}

@Composable
private fun ForwardPreviewCard(
    state: ContractForwardContract.State,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.color_background_secondary50_skin().Color(),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(0.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {

        // With images, the first image fills the 104dp slot; without any, an avatar takes the same
        // slot, so the text column always starts at the same offset.
        if (state.forwardContractItem.images.isNotEmpty()) {
            KAsyncImage(
                imgUrl = state.forwardContractItem.images.firstOrNull()?.imageUrl ?: "",
                modifier = Modifier
                    .size(104.dp)
                    .clip(RoundedCornerShape(6.dp)),
                placeHolder = drawablePainter(AppTheme.mipmap.icon_img_holder_pure()),
                contentScale = ContentScale.Crop,
                size = Size(104.dp.toPx().toInt(), 104.dp.toPx().toInt())
            )
            Spacer(modifier = Modifier.width(12.dp))
        } else {
            // contractType 0 uses the item's own author avatar; any other value uses the original
            // author's avatar, with null becoming an empty url.
            val avatar = (if (state.forwardContractItem.contractType == 0) {
                state.forwardContractItem.userAvatar
            } else {
                state.forwardContractItem.originalUserAvatar
            }) ?: ""
            KAsyncImage(
                imgUrl = avatar,
                modifier = Modifier
                    .size(104.dp)
                    .clip(RoundedCornerShape(6.dp)),
                placeHolder = drawablePainter(AppTheme.mipmap.icon_img_holder_pure()),
                contentScale = ContentScale.Crop,
                size = Size(104.dp.toPx().toInt(), 104.dp.toPx().toInt())
            )
            Spacer(modifier = Modifier.width(12.dp))
        }

        Column(
            modifier = Modifier
                .padding(top = 12.dp, end = 12.dp, bottom = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Same rule as the avatar: type 0 shows the item's own nickname, any other type the
            // original author's, and null gives a bare @.
            val nickname = (if (state.forwardContractItem.contractType == 0) {
                state.forwardContractItem.userNickName
            } else {
                state.forwardContractItem.originalUserNickName
            }) ?: ""
            Text(
                text = "@${nickname}",
                color = AppTheme.colors.color_text_skin().Color(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )

            // The text follows the same type rule and is trimmed, so leading or trailing blank
            // lines don't use up any of the three visible lines.
            val content = (if (state.forwardContractItem.contractType == 0) {
                (state.forwardContractItem.content ?: "").trim()
            } else {
                (state.forwardContractItem.originalContent ?: "").trim()
            })
            val hashtags = state.forwardContractItem.topicWords ?: emptyList()
            val hashtagText = if (hashtags.isNotEmpty()) {
                // Each tag gets a # prefix and tags are joined with no separator, e.g. a and b
                // become #a#b, placed right after the content with no space.
                hashtags.joinToString(separator = "") { tag ->
                    "#$tag"
                }
            } else {
                ""
            }

            // Content and tags are styled spans of one string, so they wrap together; an empty
            // part adds no span at all.
            val annotatedText = buildAnnotatedString {
                if (content.isNotEmpty()) {
                    withStyle(
                        SpanStyle(color = AppTheme.colors.color_text_subtle_skin().Color())
                    ) {
                        append(content)
                    }
                }
                if (hashtagText.isNotEmpty()) {
                    withStyle(
                        SpanStyle(color = androidx.compose.ui.graphics.Color(0xFF6E7596))
                    ) {
                        append(hashtagText)
                    }
                }
            }
            // Shows at most three lines of content plus tags, with an ellipsis where the text is
            // cut.
            Text(
                text = annotatedText,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
    }
}

@Composable
private fun ConfirmButton(
    state: ContractForwardContract.State,
    onEvent: (ContractForwardContract.Event) -> Unit,
) {
    // Clicks are accepted only when the state allows submission and no submit is in progress,
    // which blocks a second tap while a request runs; the background color follows the same flag.
    val enabled = state.canSubmit && !state.isSubmitting
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp)
            .height(48.dp)
            .background(
                color = if (enabled) {
                    AppTheme.colors.color_text_primary_skin().Color()
                } else {
                    AppTheme.colors.color_layer_disable_skin().Color()
                },
                shape = RoundedCornerShape(24.dp)
            )
            .clickableAntiShake(
                enabled = enabled,
                onClick = { onEvent(ContractForwardContract.Event.OnConfirmClick) }
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "确定",
            color = AppTheme.colors.color_text_inverse_skin().Color(),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * The sample holds one blank ContractImage so the preview card takes its image branch, and empty
 * content so the input hint is visible.
 */
@Preview(showSystemUi = true)
@Composable
private fun PreviewContractForwardScreen() {
    ScreenSkeleton(
        controller = null,
        state = ContractForwardContract.State(
            forwardContractItem = ContractBean(
                content = "近日，一则“电线杆建在农田里”的消息引发热议。......",
                images = listOf(
                    ContractImage()
                ),
                userNickName = "爱吃甜甜的水果",
            ),
            content = "",
        ),
        onEvent = {},
        effect = null
    )
}
