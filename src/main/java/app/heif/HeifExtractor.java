/*
 * An Extractor for HEIF images. sniff checks two 4-byte words of the header by peeking, and every
 * later step (init, seek, read) goes to one ImageReader set up for the image/heif type. The
 * extractor keeps no state between calls apart from that reader and the scratch buffer used by
 * sniff.
 */
package app.heif;

import com.google.common.collect.ImmutableList;

import java.io.IOException;

import app.extractor.BannerData;
import app.extractor.Extractor;
import app.extractor.ExtractorInput;
import app.extractor.FamilySquareViewPagerBinding;
import app.extractor.ImageReader;
import app.extractor.VideoClickListener;

import app.util.ChunkReader;
import app.util.UnstableApi;

@UnstableApi
public final class HeifExtractor implements Extractor {
    public final ChunkReader headerBuffer;
    public final ImageReader formatReader;

    public HeifExtractor() {
        // A four-byte scratch buffer that sniff reuses for both words it compares.
        headerBuffer = new ChunkReader(4);
        formatReader = new ImageReader(-1, -1, "image/heif");
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        BannerData peekInput = (BannerData) input;
        // The first four bytes are passed over, so the first word compared comes from the next
        // four.
        peekInput.advancePeekPosition(4, false);
        ChunkReader reader = headerBuffer;
        // The buffer is reset before each peek, so readInt reads the freshly peeked bytes and not
        // leftovers.
        reader.reset(4);
        peekInput.peekFully(reader.data, 0, 4, false);
        // "ftyp" box type followed by the "heic" brand
        if (reader.readInt() == 1718909296) {
            ChunkReader chunk = headerBuffer;
            chunk.reset(4);
            peekInput.peekFully(chunk.data, 0, 4, false);
            // The second word is checked only when the first matches. Any mismatch returns false.
            return chunk.readInt() == 1751476579;
        }
        return false;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Seeking, reading and output setup all go to formatReader, so the real decoding behaviour
        // is defined there.
        formatReader.seek(position, timeUs);
    }

    @Override
    public final int read(ExtractorInput input, FamilySquareViewPagerBinding seekPosition) throws IOException {
        return formatReader.read(input, seekPosition);
    }

    @Override
    public final void init(VideoClickListener output) {
        formatReader.init(output);
    }

    @Override
    public final ImmutableList getSniffFailureDetails() {
        // No details are given on a sniff failure; the list is always empty.
        return ImmutableList.of();
    }

    @Override
    public final void release() {
    }

    @Override
    public final Extractor getUnderlyingImplementation() {
        // There is no wrapped extractor; this object is the implementation.
        return this;
    }
}
