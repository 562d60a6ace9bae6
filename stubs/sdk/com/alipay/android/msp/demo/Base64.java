/* Stand-in for the Base64 helper of Alipay's sample code (not served by any registry): hands on to android.util.Base64. */
package com.alipay.android.msp.demo;

public final class Base64 {
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.NO_WRAP);
    }
}
