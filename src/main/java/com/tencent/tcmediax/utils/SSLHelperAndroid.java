/*
 * Provides cryptographic helpers on the standard Java crypto APIs and Android Base64. They cover
 * HMAC-MD5 and SHA-256 as lowercase hex, AES-CBC in either direction, SHA256withRSA checks against
 * a PEM public key, and Base64 coding. Most methods catch their crypto errors, log them and return
 * an empty string, an empty array or false, so callers must read those values as failure.
 */
package com.tencent.tcmediax.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SSLHelperAndroid {
    public static final String TAG = "SSLHelperAndroid";

    @Keep
    public static String hmacMd5(String data, String key) {
        try {
            // Key and data are both taken as UTF-8 bytes.
            final SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacMD5");
            final Mac sha256_HMAC = Mac.getInstance("HmacMD5");
            sha256_HMAC.init(secretKey);
            final byte[] digest = sha256_HMAC.doFinal(data.getBytes(StandardCharsets.UTF_8));
            final StringBuilder hexString = new StringBuilder();
            // The 16-byte digest becomes 32 lowercase hex characters, two per byte, so 0x0a is
            // written as "0a".
            for (byte aByte : digest) {
                hexString.append(String.format("%02x", aByte));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            Log.e(TAG, "Error in HMAC-MD5 calculation" + e);
            // An empty string marks failure, since a real digest is never empty.
            return "";
        }
    }

    @Keep
    public static byte[] aes_cbc_encrypt(byte[] data, String key, String iv, boolean encrypt) {
        try {
            // Key and IV are the UTF-8 bytes of the strings, so the key must be 16, 24 or 32 bytes
            // and the IV 16 bytes; any other length fails in init and the catch returns an empty
            // array.
            final SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            final IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The flag picks the direction. Encryption pads to the next 16-byte multiple, so 20
            // bytes become 32 and 16 bytes also become 32; decryption strips that padding again.
            final int mode = encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
            cipher.init(mode, secretKey, ivSpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            Log.e(TAG, "Error in AES CBC encryption/decryption" + e);
            // An empty array signals failure in either direction.
            return new byte[0];
        }
    }

    @Keep
    public static String sha256(String data) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // getBytes with a charset name declares UnsupportedEncodingException, which is why
            // there is a second catch.
            digest.update(data.getBytes("UTF-8"));
            return bytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "Error in sha256(NoSuchAlgorithmException)" + e);
            return "";
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Error in sha256(UnsupportedEncodingException)" + e);
            return "";
        }
    }

    public static String bytesToHex(final byte[] bytes) {
        final StringBuffer sb = new StringBuffer();
        for (final byte aByte : bytes) {
            // Masking with 0xFF keeps negative bytes from sign-extending, and single-digit results
            // get a leading zero: byte -1 gives "ff" and byte 5 gives "05".
            final String hex = Integer.toHexString(aByte & 0xFF);
            if (hex.length() == 1) {
                sb.append("0");
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    @Keep
    public static boolean verify_rsa(byte[] data, byte[] signature, String pubKey) {
        // Any exception leaves this false, so a malformed key or Base64 text returns the same
        // result as a signature that does not match.
        boolean verified = false;
        try {
            // Removes the PEM header and footer only when they appear with exactly these "\n" line
            // breaks, leaving the Base64 body.
            final String key = pubKey.replace("-----BEGIN PUBLIC KEY-----\n", "").replace("\n-----END PUBLIC KEY-----", "");
            final Signature sig = Signature.getInstance("SHA256WithRSA");
            final byte[] pubKeyBytes = Base64.decode(key, Base64.DEFAULT);
            // The decoded bytes are read as an X.509 SubjectPublicKeyInfo RSA key, and the
            // signature is checked as SHA-256 with RSA over all of data.
            final X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(pubKeyBytes);
            final KeyFactory kf = KeyFactory.getInstance("RSA");
            final PublicKey publicKey = kf.generatePublic(x509EncodedKeySpec);

            sig.initVerify(publicKey);
            sig.update(data);
            verified = sig.verify(signature);

        } catch (final Exception e) {
            Log.e(TAG, "verify_rsa exception: " + e);
        }
        return verified;
    }

    @Keep
    public static byte[] encode_base64(byte[] data) {
        // Base64.DEFAULT output wraps lines at 76 characters and ends with a newline.
        return Base64.encode(data, Base64.DEFAULT);
    }

    @Keep
    public static byte[] decode_base64(byte[] data) {
        // Malformed input makes Base64.decode throw IllegalArgumentException, which nothing here
        // catches.
        return Base64.decode(data, Base64.DEFAULT);
    }
}
