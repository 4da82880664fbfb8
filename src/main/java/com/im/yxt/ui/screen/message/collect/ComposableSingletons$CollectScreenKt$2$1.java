/*
 * Back action for the collection screen's title bar, kept as one shared instance. Each call asks
 * the navigation utility for the current NavController and pops its back stack.
 */
package com.im.yxt.ui.screen.message.collect;

import androidx.navigation.NavController;

import com.im.yxt.common.utils.NavigationFragmentUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// 返回：弹出当前导航栈
final class ComposableSingletons$CollectScreenKt$2$1 extends Lambda implements Function0 {
    public static final ComposableSingletons$CollectScreenKt$2$1 INSTANCE = new ComposableSingletons$CollectScreenKt$2$1();

    @Override
    public Object invoke() {
        popBack();
        return Unit.INSTANCE;
    }

    public final void popBack() {
        NavController controller = NavigationFragmentUtils.INSTANCE.findNavController();
        // If no controller is found, nothing is popped, and invoke still returns Unit.
        if (controller != null) {
            controller.popBackStack();
        }
    }

    ComposableSingletons$CollectScreenKt$2$1() {
        super(0);
    }
}
