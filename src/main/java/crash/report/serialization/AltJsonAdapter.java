package crash.report.serialization;

import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

public final class AltJsonAdapter implements CrashlyticsReportJsonTransform.sss55SSsS5_2
{
    public AltJsonAdapter()
    {
    }

    @Override
    public final Object sss55SSsS5(JsonReader jr)
    {
        // Same shape as the other adapters but delegates to a different static parser.
        return CrashlyticsReportJsonTransform.Ss55sSsSs(jr);
    }
}
