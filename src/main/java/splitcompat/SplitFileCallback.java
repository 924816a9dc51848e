/*
 * Receives each split file found during extraction, with whether it was created.
 */
package splitcompat;

import com.google.android.play.core.splitcompat.zzm;

import java.io.File;
import java.io.IOException;

public interface SplitFileCallback {
    void onSplitFound(zzm extractor, File splitFile, boolean created)
            throws IOException;
}
