/*
 * Keeps a key/value store in a properties file under the app's files directory. It loads the file
 * once into a static Properties object and rewrites the whole file on each put. getInstance
 * creates the first object lazily, but the file, streams and Properties are static, so any object
 * built with the public constructor reloads and replaces the shared state. A static ReentrantLock
 * serializes construction and writes, while getProperty reads the in-memory map without taking the
 * lock.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.concurrent.locks.ReentrantLock;

public final class ShareProperty {

	public static ShareProperty instance = null;

	/**
	 * Later calls return the first instance even when given a different Context.
	 */
	public static ShareProperty getInstance(Context context) {
		if (ShareProperty.instance == null) {
			ShareProperty.instance = new ShareProperty(context);
		}
		return ShareProperty.instance;
	}

	private static final String propertyFileName = "property";
	private static File propertyFile;
	private static FileInputStream inputStream;
	private static FileOutputStream outputStream;

	private static Properties properties;

	private static ReentrantLock lock = new ReentrantLock();

	String filePath;
	Context context;

	public ShareProperty(Context context) {
		lock.lock();

		this.context = context;
		filePath = this.context.getFilesDir().getAbsolutePath() + propertyFileName;
		;
		propertyFile = new File(filePath);
		properties = new Properties();

		// A missing file is created empty, so the load below reads no keys instead of failing; a
		// creation failure is only printed.
		if (!propertyFile.exists()) {
			try {
				propertyFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {
			inputStream = new FileInputStream(propertyFile);
			properties.load(inputStream);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		lock.unlock();
	}

	/**
	 * Updates memory first, then rewrites the entire file with every current key. A write failure
	 * is printed and the new value stays in memory.
	 */
	public void putProperty(String key, String value) {
		lock.lock();

		properties.setProperty(key, value);
		try {
			outputStream = new FileOutputStream(propertyFile);
			properties.store(outputStream, "");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		lock.unlock();
	}

	/**
	 * Returns null for a key that was never stored or loaded.
	 */
	public String getProperty(String key) {

		return properties.getProperty(key);

	}

}
