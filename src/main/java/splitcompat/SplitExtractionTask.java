/*
 * Adapts ZipSplitAction to a zzn.zzd call that reports split files through a SplitFileRecorder.
 * The recorder writes into the installedFiles set and needsRestart flag passed to the constructor,
 * so results end up in the caller's objects.
 */
package splitcompat;

import com.google.android.play.core.splitcompat.zzn;

import java.io.IOException;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipFile;

public final class SplitExtractionTask implements ZipSplitAction {

    public final zzn extractor;
    public final SplitInfo splitInfo;
    public final HashSet installedFiles;
    public final AtomicBoolean needsRestart;

    public SplitExtractionTask(zzn extractor, SplitInfo splitInfo, HashSet installedFiles, AtomicBoolean needsRestart) {
        this.extractor = extractor;
        this.splitInfo = splitInfo;
        this.installedFiles = installedFiles;
        this.needsRestart = needsRestart;
    }

    @Override
    public final void extract(ZipFile zipFile, HashSet files) throws IOException {
        // The recorder holds this task to reach its shared set and flag.
        SplitFileRecorder cb = new SplitFileRecorder(this);
        zzn.zzd(this.extractor, this.splitInfo, files, cb);
    }
}
