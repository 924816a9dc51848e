/*
 * Wraps an OutputStream and counts the bytes that the delegate accepts without throwing. It
 * reports that count once through its CloseHandler: as a StreamEvent with no exception on a
 * successful close, or with the exception on the first IOException from write, flush or close.
 * Each IOException is reported only while the handler is still open, and is then rethrown to the
 * caller.
 */
package app.io;

import app.stream.StreamEvent;

import java.io.IOException;
import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {

    public final OutputStream out;
    public long count = 0;
    public final CloseHandler closeHandler = new CloseHandler();

    public CountingOutputStream(OutputStream out) {
        this.out = out;
    }

    @Override
    public final void close() throws IOException {
        try {
            out.close();
            if (!closeHandler.isClosed()) {
                // Reached only when out.close() succeeds; a second close sends nothing because the
                // handler is already closed.
                closeHandler.notifyClosed(new StreamEvent(this, count, null));
            }
        } catch (IOException ex) {
            handleError(ex);
            throw ex;
        }
    }

    @Override
    public final void flush() throws IOException {
        try {
            out.flush();
        } catch (IOException ex) {
            handleError(ex);
            throw ex;
        }
    }

    public final void handleError(final IOException ex) {
        // After a close or an earlier error has been reported, later failures are still rethrown
        // but not reported.
        if (!closeHandler.isClosed()) {
            closeHandler.notifyError(new StreamEvent(this, count, ex));
        }
    }

    @Override
    public final void write(int oneByte) throws IOException {
        try {
            out.write(oneByte);
            // The count grows only after the delegate write returns, so a failed write adds
            // nothing.
            count += 1;
        } catch (IOException ex) {
            handleError(ex);
            throw ex;
        }
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        try {
            out.write(buffer);
            count += buffer.length;
        } catch (IOException ex) {
            handleError(ex);
            throw ex;
        }
    }

    @Override
    public final void write(byte[] buffer, int offset, int len) throws IOException {
        try {
            out.write(buffer, offset, len);
            // Adds len, not buffer.length: write(buf, 10, 20) on a 100-byte buffer counts 20.
            count += len;
        } catch (IOException ex) {
            handleError(ex);
            throw ex;
        }
    }

}
