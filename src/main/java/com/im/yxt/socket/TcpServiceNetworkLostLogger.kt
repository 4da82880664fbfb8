/*
 * Callable object that logs a Timber warning about network loss each time it is invoked.
 */
package com.im.yxt.socket

import timber.log.Timber

internal object TcpServiceNetworkLostLogger : () -> Unit {
    override fun invoke() {
        Timber.w("[TcpService] Network lost")
    }
}
