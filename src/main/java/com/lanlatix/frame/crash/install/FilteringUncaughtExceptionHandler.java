/*
 * Wraps an earlier uncaught-exception handler and drops three recognised crash kinds after logging
 * them, passing every other throwable to that handler. A TimeoutException is always dropped. An
 * IndexOutOfBoundsException is dropped only if its message contains "setSpan" and its cause stack
 * contains "replaceWithSuggestion". Any other RuntimeException is dropped only if its message
 * mentions DeadSystemException and its cause stack contains one of three service handling methods.
 */
package com.lanlatix.frame.crash.install;

import android.util.Log;

import java.util.concurrent.TimeoutException;

import kotlin.text.StringsKt;

import app.util.error.StackTraceMatcher;

/**
 * 吞掉已知的系统异常，其余交给原有的异常处理器。
 */
public final class FilteringUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previousHandler;

    public FilteringUncaughtExceptionHandler(Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        boolean isCatched = false;
        if (throwable instanceof TimeoutException) {
            isCatched = true;
            Log.e("tag_crash_catch", "TimeoutException, thread:" + thread.getName() + ", error:" + throwable.getMessage() + ", FinalizeWatchDogDaemon thread has been dead!");
        } else if (throwable instanceof IndexOutOfBoundsException) {
            if (throwable.getMessage() != null && throwable.getMessage().length() > 0 && StringsKt.contains(throwable.getMessage(), "setSpan", false) && StackTraceMatcher.hasKeyInCauseStack(throwable, new String[]{"replaceWithSuggestion"})) {
                isCatched = true;
                Log.e("tag_crash_catch", "IndexOutOfBoundsException, error:" + throwable.getMessage());
            }
        } else if (throwable instanceof RuntimeException) {
            if (throwable.getMessage() != null && throwable.getMessage().length() > 0 && StringsKt.contains(throwable.getMessage(), "DeadSystemException", false) && StackTraceMatcher.hasKeyInCauseStack(throwable, new String[]{"handleCreateService", "handleStopService", "handleUnbindService"})) {
                isCatched = true;
                Log.e("tag_crash_catch", "DeadSystemException, error:" + throwable.getMessage());
            }
        }

        // With a null previous handler, an unmatched throwable is neither logged nor passed on
        // here.
        if (!isCatched && previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
