package com.quaneria.pd.utils.hmac;

import com.quaneria.pd.utils.hmac.exceptions.HMACGenerationException;

import java.security.MessageDigest;

public class HmacCalculationUtil {
    private String hashAlgorithm = "SHA-1";
    private String sharedSecret;

    public HmacCalculationUtil(String hashAlgorithm, String sharedSecret) {
        this.hashAlgorithm = hashAlgorithm;
        this.sharedSecret = sharedSecret;
    }

    /**
     * <pre>
     * Generate HMAC Hash based on the parameter passed
     * 
     * The HMAC is calculated in the following order :
     * 1) hash the concatenation of all non-null parameters
     * 2) hash the hex form of the previous hash followed by "." and the sharedSecret
     * </pre>
     * 
     * @param parameters
     * @return hmac string
     * @throws HMACGenerationException
     */
    public String generateHMAC(Object... parameters) throws HMACGenerationException {
        StringBuilder baseString = getHashString(parameters);
        String hmac = null;

        try {
            // Calculate HMAC then
            hmac = calculateHMAC(sharedSecret, hashAlgorithm, baseString.toString());

        } catch (Exception e) {
            throw new HMACGenerationException(e);
        }

        return hmac;
    }

    protected StringBuilder getHashString(Object[] parameters) {
        StringBuilder baseString = new StringBuilder();
        for (Object parameter : parameters) {

            // concatenate message without any delimiter
            if (parameter != null) {
                baseString.append(parameter);
            }
        }
        return baseString;
    }

    protected String calculateHMAC(String sharedSecret, String hashAlgorithm, String hashBase)
            throws Exception {

        MessageDigest md1 = MessageDigest.getInstance(hashAlgorithm);
        md1.update(hashBase.getBytes("UTF-8"));

        // MessageDigest provides basic hashing functionality
        // to calculate the digest or hash value of binary data
        // such as a text string or contents of a file.
        byte[] hash = md1.digest();
        String finalHashString = convertToHex(hash) + "." + sharedSecret;
        MessageDigest md2 = MessageDigest.getInstance(hashAlgorithm);

        md2.update(finalHashString.getBytes("UTF-8"));
        hash = md2.digest();
        return convertToHex(hash);
    }

    protected String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            int halfbyte = (data[i] >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9)) {
                    buf.append((char) ('0' + halfbyte));
                } else {
                    buf.append((char) ('a' + (halfbyte - 10)));
                }
                halfbyte = data[i] & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

}
