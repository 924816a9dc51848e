/*
 * Decodes one SCTE-35 splice section into Metadata holding at most one splice command. Each call
 * first keeps the timestamp adjuster matched to the header's subsample offset. It then reads
 * pts_adjustment, the command length and the command type with the bit reader. A byte reader
 * placed after the fixed header goes to the parser for that type, which gets the adjustment and
 * adjuster where it needs them. Unknown types produce empty Metadata.
 */
package app.scte35;

import metadata.MetadataDecoder;
import metadata.SectionHeader;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.scte35.PrivateCommand;
import androidx.media3.extractor.metadata.scte35.SpliceCommand;
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand;
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand;
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand;
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand;

import java.nio.ByteBuffer;

import mediautil.ChunkReader;
import mediautil.BitReader;
import mediautil.TimestampAdjuster;
import mediautil.DecoderMarker;

@DecoderMarker
public final class Scte35Decoder extends MetadataDecoder {

  private static final int TYPE_SPLICE_NULL_COMMAND = 0;
  private static final int TYPE_SPLICE_SCHEDULE_COMMAND = 4;
  private static final int TYPE_SPLICE_INSERT_COMMAND = 5;
  private static final int TYPE_TIME_SIGNAL_COMMAND = 6;
  private static final int TYPE_PRIVATE_COMMAND = 255;

  /**
   * Byte-level reader over the same section data, used by the command parsers.
   */
  public final ChunkReader sectionReader;
  /**
   * Bit-level reader used only for the header fields that are not byte-aligned.
   */
  public final BitReader bitReader;
  public TimestampAdjuster timestampAdjuster;

  public Scte35Decoder() {
    sectionReader = new ChunkReader();
    bitReader = new BitReader();
  }

  @Override
  public final Metadata decode(SectionHeader header, ByteBuffer buffer) {
    if (timestampAdjuster == null || header.subsampleOffsetUs != timestampAdjuster.getTimestampOffsetUs()) {
      // Create a new adjuster when there is none yet or the offset no longer matches.
      timestampAdjuster = new TimestampAdjuster(header.timeUs);
      timestampAdjuster.adjustSampleTimestamp(header.timeUs - header.subsampleOffsetUs);
    }
    // Needs an array-backed buffer, and its limit is taken as the section size for both readers.
    byte[] sectionData = buffer.array();
    int sectionSize = buffer.limit();
    sectionReader.reset(sectionSize, sectionData);
    bitReader.reset(sectionSize, sectionData);
    bitReader.skipBits(39); // section fields before pts_adjustment
    // pts_adjustment is 33 bits: this is the top bit, and the next read supplies the low 32.
    long ptsAdjustment = bitReader.readBits(1);
    // The mask stops sign extension if a 32-bit read comes back as a negative int. For example,
    // top bit 1 with low bits 0 gives 4294967296.
    ptsAdjustment = (ptsAdjustment << 32) | (bitReader.readBits(32) & 0xFFFFFFFFL);
    bitReader.skipBits(20); // fields before splice_command_length
    // 12-bit length in the range 0 to 4095. Only the private command parser uses it.
    int spliceCommandLength = bitReader.readBits(12);
    int spliceCommandType = bitReader.readBits(8);
    SpliceCommand command = null;
    // 39+1+32+20+12+8 bits = 112 bits = 14 bytes, so the byte reader now sits at the start of the
    // command body.
    sectionReader.skipBytes(14);

    switch (spliceCommandType) {
      case TYPE_SPLICE_NULL_COMMAND:
        command = new SpliceNullCommand();
        break;
      case TYPE_SPLICE_SCHEDULE_COMMAND:
        command = SpliceScheduleCommand.parseFromSection(sectionReader);
        break;
      case TYPE_SPLICE_INSERT_COMMAND:
        command = SpliceInsertCommand.parseFromSection(sectionReader, ptsAdjustment,
                timestampAdjuster);
        break;
      case TYPE_PRIVATE_COMMAND:
        command =
                PrivateCommand.parseFromSection(
                        sectionReader, spliceCommandLength, ptsAdjustment);
        break;
      case TYPE_TIME_SIGNAL_COMMAND:
        command = TimeSignalCommand.parseFromSection(sectionReader, ptsAdjustment,
                timestampAdjuster);
        break;
      default:
        break;
    }

    // Unknown types and parsers that return null both give empty Metadata, never null.
    return command == null ? new Metadata() : new Metadata(command);
  }

}
