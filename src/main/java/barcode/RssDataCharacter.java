/*
 * Adds to ZXing's RSS DataCharacter a FinderPattern fixed at construction and a public int that
 * stays zero until set.
 */
package barcode;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

public final class RssDataCharacter extends DataCharacter {
    public int value;
    public final FinderPattern finderPattern;

    public RssDataCharacter(int i, int i2, com.google.zxing.oned.rss.FinderPattern finderPattern) {
        super(i, i2);
        this.finderPattern = finderPattern;
    }
}
