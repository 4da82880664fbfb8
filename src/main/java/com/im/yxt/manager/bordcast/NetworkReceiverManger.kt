/*
 * Keeps a keyed registry of connectivity callbacks and passes each reported connection state to
 * every registered one; adding under a key that is already present keeps the first callback and
 * ignores the new one.
 */
package com.im.yxt.manager.bordcast

object NetworkReceiverManger {
    fun addNetWorkStatsListener(
        key: String,
        listener: (isConnect: Boolean) -> Unit
    ) {
        if (netWorkStatsListeners.containsKey(key).not()) {
            netWorkStatsListeners[key] = listener
        }
    }

    fun removeNetWorkStatsListener(key: String) {
        if (netWorkStatsListeners.containsKey(key)) {
            netWorkStatsListeners.remove(key)
        }
    }

    fun clearListener() {
        netWorkStatsListeners.clear()
    }

    private val netWorkStatsListeners = HashMap<String, (isConnect: Boolean) -> Unit>()
    fun setNetWorkStats(isConnect: Boolean) {
        // Iterates a plain HashMap, so callbacks run in no guaranteed order.
        netWorkStatsListeners.forEach { i, isConnected ->
            isConnected.invoke(isConnect)
        }
    }
}
