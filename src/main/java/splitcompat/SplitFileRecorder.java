/*
 * Records each reported split file into the set and flag of its SplitExtractionTask.
 */
package splitcompat;

import com.google.android.play.core.splitcompat.zzm;

import java.io.File;
import java.io.IOException;

public final class SplitFileRecorder implements SplitFileCallback {

    public final SplitExtractionTask state;

    public SplitFileRecorder(SplitExtractionTask state) {
        this.state = state;
    }

    @Override
    public final void onSplitFound(zzm extractor, File splitFile, boolean created) throws IOException {
        state.installedFiles.add(splitFile);
        // Only a file that was not newly created clears the flag; nothing here sets it true, and
        // the set drops duplicate files.
        if (!created) {
            state.needsRestart.set(false);
        }
    }
}
