/*
 * Finds certificate files under the NPKI folder tree on external storage and wraps each one as a
 * CertificateInfo. Both public list methods compare the external storage state with a decoded
 * constant, throw CryptoException if it differs, and call ensureDirectories before scanning. Each
 * entry of /sdcard/NPKI is turned into a USER path and handed to listCertificatesIn, which reads
 * one certificate per subfolder. listHsmCertificates then filters that list through
 * matchesHsmCert, keeping only certificates whose issuer and serial appear in the list supplied by
 * a KSHsmNet.
 */
package com.dalleria.oms.auth.utility.crypto;


import com.dalleria.mvaccine.crypto.CryptoException;

import android.os.Environment;

import com.priretec.fido.tlv.AuthRecord;
import com.dalleria.oms.auth.db.CursorColumnReader;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class NpkiCertificates implements CertPaths {

	/**
	 * デバイス上にあるNPKI証明書ファイルの情報インスタンス配列を返す。
	 * @throws CryptoException 外部ストレージの状態が想定と異なる場合
	 */
	public static Vector<CertificateInfo> listCertificates() throws CryptoException {
		if(Environment.getExternalStorageState().equals(AuthRecord.decode(""))){
			ensureDirectories();
			Vector<CertificateInfo> certList = new Vector<CertificateInfo>();
			Vector<CertificateInfo> tmpCertList = new Vector<CertificateInfo>();
			File folder = new File("/sdcard/NPKI");
			String[] ca = folder.list();
			
			// Every top-level entry is tried, including folders ensureDirectories just created; a
			// path with no USER folder adds nothing.
			for(int i=0;i<ca.length;i++){
				String path = AuthRecord.decode("") + 
						ca[i] + 
						CursorColumnReader.decode("") + 
						"USER";
				
				// Results from all issuer folders are appended into one vector in listing order.
				tmpCertList = listCertificatesIn(path);
				for (int j=0;j<tmpCertList.size();j++){
					certList.addElement(tmpCertList.elementAt(j));
				}
			}
			
			return certList;
		}else{
			throw new CryptoException(CursorColumnReader.decode(""));
		}
	}

	
	/**
	 * デバイス上にあるNPKI証明書ファイルのうち、HSM内部に記録されている証明書のみの
	 * 証明書情報インスタンス配列を返す。
	 * @param net HSM内の証明書情報を提供するインスタンス。
	 * @throws CryptoException 外部ストレージの状態が想定と異なる場合
	 */
	public static Vector<CertificateInfo> listHsmCertificates(KSHsmNet net) throws CryptoException {
		if(Environment.getExternalStorageState().equals(AuthRecord.decode(""))){
			ensureDirectories();
			Vector certList = new Vector();

			Vector tmpCertList = new Vector();
			Vector npkiCertList = new Vector();
			
			File folder = new File("/sdcard/NPKI");
			String[] ca = folder.list();
			
			for(int i=0;i<ca.length;i++){
				String path = AuthRecord.decode("") + 
						ca[i] + 
						CursorColumnReader.decode("") + 
						"USER";

				tmpCertList = NpkiCertificates.listCertificatesIn(path);
				for (int j=0;j<tmpCertList.size();j++){
					certList.addElement(tmpCertList.elementAt(j));
				}
			}
			//certList : length# deviceCerts
			
			for(int i=0; i<certList.size(); i++){
				CertificateInfo info = (CertificateInfo) certList.elementAt(i);
				String nPath = info.getFilePath();
				try{
					// The match check reads one file next to the stored path, and the kept
					// CertificateInfo is rebuilt from another. A failure for one certificate is
					// printed and the loop moves on to the next.
					if(matchesHsmCert(FileUtils.readFileBytes(nPath+ AuthRecord.decode("")), net)){
						CertificateInfo cert = new CertificateInfo(FileUtils.readFileBytes(nPath+ CursorColumnReader.decode("")), nPath);
						npkiCertList.addElement(cert);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			return npkiCertList;
		}else{
			throw new CryptoException(CursorColumnReader.decode(""));
		}
	}

	
	/**
	 * HSM内部の証明書情報配列と
	 * 引数として与えられた証明書が一致するかどうかを返す。
	 * @param net HSM内の証明書情報を提供するインスタンス。
	 * @param der 証明書のバイト列。
	 * @return 一致する場合、またはHSMに証明書がない場合はtrue
	 * @throws CryptoException
	 */
	private static boolean matchesHsmCert(byte[] der, KSHsmNet net) throws CryptoException, UnsupportedEncodingException {
		int l=net.getCertCount();
		DebugLog.trace(AuthRecord.decode("")+l);

		// With an empty HSM list every certificate matches, so listHsmCertificates returns the
		// whole device list.
		if(l == 0){
			return true;
		}
		
		CertificateInfo2 cert = new CertificateInfo2(der);

		byte[] targetSn = cert.certEntry.certRecord.serialBytes;
		String targetIssuer = cert.getOwnerName() + CursorColumnReader.decode("");
		
		byte[][] certList = net.getCertList() ;
        
		for(int i=0;i<l;i++){
			int j;
	    	// Each HSM entry is split at its first ';': the bytes before it are the issuer text
	    	// and the bytes after it are the serial. For the entry "AB;xy", j is 2, giving "AB"
	    	// and "xy".
	    	for(j=0;j<certList[i].length;j++){
	    		if(certList[i][j]== ';'){
	    			break;
	    		}
	    	}

	    	byte[] tCertSn = new byte[j];
	    	byte[] tString = new byte[certList[i].length-j-1];
	    	
	    	System.arraycopy(certList[i], 0, tCertSn, 0, j);
	    	System.arraycopy(certList[i], j+1, tString, 0, certList[i].length-j-1);
	    	
	
	    	String hsmIssuer = new String(tCertSn);
	    	
	    	// The serial is compared only after an exact issuer match; the first entry matching
	    	// both returns true.
	    	if (hsmIssuer.compareTo(targetIssuer) == 0){//발급자(DN)이 같고 시리얼이 블록에 있으면
	            if ( FileUtils.bytesEqual(tString, targetSn)) {
	                return true;
	            }
	        }
	    	
	    }
		    
		return false;
	}
	
	
	/**
	 * 引数のパスにあるNPKI証明書ファイルの情報インスタンス配列を返す。
	 */
	public static Vector<CertificateInfo> listCertificatesIn(String path) {
		File folder = new File(path);
		Vector<CertificateInfo> list = new Vector<CertificateInfo>();
		
		// A missing folder yields an empty vector rather than an error.
		if(folder.exists()){
			String[] files = folder.list();
			for(String file : files){
				String nPath = path + AuthRecord.decode("") + file;
				try {
					byte[] certBytes = FileUtils.readFileBytes(nPath
							+ CursorColumnReader.decode(""));
					// The stored path has no suffix, so callers append the suffix for the file
					// they need.
					CertificateInfo cert = new CertificateInfo(certBytes, nPath);
					list.addElement(cert);
				} catch (Exception e) {
					// exception for not certificate files
					System.out.println(e);
				}
			}
		}
		
		return list;
	}
	
	
	/**
	 * 証明書格納に必要なパスを作成、存在しなければ作成する
	 */
	public static void ensureDirectories() {
		File folder;
		
		// mkdir creates only one level, so each parent folder is made before its USER child.
		folder = new File("/sdcard/NPKI");
		if(!folder.exists()){
			folder.mkdir();
		}
				
		folder = new File("/sdcard/NPKI/KISA");
		if(!folder.exists()){
			folder.mkdir();
		}

		folder = new File("/sdcard/NPKI/zenbevex");
		if(!folder.exists()){
			folder.mkdir();
		}

		folder = new File("/sdcard/NPKI/zenbevex/USER");
		if(!folder.exists()){
			folder.mkdir();
		}

		folder = new File("/sdcard/NPKI/SignKorea");
		if(!folder.exists()){
			folder.mkdir();
		}

		folder = new File("/sdcard/NPKI/SignKorea/USER");
		if(!folder.exists()){
			folder.mkdir();
		}

		folder = new File("/sdcard/NPKI/KICA");
		if(!folder.exists()){
			folder.mkdir();
		}

		folder = new File("/sdcard/NPKI/KICA/USER");
		if(!folder.exists()){
			folder.mkdir();
		}

		folder = new File("/sdcard/NPKI/CrossCert");
		if(!folder.exists()){
			folder.mkdir();
		}

		folder = new File("/sdcard/NPKI/CrossCert/USER");
		if(!folder.exists()){
			folder.mkdir();
		}

		folder = new File("/sdcard/NPKI/TradeSign");
		if(!folder.exists()){
			folder.mkdir();
		}

		folder = new File("/sdcard/NPKI/TradeSign/USER");
		if(!folder.exists()){
			folder.mkdir();
		}

		folder = new File("");
		if(!folder.exists()){
			folder.mkdir();
		}

		folder = new File("/sdcard/NPKI/NCASign/USER");
		if(!folder.exists()){
			folder.mkdir();
		}
	}
}
