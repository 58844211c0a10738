package com.quaneria.pd.utils.crypto;

/**
 * Exception thrown when crypto service failed due to invalid stuff such as
 * encrypted token to be decrypted
 */
public class CryptoServiceInvalidTokenException extends CryptoServiceException {

    public CryptoServiceInvalidTokenException(String message) {
        super(message);
    }

    public CryptoServiceInvalidTokenException(String message, Throwable cause) {
        super(message, cause);
    }

    public CryptoServiceInvalidTokenException(Throwable cause) {
        super(cause);
    }
}
