/*
 * Runs zzn.zza on the zip, requested files and split, then adds the returned set to a results set
 * shared with the caller.
 */
package splitcompat;

import com.google.android.play.core.splitcompat.zzn;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipFile;

public final class SplitZipExtractor implements ZipSplitAction {
    public final zzn extractor;
    public final HashSet results;
    public final SplitInfo splitInfo;

    public SplitZipExtractor(zzn extractor, HashSet results, SplitInfo splitInfo) {
        this.extractor = extractor;
        this.results = results;
        this.splitInfo = splitInfo;
    }

    @Override
    public final void extract(ZipFile zipFile, HashSet filesToExtract) throws IOException {
        Set activeFiles = zzn.zza(this.extractor, filesToExtract, this.splitInfo, zipFile);
        // addAll accumulates across calls, so one results set can gather files from several zips
        // without duplicates.
        this.results.addAll(activeFiles);
    }
}
