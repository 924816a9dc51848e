/*
 * Closes streams and swallows any IOException from close, logging it at WARNING through one shared
 * logger, so cleanup code need not handle it.
 */
package app.util2;

import androidx.annotation.VisibleForTesting;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Closeables {

  @VisibleForTesting
  public static final Logger logger = Logger.getLogger(Closeables.class.getName());

  public static void closeQuietly(InputStream inputStream) {
    try {
      // The Closeable overload logs IOException instead of rethrowing it, so this catch only
      // satisfies that overload's declared throws clause.
      closeQuietly((Closeable) inputStream);
    } catch (IOException impossible) {
      throw new AssertionError(impossible);
    }
  }

  public static void closeQuietly(Closeable closeable) throws IOException {
    // Null is accepted and ignored.
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (IOException e) {
      // Only IOException is caught here; runtime exceptions from close still propagate.
      logger.log(Level.WARNING, "IOException thrown while closing Closeable.", e);
    }
  }
}
