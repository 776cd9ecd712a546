/*
 * Fetches a per-site update from Constants.UPDATE_SERVER through Util.downloadFile, and file names
 * are built from Util.getSiteId() plus decoded suffixes. applyUpdate moves the existing database
 * file aside to a temporary name before downloading. It deletes that copy when the download yields
 * an existing file and moves it back otherwise. extractUpdate unzips the downloaded archive into
 * its own directory, deletes the archive and loads the site's properties, while getUpdateMap loads
 * properties under a fixed decoded name.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.util.Log;

import com.dalleria.mvaccine.crypto.StringDecoder;
import com.dalleria.mvaccine.crypto.TextDecoder;
import com.solrelia.smartmedic.CompressionUtil;
import com.solrelia.smartmedic.SmartMedic;
import com.solrelia.smartmedic.VLog;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class UpdateDao
{

	public UpdateDao()
	{
	}

	/**
	 * Returns false without touching any files when SmartMedic.enabled is false, and any Exception
	 * is printed and also gives false.
	 */
	public boolean applyUpdate(Context context) {
		if (!SmartMedic.enabled) {
			VLog.log(TextDecoder.decode(""), StringDecoder.decode(""));
			return false;
		}
		
		VLog.log(TextDecoder.decode(""), new StringBuilder().insert(0, StringDecoder.decode("")).append(Constants.UPDATE_SERVER).append(Util.getSiteId()).append(TextDecoder.decode("")).toString());

		try {
			String databasePath = new StringBuilder().insert(0, context.getFilesDir().getAbsolutePath()).append("").append(Util.getSiteId()).append(StringDecoder.decode("")).toString();
			String tempDatabasePath = new StringBuilder().insert(0, context.getFilesDir().getAbsolutePath()).append("").append(Util.getSiteId()).append(TextDecoder.decode("")).toString();

			File databaseFile = new File(databasePath);
			File tempFile = new File(tempDatabasePath);
			
			// A temporary copy left by an earlier run is removed first so that the rename below
			// can use that name.
			if(tempFile.exists()){
				VLog.log(StringDecoder.decode(""), TextDecoder.decode(""));
				tempFile.delete();
			}
			if(databaseFile.exists()){
				VLog.log(StringDecoder.decode(""), TextDecoder.decode(""));
				databaseFile.renameTo(tempFile);
			}		

			File downloadedFile = Util.downloadFile(context,
					Constants.UPDATE_SERVER,
					new StringBuilder().insert(0, Util.getSiteId()).append(StringDecoder.decode("")).toString(),
					new StringBuilder().insert(0, Util.getSiteId()).append(TextDecoder.decode("")).toString());

			// A non-null file that exists counts as success, and the moved-aside copy is deleted.
			if (downloadedFile != null && downloadedFile.exists()) {
				
				VLog.log(StringDecoder.decode(""), new StringBuilder().insert(0, TextDecoder.decode("")).append(Constants.UPDATE_SERVER).append(Util.getSiteId()).append(StringDecoder.decode("")).toString());
				
				if(tempFile.exists()){
					tempFile.delete();
				}

				return true;
			} else {
				
				// restore the previous database from the temporary copy
				if(databaseFile.exists()){ 
					// Whatever is now at databasePath is removed before the moved-aside copy is
					// renamed back to it.
					databaseFile.delete();
				}
				if(tempFile.exists()){
					tempFile.renameTo(databaseFile);
				}

				VLog.log(TextDecoder.decode(""), new StringBuilder().insert(0, StringDecoder.decode("")).append(Constants.UPDATE_SERVER).append(Util.getSiteId()).append(TextDecoder.decode("")).toString());

				return false;
			}
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}		
	}
	
	/**
	 * A NullPointerException, such as keySet on a null result from loadProperties, is printed, and
	 * the method then returns whatever out holds, which is null in that case.
	 */
	public Map getUpdateMap(Context context)
	{
		Map out = null;
		
		try {
			out = Util.loadProperties(context, TextDecoder.decode(""));

			Set origKeys = out.keySet();
			for (Iterator it = origKeys.iterator(); it.hasNext(); ) {
				String realName = (String)it.next();
				String value = (String)out.get(realName);

			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		
		return out;
	}
	
	public Map extractUpdate(Context context) {

		Map out = null;

		try {
			File downloadedFile;
			try {
				// Returns null without downloading when the server URL contains a decoded marker
				// and Util.checkHost fails for a decoded host.
				if (Constants.UPDATE_SERVER.contains(StringDecoder.decode("")) && !Util.checkHost(TextDecoder.decode(""))) {
					if (Constants.debug) {
						Log.d(StringDecoder.decode(""), TextDecoder.decode(""));
					}
					
					return null;
				}
				
				VLog.log(StringDecoder.decode(""), new StringBuilder().insert(0, TextDecoder.decode("")).append(Constants.UPDATE_SERVER).append(Util.getSiteId()).append(StringDecoder.decode("")).toString());

				downloadedFile = Util.downloadFile(context, 
						Constants.UPDATE_SERVER,
						new StringBuilder().insert(0, Util.getSiteId()).append(TextDecoder.decode("")).toString(),
						new StringBuilder().insert(0, Util.getSiteId()).append(StringDecoder.decode("")).toString());

				
				if (downloadedFile == null) {
					return out;
				}
			} catch (NullPointerException e) {
				return out;
			}

			try {
				// outFile names the same path as the archive, so its parent is the directory the
				// archive is unzipped into, and the delete removes the archive itself; if unzip
				// fails, the failure is printed, but the archive is still deleted and properties
				// are still loaded.
				File outFile = new File(downloadedFile.getAbsolutePath());
				try {
					
					CompressionUtil.unzip(downloadedFile.getAbsolutePath(), outFile.getParentFile().getAbsolutePath());
				
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				outFile.delete();

				// The properties are loaded under the site id itself, so they must have come out
				// of the unzip under that name.
				out = Util.loadProperties(context, Util.getSiteId());

			} catch (NullPointerException e) {
				return null;
			}

		} catch (IllegalStateException e) {
			// An IllegalStateException anywhere is printed, and out is returned, which is null
			// unless loadProperties had already returned.
			e.printStackTrace();
		}

		return out;

	}


	

	
}
