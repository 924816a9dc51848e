package app.jobs;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.work.Ss55_2;
import androidx.work.ss5ss5s_2;
import androidx.work.impl.background.systemjob.SystemJobService;

@SuppressLint("ClassVerificationFailure")
@RequiresApi(23)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class SystemJobInfoConverter {

    static {
        // Runs once when the class loads, before any instance exists.
        ss5ss5s_2.Ss55sSsSs("SystemJobInfoConverter");
    }

    public final ComponentName componentName;
    public final Ss55_2 clock;

    /**
     * The clock is stored as given; null is not checked.
     */
    public SystemJobInfoConverter(@NonNull Context context, Ss55_2 clock) {
        this.clock = clock;
        Context appContext = context.getApplicationContext();
        // Uses the application context so the converter does not hold an activity or service
        // context.
        componentName = new ComponentName(appContext, SystemJobService.class);
    }
}
