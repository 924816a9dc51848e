/*
 * Adapts CrashlyticsReportJsonTransform.sss55SSsS5 to the ObjectParser interface, so each parse
 * call hands the JsonReader straight to that method.
 */
package crash.report.serialization;

import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

public final class ReportJsonAdapter implements CrashlyticsReportJsonTransform.ObjectParser
{
    public ReportJsonAdapter()
    {
    }

    @Override
    public final Object parse(JsonReader jr)
    {
        return CrashlyticsReportJsonTransform.sss55SSsS5(jr);
    }
}
