/*
 * Hash combining and gzip compression of text, with the compressed bytes passed through
 * EncryptorUtil before being returned.
 */
package app.apm.sysinfo;

import apm.ApmSdkHelper;

import com.bytedance.applog.encryptor.EncryptorUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public final class PayloadCodec {
  /**
   * Example: combineHash(1, null) gives 31; with a value, its hashCode is added to hash * 31.
   */
  public static final int combineHash(int hash, Object value) {
    return (hash * 31) + (value != null ? value.hashCode() : 0);
  }

  public static byte[] gzipEncode(String text) {
    OutputStream gzipStream = null;
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(8192);
    try {
      int i = ApmSdkHelper.mode;
      gzipStream = new GZIPOutputStream(byteArrayOutputStream);
      gzipStream.write(text.getBytes("UTF-8"));
    } catch (Throwable th) {
      AppLogger.logError(th);
    } finally {
      // Closing finishes the gzip stream and writes its trailer, so it must run before toByteArray
      // reads the buffer.
      if (gzipStream != null) {
        try {
          gzipStream.close();
        } catch (IOException e) {
          AppLogger.logError(e);
        }
      }
    }
    byte[] byteArray = byteArrayOutputStream.toByteArray();
    int i = ApmSdkHelper.mode;
    // If compression failed, whatever bytes reached the buffer, possibly none, are still passed
    // on.
    return EncryptorUtil.sss55SSsS5(byteArray.length, byteArray);
  }
}
