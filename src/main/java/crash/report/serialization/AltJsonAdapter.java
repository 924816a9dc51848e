/*
 * Adapts CrashlyticsReportJsonTransform.Ss55sSsSs to the ObjectParser interface, so each parse
 * call hands the JsonReader straight to that method.
 */
package crash.report.serialization;

import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

public final class AltJsonAdapter implements CrashlyticsReportJsonTransform.ObjectParser
{
    public AltJsonAdapter()
    {
    }

    @Override
    public final Object parse(JsonReader jr)
    {
        return CrashlyticsReportJsonTransform.Ss55sSsSs(jr);
    }
}
