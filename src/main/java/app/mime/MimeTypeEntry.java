/*
 * Immutable pair of a MIME type string and an associated value, which toString prints as
 * "MIMETypeEntry: type, value".
 */
package app.mime;

public final class MimeTypeEntry {
   public final String type;
   public final String value;

   public MimeTypeEntry(String type, String value) {
      this.type = type;
      this.value = value;
   }

   @Override
   public final String toString() {
      return "MIMETypeEntry: " + this.type + ", " + this.value;
   }
}
