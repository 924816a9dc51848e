/*
 * A GZIP stream whose finish and close do nothing, so code that wraps it cannot end it. The owner
 * ends it explicitly through finishStream and closeStream.
 */
package com.ralnevan.insight.worker;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public final class NoCloseGzipOutputStream extends GZIPOutputStream {

    public NoCloseGzipOutputStream(OutputStream outputStream) throws IOException {
        super(outputStream);
    }

    public final void finish() {
    }

    public final void close() {
    }

    public final void finishStream() throws IOException {
        super.finish();
    }

    public final void closeStream() throws IOException {
        // The superclass close calls the overridden empty finish, so finishStream must come first
        // or the gzip trailer is never written.
        super.close();
    }
}
