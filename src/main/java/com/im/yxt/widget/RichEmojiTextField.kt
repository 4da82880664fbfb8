/*
 * Wraps an AppCompatEditText for Compose as a chat input box that turns shortcodes such as #laugh;
 * into inline images, sends on the IME send action or Enter, and reports keyboard visibility and a
 * preferred height. The view is built once in the factory, and its listeners read the latest
 * callbacks through remembered state. The inInternalReplace flag keeps the text watcher from
 * reacting to text the code sets itself. User edits flow out through onValueChange, while update
 * writes a new external value back only when it is not an echo of that output. The top-level
 * helpers work on the same Editable through its spans: ImageSpans for emoji and Annotation spans
 * keyed "mention" for users.
 */
package com.im.yxt.widget

import android.content.Context
import android.graphics.Rect
import android.text.Annotation
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.emoji2.viewsintegration.EmojiEditTextHelper

/**
 * Treats the keyboard as shown when the visible window frame is more than 15% shorter than the
 * root view. For example, with a root height of 2000 and a frame height of 1200, the difference of
 * 800 exceeds 300, so the callback gets (true, 800). The callback fires on the first layout pass
 * and afterwards only when visibility flips. The returned lambda detaches the listener and must be
 * called to stop updates.
 */
fun View.addKeyboardVisibilityListener(callback: (visible: Boolean, heightPx: Int) -> Unit): () -> Unit {
    val root: View = this.rootView
    val rect = Rect()
    var lastVisible: Boolean? = null

    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        root.getWindowVisibleDisplayFrame(rect)
        // A root that has not been laid out yet has height 0, so the pass is skipped rather than
        // dividing the frame against nothing.
        val screenHeight = root.height.takeIf { it > 0 } ?: return@OnGlobalLayoutListener
        val heightDiff = screenHeight - rect.height()
        val visible = heightDiff > screenHeight * 0.15f
        if (lastVisible == null || lastVisible != visible) {
            lastVisible = visible
            callback(visible, if (visible) heightDiff else 0)
        }
    }

    root.viewTreeObserver.addOnGlobalLayoutListener(listener)
    return {
        // A dead observer cannot be used any more, so removal is attempted only while it is still
        // alive.
        if (root.viewTreeObserver.isAlive) {
            root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
}

/**
 * 支持键盘发送动作、emoji2、表情短码图片渲染的文本输入框。
 */
@Composable
fun RichEmojiTextField(
    modifier: Modifier = Modifier,
    value: CharSequence,
    onValueChange: (CharSequence) -> Unit,
    hint: String = "",
    autoScrollToEnd: Boolean = true,
    shortCodeMap: Map<String, Int> = emptyMap(),
    onProvideEditText: (AppCompatEditText) -> Unit = {},
    onPreferredHeightPx: (Int) -> Unit = {},
    onSend: (String) -> Unit = {},
    onKeyboardChanged: (Boolean, Int) -> Unit = { _, _ -> },
    onAtTriggered: (String) -> Unit = {},
    onMentionInsert: (String, String) -> Unit = { _, _ -> }
) {
    // The factory runs only once, so its listeners read callbacks through rememberUpdatedState
    // holders to call the lambdas from the latest composition. inInternalReplace is true while the
    // code itself rewrites the text. lastExternal holds the last text the view reported outward,
    // which update uses to spot echoes.
    val context = LocalContext.current
    val inInternalReplace = remember { mutableStateOf(false) }
    val lastExternal = remember { mutableStateOf(value.toString()) }
    val removeKbListener = remember { mutableStateOf<(() -> Unit)?>(null) }
    val currentOnSend = rememberUpdatedState(onSend)
    val currentOnValueChange = rememberUpdatedState(onValueChange)
    val currentOnPreferredHeightPx = rememberUpdatedState(onPreferredHeightPx)
    val currentOnKeyboardChanged = rememberUpdatedState(onKeyboardChanged)
    val currentOnAtTriggered = rememberUpdatedState(onAtTriggered)

    AndroidView(
        modifier = modifier,
        factory = { ctx ->
            AppCompatEditText(ctx).apply {
                // Any failure to enable emoji2 support is swallowed, leaving a plain edit text.
                try {
                    EmojiEditTextHelper(this).setEnabled(true)
                } catch (_: Throwable) {}

                setText(value, TextView.BufferType.SPANNABLE)
                if (hint.isNotEmpty()) {
                    setHint(hint)
                }
                maxLines = 4
                isVerticalScrollBarEnabled = true
                overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
                background = null

                // 发送键强制为“发送”动作
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                imeOptions = EditorInfo.IME_ACTION_SEND
                setImeActionLabel("发送", EditorInfo.IME_ACTION_SEND)
                @Suppress("DEPRECATION")
                run {
                    setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                }

                // 单行输入
                setSingleLine(true)
                // These settings come after the multi-line ones above, so the field ends up as a
                // single line of plain text with a send action.
                setMaxLines(1)
                inputType = InputType.TYPE_CLASS_TEXT
                imeOptions = EditorInfo.IME_ACTION_SEND
                setImeActionLabel("发送", EditorInfo.IME_ACTION_SEND)
                // 重启输入法
                this.post {
                    // Asks the input method to reload the editor settings after they were changed
                    // above, so the keyboard shows the send key.
                    try {
                        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.restartInput(this)
                    } catch (_: Exception) {}
                }

                // IME 键盘发送动作
                setOnEditorActionListener { _, actionId, event ->
                    val isEnterAction =
                        (actionId == EditorInfo.IME_ACTION_SEND)
                    // Some keyboards report Enter as a key event with no send action id;
                    // Shift+Enter is left alone.
                    val isEnterKey = (event?.keyCode == KeyEvent.KEYCODE_ENTER) && event.action == KeyEvent.ACTION_DOWN && !event.isShiftPressed
                    if (isEnterAction || isEnterKey) {
                        performSend(this, currentOnSend.value, currentOnValueChange.value, inInternalReplace)
                        true
                    } else {
                        false
                    }
                }

                // 物理回车发送
                setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN && !event.isShiftPressed) {
                        // Handles hardware Enter key presses in the same way as the IME send
                        // action.
                        performSend(this, currentOnSend.value, currentOnValueChange.value, inInternalReplace)
                        true
                    } else {
                        false
                    }
                }

                // 计算并上报首选高度（最多 4 行）
                val reportHeight: () -> Unit = {
                    val lines = lineCount.coerceAtLeast(1).coerceAtMost(4)
                    val pxHeight = (lineHeight * lines) + compoundPaddingTop + compoundPaddingBottom
                    currentOnPreferredHeightPx.value(pxHeight)
                }

                // 文本变化监听：应用短码、通知外部、检测 @
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun afterTextChanged(s: Editable?) {
                        // Text set by the code itself, including the span rewrite below, would
                        // otherwise re-enter this watcher and loop.
                        if (inInternalReplace.value) return
                        if (shortCodeMap.isNotEmpty()) {
                            inInternalReplace.value = true
                            // applyEmojiShortcodes calls setText, so the flag is raised around it
                            // to suppress the nested callback.
                            applyEmojiShortcodes(this@apply, shortCodeMap)
                            inInternalReplace.value = false
                        }
                        val text = s?.toString() ?: ""
                        // Recording the reported text lets update recognise this value when it
                        // comes back from the caller and skip resetting it.
                        lastExternal.value = text
                        currentOnValueChange.value(s ?: "")

                        // 更新高度
                        this@apply.post { reportHeight() }

                        // @ 检测
                        val sel = selectionStart.coerceAtLeast(0)
                        // Looks for an @ before the cursor. For "hi @bo" with the cursor at 6,
                        // lastAt is 3 and the token is "bo". Because the character before the @ is
                        // a space, onAtTriggered receives "bo". At cursor 0 the search starts at
                        // -1 and finds nothing.
                        val lastAt = text.lastIndexOf('@', sel - 1)
                        if (lastAt >= 0) {
                            val token = text.substring(lastAt + 1, sel)
                            val hasBoundary = (lastAt == 0 || text[lastAt - 1].isWhitespace())
                            if (hasBoundary && !token.contains(Regex("\\s"))) {
                                currentOnAtTriggered.value(token)
                            }
                        }
                    }
                })

                // 视图就绪后提供引用并注册键盘变化监听
                this.post {
                    // Posting defers this until the view is attached, so rootView refers to the
                    // window root. Any listener from an earlier run is removed first, so only one
                    // stays registered.
                    onProvideEditText(this)
                    // 注册键盘可见性变化监听，提供 keyboardHeightPx/可见状态
                    removeKbListener.value?.invoke()
                    removeKbListener.value = this.addKeyboardVisibilityListener { visible, height ->
                        currentOnKeyboardChanged.value(visible, height)
                    }
                    // 初始化首选高度
                    reportHeight()
                }
            }
        },
        update = { et ->
            val incoming = value.toString()
            val current = et.text?.toString() ?: ""
            if (incoming != current && incoming != lastExternal.value) {
                // The value is applied only if it differs from the view text and from the text the
                // view last reported. It is posted and checked again, because the user may have
                // typed in the meantime.
                et.post {
                    val nowText = et.text?.toString() ?: ""
                    if (incoming != nowText) {
                        inInternalReplace.value = true
                        try {
                            // Because the flag is raised, the watcher does not echo this value
                            // back through onValueChange. The finally block lowers the flag even
                            // if setting the text throws.
                            et.setText(value, TextView.BufferType.SPANNABLE)
                            if (shortCodeMap.isNotEmpty()) applyEmojiShortcodes(et, shortCodeMap)
                            // Puts the cursor at the end of the new text, clamped to the editor
                            // length.
                            et.setSelection(minOf(et.text?.length ?: 0, incoming.length))
                            lastExternal.value = incoming
                        } finally {
                            inInternalReplace.value = false
                        }
                        // 更新首选高度
                        val lines = et.lineCount.coerceAtLeast(1).coerceAtMost(4)
                        // Uses the same formula as reportHeight. For example, a lineHeight of 50
                        // with 2 lines and 10 px of top and bottom padding gives 120.
                        val pxHeight = (et.lineHeight * lines) + et.compoundPaddingTop + et.compoundPaddingBottom
                        onPreferredHeightPx(pxHeight)
                    }
                }
            }
            // 每次 update 也提供当前引用，确保外部句柄可用
            onProvideEditText(et)
        }
    )

    DisposableEffect(Unit) {
        onDispose {
            // Detaches the keyboard layout listener when the composable leaves, so the callback
            // does not outlive it.
            removeKbListener.value?.invoke()
            removeKbListener.value = null
        }
    }
}

private fun performSend(
    et: AppCompatEditText,
    onSend: (String) -> Unit,
    onValueChange: (CharSequence) -> Unit,
    inInternalReplace: MutableState<Boolean>
) {
    // Text made only of whitespace trims to empty and is not sent, and the field is then left
    // unchanged.
    val text = et.text?.toString()?.trim() ?: ""
    if (text.isEmpty()) return
    onSend(text)
    // 清空输入
    inInternalReplace.value = true
    // The watcher is suppressed while clearing, so the caller is told of the empty text directly
    // on the next line.
    et.setText("", TextView.BufferType.SPANNABLE)
    inInternalReplace.value = false
    onValueChange("")
}

fun applyEmojiShortcodes(
    editText: AppCompatEditText,
    shortCodeToDrawable: Map<String, Int>,
    sizeDp: Int = 22
) {
    val ctx = editText.context
    val spannable = editText.text ?: return
    // Old ImageSpans are removed first so the same shortcode is not covered twice. Spans are then
    // placed on a copy with identical text.
    if (spannable.isEmpty()) return

    // 清理旧的表情 ImageSpan，避免重复添加
    spannable.getSpans(0, spannable.length, ImageSpan::class.java).forEach { span ->
        spannable.removeSpan(span)
    }

    val source = spannable.toString()
    val builder = SpannableStringBuilder(spannable)
    SHORTCODE_REGEX.findAll(source).forEach { match ->
        val start = match.range.first
        val end = match.range.last + 1
        val full = match.value // 例如 #laugh;
        val name = match.groupValues[1] // 例如 laugh
        // The whole match such as "#laugh;" is looked up first, then the bare name "laugh".
        // Shortcodes with no entry or no drawable stay as plain text.
        val resId = shortCodeToDrawable[full] ?: shortCodeToDrawable[name] ?: return@forEach
        val drawable = AppCompatResources.getDrawable(ctx, resId) ?: return@forEach
        // Each image is a square of sizeDp converted to pixels. At a display density of 2.0, the
        // default of 22 gives 44 by 44 px.
        val dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp.toFloat(), ctx.resources.displayMetrics).toInt()
        drawable.setBounds(0, 0, dp, dp)
        // The span carries the shortcode as its source text, so the underlying characters remain
        // "#laugh;" while an image is drawn over them.
        builder.setSpan(ImageSpan(drawable, full, ImageSpan.ALIGN_BOTTOM), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // 文本有变化或存在表情图片时回写
    val changed = builder.toString() != source || builder.getSpans(0, builder.length, ImageSpan::class.java).isNotEmpty()
    if (changed) {
        val selection = editText.selectionEnd.coerceAtLeast(0)
        editText.setText(builder)
        editText.setSelection(minOf(selection, builder.length))
    }
}

// 表情短码正则，例如 #laugh;
private val SHORTCODE_REGEX: Regex = Regex("#([A-Za-z0-9_\\u4e00-\\u9fa5]{1,20})[;]")

/**
 * Acts as a backspace that treats an emoji image as one unit. The spans are modified in place, so
 * the text watcher runs as it does for typed input.
 */
fun deleteOneOnEditText(et: AppCompatEditText) {
    val spannable = et.text ?: return
    val sel = et.selectionStart.coerceAtLeast(0)

    // 若删除位置紧贴一个 ImageSpan 的末尾，则连带图片一起删除
    val imageSpans = spannable.getSpans(0, spannable.length, ImageSpan::class.java)
    for (span in imageSpans) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        // When the cursor sits right after an image, the whole shortcode it covers, such as all 7
        // characters of "#laugh;", is deleted at once.
        if (end == sel && start >= 0) {
            spannable.delete(start, end)
            return
        }
    }

    if (sel > 0) {
        // 删除一个代码点（支持 emoji / 代理对）
        val newStart = try {
            val str = spannable.toString()
            // Steps back one code point so that a surrogate pair is removed whole. If the offset
            // is rejected, the code falls back to deleting a single char.
            str.offsetByCodePoints(sel, -1)
        } catch (_: Throwable) {
            sel - 1
        }
        spannable.delete(newStart, sel)
    }
}

// 插入 @ 用户（非 Composable）
fun insertMention(editText: AppCompatEditText, userId: String, displayName: String) {
    val ed = editText.text ?: return
    val sel = editText.selectionStart.coerceAtLeast(0)
    val text = ed.toString()

    // 找到光标前最后一个 @ 的位置
    val lastAt = text.lastIndexOf('@', sel - 1)
    // Replaces the partial token after the nearest @ before the cursor. If that token contains
    // whitespace, the mention is inserted at the cursor instead.
    val startIdx = if (lastAt >= 0) {
        val token = text.substring(lastAt + 1, sel)
        if (token.contains(Regex("\\s"))) sel else lastAt
    } else sel

    // 替换 @token 为 @displayName + 空格
    val replacement = "@$displayName "
    // For "hi @bo" with the cursor at 6 and the name "Ann", the span 3..6 becomes "@Ann ", giving
    // "hi @Ann ". The annotation then covers 3..8, and the cursor moves to 8.
    ed.replace(startIdx, sel, replacement)

    // 在替换区间打上 mention 注解
    val end = startIdx + replacement.length
    editText.text?.setSpan(
        Annotation("mention", userId),
        startIdx,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // 光标移动到替换后的末尾
    editText.setSelection(end)
}
