/*
 * Renders a string or annotated string as styled text in which ranges tagged "URL" can be tapped.
 * RichText first gets a remembered AnnotatedString from rememberText. For plain strings,
 * rememberText runs detectLinks, which tags each http or https match with a "URL" annotation and
 * an underlined, link-colored style; an AnnotatedString is used exactly as given. If any "URL"
 * annotation exists, ClickableText looks up the annotation under a tap and passes its target to
 * onLinkClick, or to the platform URI handler when no callback is set. Otherwise a plain Text is
 * shown.
 */
package com.im.yxt.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 高级富文本组件
 * 支持自动链接识别、自定义属性
 */
@Composable
fun RichText(
    text: Any,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    defaultColor: Color = if (style.color == Color.Unspecified) {
        // The theme's onBackground color is used only when the incoming style leaves its color
        // unspecified.
        MaterialTheme.colorScheme.onBackground
    } else {
        style.color
    },
    defaultFontSize: TextUnit = if (style.fontSize == TextUnit.Unspecified) {
        // Same rule for size: an unspecified style size becomes 16.sp, otherwise the style's own
        // size is kept.
        16.sp
    } else {
        style.fontSize
    },
    linkColor: Color = MaterialTheme.colorScheme.primary,
    onLinkClick: ((String) -> Unit)? = null
) {
    val uriHandler = LocalUriHandler.current
    
    // 构建 AnnotatedString（带自动链接识别）
    val annotatedString = rememberText(
        text = text,
        defaultColor = defaultColor,
        defaultFontSize = defaultFontSize,
        linkColor = linkColor
    )
    
    // 判断是否有可点击的链接
    val hasLinks = annotatedString.getStringAnnotations("URL", 0, annotatedString.length).isNotEmpty()
    
    // An AnnotatedString input takes this branch only if it already carries "URL" annotations,
    // because detection runs on plain strings alone.
    if (hasLinks) {
        // A tap outside every annotated range finds no annotation and is ignored. A supplied
        // callback returns Unit, which is non-null, so openUri runs only when onLinkClick is null.
        ClickableText(
            text = annotatedString,
            style = style.copy(color = defaultColor, fontSize = defaultFontSize),
            modifier = modifier,
            onClick = { offset ->
                val annotation = annotatedString
                    .getStringAnnotations(tag = "URL", start = offset, end = offset)
                    .firstOrNull()
                
                annotation?.let {
                    // 默认用系统浏览器打开，也可以自定义回调
                    onLinkClick?.invoke(it.item) ?: uriHandler.openUri(it.item)
                }
            }
        )
    } else {
        Text(
            text = annotatedString,
            style = style.copy(color = defaultColor, fontSize = defaultFontSize),
            modifier = modifier
        )
    }
}

/**
 * 构建 AnnotatedString
 * 自动识别 HTTP/HTTPS 链接
 */
@Composable
private fun rememberText(
    text: Any,
    defaultColor: Color,
    defaultFontSize: TextUnit,
    linkColor: Color
): AnnotatedString {
    // Keyed on text and linkColor, so a changed linkColor rebuilds the string.
    return remember(text, linkColor) {
        // Any type other than String or AnnotatedString throws IllegalArgumentException during
        // composition.
        when (text) {
            is String -> {
                buildAnnotatedString {
                    append(text)
                    // Detection must come after append, since it scans the builder's current text
                    // to compute its ranges.
                    detectLinks(this, linkColor)
                }
            }
            is AnnotatedString -> text
            else -> throw IllegalArgumentException("Unsupported text type")
        }
    }
}

// 识别 URL 并添加超链接样式
private fun detectLinks(builder: AnnotatedString.Builder, linkColor: Color) {
    // The character class includes parentheses, commas and similar ASCII punctuation, so these
    // stay inside a match; full-width characters such as "：" end it.
    val urlRegex = Regex("https?://[a-zA-Z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+")
    val matches = urlRegex.findAll(builder.toAnnotatedString().text)
    
    matches.forEach { match ->
        val url = match.value
        val start = match.range.first
        val end = match.range.last + 1
        
        // The annotation holds the matched URL itself, which the tap handler later hands to the
        // callback or URI handler.
        builder.addStringAnnotation(
            tag = "URL",
            annotation = url,
            start = start,
            end = end
        )
        builder.addStyle(
            style = SpanStyle(
                color = linkColor,
                textDecoration = TextDecoration.Underline
            ),
            start = start,
            end = end
        )
    }
}

@Preview(showBackground = true, name = "富文本组件演示")
@Composable
fun RichTextDemo() {
    Column(modifier = Modifier.padding(16.dp)) {
        // 普通文本自动识别 URL
        RichText(
            text = "普通文本 + 自动识别链接：https://example.com",
            defaultColor = Color.DarkGray,
            defaultFontSize = 18.sp,
            linkColor = Color.Blue
        )
        
        Spacer(modifier = Modifier.height(16.dp))
        
        // 富文本带自定义样式
        val customText = buildAnnotatedString {
            append("自定义")
            withStyle(style = SpanStyle(color = Color.Red, fontSize = 24.sp, fontWeight = FontWeight.Bold)) {
                append("红色大号文字")
            }
            append(" + ")
            // The pushed annotation covers everything appended until pop, so only "绿色链接" is
            // clickable.
            pushStringAnnotation(tag = "URL", annotation = "https://google.com")
            withStyle(style = SpanStyle(color = Color.Green, textDecoration = TextDecoration.Underline)) {
                append("绿色链接")
            }
            pop()
        }
        
        // No onLinkClick is given here, so tapping "绿色链接" opens its annotation through the URI
        // handler.
        RichText(
            text = customText,
            modifier = Modifier.fillMaxWidth(),
            defaultFontSize = 14.sp
        )
    }
}
