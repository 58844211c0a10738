package com.quaneria.pd.utils.crypto;

import java.nio.charset.Charset;
import java.util.Random;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.RandomStringUtils;

/**
 * 
 * <h1>CryptoUtil</h1> Utility class for encrypting/decrypting unsubscribe and
 * other URL tokens
 */
public class CryptoUtil {
    private CryptoService cryptoService;
    private String urlEncodingScheme = "UTF-8";
    public static final String ALL_NOTIFICATIONS = "ALL";

    /**
     * Creates an unsubscribe token in the format
     * [playerId]:[eventTypeName]:[random string] along with a random string for
     * obfuscation
     * <p>
     * 
     * @param playerId
     *            playerId to unsubscribe
     * @param eventTypeName
     *            event type to unsubscribe from. Could be a fully qualified
     *            event type name or ALL
     * @return the unsubscribe token in plain-text
     */
    public String createUnsubscribeToken(String playerId, String eventTypeName) {
        Random random = new Random();
        // 20 to 39
        String obfuscator = RandomStringUtils
                .randomAlphanumeric(20 + random.nextInt(20));
        return playerId + ":" + eventTypeName + ":" + obfuscator;
    }

    /**
     * Encrypt unsubscribe token using <tt>cryptoService</tt>
     * <p>
     * 
     * @param token
     *            The token to be encrypted
     * @return encrypted token
     * @throws CryptoServiceException
     *             if the token could not be encrypted
     */
    public String encryptUnsubscribeToken(String token)
            throws CryptoServiceException {
        return cryptoService.encrypt(token);
    }

    /**
     * Decypt unsubscribe token using <tt>cryptoService</tt>
     * <p>
     * 
     * @param token
     *            The token to be decrypted
     * @return decrypted token
     * @throws CryptoServiceException
     *             if the token could not be decrypted
     */
    public String decryptUnsubscribeToken(String token)
            throws CryptoServiceException {
        return cryptoService.decrypt(token);
    }

    /**
     * Encrypt token to be placed in a URL
     * <p>
     * 
     * @param token
     *            The token to be encrypted
     * @return A string representation of the encrypted token in base64 URL safe
     *         format.
     * @throws CryptoServiceException
     *             if the token could not be encrypted
     */
    public String encryptUrlToken(final String token)
            throws CryptoServiceException {
        return Base64.encodeBase64URLSafeString(cryptoService.encrypt(token)
                .getBytes());
    }

    /**
     * Decrypt an encrypted URL token
     * <p>
     * 
     * @param token
     *            The encrypted token in the format ENCRYPT(token)
     * @return The decrypted token
     * @throws CryptoServiceException
     *             if the token could not be decrypted
     */
    public String decryptUrlToken(String token)
            throws CryptoServiceException {
        Base64 b64 = new Base64(true);
        return cryptoService.decrypt(new String(b64.decode(token),
                Charset.forName(urlEncodingScheme)));
    }

    /**
     * @param cryptoService
     *            the cryptoService to set
     */
    public void setCryptoService(CryptoService cryptoService) {
        this.cryptoService = cryptoService;
    }

    /**
     * @param urlEncodingScheme
     *            the urlEncodingScheme to set
     */
    public void setUrlEncodingScheme(String urlEncodingScheme) {
        this.urlEncodingScheme = urlEncodingScheme;
    }
}
