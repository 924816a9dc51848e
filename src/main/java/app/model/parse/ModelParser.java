/*
 * Reads a list of model blocks from a chunk reader: a leading byte that must be zero, seven
 * skipped bytes, then a tag that chooses raw data or deflate-compressed data. Compressed data is
 * first inflated into a new reader. Each block carries its own length and type. Unknown types are
 * skipped, and mesh blocks are decoded into a float table, a bit-packed list of five-float
 * entries, and parts that pick entries by delta-coded index. Any failed size or index check makes
 * the whole call return null, not a partial list.
 */
package app.model.parse;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.zip.Inflater;

import reader.BitReader;
import reader.BoxInflater;
import reader.ChunkReader;

public final class ModelParser {

    /**
     * <p>解析模型数据, 数据可能经过 deflate 压缩; 格式不符时返回 null
     */
    @Nullable
    public static ArrayList<BindingViewHolder.ModelBlock> parseModels(ChunkReader dataReader) {
        // Only a leading byte of zero is accepted; any other value returns null before more input
        // is read.
        final int VERSION_TYPE = dataReader.readByte();
        if (VERSION_TYPE != 0) {
            return null;
        }
        // The seven bytes after the leading byte are not used; the 4-byte value read next selects
        // raw or compressed handling, and any other value returns null.
        dataReader.skip(7);
        switch (dataReader.readInt()) {
            case 0x64666C38:
                final ChunkReader tempReader = new ChunkReader();
                // Passing true makes the Inflater expect raw deflate data with no zlib header or
                // checksum.
                final Inflater decompressor = new Inflater(true);
                try {
                    if (!BoxInflater.inflate(dataReader, tempReader, decompressor)) {
                        return null;
                    }
                    // From here on the block loop reads the inflated bytes, not the original
                    // input.
                    dataReader = tempReader;
                } finally {
                    // Runs on every path, including the early null return, so the Inflater's
                    // native resources are always released.
                    decompressor.end();
                }
                // fall through
            case 0x72617720:
                // Reached directly for raw data, or by falling through once inflation succeeds.
                break;
            default:
                return null;
        }
        final ArrayList<BindingViewHolder.ModelBlock> mdlBlocks = new ArrayList<>();
        // restorePoint marks the start of the current block. A block's stored length is counted
        // from that start, so its length field is included: a block at 100 with length 40 ends at
        // 140.
        int restorePoint = dataReader.position;
        final int limit = dataReader.limit;
        while (restorePoint < limit) {
            final int blockEndPoint = dataReader.readInt() + restorePoint;
            // 校验块大小.
            if (blockEndPoint <= restorePoint || blockEndPoint > limit) {
                return null;
            }
            final int modelType = dataReader.readInt();
            // 根据模型类型来解析.
            BindingViewHolder.ModelBlock modelBlock = null;
            switch (modelType) {
                default:
                    // Blocks of unknown type are skipped whole, so later blocks can still be read.
                    dataReader.setPosition(blockEndPoint);
                    restorePoint = blockEndPoint;
                    continue;
                case 0x6D657368: {
                    // 读取浮点数表
                    final int vertexCount = dataReader.readInt();
                    // Breaking out of the switch leaves modelBlock null, and the check after the
                    // switch then turns this into a null result.
                    if (vertexCount < 0 || vertexCount > 10000) {
                        break;
                    }
                    // Each table value is stored as the raw 32-bit pattern of a float.
                    final float[] vertices = new float[vertexCount];
                    for (int i = 0; i < vertexCount; i++) {
                        vertices[i] = Float.intBitsToFloat(dataReader.readInt());
                    }
                    // 确定索引范围
                    final int indexCount = dataReader.readInt();
                    if (indexCount < 0 || indexCount > 32000) {
                        break;
                    }
                    // 读取顶点
                    final double log2 = Math.log(2.0);
                    // The width is ceil(log2(2 × vertexCount)), which leaves room for the zigzag
                    // sign bit. For example, 1000 vertices gives log2(2000) ≈ 10.97, so 11 bits.
                    final int bitsPerElement = (int) Math.ceil(Math.log(vertexCount * 2.0) / log2);
                    // The bit reader shares the reader's backing array and starts at its current
                    // byte offset. Bit reads do not move dataReader.position, so the block end is
                    // set explicitly later.
                    final BitReader bitReader = new BitReader(dataReader.data, dataReader.data.length);
                    bitReader.setBitPosition(dataReader.position * 8);
                    // Each index entry gives five floats. indexWorks holds five separate running
                    // indices, one per slot, each starting at 0 and updated by its own delta.
                    final float[] interleaved = new float[indexCount * 5];
                    final int[] indexWorks = new int[5];
                    int w = 0;
                    for (int i = 0; i < indexCount; i++) {
                        for (int j = 0; j < 5; j++) {
                            final int r = indexWorks[j];
                            // zigzag 编码的增量
                            final int z = bitReader.readBits(bitsPerElement);
                            // Zigzag decoding maps even codes to non-negative deltas and odd codes
                            // to negative ones. z = 4 gives +2 and z = 5 gives 2 ^ -1 = -3.
                            final int v = r + (z >> 1 ^ -(z & 1));
                            // A decoded index outside the float table makes the whole parse fail.
                            if (v >= vertexCount || v < 0) {
                                return null;
                            }
                            interleaved[w++] = vertices[v];
                            indexWorks[j] = v;
                        }
                    }
                    // 解析部件, 先对齐到字节边界
                    bitReader.setBitPosition(bitReader.getBitPosition() + 7 & ~7);
                    final int partCount = bitReader.readBits(32);
                    // 每个部件至少占 48 位, 部件数不能超出块内剩余数据
                    final long remainingBits = (long) blockEndPoint * 8 - bitReader.getBitPosition();
                    if (partCount < 0 || partCount > remainingBits / 48) {
                        return null;
                    }
                    final BindingViewHolder.ModelPart[] parsedParts = new BindingViewHolder.ModelPart[partCount];
                    for (int i = 0; i < partCount; i++) {
                        final int moduleType = bitReader.readBits(8);
                        final int modType = bitReader.readBits(8);
                        final int coordinateCount = bitReader.readBits(32);
                        if (coordinateCount < 0 || coordinateCount > 128000) {
                            return null;
                        }
                        // The index width comes from indexCount in the same way the vertex width
                        // came from vertexCount.
                        final int valBits = (int) Math.ceil(Math.log(indexCount * 2.0) / log2);
                        final float[] coords = new float[coordinateCount * 3];
                        final float[] uv = new float[coordinateCount * 2];
                        // The running entry index restarts at 0 for each part, so deltas are
                        // relative only within one part.
                        int a = 0;
                        for (int k = 0; k < coordinateCount; k++) {
                            // zigzag 编码的增量
                            int z = bitReader.readBits(valBits);
                            a += z >> 1 ^ -(z & 1);
                            if (a < 0 || a >= indexCount) {
                                return null;
                            }
                            // From each five-float entry, the first three floats go to coords and
                            // the last two go to uv.
                            coords[k * 3] = interleaved[a * 5];
                            coords[k * 3 + 1] = interleaved[a * 5 + 1];
                            coords[k * 3 + 2] = interleaved[a * 5 + 2];
                            uv[k * 2] = interleaved[a * 5 + 3];
                            uv[k * 2 + 1] = interleaved[a * 5 + 4];
                        }
                        // ModelPart takes its arguments in the order moduleType, coords, uv,
                        // modType; the two type bytes are not adjacent.
                        parsedParts[i] = new BindingViewHolder.ModelPart(moduleType, coords, uv, modType);
                    }
                    modelBlock = new BindingViewHolder.ModelBlock(parsedParts);
                    break;
                }
            }
            if (modelBlock == null) {
                return null;
            }
            mdlBlocks.add(modelBlock);
            // Jumps to the stated block end whatever the bit reader consumed, so bytes left over
            // inside a block are ignored.
            dataReader.setPosition(blockEndPoint);
            restorePoint = blockEndPoint;
        }
        // If the header is valid but no blocks follow, the result is an empty list, not null.
        return mdlBlocks;
    }
}
