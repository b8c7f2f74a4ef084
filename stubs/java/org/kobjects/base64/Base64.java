// Stand-in for kobjects (org.kobjects, not served): Base64 encoding.
package org.kobjects.base64;

public final class Base64 {
    private Base64() {
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
