/*
 * Hashes the first len bytes of data into 64 bits: full eight-byte blocks are read little-endian,
 * multiplied and folded into h, leftover bytes are XORed in by the switch, and a final
 * shift-multiply-shift mixes the result.
 */
package util.hash;

/**
 * 生成64位hash值的工具类
 * <p>
 * 基于 MurmurHash2 的64位变体
 */
public final class Murmur64 {
    public static Murmur64 instance;

    /**
     * 获取hash值
     *
     * @param len  要哈希的长度
     * @param data 输入的字节数组
     * @return 64位hash值；data为空或len为0时返回0
     */
    public static long hash64(int len, byte[] data) {
        if (data == null || data.length == 0 || len == 0) {
            return 0L;
        }
        final long m = 0xc6a4a7935bd1e995L;
        final int r = 47;
        long h = (0xe17a1465L ^ (len * m));
        int i = 0;
        // Runs over whole blocks only and reads data up to index len-1, so len must not exceed
        // data.length; for len 13 it hashes bytes 0 to 7 and leaves i at 8.
        while (i < len - (len & 7)) {
            long k = (((long) data[i + 7] << 56) + (((long) data[i + 6] & 255) << 48) + (((long) data[i + 5] & 255) << 40) + (((long) data[i + 4] & 255) << 32) +
                    (((long) data[i + 3] & 255) << 24) + (((long) data[i + 2] & 255) << 16) + (((long) data[i + 1] & 255) << 8) + ((long) data[i + 0] & 255)) * m;
            h ^= (k ^ (k >>> r)) * m;
            h *= m;
            i += 8;
        }
        // 各分支有意贯穿执行
        switch (len & 7) {
            // With len 13, len & 7 is 5, so execution enters at case 5 and mixes bytes 12 down to
            // 8 before the default finalization.
            case 7:
                h ^= ((long) data[i + 6] & 0xFF) << 48;
            case 6:
                h ^= ((long) data[i + 5] & 0xFF) << 40;
            case 5:
                h ^= ((long) data[i + 4] & 0xFF) << 32;
            case 4:
                h ^= ((long) data[i + 3] & 0xFF) << 24;
            case 3:
                h ^= ((long) data[i + 2] & 0xFF) << 16;
            case 2:
                h ^= ((long) data[i + 1] & 0xFF) << 8;
            case 1:
                h ^= ((long) data[i + 0] & 0xFF);
                h *= m;
            default:
                h ^= h >>> r;
                h *= m;
                return (h ^ (h >>> r));
        }
    }

    public static synchronized Murmur64 getInstance() {
        if (instance == null) {
            instance = new Murmur64();
        }
        return instance;
    }


}
