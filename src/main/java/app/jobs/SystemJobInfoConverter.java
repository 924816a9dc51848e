/*
 * Keeps the clock and a ComponentName naming SystemJobService, built from the application context
 * rather than the context that was passed in. The static block computes a prefixed log tag and
 * discards it.
 */
package app.jobs;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.work.Clock;
import androidx.work.Logger;
import androidx.work.impl.background.systemjob.SystemJobService;

@SuppressLint("ClassVerificationFailure")
@RequiresApi(23)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class SystemJobInfoConverter {

    static {
        Logger.tagWithPrefix("SystemJobInfoConverter");
    }

    public final ComponentName componentName;
    public final Clock clock;

    public SystemJobInfoConverter(@NonNull Context context, Clock clock) {
        this.clock = clock;
        Context appContext = context.getApplicationContext();
        componentName = new ComponentName(appContext, SystemJobService.class);
    }
}
