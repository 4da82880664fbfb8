/*
 * Composable helpers that draw either a drawable resource or a Coil-loaded image, clipped to a
 * circle or a rounded shape and optionally outlined. Resource variants pass
 * painterResourceSafe(id) straight to Image. URL variants build an ImageRequest from LocalContext
 * and hand it to AsyncImage or SubcomposeAsyncImage, which swap in the placeholder or error
 * drawable while loading or on failure. Some variants remember the request keyed on URL and
 * placeholder ids, and the rest rebuild it on every recomposition. The functions share no state,
 * and KImagePreview stacks several of them for the IDE preview.
 */
package com.im.yxt.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.decode.GifDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.common.extensions.painterResourceSafe
import com.im.yxt.compose.AppTheme
import com.calnovo.resource.KRRes
import java.io.File

/**
 * Draws a drawable resource clipped to a circle. ContentScale.None draws it at its own size,
 * centred, so a drawable larger than the bounds is cut by the circle, and a smaller one leaves the
 * surrounding area empty.
 */
@Composable
fun KCycleImage(image: Int, modifier: Modifier = Modifier) {
    Image(
        painter = painterResourceSafe(image),
        contentDescription = "",
        modifier = modifier.clip(CircleShape),
        contentScale = ContentScale.None,
    )
}

/**
 * Circular URL image whose placeholder and error drawables are resource ids applied on the
 * request. allowHardware(true) lets Coil use hardware bitmaps here, while most other variants
 * force software bitmaps.
 */
@Composable
fun KAsyncCycleImage(
    imgUrl: String,
    placeHolder: Int,
    errorPlaceHolder: Int = placeHolder,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop
) {
    val context = LocalContext.current
    // The request is rebuilt only when the URL or either placeholder id changes. Other
    // recompositions reuse the same request object.
    val request = remember(imgUrl, placeHolder, errorPlaceHolder) {
        ImageRequest.Builder(context)
            .data(imgUrl)
            .allowHardware(true)
            .placeholder(placeHolder)
            .error(errorPlaceHolder)
            .crossfade(true)
            .build()
    }
    AsyncImage(
        model = request,
        contentDescription = "",
        modifier = modifier.clip(CircleShape),
        contentScale = contentScale
    )
}

/**
 * Differs from the overload above only by having no errorPlaceHolder or contentScale parameter. A
 * call passing just imgUrl, placeHolder and modifier fits both, and Kotlin picks this one because
 * it needs no default values; the preview's call lands here.
 */
@Composable
fun KAsyncCycleImage(
    imgUrl: String,
    placeHolder: Int,
    modifier: Modifier = Modifier
) {
    // Loading and error both show the same placeholder, loaded with painterResource rather than
    // painterResourceSafe. Like the other overloads, this one clips to a circle.
    SubcomposeAsyncImage(
        model = imgUrl,
        contentDescription = null,
        modifier = modifier.clip(CircleShape),
        loading = {
            Image(
                painter = painterResource(placeHolder),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        },
        error = {
            Image(
                painter = painterResource(placeHolder),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        },
        contentScale = ContentScale.Crop
    )
}


/**
 * Same remembered request as KAsyncCycleImage, but clipped to RoundedCornerShape(rounded), with
 * 11.dp corners by default.
 */
@Composable
fun KAsyncRoundedImage(
    imgUrl: String,
    placeHolder: Int,
    errorPlaceHolder: Int = placeHolder,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    rounded: Dp = 11.dp
) {
    val context = LocalContext.current
    val request = remember(imgUrl, placeHolder, errorPlaceHolder) {
        ImageRequest.Builder(context)
            .data(imgUrl)
            .allowHardware(true)
            .placeholder(placeHolder)
            .error(errorPlaceHolder)
            .crossfade(true)
            .build()
    }
    AsyncImage(
        model = request,
        contentDescription = "",
        modifier = modifier.clip(RoundedCornerShape(rounded)),
        contentScale = contentScale,

        )
}

/**
 * The request is built inline with no remember, so every recomposition creates a new one. No clip
 * is applied, and alignment places the Fit-scaled image inside the modifier's bounds.
 */
@Composable
fun KAsyncImageExts(
    imgUrl: String,
    modifier: Modifier = Modifier,
    placeHolder: Int,
    errorPlaceHolder: Int = placeHolder,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center
) {
    val context = LocalContext.current
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(imgUrl)
            .allowHardware(false)
            .placeholder(placeHolder)
            .error(errorPlaceHolder)
            .crossfade(true)
            .build(),
        contentDescription = "",
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale
    )
}

/**
 * Placeholder and error are Painters given to AsyncImage rather than drawables on the request.
 * size(size) sets the target size Coil decodes to, independent of the composable's layout size.
 */
@Composable
fun KAsyncImage(
    modifier: Modifier = Modifier,
    size: Size,
    imgUrl: String,
    placeHolder: Painter,
    errorPlaceHolder: Painter = placeHolder,
    contentScale: ContentScale = ContentScale.Crop
) {
    val context = LocalContext.current
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(imgUrl)
            .allowHardware(false)
            .size(size)
            .crossfade(true)
            .build(),
        contentDescription = "",
        modifier = modifier,
        placeholder = placeHolder,
        error = errorPlaceHolder,
        contentScale = contentScale,
    )
}


@Composable
fun KAsyncImage2(
    imgUrl: String,
    modifier: Modifier = Modifier,
    size: Size = Size.ORIGINAL,
    placeHolder: Painter,
    errorPlaceHolder: Painter = placeHolder,
    contentScale: ContentScale = ContentScale.Crop,
) {
    val context = LocalContext.current
    // Local paths are loaded as files, everything else as-is
    fun normalize(url: String): Any {
        return if (url.startsWith("/") || url.startsWith("file://")) {
            File(url.removePrefix("file://"))
        } else url
    }
    SubcomposeAsyncImage(
        model = ImageRequest.Builder(context)
            .data(normalize(imgUrl))
            .allowHardware(false)
            .crossfade(true)
            .diskCacheKey(imgUrl)
            .memoryCacheKey(imgUrl)
            .size(size)
            .build(),
        contentDescription = "",
        modifier = modifier,
        loading = {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = placeHolder,
                contentDescription = "",
                contentScale = contentScale,
            )
        },
        error = {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = errorPlaceHolder,
                contentDescription = "",
                contentScale = contentScale,
            )
        },
        contentScale = contentScale,
    )
}

/**
 * Circular URL image with a ring drawn in borderColor. The default colour is resolved from
 * AppTheme during composition each time the caller omits it.
 */
@Composable
fun KAsyncCycleBorderImage(
    imgUrl: String,
    placeHolder: Int,
    errorPlaceHolder: Int = placeHolder,
    borderWidth: Dp = 2.dp,
    borderColor: Color = colorResourceSafe(AppTheme.colors.color_border_divide_skin()),
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.None
) {
    // The request is not remembered, so it is rebuilt on each recomposition.
    val context = LocalContext.current
    val request = ImageRequest.Builder(context)
        .data(imgUrl)
        .allowHardware(false)
        .placeholder(placeHolder)
        .error(errorPlaceHolder)
        .crossfade(true)
        .build()
    // border comes before clip in the chain, so the clip cuts only the image drawn inside it, and
    // the ring uses the same CircleShape outline.
    AsyncImage(
        model = request,
        contentDescription = "",
        modifier = modifier
            .border(
                width = borderWidth,
                color = borderColor,
                shape = CircleShape
            )
            .clip(CircleShape),
        contentScale = contentScale
    )
}

/**
 * Resource counterpart of KAsyncCycleBorderImage, with the border and clip in the same order and a
 * 3.dp default width.
 */
@Composable
fun KCycleBorderImage(
    image: Int,
    borderWidth: Dp = 3.dp,
    borderColor: Color = colorResourceSafe(AppTheme.colors.color_border_divide_skin()),
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResourceSafe(image),
        contentDescription = "",
        modifier = modifier
            .border(
                width = borderWidth,
                color = borderColor,
                shape = CircleShape
            )
            .clip(CircleShape),
        contentScale = ContentScale.None,
    )
}

/**
 * The border and the clip both get their shape from rcType.getRoundedCornerShape with the same
 * arguments, which keeps the outline on the corners that are clipped.
 */
@Composable
fun KRoundCornerBorderImage(
    image: Int,
    borderWidth: Dp = 3.dp,
    borderColor: Color = colorResourceSafe(AppTheme.colors.color_border_divide_skin()),
    radius: Dp = 12.dp,
    rcType: KRoundCornerType = KRoundCornerType.ALL,
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResourceSafe(image),
        contentDescription = "",
        modifier = modifier
            .border(
                width = borderWidth,
                color = borderColor,
                shape = rcType.getRoundedCornerShape(rcType, radius)
            )
            .clip(rcType.getRoundedCornerShape(rcType, radius)),
        contentScale = ContentScale.None,
    )
}

/**
 * URL version of KRoundCornerBorderImage. Only a placeholder drawable is set on the request.
 */
@Composable
fun KAsyncRoundCornerBorderImage(
    imgUrl: String,
    placeHolder: Int,
    borderWidth: Dp = 3.dp,
    borderColor: Color = colorResourceSafe(AppTheme.colors.color_border_divide_skin()),
    radius: Dp = 12.dp,
    rcType: KRoundCornerType = KRoundCornerType.ALL,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val request = ImageRequest.Builder(context)
        .data(imgUrl)
        .allowHardware(false)
        .placeholder(placeHolder)
        .crossfade(true)
        .build()
    AsyncImage(
        model = request,
        contentDescription = "",
        modifier = modifier
            .border(
                width = borderWidth,
                color = borderColor,
                shape = rcType.getRoundedCornerShape(rcType, radius)
            )
            .clip(rcType.getRoundedCornerShape(rcType, radius)),
        contentScale = ContentScale.None
    )
}

/**
 * Rounded URL image with no border, and the request is rebuilt each recomposition.
 */
@Composable
fun KAsyncRoundCornerImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    placeHolder: Int,
    radius: Dp = 12.dp,
    rcType: KRoundCornerType = KRoundCornerType.ALL,
    contentScale: ContentScale = ContentScale.None
) {
    val context = LocalContext.current
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(imageUrl)
            .allowHardware(false)
            .placeholder(placeHolder)
            .crossfade(true)
            .build(),
        contentDescription = "",
        modifier = modifier
            .clip(rcType.getRoundedCornerShape(rcType, radius)),
        contentScale = contentScale
    )
}

/**
 * Resource version of KAsyncRoundCornerImage, sharing the same radius and rcType defaults.
 */
@Composable
fun KRoundCornerImage(
    modifier: Modifier = Modifier,
    image: Int,
    radius: Dp = 12.dp,
    rcType: KRoundCornerType = KRoundCornerType.ALL,
    contentScale: ContentScale = ContentScale.None
) {
    Image(
        painter = painterResourceSafe(image),
        contentDescription = "",
        modifier = modifier
            .clip(rcType.getRoundedCornerShape(rcType, radius)),
        contentScale = contentScale
    )
}

/**
 * Plays a GIF drawable resource. GifDecoder.Factory() is set explicitly so the resource is decoded
 * as an animation.
 */
@Composable
fun GifFromRes(
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    key: Any? = null, // changing the key makes the request model change
    cornerRadius: Dp = 8.dp
) {
    val ctx = LocalContext.current
    // The parameter is added with a null memory-cache key, so a new key changes the request
    // without changing the key it is cached under.
    AsyncImage(
        model = ImageRequest.Builder(ctx)
            .data(resId)                         // ← res drawable id
            .decoderFactory(GifDecoder.Factory())
            .allowHardware(false)
            .setParameter("animationKey", key, null)
            .build(),
        contentDescription = null,
        modifier = modifier.clip(RoundedCornerShape(cornerRadius))
    )
}

/**
 * IDE preview only. It arranges sample images in a column with 20.dp between them.
 */
@Preview(showBackground = true, device = Devices.PIXEL_4, showSystemUi = true)
@Composable
fun KImagePreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResourceSafe(AppTheme.colors.color_layer_primary10()))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // The 45.dp background corners are half of the 90.dp size, so the background behind the
        // circular image is itself a circle.
        KCycleImage(
            image = KRRes.mipmap.airship_lucky(),
            modifier = Modifier
                .size(90.dp)
                .background(colorResourceSafe(AppTheme.colors.color_background_secondary100()), RoundedCornerShape(45.dp)),
        )
        KCycleBorderImage(
            image = KRRes.mipmap.airship_lucky(),
            modifier = Modifier.size(90.dp)
        )
        // requiredSize fixes 200x200 regardless of the Column's constraints. The background's
        // 12.dp corners match the default radius passed to getRoundedCornerShape.
        KRoundCornerImage(
            modifier = Modifier
                .requiredSize(200.dp, 200.dp)
                .background(colorResourceSafe(AppTheme.colors.color_background_secondary100()), RoundedCornerShape(12.dp)),
            image = KRRes.mipmap.airship_lucky(),
            rcType = KRoundCornerType.RIGHT
        )
        KAsyncCycleImage(
            imgUrl = "",
            placeHolder = AppTheme.mipmap.airship_lucky(),
            modifier = Modifier.size(90.dp),
        )
    }
}
