/*
 * Offers a lazily created single-thread executor, which runs tasks one at a time in submission
 * order at background priority, plus a check for whether the caller is on the main thread.
 */
package com.oblera.pulse.tracker.internal;

import android.os.Looper;
import android.os.Process;
import android.support.annotation.NonNull;

import com.oblera.shared.events.util.ThreadFactoryBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadUtils {

    @NonNull
    public static Executor getSequentialExecutor() {
        return Holder.sequentialExecutor;
    }

    public static boolean isMainThread() {
        // myLooper returns null on a thread without a looper, so equals then yields false instead
        // of throwing.
        return Looper.getMainLooper().equals(Looper.myLooper());
    }

    static class Holder {
        static final Executor sequentialExecutor = Executors.newSingleThreadExecutor(
                new ThreadFactoryBuilder()
                        .setNameFormat("EventSdkSequentialExecutor")
                        .setPriority(Process.THREAD_PRIORITY_BACKGROUND)
                        .build());
    }
}
