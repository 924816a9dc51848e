/*
 * Creates an anonymous in-memory file and returns its descriptor, throwing ErrnoException on
 * failure.
 */
package app.resources;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public final class MemfdHelper {
    public static FileDescriptor createMemfd() throws ErrnoException {
        return Os.memfd_create("temp.arsc", 0);
    }
}
