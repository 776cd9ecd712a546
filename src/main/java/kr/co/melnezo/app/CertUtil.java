/*
 * Static helpers for certificate data. parseCertInfo stores the image bytes in a StateHolder and
 * unpacks the native library's reply into that holder's text fields, while trimAtMarker and
 * xorDecode transform strings.
 */
package kr.co.melnezo.app;

import android.util.Log;

import com.daldator.stock.DaldatorLibrary;

import kr.co.evbeno.dgbb.onepass.context.AAIDListContext;

public class CertUtil {

    /**
     * Returns the trimmed text before the first occurrence of the marker. The marker must be
     * present, because an index of -1 makes substring throw.
     */
    public static String trimAtMarker(String text) {
        int idx = text.indexOf(AAIDListContext.decodeXor(""));
        String sub = text.substring(0, idx);
        return sub.trim();
    }

    public static void parseCertInfo(StateHolder holder, byte[] imageData) {
        holder.imageData = imageData;
        // The reply is a run of fields, each one length byte followed by that many bytes, and
        // offset always points at the next length byte.
        byte[] data = DaldatorLibrary.inter.GetCertInfo(holder.imageData);
        if (data != null && data.length > 0) {
            int offset = 0;
            String encoding = AAIDListContext.decodeXor("");
            try {
                // For example, a reply starting 3,'a','b','c' gives the cookie "abc" and moves
                // offset to 4. Lengths come from signed bytes, so a byte above 127 reads as
                // negative and the String constructor throws.
                int cookieLen = data[offset];
                holder.cookie = new String(data, offset + 1, cookieLen, encoding);
                offset += 1 + cookieLen;

                int urlLen = data[offset];
                holder.baseUrl = new String(data, offset + 1, urlLen, encoding);
                offset += 1 + urlLen;

                int titleLen = data[offset];
                holder.pageTitle = new String(data, offset + 1, titleLen, encoding);
                offset += 1 + titleLen;

                int msgLen = data[offset];
                holder.message = new String(data, offset + 1, msgLen, encoding);
                offset += 1 + msgLen;

                // Version, name, issue and source code fields are not stored, but they must still
                // be stepped over to keep the offset aligned.
                int versionLen = data[offset];
                offset += 1 + versionLen;

                int errTextLen = data[offset];
                holder.errorText = new String(data, offset + 1, errTextLen, encoding);
                offset += 1 + errTextLen;

                int nameLen = data[offset];
                offset += 1 + nameLen;

                int issueLen = data[offset];
                offset += 1 + issueLen;

                int srcCodeLen = data[offset];
                offset += 1 + srcCodeLen;

                // the last length byte is read but not used
                int deviceLen = data[offset];
            } catch (Exception e) {
                // A bad length or a decoding failure stops parsing here, and fields already
                // assigned keep their new values.
                Log.e(StringPair2.xorDecode(""), e.toString());
            }
        }
    }

    public static String xorDecode(String secret) {
        int i1 = secret.length();
        char[] cs = new char[i1];

        // walks from the end, alternating the xor keys
        while (i1 > 0) {
            // Going backwards from the last char, the keys alternate 'i', 21, 'i' and so on. For a
            // three-char input, indexes 2 and 0 use 'i' and index 1 uses 21.
            --i1;
            cs[i1] = (char) (secret.charAt(i1) ^ 'i');

            if (i1 <= 0) {
                break;
            } else {
                --i1;
                cs[i1] = (char) (secret.charAt(i1) ^ 21);
            }
        }

        String s = new String(cs);
        return s;
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decode(String s) {
        return s;
    }
}
