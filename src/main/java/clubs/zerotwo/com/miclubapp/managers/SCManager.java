/*
 * Encrypts text to Base64 and back with AES in CBC mode, using a key that setKey derives from a
 * string, so setKey must run before ednc or decnc. Each message gets a fresh random 16-byte IV,
 * written in front of the cipher text so decrypt can read it back. Checked crypto exceptions from
 * both directions are rethrown as IllegalStateException.
 */
package clubs.zerotwo.com.miclubapp.managers;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the data of the member calls and decrypts their replies: AES/CBC with a random IV sent
 * before the cipher text, all in Base64; the AES key is the SHA-256 of the club's key setting.
 */
public class SCManager {

    private static SCManager instance;
    private SecretKeySpec key;

    public static SCManager getInstance() {
        if (instance == null) {
            instance = new SCManager();
        }
        return instance;
    }

    public void setKey(String secret) {
        try {
            // SHA-256 always yields 32 bytes, so a secret of any length becomes an AES-256 key.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(hash, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String ednc(String plain) {
        try {
            return encrypt(plain);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String decnc(String data) {
        try {
            return decrypt(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String encrypt(String plain) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // The output is the IV followed by the cipher text. For example, "abc" pads to one 16-byte
        // block, so out holds 32 bytes and encodes to 44 Base64 characters.
        byte[] out = Arrays.copyOf(iv, iv.length + encrypted.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.getEncoder().encodeToString(out);
    }

    private String decrypt(String data) throws GeneralSecurityException {
        byte[] in = Base64.getDecoder().decode(data);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The first 16 decoded bytes are taken as the IV. Input shorter than that makes
        // IvParameterSpec throw IllegalArgumentException, which is not wrapped.
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }
}
