package net.jallanor.Blastsock;

public class ByteUtils {

	// big-endian: the byte order as it stands, where the socket's own lengths are little-endian
	public static int toIntNotReverse(byte[] data, int offset) {
		return ((data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16)
				| ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
	}
}
