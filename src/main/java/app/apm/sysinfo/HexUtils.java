/*
 * Converts a byte array to a lowercase hex string, two characters per byte.
 */
package app.apm.sysinfo;

public final class HexUtils {
  public static final char[] HEX_DIGITS = {
      '0', '1', '2', '3', '4', '5', '6', '7',
      '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
  };

  public static String toHex(byte[] bytes) {
    if (bytes == null) {
      throw new NullPointerException("bytes is null");
    }
    int len = bytes.length;
    if (len <= bytes.length) {
      char[] chars = new char[len << 1];
      int pos = 0;
      for (int i = 0; i < len; i++) {
        byte b = bytes[i];
        // Masking with 0xFF drops sign extension: byte 0xAB (-85) gives high index 10 ('a') and
        // low index 11 ('b').
        int index = (b & 0xFF) >> 4;
        chars[pos++] = HEX_DIGITS[index];
        int lowValue = b & 0x0F;
        chars[pos++] = HEX_DIGITS[lowValue];
      }
      return new String(chars, 0, chars.length);
    }
    throw new IndexOutOfBoundsException();
  }
}
