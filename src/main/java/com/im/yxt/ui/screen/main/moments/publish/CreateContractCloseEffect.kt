package com.im.yxt.ui.screen.main.moments.publish

/**
 * Send Effect: Close the Publish page.
 */
internal object CreateContractCloseEffect : () -> PublishContract.Effect {
    override fun invoke(): PublishContract.Effect {
        // Takes no input, so every call yields CloseAfterPublish.
        return PublishContract.Effect.CloseAfterPublish
    }
}
