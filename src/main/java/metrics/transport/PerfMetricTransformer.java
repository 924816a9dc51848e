/*
 * Implements two unrelated callbacks. One is a datatransport Transformer that turns a PerfMetric
 * into its protobuf bytes; the other is a temp-file permission supplier.
 */
package metrics.transport;

import com.google.android.datatransport.Transformer;
import com.google.common.io.SssSSSS5_2;
import com.google.firebase.perf.v1.PerfMetric;

import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermissions;

public final class PerfMetricTransformer implements Transformer, com.google.common.io.TempFileCreator.JavaNioCreator.PermissionSupplier {
    /**
     * Concatenates prefix, index and suffix: for example, (3, "item", "_x") gives "item3_x". It
     * returns the builder so callers can append more.
     */
    public static StringBuilder buildLabel(int index, String prefix, String suffix) {
        return new StringBuilder(prefix).append(index).append(suffix);
    }

    @Override // com.google.android.datatransport.Transformer
    public Object apply(Object perfMetric) {
        return ((PerfMetric) perfMetric).toByteArray();
    }

    @Override // com.google.common.io.TempFileCreator.JavaNioCreator.PermissionSupplier
    public final FileAttribute get() {
        // Wraps the permission set from SssSSSS5_2.sss55SSsS5() as a POSIX FileAttribute for new
        // temp files.
        return PosixFilePermissions.asFileAttribute(SssSSSS5_2.sss55SSsS5());
    }
}
