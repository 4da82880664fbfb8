/*
 * Renders the bottom sheet used to create a group, holding the name and description text only in
 * composition state until confirm. Each text field gets its own BringIntoViewRequester, and
 * gaining focus launches a reveal call on the composition's coroutine scope. Confirm checks only
 * that the name is not blank, and otherwise shows a toast. GroupTextField keeps the styling of
 * both fields in one place and picks single-line mode from the height it is given.
 */
package com.im.yxt.ui.screen.main.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hjq.toast.Toaster
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.KOutlinedTextField
import kotlinx.coroutines.launch

/**
 * 创建群聊弹框内容：群名称（必填）、群简介；确定时把两者交给 onConfirm。
 * 会话列表、群聊列表、私聊设置共用。
 */
@Composable
fun CreateGroupBottomDialogContent(
    onCancel: () -> Unit,
    onConfirm: (name: String, desc: String) -> Unit,
) {
    // Both values live in remember, so they reset to empty whenever the dialog leaves composition
    // and comes back.
    val name = remember { mutableStateOf("") }
    val desc = remember { mutableStateOf("") }
    // Any reveal launched here is cancelled when the dialog leaves composition.
    val scope = rememberCoroutineScope()
    val nameRequester = remember { BringIntoViewRequester() }
    val descRequester = remember { BringIntoViewRequester() }
    // The two inset paddings come before clip and background, so the keyboard and navigation bar
    // area stays unpainted and the rounded panel sits above them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .imePadding()
            .navigationBarsPadding()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(colorResourceSafe(AppTheme.colors.color_background_skin()))
            .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 20.dp)
    ) {
        // A Box lets the centred title and the end-aligned close icon be placed on their own
        // without pushing each other.
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = "创建群聊",
                modifier = Modifier.align(Alignment.Center),
                color = colorResourceSafe(AppTheme.colors.color_text_skin()),
                fontSize = 17.sp,
            )
            Image(
                painter = Painter(AppTheme.mipmap.icon_close_nav()),
                contentDescription = "close",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(15.dp)
                    .clickableAntiShake { onCancel() }
            )
        }
        Spacer(Modifier.height(16.dp))
        // The name field is 50dp high, which is under GroupTextField's 60dp limit, so it is
        // single-line. A reveal is launched each time the field gains focus.
        GroupTextField(name.value, { name.value = it }, GroupNamePlaceholder, 50.dp, Modifier
            .bringIntoViewRequester(nameRequester)
            .onFocusChanged { if (it.isFocused) scope.launch { nameRequester.revealNameFieldAfterDelay() } })
        Spacer(Modifier.height(12.dp))
        // At 100dp the description field is multi-line, and it uses its own requester so only it
        // is revealed.
        GroupTextField(desc.value, { desc.value = it }, GroupDescPlaceholder, 100.dp, Modifier
            .bringIntoViewRequester(descRequester)
            .onFocusChanged { if (it.isFocused) scope.launch { descRequester.revealDescFieldAfterDelay() } })
        Row(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .height(46.dp)
                .background(colorResourceSafe(AppTheme.colors.color_text_primary_skin()), RoundedCornerShape(8.dp))
                .clickableAntiShake {
                    // isBlank also rejects whitespace-only names such as "   ". Both values reach
                    // onConfirm untrimmed.
                    if (name.value.isBlank()) Toaster.show("请输入群组名称") else onConfirm(name.value, desc.value)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = "确定", color = colorResourceSafe(AppTheme.colors.color_text_inverse_skin()), fontSize = 16.sp)
        }
    }
}

/**
 * Shared text field styling. singleLine is derived from height, where anything under 60dp is
 * single-line. All indicator and container colours are transparent, so only the 10dp rounded
 * background drawn by the modifier is visible.
 */
@Composable
private fun GroupTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: @Composable () -> Unit,
    height: Dp,
    modifier: Modifier,
) {
    val transparent = colorResourceSafe(AppTheme.colors.transparent_skin())
    KOutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(colorResourceSafe(AppTheme.colors.color_background_secondary50_skin()), RoundedCornerShape(10.dp)),
        placeholder = placeholder,
        singleLine = height < 60.dp,
        textStyle = TextStyle(color = colorResourceSafe(AppTheme.colors.color_text_skin()), fontSize = 14.sp),
        colors = TextFieldDefaults.colors(
            focusedIndicatorColor = transparent,
            unfocusedIndicatorColor = transparent,
            focusedContainerColor = transparent,
            unfocusedContainerColor = transparent,
        ),
        contentPadding = PaddingValues(horizontal = 15.dp, vertical = 12.dp),
    )
}

@Preview
@Composable
private fun Preview3() {
    // The arguments are positional: the first is onCancel and the second is onConfirm.
    CreateGroupBottomDialogContent(ChatsPreview3ClickHandler, ChatsPreview3Handler)
}
