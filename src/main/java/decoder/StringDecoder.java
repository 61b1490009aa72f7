/*
 * Base64-decodes a payload using the platform default charset and keeps the text after a fixed
 * separator. It then turns escaped single quotes into plain ones.
 */
package decoder;

import android.util.Base64;

/**
 * Base64 解码后取分隔符之后的部分；解码失败时原样返回
 */
public class StringDecoder {
    public static String decodePayload(String payload) {
        try {
            String s1 = new String(Base64.decode(payload, Base64.DEFAULT));
            // Only the second segment is kept; with no separator, index 1 throws and the catch
            // returns the input unchanged.
            String s2 = s1.split("\u01da\u00fa\u010d")[1];
            s2 = s2.replace("\\'", "\'");
            return s2;
        } catch (Exception e) {
            return payload;
        }

    }
}
