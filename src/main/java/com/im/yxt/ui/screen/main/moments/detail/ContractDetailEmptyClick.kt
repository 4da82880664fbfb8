package com.im.yxt.ui.screen.main.moments.detail

/**
 * A click handler that performs no action.
 */
internal object ContractDetailEmptyClick :
    () -> Unit {
    /**
     * A single shared object, usable wherever a click must do nothing.
     */
    override fun invoke() {
        // Empty handler - no action performed
    }
}
