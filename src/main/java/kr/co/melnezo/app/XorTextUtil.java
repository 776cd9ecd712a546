/*
 * Applies an alternating two-key XOR to each character of a string and returns the result. Calling
 * it again on the output restores the input.
 */
package kr.co.melnezo.app;

public final class XorTextUtil {
    private XorTextUtil() {
        // prevent instantiation
    }

    public static String xorTransform(final String xorInput) {
        final int length = xorInput.length();
        final char[] buffer = new char[length];

        // Keys are assigned from the end: the last character gets 0x18, the one before gets 0x3A,
        // and so on. For a string of length 3, indices 2 and 0 use 0x18 and index 1 uses 0x3A.
        int j = length - 1;
        while (j >= 0) {
            char c = xorInput.charAt(j);
            buffer[j--] = (char) (c ^ 0x18);

            // This stops an odd-length input from reading index -1 after its first character is
            // handled; an empty input skips the loop and returns an empty string.
            if (j < 0) {
                break;
            }

            c = xorInput.charAt(j);
            buffer[j--] = (char) (c ^ 0x3A);
        }
        return new String(buffer);
    }
}
