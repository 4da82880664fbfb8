/*
 * Composable body for the file screen that draws nothing, reached through the lambda_1 holder
 * field and passed by that screen's title bar into its app bar. When invoked it skips its group or
 * only emits an optional pair of trace events.
 */
package com.im.yxt.ui.screen.message.file;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// 空的 Composable 内容
final class ComposableSingletons$FileScreenKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$FileScreenKt$1 INSTANCE = new ComposableSingletons$FileScreenKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Worked mask: changed = 6 gives 6 & 0xb = 2, so a skipping composer skips; changed = 0
        // gives 0 and the (empty) body runs.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1747454433, changed, -1,
                        "com.im.yxt.ui.screen.message.file.ComposableSingletons$FileScreenKt.lambda-1.<anonymous> (FileScreen.kt:103)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    ComposableSingletons$FileScreenKt$1() {
        super(2);
    }
}
