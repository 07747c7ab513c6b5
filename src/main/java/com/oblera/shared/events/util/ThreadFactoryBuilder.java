/*
 * The setters record optional settings and return the builder for chaining. build() snapshots
 * those settings into a factory that wraps Executors.defaultThreadFactory() and renames and
 * reprioritises each new thread.
 */
package com.oblera.shared.events.util;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builds a ThreadFactory that names its threads from a format (the thread number is its only
 * argument, e.g. "worker-%d") and gives them a priority.
 */
public final class ThreadFactoryBuilder {
    private String nameFormat;
    private Integer priority;

    public ThreadFactoryBuilder setNameFormat(String nameFormat) {
        // A null format throws NullPointerException, so the format stays unset only if this method
        // is never called.
        this.nameFormat = Preconditions.checkNotNull(nameFormat);
        return this;
    }

    public ThreadFactoryBuilder setPriority(int priority) {
        // Accepts only 1 to 10, the range from Thread.MIN_PRIORITY to Thread.MAX_PRIORITY.
        Preconditions.checkArgument(priority >= Thread.MIN_PRIORITY && priority <= Thread.MAX_PRIORITY,
                "Thread priority " + priority + " out of range");
        this.priority = priority;
        return this;
    }

    public ThreadFactory build() {
        // The settings are copied into finals, so later setter calls do not change factories
        // already built.
        final String format = nameFormat;
        final Integer threadPriority = priority;
        final ThreadFactory backing = Executors.defaultThreadFactory();
        // Each built factory has its own counter starting at 0, so "worker-%d" gives worker-0,
        // then worker-1.
        final AtomicLong count = new AtomicLong(0);
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = backing.newThread(runnable);
                if (format != null) {
                    // Locale.ROOT keeps the digits independent of the device locale. A format that
                    // needs more than one argument throws when a thread is created.
                    thread.setName(String.format(Locale.ROOT, format, count.getAndIncrement()));
                }
                // When no priority is set, the thread keeps the normal priority that the default
                // factory gives it.
                if (threadPriority != null) {
                    thread.setPriority(threadPriority);
                }
                return thread;
            }
        };
    }
}
