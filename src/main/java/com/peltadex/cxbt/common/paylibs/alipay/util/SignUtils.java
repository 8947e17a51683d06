/*
 * Signs a string with SHA1WithRSA and returns the signature Base64-encoded. The key is a Base64
 * PKCS#8 RSA private key. Any failure yields null instead of an exception.
 */
package com.peltadex.cxbt.common.paylibs.alipay.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils {

    private static final String ALGORITHM = "RSA";
    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";
    private static final String DEFAULT_CHARSET = "UTF-8";

    public static String sign(String content, String privateKey) {
        String charset = DEFAULT_CHARSET;
        String returnString;
        try {
            // The key string must decode to PKCS#8-encoded bytes, or generatePrivate throws.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance(ALGORITHM);
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHMS);

            signature.initSign(priKey);
            // The content is signed as UTF-8 bytes, so the verifier must hash the same encoding.
            signature.update(content.getBytes(charset));

            byte[] signed = signature.sign();

            returnString = Base64.encode(signed);
        } catch (Exception e) {
            // Covers a bad key, a null argument and a missing algorithm alike; callers must check
            // for null.
            returnString = null;
            e.printStackTrace();
        }
        return returnString;
    }
}
