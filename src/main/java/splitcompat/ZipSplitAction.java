/*
 * Single action run against an opened zip and a set of files.
 */
package splitcompat;

import java.io.IOException;
import java.util.HashSet;
import java.util.zip.ZipFile;

public interface ZipSplitAction {
    void extract(ZipFile file, HashSet files) throws IOException;
}
