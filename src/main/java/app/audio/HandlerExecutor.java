package app.audio;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Runs each command by posting it to a {@link Handler}.
 */
public final class HandlerExecutor implements Executor {

    public final Handler handler;

    public HandlerExecutor(final Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(final Runnable command) {
        // The command always runs later on the handler's looper thread, never directly on the
        // calling thread.
        handler.post(command);
    }
}
