/*
 * Turns a configured passphrase into a triple-DES key and uses it to encrypt strings to Base64
 * text and decrypt them back. setEncryptionKey must be called first; each encrypt or decrypt call
 * hashes the passphrase with MD5, stretches the 16-byte digest to the 24 bytes DESedeKeySpec
 * requires, builds a SecretKey and a new Cipher, then processes the whole input in one doFinal.
 * Only the passphrase is kept between calls, so the key is rebuilt every time. Checked JCE
 * failures are rethrown as CryptoServiceException, and block-size failures as
 * CryptoServiceInvalidTokenException.
 */
package com.quaneria.pd.utils.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * <h1>CryptoService</h1>
 * The main class for text encryption and decryption using provided encryption
 * key.
 *
 */
public class CryptoService {
    /**
     * Passphrase text, not raw key bytes; it stays null until setEncryptionKey, and with null the
     * getBytes call in getEncriptionKey throws NullPointerException rather than
     * CryptoServiceException.
     */
    private String encryptionKey;
    private static final String UNICODE_FORMAT = "UTF8";
    private static final String HASH_METHOD = "md5";
    private static final String ENCRYPTION_SCHEME = "DESede";

    private KeySpec createKeySpec() throws CryptoServiceException {
        try {
            // DESedeKeySpec reads the first 24 bytes of the array and throws InvalidKeyException
            // if fewer are present, which is why getEncriptionKey returns exactly 24.
            return new DESedeKeySpec(getEncriptionKey());
        } catch (InvalidKeyException ex) {
            throw new CryptoServiceException("Cannot create encription key ", ex);
        }
    }

    private Cipher createCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Only the algorithm name is given, so mode and padding are the provider's defaults;
        // encrypt and decrypt both go through this method, so the two sides get the same settings.
        return Cipher.getInstance(ENCRYPTION_SCHEME);
    }

    private SecretKey createKey() throws CryptoServiceException {
        SecretKey key = null;
        try {
            SecretKeyFactory skf = SecretKeyFactory.getInstance(ENCRYPTION_SCHEME);
            key = skf.generateSecret(createKeySpec());
        } catch (NoSuchAlgorithmException ex) {
            throw new CryptoServiceException("Cannot create encription key ", ex);
        } catch (InvalidKeySpecException ex) {
            throw new CryptoServiceException("Cannot create encription key ", ex);
        }
        return key;
    }

    private byte[] getEncriptionKey() throws CryptoServiceException {
        byte[] digestOfPassword = null;
        try {
            MessageDigest md = MessageDigest.getInstance(HASH_METHOD);
            // The passphrase is encoded as UTF-8 before hashing, so the same text gives the same
            // 16-byte digest whatever the platform's default charset.
            digestOfPassword = md.digest(encryptionKey.getBytes(UNICODE_FORMAT));
        } catch (NoSuchAlgorithmException ex) {
            throw new CryptoServiceException("Cannot create encription key ", ex);
        } catch (UnsupportedEncodingException e) {
            throw new CryptoServiceException("Cannot create encription key ", e);
        }
        // copyOf pads the 16-byte digest with zeros up to 24 bytes; the loop below then overwrites
        // bytes 16 to 23.
        byte[] keyBytes = Arrays.copyOf(digestOfPassword, 24);
        // Fill the last 8 bytes with the first 8 bytes of the digest
        for (int j = 0, k = 16; j < 8;) {
            // With digest bytes d0..d15 the key becomes d0..d15 followed by d0..d7, so the third
            // 8-byte DES key equals the first.
            keyBytes[k++] = keyBytes[j++];
        }
        return keyBytes;
    }

    /**
     * Encrypts unencryptedString using the secret set in
     * <tt>encryptionKey</tt>
     * <p>
     * 
     * @param unencryptedString
     *            String to be encrypted
     * @return String encrypted string
     * @throws CryptoServiceException
     *             if unable to encrypt the string
     */
    public String encrypt(String unencryptedString) throws CryptoServiceException {
        String encryptedString = null;
        try {
            Cipher cipher = createCipher();
            cipher.init(Cipher.ENCRYPT_MODE, createKey());
            // Plain text goes in as UTF-8, matching the UTF-8 decoding in decrypt, so non-ASCII
            // characters survive a round trip.
            byte[] plainText = unencryptedString.getBytes(UNICODE_FORMAT);
            byte[] encryptedText = cipher.doFinal(plainText);
            // Base64 output contains only ASCII characters, so building the String with the
            // platform charset leaves it unchanged; decrypt reverses this step with decodeBase64.
            encryptedString = new String(Base64.encodeBase64(encryptedText));
        } catch (NoSuchAlgorithmException ex) {
            throw new CryptoServiceException("Unable to encrypt string ", ex);
        } catch (NoSuchPaddingException ex) {
            throw new CryptoServiceException("Unable to encrypt string ", ex);
        } catch (InvalidKeyException ex) {
            throw new CryptoServiceException("Unable to encrypt string ", ex);
        } catch (UnsupportedEncodingException ex) {
            throw new CryptoServiceException("Unable to encrypt string ", ex);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoServiceInvalidTokenException("Unable to encrypt string ", e);
        } catch (BadPaddingException e) {
            throw new CryptoServiceException("Unable to encrypt string ", e);
        }
        return encryptedString;
    }

    /**
     * Decrypts encryptedString using the secret set in
     * <tt>encryptionKey</tt>
     * <p>
     * 
     * @param encryptedString
     *            String to be decrypted
     * @return String decrypted string
     * @throws CryptoServiceException
     *             if unable to decrypt the string
     */
    public String decrypt(String encryptedString) throws CryptoServiceException {
        String decryptedText = null;
        try {
            Cipher cipher = createCipher();
            cipher.init(Cipher.DECRYPT_MODE, createKey());
            // Input is expected to be the Base64 text produced by encrypt; a decoded length the
            // cipher cannot take as whole blocks makes doFinal throw IllegalBlockSizeException.
            byte[] encryptedText = Base64.decodeBase64(encryptedString);
            byte[] plainText = cipher.doFinal(encryptedText);
            decryptedText = new String(plainText, UNICODE_FORMAT);
        } catch (NoSuchAlgorithmException ex) {
            throw new CryptoServiceException("Unable to decrypt string ", ex);
        } catch (NoSuchPaddingException ex) {
            throw new CryptoServiceException("Unable to decrypt string ", ex);
        } catch (InvalidKeyException ex) {
            throw new CryptoServiceException("Unable to decrypt string ", ex);
        } catch (UnsupportedEncodingException ex) {
            throw new CryptoServiceException("Unable to decrypt string ", ex);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoServiceInvalidTokenException("Unable to encrypt string ", e);
        } catch (BadPaddingException e) {
            throw new CryptoServiceException("Unable to decrypt string ", e);
        }
        return decryptedText;
    }

    /**
     * @param encryptionKey
     *            the encryptionKey to set
     */
    public void setEncryptionKey(String encryptionKey) {
        // Only the passphrase is stored; the derived key is recomputed on each call, so a new
        // value takes effect on the next encrypt or decrypt.
        this.encryptionKey = encryptionKey;
    }
}
