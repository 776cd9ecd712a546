/*
 * Wraps one TCP socket, obtained by accepting on a port, by connecting to an address or by taking
 * a given socket, and can encrypt its traffic with AES. CryptInit runs a key exchange: one side
 * sends an RSA public key, and the other replies with its AES key and IV encrypted under that key;
 * after that, isCrypto sends reads and writes through JallanorCrypto. Framed writes put a 4-byte
 * little-endian length before each encrypted block, and readFully reads those frames, decrypts
 * them and queues the plaintext in m_byteBuf so callers can take any number of bytes. Most errors
 * are logged and become close(), null or -1 instead of being thrown.
 */
package net.jallanor.Blastsock;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import net.jallanor.screenshare.share.JallanorAVCLog;

public class JBlastSock {

	public enum CRYPTO_COMMAND {
		BLASTSOCK_CRYPT_CREATEAESKEY, BLASTSOCK_CRYPT_RECVAESKEY, BLASTSOCK_CRYPT, BLASTSOCK_NO_CRYPT
	}

	private static String TAG = "BlastSock";

	private Socket sock;
	private ServerSocket serverSock;

	/**
	 * Scratch arrays for length prefixes; each framed writer fills its own array.
	 */
	byte[] bufIntTmp = new byte[4];
	byte[] bufIntTmp2 = new byte[4];
	byte[] bufIntTmp3 = new byte[4];
	byte[] bufIntTmp5 = new byte[4];
	/**
	 * Reused ciphertext buffer for readFully; it is reallocated only when a frame's length differs
	 * from the current size.
	 */
	byte[] byteArray = new byte[8192];
	
	/**
	 * Receives the 4-byte length prefix of each frame read by readFully.
	 */
	byte[] msgInt = new byte[4];

	boolean FLAG_DISCONNECT = false;
	boolean FLAG_DISCONNECT2 = false;

	private DataInputStream is;
	private OutputStream os;

	private JallanorCrypto crypto;
	private boolean isCrypto;

	private JallanorByteBuffer m_byteBuf;

	/**
	 * Times three, this is both the capacity of m_byteBuf and the upper bound readFully allows per
	 * frame.
	 */
	private static final int MAX_SOCKET_SIZE = 80 * 1024;

	/**
	 * Server side: blocks in accept() until one peer connects, then reads and writes on that
	 * connection; if anything fails, the error is logged and close() runs.
	 */
	public JBlastSock(int port) {
		try {
			crypto = new JallanorCrypto();
			isCrypto = false;
			
			serverSock = new ServerSocket(port);
			sock = serverSock.accept();
			is = new DataInputStream(new BufferedInputStream(sock.getInputStream(), 16392));
			os = sock.getOutputStream();
			m_byteBuf = new JallanorByteBuffer(MAX_SOCKET_SIZE*3);
		}
		catch (Exception e) {
			JallanorAVCLog.v(TAG, "Constructor Exception : " + e.toString());
			close();
		}
	}
	
	/**
	 * Client side: connects to addr:port right away, so the peer must already be listening.
	 */
	public JBlastSock(String addr, int port) {
		try {
			crypto = new JallanorCrypto();
			isCrypto = false;
			sock = new Socket(addr, port);
			is = new DataInputStream(new BufferedInputStream(sock.getInputStream(), 8196));
			os = sock.getOutputStream();
			m_byteBuf = new JallanorByteBuffer(MAX_SOCKET_SIZE*3);

		} catch (Exception e) {
			JallanorAVCLog.e(TAG, "Constructor Exception : " + e.toString());
			close();
		}

	}

	/**
	 * A null socket returns at once and leaves the streams, crypto and buffer unset.
	 */
	public JBlastSock(Socket _sock) {

		if(_sock == null)
			return;

		sock = _sock;
		isCrypto = false;
		m_byteBuf = new JallanorByteBuffer(MAX_SOCKET_SIZE*3);
		try {
			crypto = new JallanorCrypto();
			is = new DataInputStream(new BufferedInputStream(sock.getInputStream(), 8196));
			os = sock.getOutputStream();
		} catch (Exception e) {
			JallanorAVCLog.e(TAG, "Constructor Exception : " + e.toString());
			close();
		}

	}

	/**
	 * Peer of CryptRecvAESKey: reads the peer's RSA public key, encrypts this side's AES key and
	 * IV (from getAesKey) with it, and sends the result. Encryption is switched on only after the
	 * send succeeds.
	 */
	private void CryptCreateAESKey() {
		byte[] buf = new byte[321];
		String strPublicKey;

		strPublicKey = "";
		try {
			is.read(buf);

			strPublicKey = new String(buf);

			String KeyEncrypted = "";
			KeyEncrypted = crypto.RsaEncrypt(strPublicKey, crypto.getAesKey());

			os.write(KeyEncrypted.getBytes());
			os.flush();

			isCrypto = true;

		} catch (Exception e) {
			JallanorAVCLog.v(TAG, "CryptCreateAESKey Exception : " + e.toString());
			close();
		}

	}

	/**
	 * Peer of CryptCreateAESKey: sends this side's RSA public key, then reads the RSA-encrypted
	 * AES key and installs it. Because the RSA keys are static in JniRSA, a pair is generated only
	 * when the stored key is shorter than 320 characters, and later sockets reuse it.
	 */
	private void CryptRecvAESKey() {
		byte[] buf = new byte[257];
		String strAesKKey;

		strAesKKey = "";

		try {

			if (crypto.GetRSAPublicKey().length() < 320) {
				crypto.RSA_Init();
			}

			byte[] sendData = (crypto.GetRSAPublicKey()).getBytes();
			os.write(sendData);
			os.flush();

			is.read(buf);

			strAesKKey = new String(buf);

			strAesKKey = crypto.RsaDecrypt(crypto.GetRSAPrivateKey(), strAesKKey);

			crypto.setAesKey(strAesKKey);

			isCrypto = true;

		} catch (IOException e) {
			JallanorAVCLog.e(TAG, "CryptRecvAESKey Exception : " + e.toString());
			close();
		}

	}

	/**
	 * Must be called once, with opposite commands on the two ends (CREATEAESKEY on one, RECVAESKEY
	 * on the other), before any encrypted traffic. A null cmd makes the switch throw
	 * NullPointerException, which is caught and closes the socket.
	 */
	public void CryptInit(CRYPTO_COMMAND cmd) {
		try {

			switch (cmd) {
			case BLASTSOCK_CRYPT_CREATEAESKEY:
				CryptCreateAESKey();
				break;
			case BLASTSOCK_CRYPT_RECVAESKEY:
				CryptRecvAESKey();
				break;
			// Leaves isCrypto unchanged.
			case BLASTSOCK_CRYPT:
				break;
			case BLASTSOCK_NO_CRYPT:
				isCrypto = false;
				break;
			default:
				throw new Exception();
			}

		} catch (Exception e) {
			JallanorAVCLog.v(TAG, "CryptInit Exception : " + e.toString());
			close();
		}
	}

	/**
	 * Drops all queued plaintext, including bytes left over from a frame that was only partly
	 * consumed.
	 */
	public void checkBuffer(){
		m_byteBuf.clearBuffer();
	}
	
	public void close()
		{	
				// Each step has its own try, so a failure closing the server socket still lets the
				// client socket shut down; a null sock is caught here and logged.
				try {
					if (serverSock != null)
						serverSock.close();
				} catch (Exception e) {
					JallanorAVCLog.e(TAG, "close Exception : " + e.toString());
				}
				try {
					sock.shutdownInput();
					sock.shutdownOutput();
					sock.close();
				
				} catch (Exception e) {
					JallanorAVCLog.e(TAG, "close Exception : " + e.toString());
				}
		}

	/**
	 * Returns the decrypted array (possibly a new array) when encryption is on, else _buf itself;
	 * returns null on any error.
	 */
	public byte[] read(byte[] _buf) {
		try {

			if (isCrypto == true) {
				is.read(_buf);
				_buf = crypto.AesDecrypt(_buf);

			} else {
				is.read(_buf);

			}

		} catch (IOException e) {
			JallanorAVCLog.e(TAG, "read Exception : " + e.toString());
			return null;
		} catch (Throwable e) {
			JallanorAVCLog.e(TAG, "read Exception : " + e.toString());
			return null;
		}
		return _buf;
	}

	/**
	 * Reads frames until the queue holds at least _buf.length bytes, then hands out exactly that
	 * many. Surplus plaintext stays queued for the next call. Each frame is decrypted whatever
	 * isCrypto holds.
	 */
	public synchronized void readFully(byte[] _buf) throws IOException {

			while (_buf.length > m_byteBuf.getQueuedSize()) {
				is.read(msgInt);

				// little-endian length prefix of the encrypted block
				int msgLen = 0;
				// Little-endian decode, taking the high byte first: {0x2C,0x01,0,0} gives 0x012C =
				// 300.
				for (int i = 3; i >= 0; --i) {
					msgLen = (msgLen << 8) + (msgInt[i] & 0xff);
				}
				int readSize = msgLen;
				if (readSize == 0)
					throw new IOException("[ERRO] It's Disconnected with HOST");
				// Keeps the frame within the queue's free space, 245760 minus the bytes already
				// queued, so EnQueue never rejects it.
				if (readSize < 0 || readSize > MAX_SOCKET_SIZE * 3 - m_byteBuf.getQueuedSize())
					throw new IOException("[ERRO] Invalid message length : " + readSize);

				if (byteArray.length != readSize)
					byteArray = new byte[readSize];
				
				is.readFully(byteArray, 0, readSize);

				byte[] temp = crypto.AesDecrypt(byteArray);
				if (temp == null || temp.length < readSize)
					throw new IOException("[ERRO] Invalid message block");

				// Only readSize bytes of the plaintext are queued, even if decryption returned
				// more.
				m_byteBuf.EnQueue(temp, readSize);

			}

			m_byteBuf.DeQueue(_buf, _buf.length);

	}

	/**
	 * Reads a 4-byte little-endian int, decrypting first when encryption is on; returns -1 on
	 * IOException.
	 */
	public int readInt() {
		int ret = 0;

		try {
			byte[] buf = new byte[4];

			if (isCrypto == false) {
				is.read(buf);

				for (int i = 3; i >= 0; --i) {
					ret = (ret << 8) + (buf[i] & 0xff);
				}

			} else {
				is.read(buf);
				byte[] temp = crypto.AesDecrypt(buf);

				for (int i = 3; i >= 0; --i) {
					ret = (ret << 8) + (temp[i] & 0xff);
				}
			}

		} catch (IOException e) {
			JallanorAVCLog.e(TAG, "[ERRO] readInt Exception : " + e.toString());
			ret = -1;
		}

		return ret;

	}

	/**
	 * The starting -1 is shifted out of the 16 bits by the two casts, so the result is (b1<<8)|b0
	 * as a short: {0x34,0x12} gives 0x1234.
	 */
	public short readUnsignedShort() {
		short ret = -1;

		try {
			byte[] buf = new byte[2];

			if (isCrypto == false) {
				is.read(buf);

				for (int i = 1; i >= 0; --i) {
					ret = (short) ((ret << 8) + (buf[i] & 0xff));
				}

			} else {
				is.read(buf);
				byte[] temp = crypto.AesDecrypt(buf);

				for (int i = 1; i >= 0; --i) {
					ret = (short) ((ret << 8) + (temp[i] & 0xff));
				}
			}

		} catch (IOException e) {
			JallanorAVCLog.e(TAG, "readUnsignedShort Exception : " + e.toString());
			ret = -1;
		}

		return ret;
	}

	public synchronized void write(byte[] _buf) {
		try {
			if (isCrypto == true) {
				byte[] temp = crypto.AesEncrypt(_buf);
				os.write(temp);
				os.flush();

			} else {
				os.write(_buf);
				os.flush();
			}

		} catch (Exception e) {
			JallanorAVCLog.e(TAG, "write " + e.toString());
		}

	}

	/**
	 * With encryption, sends length as a 4-byte little-endian prefix and then the whole ciphertext
	 * of _buf; e.g. 300 becomes {0x2C,0x01,0,0}. Without encryption, sends the raw bytes with no
	 * prefix.
	 */
	public synchronized void write(byte[] _buf, int length) {
		try {
			if (isCrypto == true) {
				
				byte[] lenData = new byte[4];

				lenData[3] = (byte)((length >> 24) & 0xFF);
				lenData[2] = (byte)((length >> 16) & 0xFF);
				lenData[1] = (byte)((length >> 8) & 0xFF);
				lenData[0] = (byte)((length & 0xFF));
				os.write(lenData);
				os.flush();
				
				byte[] temp = crypto.AesEncrypt(_buf);
				os.write(temp);
				os.flush();

			} else {
				
				os.write(_buf);
				os.flush();
				
			}

		} catch (Exception e) {
			JallanorAVCLog.e(TAG, "write len " + e.toString());
		}

	}

	/**
	 * The prefix and body are written while holding os's monitor, so other writers that lock os
	 * can't come between them. Encrypts whatever isCrypto holds.
	 */
	public void writeEventFully(byte[] _buf) {
		try {

			int length = _buf.length;

			synchronized(os) {
				bufIntTmp2[3] = (byte)((length >> 24) & 0xFF);
				bufIntTmp2[2] = (byte)((length >> 16) & 0xFF);
				bufIntTmp2[1] = (byte)((length >> 8) & 0xFF);
				bufIntTmp2[0] = (byte)((length & 0xFF));
				os.write(bufIntTmp2);
				os.flush();
				byte[] temp = crypto.AesEncrypt(_buf);
				os.write(temp);
				os.flush();
			}

		} catch (Exception e) {
			JallanorAVCLog.e(TAG, "writeEventFully " + e.toString());
		}

	}

	/**
	 * Encrypts the whole _buf, then sends the slice [offset, offset+length) of the ciphertext
	 * after a prefix of length.
	 */
	public void writeEventFully(byte[] _buf, int offset, int length) {
		try {

			synchronized (os) {
				bufIntTmp3[3] = (byte)((length >> 24) & 0xFF);
				bufIntTmp3[2] = (byte)((length >> 16) & 0xFF);
				bufIntTmp3[1] = (byte)((length >> 8) & 0xFF);
				bufIntTmp3[0] = (byte)((length & 0xFF));
				os.write(bufIntTmp3);
				os.flush();
				byte[] temp = crypto.AesEncrypt(_buf);
				os.write(temp, offset, length);
				os.flush();
			}

		} catch (Exception e) {
			JallanorAVCLog.e(TAG, "writeEventFully offset " + e.toString());
		}

	}
	
	/**
	 * Always frames and encrypts, whatever isCrypto holds; errors are discarded without logging.
	 */
	public void writeFully(byte[] _buf) {
		try {

			int length = _buf.length;

			bufIntTmp[3] = (byte)((length >> 24) & 0xFF);
			bufIntTmp[2] = (byte)((length >> 16) & 0xFF);
			bufIntTmp[1] = (byte)((length >> 8) & 0xFF);
			bufIntTmp[0] = (byte)((length & 0xFF));
			os.write(bufIntTmp);
			os.flush();
			byte[] temp = crypto.AesEncrypt(_buf);
			os.write(temp);
			os.flush();

		} catch (Exception e) {
		}

	}
	

	/**
	 * Only the encrypted path writes a length prefix; the plain path sends the slice alone. The
	 * single flush after the branch covers both.
	 */
	public void writeFully(byte[] _buf, int offset, int length) {
		try {
			if (isCrypto == true) {
				bufIntTmp5[3] = (byte)((length >> 24) & 0xFF);
				bufIntTmp5[2] = (byte)((length >> 16) & 0xFF);
				bufIntTmp5[1] = (byte)((length >> 8) & 0xFF);
				bufIntTmp5[0] = (byte)((length & 0xFF));
				os.write(bufIntTmp5);
				os.flush();
				byte[] temp = crypto.AesEncrypt(_buf);
				os.write(temp, offset, length);
			}
			else
			{
				os.write(_buf, offset, length);
			}
			os.flush();

		} catch (Exception e) {
		}

	}

	/**
	 * The prefix is always the constant 8, encoded as {8,0,0,0}, and exactly 8 ciphertext bytes
	 * starting at offset follow it.
	 */
	public void writeKeyFully(byte[] _buf, int offset, int buflen) {
		try {

			byte[] bufInt = new byte[4];

			bufInt[3] = (byte)((8 >> 24) & 0xFF);
			bufInt[2] = (byte)((8 >> 16) & 0xFF);
			bufInt[1] = (byte)((8 >> 8) & 0xFF);
			bufInt[0] = (byte)((8 & 0xFF));
			
			byte[] temp = crypto.AesEncrypt(_buf);
			os.write(bufInt);
			os.flush();
			os.write(temp, offset, 8);
			os.flush();

		} catch (Exception e) {
			JallanorAVCLog.e(TAG, "writeEventFully buflen " + e.toString());
		}

	}

	/**
	 * Low byte first, matching readUnsignedShort's decode order.
	 */
	public synchronized void writeShort(short _buf) {
		try {
			byte[] buf = new byte[2];

			buf[0] = (byte) (_buf & 0xff);
			buf[1] = (byte) ((_buf >> 8) & 0xff);
			if (isCrypto == true) {
				byte[] temp = crypto.AesEncrypt(buf);
				os.write(temp);
				os.flush();

			} else {
				os.write(buf);
				os.flush();
			}

		} catch (Exception e) {
			JallanorAVCLog.e(TAG, "writeShort " + e.toString());
		}

	}

}
