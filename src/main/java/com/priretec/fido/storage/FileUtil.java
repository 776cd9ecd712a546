/*
 * Reads, writes, appends and copies files, either at paths the caller gives or under one folder on
 * the device's external storage, and reports failure as false or null instead of throwing. The
 * storage variants build their path as the external storage directory, then rootDirName, then the
 * caller's file name. The writing and copying-in variants create missing parent folders first, so
 * a name such as "keys/a.bin" can land in a subfolder that does not exist yet. The methods share
 * no state beyond rootDirName and can be called in any order. The text methods encode and decode
 * with a charset name the caller supplies.
 */
package com.priretec.fido.storage;

import android.os.Environment;

import com.priretec.fido.util.Base64Plain;
import com.priretec.fido.util.ValueUtil;
import com.dalleria.oms.asm.storage2.AuthMessage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class FileUtil {

    /**
     * Folder placed directly under the external storage directory. Every storage-relative method
     * puts it between that directory and the caller's file name, so changing it moves all of those
     * files together.
     */
    private static String rootDirName = "FIDO1.0";

	/**
	 * Appends msg as one line to a file under the storage folder, creating the folder and the file
	 * when they are missing. Returns false on any IOException, including one from createNewFile,
	 * and true otherwise.
	 */
	public static boolean appendToStorageFile(String fileName, String msg) {
 		PrintWriter out = null;

		try {
			String path = Environment.getExternalStorageDirectory() + File.separator + rootDirName + File.separator + fileName;

			File file = new File(path);

			File parentDir = file.getParentFile();
			// The file always has a parent here, because the path contains rootDirName before the
			// file name. mkdirs creates every missing level, for example both the root folder and
			// "logs" for a name like "logs/app.txt".
			if (!parentDir.exists()) parentDir.mkdirs();

			if (!file.exists()) file.createNewFile();

			// The true argument opens the FileWriter in append mode, so earlier lines are kept and
			// each call adds to the end.
			out = new PrintWriter(new FileWriter(file, true));

			ValueUtil.currentTimestamp();

			out.println(msg);
		} catch (IOException e) {
			return false;
		} finally {
			// Closing in finally releases the file on both the success path and the IOException
			// path. Errors from close are ignored, so they cannot change the result.
			try { if (out != null) out.close(); } catch (Exception ignored) {}
		}
		return true;
	}

	/**
	 * Copies raw bytes from one path to another, replacing toFile's contents if it exists. The
	 * destination's parent folder must already exist. Returns false if either file cannot be
	 * opened or if a read or write fails.
	 */
	public static boolean copyFile(String fromFile, String toFile) {
		try {
			File origin = new File(fromFile);
			File fnew = new File(toFile);

			int read = 0;
			// Each read fills up to 4096 bytes and exactly that many are written. A 10000-byte
			// file takes reads of 4096, 4096 and 1808, then read returns -1 and the loop ends. An
			// empty source writes nothing and leaves an empty destination.
			byte[] buf = new byte[4096];
			InputStream inStream = new FileInputStream(origin);
			FileOutputStream fs = new FileOutputStream(fnew);
			while ((read = inStream.read(buf)) > 0) fs.write(buf, 0, read);

			inStream.close();
			fs.close();
    	} catch (FileNotFoundException e) {
    		// FileNotFoundException is caught first because it is a subclass of IOException. Both
    		// branches print the exception and return false.
    		System.out.println(e);
    		return false;
    	} catch (IOException e) {
    		System.out.println(e);
    		return false;
    	}
		return true;
	}

	/**
	 * Copies srcFile into the storage folder under toFileName with the same chunked loop as
	 * copyFile, creating missing parent folders before the destination is opened.
	 */
	public static boolean copyFileToStorage(File srcFile, String toFileName) {
		try {
			String path = Environment.getExternalStorageDirectory() + File.separator + rootDirName + File.separator + toFileName;

			File fnew = new File(path);
			File parentDir = fnew.getParentFile();
			if (!parentDir.exists()) parentDir.mkdirs();

			int read = 0;
			byte[] buf = new byte[4096];
			InputStream inStream = new FileInputStream(srcFile);
			FileOutputStream fs = new FileOutputStream(fnew);
			while ((read = inStream.read(buf)) > 0) fs.write(buf, 0, read);

			inStream.close();
			fs.close();
		} catch (FileNotFoundException e) {
			System.out.println(e);
			return false;
		} catch (IOException e) {
			System.out.println(e);
			return false;
		}
		return true;
	}
	
	
	/**
	 * Copies a file from the storage folder out to destFile. destFile's parent folders are not
	 * created, so if a folder is absent, opening the output stream throws and the method returns
	 * false.
	 */
	public static boolean copyFileFromStorage(String fromFileName, File destFile) {

		try {
			String path = Environment.getExternalStorageDirectory() + File.separator + rootDirName + File.separator + fromFileName;

			File origin = new File(path);

			int read = 0;
			byte[] buf = new byte[4096];
			InputStream inStream = new FileInputStream(origin);
			FileOutputStream fs = new FileOutputStream(destFile);
			while ((read = inStream.read(buf)) > 0) fs.write(buf, 0, read);

			inStream.close();
			fs.close();
		} catch (FileNotFoundException e) {
			System.out.println(e);
			return false;
		} catch (IOException e) {
			System.out.println(e);
			return false;
		}
		return true;
	}



    /**
     * Reads a whole file into an array sized from File.length() and returns null if the file
     * cannot be opened or read. A zero-length file gives a zero-length buffer, for which read
     * returns 0, so the result is an empty array, not null.
     */
    public static byte[] readFileBytes(String filePath) {
    	FileInputStream fis = null;

    	try {
	    	File file = new File(filePath);

	        fis = new FileInputStream(file);

	        byte[] buffer = new byte[(int)file.length()];

	        int  readCount = fis.read(buffer);
	        // Only -1, meaning no byte could be read at all, becomes null. Any non-negative count
	        // returns the buffer.
	        if (readCount == -1) return null;

	        return buffer;
    	} catch (IOException ioe) {
    		return null;
    	} finally {
    		try { if (fis != null) fis.close(); } catch (IOException ignored) {}
		}
    }

    /**
     * Reads a whole file from the storage folder into an array sized from its length. Returns null
     * when it cannot be opened, for example when no file of that name exists there.
     */
    public static byte[] readStorageFileBytes(String fileName) {
    	FileInputStream fis = null;

    	try {
			String path = Environment.getExternalStorageDirectory() + File.separator + rootDirName + File.separator + fileName;

			File file = new File(path);

	        fis = new FileInputStream(file);

	        byte[] buffer = new byte[(int)file.length()];

	        fis.read(buffer);

	        return buffer;
    	} catch (IOException ioe) {
    		return null;
    	} finally {
    		try { if (fis != null) fis.close(); } catch (IOException ignored) {}
		}
    }

    /**
     * Creates the file at filePath, or truncates an existing one, and writes all of data. The
     * parent folder must already exist. Returns false if opening or writing throws.
     */
    public static boolean writeFileBytes(byte[] data, String filePath) {
    	FileOutputStream fos = null;

    	try {
	    	File file = new File(filePath);

	        fos = new FileOutputStream(file);

	        fos.write(data);
    	} catch (IOException ioe) {
    		return false;
    	} finally {
    		try { if (fos != null) fos.close(); } catch (IOException ignored) {}
		}
		return true;
    }

	/**
	 * Storage-folder form of writeFileBytes, which creates missing parent folders before opening
	 * the file.
	 */
	public static boolean writeStorageFileBytes(byte[] data, String fileName) {
		FileOutputStream fos = null;

		try {
			String path = Environment.getExternalStorageDirectory() + File.separator + rootDirName + File.separator + fileName;

			File file = new File(path);
			File parentDir = file.getParentFile();
			if (!parentDir.exists()) parentDir.mkdirs();

			fos = new FileOutputStream(file);

			fos.write(data);
		} catch (IOException ioe) {
			return false;
		} finally {
			try { if (fos != null) fos.close(); } catch (IOException ignored) {}
		}
		return true;
	}

    /**
     * Reads a text file line by line, decoding with the named charset. An unsupported charset name
     * raises UnsupportedEncodingException, which is an IOException, so it returns null just as a
     * missing file does.
     */
    public static String readFileText(String filePath, String charSet) {
    	BufferedReader reader = null;

    	try {
	        StringBuffer text = new StringBuffer();

	    	File file = new File(filePath);
	
	        reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charSet));
	        // readLine strips each line's terminator. The value of AuthMessage.decodeString is
	        // appended after every line in its place, including the last line.
	        String line = null;
	        while ((line = reader.readLine()) != null) text.append(line).append(AuthMessage.decodeString(""));
	
	        return text.toString();
    	} catch (IOException ioe) {
    		return null;
    	} finally {
    		try { if (reader != null) reader.close(); } catch (IOException ignored) {}
		}
    }

    /**
     * Storage-folder form of readFileText. After each line it appends the value of
     * Base64Plain.xorChars, where the file-path variant uses AuthMessage.decodeString.
     */
    public static String readStorageFileText(String fileName, String charSet) {
    	BufferedReader reader = null;

    	try {
			String path = Environment.getExternalStorageDirectory() + File.separator + rootDirName + File.separator + fileName;
	        StringBuffer text = new StringBuffer();

	    	File file = new File(path);

	        reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charSet));
	        String line = null;
	        while ((line = reader.readLine()) != null) text.append(line).append(Base64Plain.xorChars(""));
	
	        return text.toString();
    	} catch (IOException ioe) {
    		return null;
    	} finally {
    		try { if (reader != null) reader.close(); } catch (IOException ignored) {}
		}
    }

    /**
     * Encodes text with the named charset and writes it to filePath, replacing any earlier
     * content. Returns false for an unsupported charset or a failed write.
     */
    public static boolean writeFileText(String text, String filePath, String charSet) {
    	BufferedWriter writer = null;

    	try {
	    	File file = new File(filePath);

	        OutputStreamWriter outStreamWriter = new OutputStreamWriter(new FileOutputStream(file), charSet);

	        writer = new BufferedWriter(outStreamWriter);
	
	        outStreamWriter.write(text);
    	} catch (IOException ioe) {
    		return false;
    	} finally {
    		// Closing the BufferedWriter also flushes and closes the OutputStreamWriter and file
    		// stream it wraps. That flush is what pushes the encoded characters into the file.
    		try { if (writer != null) writer.close(); } catch (IOException ignored) {}
		}
		return true;
    }

	/**
	 * Storage-folder form of writeFileText, which creates missing parent folders before opening
	 * the file.
	 */
	public static boolean writeStorageFileText(String text, String fileName, String charSet) {
		BufferedWriter writer = null;

		try {
			String path = Environment.getExternalStorageDirectory() + File.separator + rootDirName + File.separator + fileName;

			File file = new File(path);

			File parentDir = file.getParentFile();if (!parentDir.exists()) parentDir.mkdirs();

			OutputStreamWriter outStreamWriter = new OutputStreamWriter(new FileOutputStream(file), charSet);

			writer = new BufferedWriter(outStreamWriter);

			outStreamWriter.write(text);
		} catch (IOException ioe) {
			return false;
		} finally {
			try { if (writer != null) writer.close(); } catch (IOException ignored) {}
		}
		return true;
	}

}
