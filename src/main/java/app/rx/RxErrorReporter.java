/*
 * Sends an RxJava error to the current thread's uncaught-exception handler after normalising it.
 */
package app.rx;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.MissingBackpressureException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public final class RxErrorReporter {
    public static void reportError(Throwable error) {
        // A null error becomes a NullPointerException, so the handler always receives a Throwable.
        if (error == null) {
            error = ExceptionHelper.createNullPointerException("onError called with a null Throwable.");
        } else {
            // Bug-type exceptions pass through unchanged, and anything else is wrapped. For
            // example, an IOException arrives as an UndeliverableException, while an
            // IllegalStateException arrives as is.
            if (!(error instanceof OnErrorNotImplementedException) &&
                !(error instanceof MissingBackpressureException) &&
                !(error instanceof IllegalStateException) &&
                !(error instanceof NullPointerException) &&
                !(error instanceof IllegalArgumentException) &&
                !(error instanceof CompositeException)) {
                error = new UndeliverableException(error);
            }
        }

        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
    }
}
