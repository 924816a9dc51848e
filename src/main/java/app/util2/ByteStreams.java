package app.util2;

import java.io.IOException;
import java.io.InputStream;

public final class ByteStreams {

  // Reads until len bytes are read or the stream ends; returns the count read.
  public static int readFully(InputStream in, byte[] buffer, int len) throws IOException {
    int total = 0;
    // Throws NullPointerException for a null stream before the length check.
    in.getClass();
    if (len < 0) {
      throw new IndexOutOfBoundsException("len is negative");
    } else {
      while (total < len) {
        int read = in.read(buffer, total, (len - total));
        // A count below len means the stream ended first; buffer must hold len bytes.
        if (read == -1) {
          break;
        }
        total += read;
      }
      return total;
    }
  }
}
