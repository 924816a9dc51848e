/*
 * Static wrappers that forward straight to native methods; the library holding them must be loaded
 * before the first call, or Java throws UnsatisfiedLinkError.
 */
package com.tencent.tcmediax.tceffectplayer.parse;

/**
 * vpac 解析与解密的 native 接口
 */
public class VpacParse {
    private static native ParseResult _parse(String path, String key, String salt);

    private static native byte[] _decrypt(byte[] path, int length, String salt);

    public static ParseResult parse(String path, String key, String salt) {
        return _parse(path, key, salt);
    }

    public static byte[] decrypt(byte[] path, int length, String salt) {
        return _decrypt(path, length, salt);
    }
}
