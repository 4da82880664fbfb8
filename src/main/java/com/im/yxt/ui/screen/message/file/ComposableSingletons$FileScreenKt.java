/*
 * Keeps the file screen's two composable lambdas as static, process-wide instances: lambda_1 for
 * the empty body and lambda_2 for the title bar. Each is created once with the key its body also
 * passes to traceEventStart, and is exposed through the getters.
 */
package com.im.yxt.ui.screen.message.file;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$FileScreenKt {
    public static final ComposableSingletons$FileScreenKt INSTANCE = new ComposableSingletons$FileScreenKt();
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(-1747454433,
            false, ComposableSingletons$FileScreenKt$1.INSTANCE);
    public static Function2<Composer, Integer, Unit> lambda_2 = (Function2) ComposableLambdaKt.composableLambdaInstance(1359627117,
            false, ComposableSingletons$FileScreenKt$2.INSTANCE);

    public final Function2<Composer, Integer, Unit> getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function2<Composer, Integer, Unit> getLambda_2$app_release() {
        return lambda_2;
    }
}
