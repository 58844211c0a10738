/*
 * Checked exception for failures while generating an HMAC, with the four usual Exception
 * constructors for message and cause.
 */
package com.quaneria.pd.utils.hmac.exceptions;

public class HMACGenerationException extends Exception {

    public HMACGenerationException() {
    }

    public HMACGenerationException(String message) {
        super(message);
    }

    public HMACGenerationException(String message, Throwable cause) {
        super(message, cause);
    }

    public HMACGenerationException(Throwable cause) {
        super(cause);
    }
}
