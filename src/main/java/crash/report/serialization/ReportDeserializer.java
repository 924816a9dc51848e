/*
 * Acts as an ObjectParser that hands each JsonReader to CrashlyticsReportJsonTransform.sSSSSSs,
 * and also provides a small string-joining helper.
 */
package crash.report.serialization;

import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class ReportDeserializer implements CrashlyticsReportJsonTransform.ObjectParser, Deferred.DeferredHandler
{
    public ReportDeserializer()
    {
    }

    /**
     * Appends the parts in the order left, a, middle, b, right. For example, (3, "x=", 4, ", y=",
     * ";") yields "x=3, y=4;", and a null string part appears as "null".
     */
    public static String concatFields(int a, String left, int b, String middle, String right)
    {
        return new StringBuilder(left).append(a).append(middle).append(b).append(right).toString();
    }

    @Override
    public void handle(Provider provider)
    {
    }

    @Override
    public Object parse(JsonReader jr)
    {
        return CrashlyticsReportJsonTransform.sSSSSSs(jr);
    }
}
