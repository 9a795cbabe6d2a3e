package com.lg.remote.controls.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground off the main thread: onPreExecute runs on the caller's thread before it,
 * onPostExecute on the main thread with its result.
 */
public abstract class AsyncTaskCoroutine<Params, Result> {
    /**
     * One cached pool is shared by all tasks. It starts threads as needed, so tasks run in
     * parallel and may finish in any order.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @SafeVarargs
    public final void execute(Params... params) {
        // This runs synchronously on the calling thread before the work is queued.
        onPreExecute();
        executor.execute(() -> {
            Result result = doInBackground(params);
            // The result is posted to the main looper even when it is null. An exception in
            // doInBackground skips this post.
            mainHandler.post(() -> onPostExecute(result));
        });
    }

    public void onPreExecute() {
    }

    public abstract Result doInBackground(Params... params);

    public void onPostExecute(Result result) {
    }
}
