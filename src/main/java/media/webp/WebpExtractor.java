/*
 * Detects WebP files by their header and hands all parsing to a WebpReader. sniff checks the first
 * four bytes for one tag, skips four, and checks the next four for a second tag. init, seek and
 * read pass straight to webpFormat, so it must be initialized before reading.
 */
package media.webp;

import com.google.common.collect.ImmutableList;

import java.io.IOException;

import common.ChunkReader;
import common.UnstableApi;

import extractor.DefaultExtractorInput;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.PositionHolder;
import extractor.WebpReader;

@UnstableApi
public final class WebpExtractor implements Extractor {
    public final ChunkReader headerBuffer = new ChunkReader(4);
    public final WebpReader webpFormat = new WebpReader(-1, -1, "image/webp");

    @Override
    public Extractor getUnderlyingImplementation() {
        return this;
    }

    @Override
    public ImmutableList getSniffFailureDetails() {
        return ImmutableList.of();
    }

    @Override
    public void release() {
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        ChunkReader header = this.headerBuffer;
        // Resetting to four bytes before each read makes readUnsignedInt decode the freshly filled
        // bytes.
        header.reset(4);
        byte[] headerBytes = header.data;
        ((DefaultExtractorInput) input).readFully(headerBytes, 0, 4, false);
        long magic = header.readUnsignedInt();
        boolean isWebpFormat = false;
        // "RIFF"
        if (magic != 1380533830L) {
            return false;
        }
        ((DefaultExtractorInput) input).skipFully(4, false);
        header.reset(4);
        byte[] headerBytes2 = header.data;
        ((DefaultExtractorInput) input).readFully(headerBytes2, 0, 4, false);
        long magic2 = header.readUnsignedInt();
        // "WEBP"
        if (magic2 == 1464156752L) {
            isWebpFormat = true;
        }
        return isWebpFormat;
    }

    @Override
    public void init(ExtractorOutput output) {
        this.webpFormat.init(output);
    }

    @Override
    public void seek(long position, long timeUs) {
        this.webpFormat.seek(position, timeUs);
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return this.webpFormat.read(input, seekPosition);
    }
}
