/*
 * Supplies a composable body that draws nothing, reached through the lambda_1 holder field that
 * the collection title bar passes into its app bar call. When invoked it either skips its group or
 * only opens and closes an optional trace section.
 */
package com.im.yxt.ui.screen.message.collect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// 空的 Composable 内容
final class ComposableSingletons$CollectScreenKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$CollectScreenKt$1 INSTANCE = new ComposableSingletons$CollectScreenKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Worked mask: with changed = 2, 2 & 0xb is 2, so a skipping composer jumps to the group
        // end; with changed = 3 the result is 3 and the body runs.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1222476035, changed, -1,
                        "com.im.yxt.ui.screen.message.collect.ComposableSingletons$CollectScreenKt.lambda-1.<anonymous> (CollectScreen.kt:151)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    ComposableSingletons$CollectScreenKt$1() {
        super(2);
    }
}
