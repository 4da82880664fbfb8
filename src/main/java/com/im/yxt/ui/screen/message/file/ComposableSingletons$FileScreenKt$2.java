/*
 * Composable body for the file screen's title bar, stored as lambda_2 in the shared holder. Unless
 * skipped, it calls the top app bar with the title string, the shared back action and the holder's
 * empty lambda_1 body. Optional trace events around the call use the same key the holder gives
 * lambda_2.
 */
package com.im.yxt.ui.screen.message.file;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.im.yxt.widget.TopAppBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// 标题栏：“文件”，点击返回弹出导航栈
final class ComposableSingletons$FileScreenKt$2 extends Lambda implements Function2 {
    public static final ComposableSingletons$FileScreenKt$2 INSTANCE = new ComposableSingletons$FileScreenKt$2();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // A masked value of 2 together with a skipping composer bypasses the title bar; any other
        // combination redraws it.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1359627117, changed, -1,
                        "com.im.yxt.ui.screen.message.file.ComposableSingletons$FileScreenKt.lambda-2.<anonymous> (FileScreen.kt:96)");
            }
            // lambda_1 is read from the holder on each call, so every recomposition hands the same
            // empty body to the app bar.
            TopAppBarKt.KNavTitleCustomAppBar(null, "\u6587\u4ef6", false, false,
                    (Function0) ComposableSingletons$FileScreenKt$2$1.INSTANCE, null,
                    ComposableSingletons$FileScreenKt.INSTANCE.getLambda_1$app_release(), composer, 1600560, 37);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    ComposableSingletons$FileScreenKt$2() {
        super(2);
    }
}
