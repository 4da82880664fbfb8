/*
 * Holds the two shared composable lambdas for the report screen's top bar. lambda_2 draws the app
 * bar titled "举报" with a back action that pops the navigation back stack. It passes lambda_1 as a
 * content slot, and lambda_1 draws nothing but optional trace events. Both lambdas follow the same
 * pattern: skip when allowed, otherwise run the body between paired trace calls.
 */
package com.im.yxt.ui.screen.message.report;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavController;

import com.im.yxt.common.utils.NavigationFragmentUtils;
import com.im.yxt.widget.TopAppBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$ReportScreenKt {
    public static final ComposableSingletons$ReportScreenKt INSTANCE = new ComposableSingletons$ReportScreenKt();

    /**
     * Key 140744849 identifies this group to the composer. The body emits no UI, so the slot it
     * fills stays empty.
     */
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(140744849,
            false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                // Skips only when the checked bits of changed equal 0b0010 and the composer allows
                // skipping. For example, changed=2 gives 2 & 0b1011 = 2, so it may skip, while
                // changed=1 gives 1 and always runs.
                if ((changed & 0b1011) != 0b0010 || !composer.getSkipping()) {
                    // Start and end trace calls are each guarded by the same check, so a trace
                    // event is opened and closed only while tracing is active.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                140744849,
                                changed,
                                -1,
                                "com.im.yxt.ui.screen.message.report.ComposableSingletons$ReportScreenKt.lambda-1.<anonymous> (ReportScreen.kt:92)"
                        );
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Reuses what this group emitted last time instead of running the body.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            });

    public static Function2<Composer, Integer, Unit> lambda_2 = (Function2) ComposableLambdaKt.composableLambdaInstance(47107423,
            false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                if ((changed & 0b1011) != 0b0010 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                47107423,
                                changed,
                                -1,
                                "com.im.yxt.ui.screen.message.report.ComposableSingletons$ReportScreenKt.lambda-2.<anonymous> (ReportScreen.kt:86)"
                        );
                    }
                    // Passes the back handler and lambda_1 into the bar. The last two integers are
                    // the change and default bitmasks for this call.
                    TopAppBarKt.KNavTitleCustomAppBar(
                            null,
                            "举报",
                            false,
                            false,
                            (Function0<Unit>) () -> {
                                // No controller may be found, and then the back click does
                                // nothing.
                                NavController controller = NavigationFragmentUtils.INSTANCE.findNavController();
                                if (controller != null) {
                                    controller.popBackStack();
                                }
                                return Unit.INSTANCE;
                            },
                            null,
                            INSTANCE.getLambda_1$app_release(),
                            composer,
                            1600560,
                            37
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            });

    /**
     * The getters return the static fields, so every caller gets the same lambda instances.
     */
    public final Function2<Composer, Integer, Unit> getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function2<Composer, Integer, Unit> getLambda_2$app_release() {
        return lambda_2;
    }
}
