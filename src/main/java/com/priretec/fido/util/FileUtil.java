/*
 * Static helpers for whole-file reads, writes and copies on local paths. Each method reports
 * failure through its return value, null for reads and false for writes and copies, instead of
 * throwing an IOException. Errors raised while closing a stream are ignored.
 */
package com.priretec.fido.util;

import com.priretec.fido.tlv.AuthRecord;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * File IO를 위한 유틸 클래스
 */
public class FileUtil {

	/**
	 * 파일을 읽어 byte 배열로 반환 한다.
	 */
	public static byte[] readFileBytes(String inputFilePath) {

		InputStream inputStream;
		try {
			File file = new File(inputFilePath);
			inputStream = new FileInputStream(file);
			// The buffer is sized from File.length() and filled by a single read call. A read that
			// returns -1 counts as failure and makes the method return null.
			byte[] ret = new byte[(int) file.length()];
			try {
				int cnt = inputStream.read(ret);
				if (cnt == -1) {
					throw new IOException();
				}
			} finally {
				try {
					inputStream.close();
				} catch (IOException e) {
					/* ignore it */
				}
			}
			return ret;
		} catch (IOException ex) {
			return null;
		}
	}

	/**
	 * byte 배열을 파일에 쓴다.
	 */
	public static boolean writeFileBytes(byte[] fullBytes, String outputFilePath) {
		FileOutputStream outputStream;
		try {
			File file = new File(outputFilePath);
			// FileOutputStream truncates an existing file before writing.
			outputStream = new FileOutputStream(file);
			try {
				outputStream.write(fullBytes);
				return true;
			} finally {
				try {
					outputStream.close();
				} catch (IOException e) {
					/* ignore it */
				}
			}
		} catch (IOException ex) {
			return false;
		}
	}

	/**
	 * 파일을 읽어 인코디된 문자열로 반환 한다.
	 */
	public static String readFileText(String inputFilePath, String encoding) {
		BufferedReader inputStream = null;
		try {
			File file = new File(inputFilePath);
			// An unsupported encoding name raises UnsupportedEncodingException, which is an
			// IOException, so the method returns null.
			inputStream = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
			StringBuffer ret = new StringBuffer();
			String line;
			while ((line = inputStream.readLine()) != null) {
				ret.append(line);
				// readLine strips line terminators, and this separator is appended after every
				// line, including the last.
				ret.append(AuthRecord.xorDecode("")); //$NON-NLS-1$
			}
			return ret.toString();
		} catch (IOException ex) {
			return null;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					/* ignore it */
				}
			}

		}
	}

	/**
	 * 문자열을 인코딩하여 파일로 쓴다.
	 */
	public static boolean writeFileText(String fullString, String outputFilePath, String encoding) {
		BufferedWriter outputStream = null;
		try {
			File file = new File(outputFilePath);
			// Closing the writer in the finally block is what flushes the BufferedWriter's content
			// to the file.
			outputStream = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), encoding));
			outputStream.write(fullString);
			return true;
		} catch (IOException ex) {
			return false;
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					/* ignore it */
				}
			}

		}
	}

	/**
	 * 원본 파일을 복사 한다.
	 */
	public static boolean copyFile(String sourceFile, String targetFile) {

		try {

			File f1 = new File(sourceFile);

			File f2 = new File(targetFile);

			InputStream in = new FileInputStream(f1);

			OutputStream out = new FileOutputStream(f2);

			// Copies in 4096-byte chunks until read reports no more data.
			byte[] buf = new byte[4096];

			int len;

			while ((len = in.read(buf)) > 0)

				out.write(buf, 0, len);

			in.close();

			out.close();

			return true;

		} catch (FileNotFoundException ex) {

			// Errors are printed to standard output and not rethrown.
			System.out.println(ex);

			return false;

		} catch (IOException e) {

			System.out.println(e);

			return false;

		}

	}
}
