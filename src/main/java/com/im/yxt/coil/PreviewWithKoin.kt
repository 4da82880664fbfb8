/*
 * Wraps preview content in a Koin application loading mainSiteKoinModule, so composables that
 * resolve dependencies through Koin can render.
 */
package com.im.yxt.coil

import androidx.compose.runtime.Composable
import com.im.yxt.koin.mainSiteKoinModule
import org.koin.compose.KoinApplication

/**
 * 仅预览时使用：
 * 保证 Compose 预览环境里也能完成 Koin 注入。
 */
@Composable
internal fun PreviewWithKoin(content: @Composable () -> Unit) {
    KoinApplication(application = {
        modules(mainSiteKoinModule)
    }) {
        content()
    }
}
