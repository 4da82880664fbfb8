/*
 * Builds the shared page shells and status screens for Compose. KBackground fills the screen and
 * paints either a solid color or, when the theme is dark, a drawable stretched behind its content.
 * KPage and KTitleBarPage both wrap their content in KBackground; KTitleBarPage adds a transparent
 * Scaffold whose top bar padding is applied to a Column around the content. StatusBox chooses
 * among empty, error and normal content. StatusPage shows a single lazy-list item holding either a
 * text button or an image sized as a fraction of the screen height.
 */
package com.im.yxt.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.im.yxt.R
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.compose.AppTheme

/**
 * Passes both background arguments straight to KBackground and puts the content in a full-size
 * Box, so children can align themselves against the whole page.
 */
@Composable
fun KPage(
    backgroundColor: Color = AppTheme.colors.color_background_secondary50_skin().colorResourceSafe(),
    @DrawableRes darkBackground: Int = AppTheme.mipmap.skin_bg_red_skin(),
    content: @Composable ()-> Unit
) {
    KBackground(backgroundColor = backgroundColor, darkBackground = darkBackground) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            content()
        }
    }
}

@Composable
fun StatusBox(
    isEmpty: Boolean = false,
    isError: Boolean = false,
    emptyContent: @Composable ()-> Unit = { StatusPage(imageRes = AppTheme.mipmap.skin_default_no_data()) },
    errorContent: @Composable ()-> Unit = { StatusPage(isButtonStyle = true) },
    content: @Composable ()-> Unit
) {
    // isEmpty is checked first, so when both flags are true the empty content is shown, not the
    // error content.
    if(isEmpty) {
        emptyContent()
    } else if(isError) {
        errorContent()
    } else {
        content()
    }
}

/**
 * Renders the status image at 30% of the screen height instead of the default half.
 */
@Preview
@Composable
fun StatuePagePreview() {
    StatusPage(imageRes = AppTheme.mipmap.def_gowebsite(), fraction = .3f)
}

/**
 * Also marked as a preview, so it renders with every default: the default image, the no-data
 * message and a fraction of 0.5.
 */
@Preview
@Composable
fun StatusPage(
    modifier: Modifier = Modifier,
    imageRes: Int = AppTheme.mipmap.def_gowebsite_skin(),
    msg: String = stringResource(R.string.common_sport_no_data),
    isButtonStyle: Boolean = false,
    onClick: (() -> Unit)? = null,
    fraction: Float = 0.5f
) {
    // The list builder is remembered and keyed on all five inputs, so it is rebuilt only when one
    // of them changes; an onClick lambda that is a new instance on every call changes the key each
    // time.
    val content: LazyListScope.() -> Unit = remember(
        fraction,
        imageRes,
        msg,
        isButtonStyle,
        onClick
    ) {
        {
            // The single item sits in a LazyColumn, which gives the status view vertical
            // scrolling.
            item {
                // When isKinScene is true, the 200.dp radius makes the button a pill; otherwise
                // its corners are square.
                val shape = when(AppTheme.isKinScene().value) {
                    true -> RoundedCornerShape(200.dp)
                    else -> RoundedCornerShape(0.dp)
                }
                Box(Modifier.fillMaxSize()) {
                    if (isButtonStyle) {
                        Row(
                            Modifier
                                .align(Alignment.Center),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // onClick goes into KText's content lambda through a safe call, so if
                            // onClick is null, running that lambda does nothing.
                            KText(
                                text = msg,
                                modifier = Modifier.size(264.dp, 120.dp),
                                shape = shape,
                                padding = 0.dp,
                                minHeight = 0.dp,
                                color = AppTheme.colors.color_primary_skin().colorResourceSafe(),
                                content = {
                                    onClick?.invoke()
                                },
                            )
                        }
                    } else {
                        // image height is the given fraction of the screen height
                        val tmpHeight: Dp = fraction * LocalContext.current.resources.displayMetrics.run {
                            // Converts the screen height from pixels to dp. For example, 2400 px
                            // at density 3.0 gives 800 dp, and with fraction 0.5 the image gets
                            // 400 dp.
                            heightPixels / density
                        }.dp
                        // ContentScale.Inside only shrinks the bitmap to fit the
                        // height-by-full-width box and keeps its aspect ratio; smaller images keep
                        // their own size.
                        Image(
                            bitmap = ImageBitmap.imageResource(id = imageRes),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .height(tmpHeight)
                                .fillMaxWidth(),
                            contentScale = ContentScale.Inside
                        )
                    }
                }
            }
        }
    }
    LazyColumn(modifier = modifier, content = content)
}

@Composable
fun KTitleBarPage(
    modifier: Modifier = Modifier
        .let {
            // The default modifier is evaluated at the call, so navigation-bar padding is added
            // only when the screen is in landscape.
            if(AppTheme.isLandscape()) {
                it.navigationBarsPadding()
            } else {
                it
            }
        },
    topAppBar: @Composable () -> Unit,
    backgroundColor: Color = getPageBackgroundColor(),
    content: @Composable () -> Unit,
) {
    KBackground(backgroundColor = backgroundColor) {
        // The caller's modifier is chained after fillMaxSize. The container color is transparent
        // so KBackground's color or image shows through the Scaffold.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .then(modifier),
            topBar = { topAppBar() },
            containerColor = Color.Transparent
        ) { paddingValues->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
            ) {
                content()
            }
        }
    }
}

/**
 * Gives the same color KBackground uses as its default, so pages built with either helper match.
 */
@Composable
fun getPageBackgroundColor(): Color {
    return AppTheme.colors.color_background_secondary50_skin().colorResourceSafe()
}

@Composable
fun getPageDarkBackground(): Int {
    return if(LocalInspectionMode.current) {
        AppTheme.mipmap.skin_bg_red_skin()
    } else {
        AppTheme.mipmap.skin_bg_red_skin()
    }
}

@Composable
fun KBackground(
    backgroundColor: Color = AppTheme.colors.color_background_secondary50_skin().colorResourceSafe(),
    @DrawableRes darkBackground: Int = getPageDarkBackground(),
    content: @Composable () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        // The bitmap is loaded whatever the theme, so the draw block below can capture it.
        val backgroundImageBitmap = ImageBitmap.imageResource(id = darkBackground)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = when (AppTheme.isDark().value) {
                        true -> Color.Transparent
                        false -> backgroundColor
                    }
                )
                .drawWithCache {
                    // onDrawBehind paints under the Box's children, so the content always draws on
                    // top of the image.
                    onDrawBehind {
                        // the dark theme shows the background image instead of the color
                        if (AppTheme.isDark().value) {
                            // dstSize stretches the image to the Box without keeping its aspect
                            // ratio. The float size is truncated, so 1080.6 × 2340.9 px becomes
                            // 1080 × 2340.
                            drawImage(
                                image = backgroundImageBitmap,
                                dstSize = IntSize(size.width.toInt(), size.height.toInt())
                            )
                        }
                    }
                }
        ) {
            content()
        }
    }

}

@Preview
@Composable
fun KTitleBarPagePreview() {
    // Shows a top bar titled "sss" above a full-size row of body text, all on the default page
    // background.
    KTitleBarPage(
        topAppBar = {
            KTopAppBar(
                title = { modifier ->
                    KText(text = "sss", modifier)
                }
            )
        },
        content = {
            Row(Modifier.fillMaxSize()) {
                KText(text = "sss", color = AppTheme.colors.color_label_primary_skin().colorResourceSafe())
            }
        }
    )
}

@Preview
@Composable
fun KTitleBarPagePreviewY7() {
    KTitleBarPage(
        topAppBar = {
            KTopAppBar(
                title = { modifier ->
                    KText(text = "sss", modifier)
                }
            )
        },
        content = {
            Row(Modifier.fillMaxSize()) {
                KText(text = "sss", color = AppTheme.colors.color_label_primary_skin().colorResourceSafe())
            }
        }
    )
}
