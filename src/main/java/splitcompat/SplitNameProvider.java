package splitcompat;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.android.play.core.splitinstall.zzq;

import java.util.Set;

/**
 * An implementation of {@link zzq} that delegates to {@link SplitCompat}.
 */
public final class SplitNameProvider implements zzq {
    /**
     * Reads go straight to this instance, so the returned set reflects its state at call time.
     */
    public final SplitCompat splitCompat;

    public SplitNameProvider(SplitCompat splitCompat) {
        this.splitCompat = splitCompat;
    }

    @Override
    public final Set zza() {
        // Returns the split names as SplitCompat reports them, without copying or filtering here.
        return SplitCompat.zzb(splitCompat);
    }
}
