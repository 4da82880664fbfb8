package com.im.yxt.ui.screen.apply.group

/* No-op callback used by ContentList */
internal object ContentListEmptyLambda: Function0<Unit> {
    /**
     * Does nothing and returns Unit; one shared instance serves every caller.
     */
    override fun invoke() = Unit
}
