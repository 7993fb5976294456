package cn.droidlover.xdroidmvp.kit;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Small working replacement for the XDroidMvp fork's AesUtils (the fork is not served).
 * Scheme: AES/ECB/PKCS5Padding over UTF-8 text, cipher text in Base64. The key is the key
 * string's UTF-8 bytes, zero-padded (or cut) to 16 bytes unless it is already 16, 24 or 32 long.
 */
public class AesUtils {

    public static String decrypt2(String base64, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, keySpec(key));
        byte[] raw = Base64.getMimeDecoder().decode(base64.trim());
        return new String(c.doFinal(raw), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec keySpec(String key) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        if (k.length != 16 && k.length != 24 && k.length != 32) k = Arrays.copyOf(k, 16);
        return new SecretKeySpec(k, "AES");
    }
}
