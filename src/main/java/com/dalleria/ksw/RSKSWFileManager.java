/*
 * Encrypts whole files with the KSSeed cipher in CBC mode, and decrypts them either in one pass or
 * block by block. Each encrypted file starts with a 58-byte header. The cipher key comes from
 * repeated KSSha2 hashing of the seed bytes, and the IV comes from PBKDF2 over the seed and the
 * header salt. The stream, header, finished and cipher fields are shared state, so
 * decryptByLine_Init must run before the repeated decryptByLine_Update calls. Instances come only
 * from getInstance, which returns null while the native library reports an error.
 */
package com.dalleria.ksw;

import android.content.Context;

import com.dalleria.crypto.KSNative;
import com.dalleria.crypto.KSPkcs5;
import com.dalleria.crypto.KSSeed;
import com.dalleria.crypto.KSSha2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class RSKSWFileManager {
	private final static int BLOCK_SIZE = 1024;
	private final static int HEADER_SIZE = 58;
	private BufferedInputStream inputStream;
	private BufferedOutputStream outputStream;
	/**
	 * Decryption compares header bytes 0 to 5 with this whole array, so a match requires the array
	 * to be exactly six bytes long.
	 */
	private final byte[] magic = RSKSWException.decodeString("").getBytes();
	/**
	 * Filled by decryptByLine_Init and read by decryptByLine_Update for the stored plaintext hash;
	 * encrypt and decrypt shadow it with their own local header.
	 */
	byte[] header = new byte[HEADER_SIZE];

	/**
	 * Reset to false whenever a source stream is opened and set true by markFinished; once true,
	 * decryptByLine_Update returns null.
	 */
	private boolean finished = false;

	private KSSeed seedCipher;
	private byte[] seed;
	private static RSKSWFileManager instance;

	// Seed defaults to the device unique id and is cached on first use
	private byte[] getSeedBytes() throws RSKSWException {
		if( seed==null )
			seed = getUniqueId().getBytes();
		return seed;
	}
	
	/**
	 * Runs one digest and then 1023 more, 1024 in all, each over the previous digest, and keeps
	 * the first 16 bytes as the cipher key.
	 */
	private byte[] iterateHash(byte[] input) throws RSKSWException {
		final byte[] output = new byte[16];
		KSSha2 sha = new KSSha2();
		input = sha.digest(input);
		for (int x = 0; x < 1023; x++) {
			input = sha.digest(input);
		}
		System.arraycopy(input, 0, output, 0, 16);
		return output;
	}
	
	//////////////////
	// File Encryption
	/////////////////
	
	public int encrypt( String src, String dest ) throws RSKSWException {
		byte[] buffBytes = new byte[BLOCK_SIZE];
		byte[] crypBytes = new byte[BLOCK_SIZE];
		byte[] header = new byte[HEADER_SIZE];
		
		// A fresh random salt per file gives every encryption its own IV even with the same seed.
		byte[] pbkdf2Salt = RSKSWUtils.genSecRandom(20);
		
		// This runs before the existence check, so a missing source is thrown as RSKSWException
		// -8862 from hashFile; it also reuses the inputStream field.
		final byte[] srcFileHash = hashFile( src );

		final File srcFile = new File(src);
		final File destFile = new File(dest);
		if (!srcFile.exists())
			return -8862;
		if (srcFile.length() == 0)
			return -8869;
		
		int ret = 0;
		try {
			inputStream = new BufferedInputStream(new FileInputStream(srcFile),	BLOCK_SIZE);
			outputStream = new BufferedOutputStream(
					new FileOutputStream(destFile), BLOCK_SIZE);
			finished = false;
			
			// header: magic(6) | salt(20) | SHA-256 of plain file(32)
			System.arraycopy(magic, 0, header, 0, 6);
			System.arraycopy(pbkdf2Salt, 0, header, 6, 20);
			System.arraycopy(srcFileHash, 0, header, 26, 32);
			// Both values come from the seed: the IV from PBKDF2 with this salt, and the key from
			// iterateHash, so decryption needs the same seed.
			byte[] iv = pbkdf2Key( pbkdf2Salt );
			byte[] key = iterateHash( getSeedBytes() );
			
			outputStream.write(header, 0, HEADER_SIZE);

			ret = seedCipher.CBCEncryptInit(key, iv);
			if (ret < 0) return -8866;

			int readCount = 0;
			// Each update returns how many ciphertext bytes it produced, which can be fewer than
			// were read while a partial block stays buffered in the cipher.
			while (true) {
				readCount = inputStream.read(buffBytes);
				if (readCount == -1)
					break;

				ret = seedCipher.CBCEncryptUpdate(crypBytes, buffBytes,
						readCount);
				if (ret < 0) break;

				outputStream.write(crypBytes, 0, ret);
			}

			// Flushes the buffered tail together with its padding; fRet is the number of bytes it
			// placed in crypBytes.
			int fRet = seedCipher.CBCEncryptFinal(crypBytes);
			if (fRet < 0) return -8866;

			outputStream.write(crypBytes, 0, fRet);

			inputStream.close();
			outputStream.close();
			markFinished();

		} catch (FileNotFoundException e) {
			RSKSWLog.printStackTrace( e );
			throw new RSKSWException(-8862, e.getMessage() );
		} catch (IOException e) {
			RSKSWLog.printStackTrace( e );
			throw new RSKSWException(-8868, e.getMessage() );
		}

		// Returns the count from the last CBCEncryptUpdate call, not the total size written.
		return ret;
	}
	
	private byte[] hashFile( final String targetFile ) throws RSKSWException {
		final File file = new File( targetFile );
		// The whole file is held in memory and read with a single read call, so the length must
		// fit in an int.
		byte[] fileData = new byte[(int) file.length()];
		try {
			inputStream = new BufferedInputStream( new FileInputStream( file ) );
			inputStream.read(fileData);
			final KSSha2 sh = new KSSha2();
			final byte[] sha256Result = sh.digest( fileData );
			inputStream.close();
			return sha256Result;
		} catch (FileNotFoundException e1) {
			throw new RSKSWException( -8862 );
		} catch (IOException e) {
			throw new RSKSWException( -8861 );
		}
	}

	private RSKSWFileManager(Context context) {
		seedCipher = new KSSeed();
		seed = null;
	}

	/**
	 * Synchronized so that only one instance is built. If the library state for libraryTagB is
	 * negative, the error is logged, null is returned, and the next call tries again.
	 */
	public synchronized static RSKSWFileManager getInstance(Context context) {
		try {
			if( instance==null ) {
				RSKSWLibrary.getInstance( context );
				int error = RSKSWLibrary.getLibraryState(RSKSWLibrary.libraryTagB);
				if( error<0 )
					throw new RSKSWException( error );
				instance = new RSKSWFileManager( context );
			}
		} catch(RSKSWException e) {
			instance = null;
			RSKSWLog.printStackTrace(e);
		}
		return instance;
	}

	/**
	 * 1024 PBKDF2 iterations, producing 16 bytes, the size of one IV.
	 */
	private byte[] pbkdf2Key( byte[] salt ) throws RSKSWException {
		KSPkcs5 pkcs5 = new KSPkcs5();
		return pkcs5.PBKDF2( getSeedBytes(), salt, 1024, 16 ); 
	}
	
	public static int getLibraryState(Context context) {
		RSKSWLibrary.getInstance(context);
		return RSKSWLibrary.getLibraryState(RSKSWLibrary.libraryTagB);
	}
	
	/**
	 * Replaces the cached seed for all later key and IV derivation; decrypting with a seed other
	 * than the one used to encrypt ends in hash mismatch -8865.
	 */
	public void setSeed(byte[] key) {
		this.seed = key;
	}

	/////////////////
	// File Decryption
	/////////////////


	public int decrypt( String src, String dest ) throws RSKSWException {
		byte[] buffBytes = new byte[BLOCK_SIZE];
		byte[] crypBytes = new byte[BLOCK_SIZE];
		byte[] header = new byte[HEADER_SIZE];

		final File srcFile = new File(src);
		final File destFile = new File(dest);
		if (!srcFile.exists())
			return -8862;
		if (srcFile.length() == 0)
			return -8869;
		
		int ret = 0;
		try {
			inputStream = new BufferedInputStream(new FileInputStream(srcFile), BLOCK_SIZE);
			outputStream = new BufferedOutputStream(new FileOutputStream(destFile), BLOCK_SIZE);
			finished = false;
			// Reads the 58 header bytes; only the magic, the salt at bytes 6 to 25 and the hash at
			// bytes 26 to 57 are used.
			inputStream.read( header );

			if( !Arrays.equals(Arrays.copyOfRange(header, 0, 6), magic) )
				return -8864;
			byte[] key = iterateHash( getSeedBytes() );
			byte[]  iv = pbkdf2Key( Arrays.copyOfRange(header, 6, 26) );
			
			ret = seedCipher.CBCDecryptInit( key, iv );
			if (ret < 0) return -8867;

			int readCount = 0;
			while (true) {
				readCount = inputStream.read(buffBytes);
				if (readCount == -1)
					break;

				// the last read (short, or a whole block with nothing after it) is written after padding removal
				if (readCount == BLOCK_SIZE && inputStream.available() > 0) {
					ret = seedCipher.CBCDecryptUpdate(crypBytes, buffBytes, readCount);
					outputStream.write(crypBytes, 0, ret);
				} else {
					// The last chunk is decrypted but held in crypBytes so the padding can be
					// trimmed after the final call.
					ret = seedCipher.CBCDecryptUpdate(crypBytes, buffBytes, readCount);
				}
				if( ret < 0 )
					return ret;
			}

			// Returns the padding length. For example, a last update of 32 bytes with 5 padding
			// bytes writes 32 minus 5, which is 27 bytes.
			int fRet = seedCipher.CBCDecryptFinal();
			if( fRet < 0 )
				return fRet;
			
			outputStream.write(crypBytes, 0, ret-fRet);

			inputStream.close();
			outputStream.close();
			markFinished();

		} catch (FileNotFoundException e) {
			RSKSWLog.printStackTrace( e );
			throw new RSKSWException(-8862, e.getMessage() );
		} catch (IOException e) {
			RSKSWLog.printStackTrace( e );
			throw new RSKSWException( -8868, e.getMessage() );
		}

		// After the streams close, the output is re-hashed and compared with header bytes 26 to
		// 57; on a mismatch the output file is deleted and -8865 is returned.
		final byte[] destFileHash = hashFile( dest );
		if( !Arrays.equals( Arrays.copyOfRange(header, 26, 58), destFileHash ) ) {
			destFile.delete();
			return -8865;
		}

		return ret;
	}
	
	/**
	 * Each call reads up to 1024 ciphertext bytes, returns their plaintext and feeds it into the
	 * native running hash.
	 */
	public byte[] decryptByLine_Update() throws RSKSWException {
		byte[] srcTemp = new byte[BLOCK_SIZE];
		byte[] hash = new byte[0x20];
		
		byte[] ret = null;
		if( !isFinished() ) {
			int readSize = 0;
			boolean more = false;
			ret = new byte[BLOCK_SIZE];
			try {
				readSize = inputStream.read(srcTemp);
				more = inputStream.available() > 0;
			} catch (IOException e) {
				RSKSWLog.printStackTrace(e);
				throw new RSKSWException(-8861, e.getMessage() );
			}
			
			// a whole block with nothing after it is the last one, which carries the padding
			if( readSize == BLOCK_SIZE && more ) {
				int n = seedCipher.CBCDecryptUpdate(ret, srcTemp, readSize);
				if( n<0 )
					throw new RSKSWException(-8867);
				int update=KSNative.getInstance().hash_update( ret, n );
				if( update<0 )
					throw new RSKSWException(update);
    			
    		} else if( readSize <= BLOCK_SIZE ) {    
    	        byte[] plainTemp = new byte[BLOCK_SIZE];
    	        int n = seedCipher.CBCDecryptUpdate(plainTemp, srcTemp, readSize);
    	        if( n<0 )
    	        	throw new RSKSWException(n);
    	        
    	        // Returns the padding length and marks the state finished, so every later call
    	        // returns null. For example, n = 16 with 3 padding bytes returns 13 bytes.
    	        int padding = decryptByLine_Final();
    	        int length = n-padding;
    	        ret = new byte[length];
    	        System.arraycopy(plainTemp, 0, ret, 0, length);
    	        
    	        int update=KSNative.getInstance().hash_update( ret, length );
    	        if( update<0 )
    	        	throw new RSKSWException(update);
    	        
    	        int uniqueHashEnd=KSNative.getInstance().hash_final(hash);
    	        if( uniqueHashEnd<0 )
    	        	throw new RSKSWException(uniqueHashEnd);

    	        // On a hash mismatch the plaintext is zeroed before the throw, so the caller never
    	        // gets unverified last bytes.
    	        if( !Arrays.equals( Arrays.copyOfRange(header, 26, 58), hash ) ) {
    	        	Arrays.fill( ret,  (byte)0 );
    	        	throw new RSKSWException(-8865);
    	        }
    	    }
		}
		
		return ret;
	}
	
	/**
	 * Opens the source, loads the header into the shared field, starts the cipher and then starts
	 * the native hash; the returned value is the result of hash_init.
	 */
	public int decryptByLine_Init( String src ) throws RSKSWException {
		int ret = 0;
		try {
			final File file = new File(src);
			if (!file.exists())
				return -8862;
			if (file.length() == 0)
				return -8869;
			
			inputStream = new BufferedInputStream(new FileInputStream(file), BLOCK_SIZE);
			finished = false;
		} catch(FileNotFoundException e) {
			return -8862;
		}

		int readSize = 0;
		try {
			readSize = inputStream.read( header );
		} catch (IOException e) {
			RSKSWLog.printStackTrace(e);
			throw new RSKSWException(-8861, e.getMessage());
		}
		// A file shorter than the 58-byte header is rejected with -8863.
		if (readSize != HEADER_SIZE) return -8863;
		
		if( Arrays.equals(Arrays.copyOfRange(header, 0, 6), magic) ) {
			final byte[]  key = iterateHash( getSeedBytes() );
			final byte[]   iv = pbkdf2Key( Arrays.copyOfRange(header, 6, 26) );
			ret = seedCipher.CBCDecryptInit( key, iv );
		} else {
			// A wrong magic tag gives -8867 here, while decrypt returns -8864 for the same case.
			ret = -8867;
		}
		if (ret < 0)
			return ret;

		return KSNative.getInstance().hash_init(0x0003);
}

	private void markFinished() {
		this.finished = true;
	}

	public String getUniqueId() throws RSKSWException {
		return RSKSWUtils.getUniqueId();
	}
	
	/**
	 * Finishes CBC decryption and returns the padding length that the caller must trim.
	 */
	public int decryptByLine_Final() throws RSKSWException {
		int ret = seedCipher.CBCDecryptFinal();
		markFinished();
		return ret;
	}

	private boolean isFinished() {
		return finished;
	}
}
