/*
 * Accepts a path only if File.isFile is true, rejecting directories and missing paths.
 */
package app.filecache;

import java.io.File;
import java.io.FileFilter;

public final class FileOnlyFilter implements FileFilter {
    public FileOnlyFilter() {
    }

    @Override
    public final boolean accept(File f) {
        return f.isFile();
    }
}
