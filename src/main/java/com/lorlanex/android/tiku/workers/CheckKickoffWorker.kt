/*
 * Periodically asks the account server whether the signed-in session on this device has been
 * kicked off, and broadcasts an intent carrying the server's message when it has. scheduleWork
 * registers a unique periodic job that runs every 15 minutes and needs a network connection.
 * cancelWork removes that job by the same unique name. Each run executes doWork, which needs a
 * device id and a stored security token before it queries the account repo.
 */
package com.lorlanex.android.tiku.workers

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.lorlanex.android.account.repo.AccountRepoFactory
import com.lorlanex.android.account.response.UserResponseRes
import com.lorlanex.android.tiku.utils.DeviceInfo
import com.lorlanex.android.tiku.utils.UserHelper
import com.yy.android.educommon.log.YLog

import java.util.concurrent.TimeUnit

class CheckKickoffWorker(val mContext: Context,
                         workerParameters: WorkerParameters) : Worker(mContext, workerParameters) {

    override fun doWork(): Result {
        Log.d("CheckKickoffWorker", "CheckKickoffWorker start")
        val devId = DeviceInfo.getInstance(mContext).devId
        val authSecToken = UserHelper.getUserSecToken()
        // Without both values the check cannot be made, so the run reports failure instead of
        // sending a request.
        if (devId.isEmpty() || authSecToken.isNullOrEmpty()) {
            return Result.failure()
        }
        // Stays "retry" unless the server reports that this session was kicked off
        var result: Result = Result.retry()
        AccountRepoFactory.getInstance().getAccountRepo()
                .getAuthSecLoginToken(UserHelper.getUserId(mContext).toInt(), devId, authSecToken)
                .subscribe({ res: UserResponseRes ->
                    if (res.isSuccessful && res.data.doKick == 1) {
                        // This runs only when the response succeeds and doKick equals 1. The
                        // message info is serialized to JSON under kick_out_msg so that receivers
                        // can read it.
                        val intent = Intent("zaltenex.intent.action_KICK_OUT")
                        if (res.data != null) {
                            intent.putExtra("kick_out_msg", Gson().toJson(res.data.msginfo))
                        }
                        mContext.sendBroadcast(intent)
                        result = Result.success()
                    }
                }) { throwable: Throwable ->
                    YLog.error(this@CheckKickoffWorker, throwable.message)
                }
        // Returns whatever result holds once subscribe returns. Request errors are only logged, so
        // they leave result at retry.
        return result
    }

    companion object {
        private const val CHECK_KICK_OFF_WORKER_TAG: String = "check_kick_off_worker"

        @JvmStatic
        fun scheduleWork(context: Context) {
            val myConstraints: Constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            // 15 minutes is the smallest repeat interval WorkManager accepts for periodic work.
            val checkWorkRequest = PeriodicWorkRequest.Builder(CheckKickoffWorker::class.java, 15, TimeUnit.MINUTES)
                    .setConstraints(myConstraints)
            // KEEP leaves an already enqueued job with this name untouched, so repeated calls do
            // not restart its schedule.
            WorkManager.getInstance(context)
                    .enqueueUniquePeriodicWork(CHECK_KICK_OFF_WORKER_TAG, ExistingPeriodicWorkPolicy.KEEP, checkWorkRequest.build())
        }

        @JvmStatic
        fun cancelWork(context: Context) {
            // Uses the same unique name as scheduleWork, so it cancels exactly the job that method
            // enqueued.
            WorkManager.getInstance(context)
                    .cancelUniqueWork(CHECK_KICK_OFF_WORKER_TAG)
        }
    }

}
