// Stand-in for the app's AES helper: hands on to the served AesCbcWithIntegrity library.
package com.a.a.a;

import com.tozny.crypto.android.AesCbcWithIntegrity;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

public class a {

    /** Keys made from a password and a salt. */
    public static class c {
        final AesCbcWithIntegrity.SecretKeys keys;

        c(AesCbcWithIntegrity.SecretKeys keys) {
            this.keys = keys;
        }
    }

    /** A cipher text with its IV and MAC, from the library's Base64 string form. */
    public static class a_2 {
        final AesCbcWithIntegrity.CipherTextIvMac value;

        public a_2(String base64IvAndCipherText) {
            value = new AesCbcWithIntegrity.CipherTextIvMac(base64IvAndCipherText);
        }
    }

    public static c a(String password, String salt) throws GeneralSecurityException {
        return new c(AesCbcWithIntegrity.generateKeyFromPassword(password, salt));
    }

    public static String a(a_2 cipherText, c keys) throws UnsupportedEncodingException, GeneralSecurityException {
        return AesCbcWithIntegrity.decryptString(cipherText.value, keys.keys);
    }
}
