/*
 * Adapts EncryptorUtil to the Encryptor interface, passing the input length along with the bytes.
 */
package apm.config;

import com.bytedance.applog.encryptor.EncryptorUtil;

public final class ByteEncryptor implements crypto.Encryptor {
    @Override
    public final byte[] encrypt(byte[] input) {
        return EncryptorUtil.sss55SSsS5(input.length, input);
    }
}
