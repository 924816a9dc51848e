package support.parcel;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.versionedparcelable.ParcelImpl;

public final class ParcelUtils {

    /**
     * Reads the {@link VersionedParcelable} held by the session token bundle inside the given bundle.
     *
     * @param bundle Bundle that may contain {@link VersionedParcelable}.
     * @return versioned parcelable if available. Can be {@code null} if the bundle doesn't have it,
     * or failed to restore.
     */
    @Nullable
    public static VersionedParcelable readVersionedParcelable(@NonNull Bundle bundle) {
        try {
            Bundle tempBundle = bundle.getParcelable("android.support.v4.media.session.SESSION_TOKEN2");
            if (tempBundle == null) {
                return null;
            }
            // Set before reading so the nested ParcelImpl is unparcelled with this library's class
            // loader.
            tempBundle.setClassLoader(ParcelUtils.class.getClassLoader());

            // Expected to hold a ParcelImpl
            Parcelable impl = tempBundle.getParcelable("a");
            // A missing or wrong-typed entry is turned into an exception so the catch below yields
            // null.
            if (!(impl instanceof ParcelImpl)) {
                throw new IllegalArgumentException("Invalid parcel");
            }
            return ((ParcelImpl) impl).getVersionedParcel();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
