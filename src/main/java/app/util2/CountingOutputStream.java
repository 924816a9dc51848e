/*
 * Wraps an output stream and adds to bytesWritten the number of bytes each write passes through to
 * it.
 */
package app.util2;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CountingOutputStream extends FilterOutputStream {
  public long bytesWritten;
  
  public CountingOutputStream(OutputStream stream) {
    super(stream);
  }
  
  @Override
  public final void close() throws IOException {
    out.close();
  }
  
  @Override
  public final void write(byte[] buffer, int offset, int length) throws IOException {
    // The whole range goes through in one call, and the count grows only after that call returns,
    // so a write that throws adds nothing.
    out.write(buffer, offset, length);
    bytesWritten += length;
  }
  
  @Override
  public final void write(int value) throws IOException {
    out.write(value);
    bytesWritten++;
  }
}
