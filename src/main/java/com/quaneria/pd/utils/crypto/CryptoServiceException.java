package com.quaneria.pd.utils.crypto;

/**
 * Checked exception, so callers must catch or declare any failure to encrypt or decrypt.
 */
public class CryptoServiceException extends Exception {

    public CryptoServiceException(String message) {
        super(message);
    }

    public CryptoServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public CryptoServiceException(Throwable cause) {
        super(cause);
    }
}
