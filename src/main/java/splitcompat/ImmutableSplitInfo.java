/*
 * Value holder pairing a split file with a non-null id, comparing equal to any SplitInfo with the
 * same file and id.
 */
package splitcompat;

import textutil.BuilderUtil;

import androidx.activity.result.BindingViewHolder;
import androidx.annotation.NonNull;

import java.io.File;

public final class ImmutableSplitInfo extends SplitInfo {
    public final File splitFile;
    public final String splitId;

    public ImmutableSplitInfo(File splitFile, String splitId) {
        this.splitFile = splitFile;
        // The id is checked here so getSplitId can keep its NonNull contract.
        if (splitId == null) {
            throw new NullPointerException("Null splitId");
        } else {
            this.splitId = splitId;
        }
    }

    @Override
    @NonNull
    public final String getSplitId() {
        return this.splitId;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SplitInfo)) {
            return false;
        } else {
            SplitInfo otherInfo = (SplitInfo) other;
            // Comparing through the getters means a different SplitInfo subclass with the same
            // file and id counts as equal.
            return this.splitFile.equals(otherInfo.getSplitFile()) && this.splitId.equals(otherInfo.getSplitId());
        }
    }

    @Override
    public final int hashCode() {
        // Multiplication binds before xor and wraps on overflow: with a file hash of 0, (0 ^
        // 1000003) * 1000003 is 1000006000009, which wraps to -721379959 before the id hash is
        // xored in.
        return (this.splitFile.hashCode() ^ 1000003) * 1000003 ^ this.splitId.hashCode();
    }

    @Override
    @NonNull
    public final File getSplitFile() {
        return this.splitFile;
    }

    @Override
    public final String toString() {
        return BuilderUtil.build(BindingViewHolder.newBuilder("SplitFileInfo{splitFile=", splitFile.toString(),
                ", splitId="), splitId, "}");
    }
}
