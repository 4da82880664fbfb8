/*
 * Holds the collection screen's two composable lambdas as static instances shared by the whole
 * process: lambda_1 wraps the empty body and lambda_2 the title bar. Each is created once with a
 * key equal to the number its body passes to traceEventStart. Callers read them through the
 * getters.
 */
package com.im.yxt.ui.screen.message.collect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$CollectScreenKt {
    public static final ComposableSingletons$CollectScreenKt INSTANCE = new ComposableSingletons$CollectScreenKt();
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(-1222476035,
            false, ComposableSingletons$CollectScreenKt$1.INSTANCE);
    public static Function2<Composer, Integer, Unit> lambda_2 = (Function2) ComposableLambdaKt.composableLambdaInstance(-1013729205,
            false, ComposableSingletons$CollectScreenKt$2.INSTANCE);

    public final Function2<Composer, Integer, Unit> getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function2<Composer, Integer, Unit> getLambda_2$app_release() {
        return lambda_2;
    }
}
