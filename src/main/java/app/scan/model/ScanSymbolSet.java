/*
 * Holds two data characters and a finder pattern, any of which may be null, and gives them
 * null-aware equality, hashing and a bracketed text form.
 */
package app.scan.model;

import androidx.concurrent.futures.SSSsS_2;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

/** A pair of data characters with a finder pattern. */
public final class ScanSymbolSet {
  public final DataCharacter leftChar;
  public final DataCharacter rightChar;
  public final FinderPattern center;

  public ScanSymbolSet(
      DataCharacter leftChar, DataCharacter rightChar, FinderPattern center) {
    this.leftChar = leftChar;
    this.rightChar = rightChar;
    this.center = center;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ScanSymbolSet)) {
      return false;
    }
    ScanSymbolSet that = (ScanSymbolSet) o;
    // Each field is compared with equals when set, or by both sides being null otherwise, so a
    // null field on this side never has a method called on it.
    return (leftChar == null ? that.leftChar == null : this.leftChar.equals(that.leftChar))
        && (rightChar == null ? that.rightChar == null : this.rightChar.equals(that.rightChar))
        && (center == null ? that.center == null : this.center.equals(that.center));
  }

  @Override
  public int hashCode() {
    // XOR of the three field hashes, with a null field counting as 0; equal objects get the same
    // hash because equals checks the same three fields.
    return (leftChar == null ? 0 : leftChar.hashCode())
        ^ (rightChar == null ? 0 : rightChar.hashCode())
        ^ (center == null ? 0 : center.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();
    result
        .append("[ ")
        .append(leftChar)
        .append(" , ")
        .append(rightChar)
        .append(" : ");

    // The center is shown by its getValue number, or the text null when absent; the builder, that
    // value and the closing bracket go to the helper, whose result is returned.
    return SSSsS_2.sss55SSsS5(result, center == null ? "null" : Integer.valueOf(center.getValue()), " ]");
  }
}
