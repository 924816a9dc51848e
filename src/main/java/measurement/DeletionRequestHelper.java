package measurement;

import android.adservices.measurement.DeletionRequest;

/** Touches {@link DeletionRequest.Builder}. */
public final class DeletionRequestHelper {
    /** Creates a DeletionRequest builder and discards it. */
    public static void prepareDeletionRequest() {
    // The builder is never configured, built or returned, so nothing escapes this call.
    new DeletionRequest.Builder();

}
}
