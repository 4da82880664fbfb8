/*
 * Shows a centered consent dialog whose body text holds two clickable spans, one for each
 * agreement, and each span calls its own callback. The caller's MutableState decides whether the
 * dialog is shown, and only the positive button clears that state, before it calls onAgree.
 */
package com.im.yxt.widget.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.compose.AppTheme

/**
 * 首次启动的用户协议与隐私政策弹框，dialogState 为 true 时显示。
 * 返回键和点击外部都不能关闭；同意后关闭并回调 onAgree，不同意只回调 onDisagree，弹框保留。
 */
@Composable
fun PrivacyPolicyDialog(
    dialogState: MutableState<Boolean>,
    appName: String,
    onAgree: () -> Unit,
    onDisagree: () -> Unit,
    onClickUserProtocol: () -> Unit,
    onClickPrivacy: () -> Unit,
) {
    // Returning before anything is built means a hidden dialog composes nothing, and setting the
    // state back to true composes it anew.
    if (!dialogState.value) return
    // Both spans share one link style, so both links take the skin's primary text color.
    val linkStyles = TextLinkStyles(SpanStyle(color = colorResourceSafe(AppTheme.colors.color_text_primary_skin())))
    val content = buildAnnotatedString {
        append("欢迎使用$appName！我们非常重视您的个人信息和隐私保护。使用前请您仔细阅读")
        // The tag strings only label the annotations, and the click lambda calls the matching
        // callback directly.
        withLink(LinkAnnotation.Clickable("user_protocol", linkStyles) { onClickUserProtocol() }) {
            append("《用户协议》")
        }
        append("和")
        withLink(LinkAnnotation.Clickable("privacy_protocol", linkStyles) { onClickPrivacy() }) {
            append("《隐私政策》")
        }
        append("，点击“同意”即表示您已阅读并同意上述协议。")
    }
    // The two positional false values turn off dismissal by back press and by outside tap, so the
    // buttons are the only way to act on the dialog.
    AnyPopDialog(
        modifier = getModifier(),
        properties = AnyPopDialogProperties(false, false, direction = DirectionState.CENTER),
    ) {
        NormalDialogContent(
            title = "用户协议与隐私政策",
            content = content,
            negativeButtonText = "不同意",
            positiveButtonText = "同意",
            onConfirm = {
                dialogState.value = false
                onAgree()
            },
            onCancel = onDisagree,
        )
    }
}
