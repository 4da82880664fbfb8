/*
 * Builds the top bar of a contact-choosing screen from a read-only State and reports taps through
 * the event callback, never changing state itself. Both the right-hand action and the left-hand
 * navigation slot switch on state.isMulMode and state.type.
 */
package com.im.yxt.ui.screen.main.friend.choose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.painterResourceSafe
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.KNavTitleCustomAppBar

/**
 * Both the state and the event sink are fixed at construction, so a changed State needs a new
 * instance.
 */
internal class ChooseScreenContent(
    private val state: ChooseContract.State,
    private val event: (ChooseContract.Event) -> Unit
) {

    @Composable
    fun Content() {
        KNavTitleCustomAppBar(
            title = "选择联系人",
            showDivider = false,
            onBack = { },
            actions = {
                if(state.type != ChooseUtils.ChooseType.SHARE_BUSINESS_CARD.type)
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(end = 15.dp)
                        .clickableAntiShake {
                            // One button does two jobs: outside multi-select it asks to enter the
                            // mode, inside it confirms the selection. When type matches
                            // SHARE_BUSINESS_CARD the button is not drawn, so neither event can
                            // come from here.
                            if(!state.isMulMode){
                                event(ChooseContract.Event.MulClickEvent)
                            }else{
                                event(ChooseContract.Event.ConfirmClickEvent)
                            }
                        },
                    contentAlignment = Alignment.Center
                ){
                    // The label uses the same isMulMode test as the click handler above, so the
                    // text always matches the event a tap will send.
                    Text(
                        if(!state.isMulMode) "多选" else "确定",
                        modifier = Modifier,
                        color = Color(AppTheme.colors.color_text_primary_skin()),
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            },
            navigationIcon = {
                // Cancel in multi-select mode, back arrow otherwise
                if(state.isMulMode && state.type != ChooseUtils.ChooseType.INVITE_FRIENDS_INTO_GROUP.type){
                    // Cancel shows only in multi-select mode and only when type is not
                    // INVITE_FRIENDS_INTO_GROUP.
                    Box(
                        modifier = Modifier
                            .padding(start = 15.dp)
                            .fillMaxHeight()
                            .clickableAntiShake {
                                // Cancel reuses MulClickEvent, the same event the right-hand
                                // button sends to enter multi-select. This bar has no separate
                                // cancel event.
                                event(ChooseContract.Event.MulClickEvent)
                            },
                        contentAlignment = Alignment.Center
                    ){
                        Text(
                            "取消",
                            modifier = Modifier,
                            color = Color(AppTheme.colors.color_text_skin()),
                            fontSize = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }else{
                    // The arrow appears whenever the cancel test fails. That covers every type
                    // outside multi-select, and INVITE_FRIENDS_INTO_GROUP even inside it.
                    Image(
                        painter = AppTheme.mipmap.icon_arrowleft_nor_skin().painterResourceSafe(),
                        contentDescription = "",
                        modifier = Modifier
                            .requiredWidth(32.dp)
                            .fillMaxHeight()
                            .padding(start = 8.dp)
                            .clickableAntiShake { },
                        contentScale = ContentScale.Inside
                    )
                }
            }
        )
    }
}
