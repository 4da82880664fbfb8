/*
 * Keeps a connection attempted in the background: schedule registers one unique request every 15
 * minutes that runs only while a network is connected, each run calls TcpService.connect on the IO
 * dispatcher and returns success, and cancel removes the work by the same name.
 */
package com.im.yxt.socket

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeepAliveWorker(
    ctx: Context,
    params: WorkerParameters
) : CoroutineWorker(ctx, params) {

    /**
     * Reports success once connect returns, so the outcome never asks WorkManager for a retry; an
     * exception from connect fails the run instead.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        TcpService.connect(applicationContext);
        Result.success()
    }

    companion object {
        /**
         * Shared name through which schedule and cancel address the same work.
         */
        const val UNIQUE = "ws-keep-alive"

        fun schedule(context: Context) {
            val request = PeriodicWorkRequestBuilder<KeepAliveWorker>(15, TimeUnit.MINUTES)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            // UPDATE keeps a single job under this name, so repeated schedule calls change the
            // existing request instead of adding duplicates.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                UNIQUE,
                ExistingPeriodicWorkPolicy.UPDATE,
                request
            )
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(UNIQUE)
        }
    }
}
