/*
 * WorkManager job that uploads one crash log file through FeedbackController, taking the file path
 * and message from its input data. A missing file ends the job for good, while a rejected upload
 * or an I/O error asks WorkManager to run it again under its backoff policy.
 */
package com.lorlanex.android.tiku.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lorlanex.android.tiku.utils.local_log.FeedbackController;
import com.yy.android.educommon.log.YLog;

import java.io.File;
import java.io.IOException;

/** Uploads a crash's zipped logs ("key_log_path") with its message ("key_crash_message"). */
public class ReportCrashLogWorker extends Worker {

    public ReportCrashLogWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String message = getInputData().getString("key_crash_message");
        String path = getInputData().getString("key_log_path");
        File file = path == null ? null : new File(path);
        // Failure rather than retry, since a file that is missing now will not appear on a later
        // attempt.
        if (file == null || !file.isFile()) {
            return Result.failure();
        }
        try {
            // doWork runs on WorkManager's background executor, so the blocking upload stays off
            // the main thread.
            return FeedbackController.getInstance().upload(message, file) ? Result.success() : Result.retry();
        } catch (IOException e) {
            YLog.error(this, "crash log upload failed", e);
            return Result.retry();
        }
    }
}
