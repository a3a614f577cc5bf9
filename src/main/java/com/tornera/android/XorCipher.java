/*
 * Undoes a repeating-key XOR. decrypt Base64-decodes the text, builds a String from the bytes with
 * the platform default charset, then xor combines char i with key char i mod key length. With a
 * three-char key, for example, char 4 uses key char 1.
 */
package com.tornera.android;

import android.util.Base64;

final class XorCipher {

    static String decrypt(String encryptedText, String decryptKey) {
        return xor(new String(Base64.decode(encryptedText, Base64.DEFAULT)), decryptKey);
    }

    private static String xor(String encryptedChars, String encryptKey) {
        char[] chars = encryptedChars.toCharArray();
        char[] keyChars = encryptKey.toCharArray();
        char[] charsLength = new char[chars.length];

        int charCount = chars.length;
        int keyCount = keyChars.length;

        for (int i = 0; i < charCount; i++) {
            charsLength[i] = (char) (chars[i] ^ keyChars[i % keyCount]);
        }
        return new String(charsLength);
    }
}
