/*
 * Abstract pair of a split id and its file.
 */
package splitcompat;

import androidx.annotation.NonNull;

import java.io.File;

public abstract
class SplitInfo {
    @NonNull
    public abstract String getSplitId();

    @NonNull
    public abstract File getSplitFile();
}
