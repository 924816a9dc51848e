/*
 * Connects a SubtitleParser to the decoder base's buffer cycle. The constructor sets up two input
 * and two output buffers, and decode reads each input buffer's bytes, passes them to the parser
 * and fills a CueOutputBuffer with the parsed subtitle and its timing. When the reset flag is set,
 * the parser is reset before it parses. A SubtitleDecoderException from the parser is returned as
 * the result, and createDecoderException wraps any other Throwable in a SubtitleDecoderException.
 */
package app.subtitle.parser;

import androidx.annotation.Nullable;
import androidx.media3.decoder.DecoderException;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.extractor.text.SubtitleDecoderException;

import java.nio.ByteBuffer;
import java.util.Objects;

import decoder.SimpleSubtitleDecoderBase;
import decoder.SubtitleOutputBufferBase;
import app.model3.CueOutputBuffer;
import app.model3.ParsedSubtitle;
import text.SubtitleDecoder;
import app.model3.SubtitleInputBuffer;
import app.model3.SubtitleOutputBufferFactory;
import app.model3.SubtitleParser;
import util.Checks;

/**
 * Decodes subtitle input buffers by handing their bytes to a {@link SubtitleParser}.
 */
public final class ParsedSubtitleDecoder
    extends SimpleSubtitleDecoderBase
    implements SubtitleDecoder {

  public final SubtitleParser parser;

  public ParsedSubtitleDecoder(SubtitleParser parser) {
    super(new SubtitleInputBuffer[2], new CueOutputBuffer[2]);
    // Give every input buffer an initial capacity of 1024 bytes.
    int i = inputBufferCount;
    DecoderInputBuffer[] buffers = inputBuffers;
    // Confirms that the base created one input buffer per array slot, so the loop below sizes
    // every buffer.
    Checks.checkState(i == buffers.length);
    for (DecoderInputBuffer buffer : buffers) {
      buffer.ensureSpaceForWrite(1024);
    }
    this.parser = parser;
  }

  @Override
  public final void setPositionUs(long positionUs) {}

  @Override
  public final SubtitleOutputBufferBase createOutputBuffer() {
    return new SubtitleOutputBufferFactory(this);
  }

  @Override
  public final DecoderException createDecoderException(Throwable error) {
    return new SubtitleDecoderException("Unexpected decode error", error);
  }

  @Override
  @Nullable
  public final DecoderException decode(
      DecoderInputBuffer inputBufferBase, SubtitleOutputBufferBase outputBufferBase, boolean reset) {
    SubtitleInputBuffer inputBuffer = (SubtitleInputBuffer) inputBufferBase;
    CueOutputBuffer outputBuffer = (CueOutputBuffer) outputBufferBase;
    try {
      ByteBuffer inputData = Objects.requireNonNull(inputBuffer.data);
      // array() needs a buffer backed by an accessible array, and the parse covers bytes 0 up to
      // the limit. For example, a limit of 300 gives parse(0, 300, array), whatever the buffer's
      // position is.
      byte[] inputDataArray = inputData.array();
      int inputDataSize = inputData.limit();

      SubtitleParser parser = this.parser;
      // Resetting first keeps parser state from earlier input out of this parse.
      if (reset) {
        parser.reset();
      }
      ParsedSubtitle parsedSubtitle = parser.parse(0, inputDataSize, inputDataArray);

      long timeUs = inputBuffer.timeUs;
      long subsampleOffsetUs = inputBuffer.subsampleOffsetUs;
      outputBuffer.timeUs = timeUs;
      outputBuffer.subtitle = parsedSubtitle;
      // Long.MAX_VALUE falls back to the buffer's own time.
      outputBuffer.subsampleOffsetUs = subsampleOffsetUs != Long.MAX_VALUE ? subsampleOffsetUs : timeUs;
      // Set on every decode so a reused output buffer never keeps an earlier value.
      outputBuffer.shouldBeSkipped = false;
    } catch (SubtitleDecoderException e) {
      // Returned instead of thrown, so a null return means the decode succeeded.
      return e;
    }
    return null;
  }

  @Override
  public final DecoderInputBuffer createInputBuffer() {
    return new SubtitleInputBuffer();
  }
}
