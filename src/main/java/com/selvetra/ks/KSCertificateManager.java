/*
 * Static certificate and private-key operations over files on device storage: loading the native
 * crypto library, checking and changing key passwords, verifying the user, reading and deleting
 * cert/key files, saving new pairs under per-organization directories, and a network CRL check.
 * Password methods come as plain String, byte[], transkey-encrypted (_T) and RSSecureData (_s)
 * variants. Each resolves a key or cert path, from a KSCertificate or through
 * KSUtil.make*FilePath, and hands it to a fresh KSPkcs8Util. The _T and _s variants wipe the
 * recovered plaintext with removeBytes or clearPlain once the call returns. The save methods
 * confirm with isInside that each target path stays under the storage root before creating
 * directories and writing.
 */
package com.selvetra.ks;

import com.dalleria.crypto.KSCertificateDirectory;
import com.dalleria.crypto.KSNetException;
import com.dalleria.crypto.KSNet;
import com.dalleria.crypto.KSPem;
import com.dalleria.crypto.KSNative;
import com.dalleria.crypto.KSPkcs8Util;
import com.dalleria.crypto.KSHex;
import android.content.Context;
import android.os.Environment;

import com.selvetra.kslog.KSLog;
import com.dalleria.securedata.RSSecureData;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/** 인증서 관리를 위해서 각각의 API는 세부기능의 설명을 참조하시기 바랍니다. */
final public class KSCertificateManager implements KSCertificateDirectory {
  /**
   * Filename filter used by DeleteCerts: a directory entry passes only if its name ends with one
   * of three suffixes, so subdirectories are descended only when their names match too.
   */
  private static final class CertificateFilter implements FilenameFilter{
    @Override
    public boolean accept(File dir, String filename) {
      if(filename.endsWith(KSHex.decodeString("")))return true;
      else if(filename.endsWith(KSX501Name.decodeString("")))return true;
      else if(filename.endsWith(KSHex.decodeString("")))return true;
      return false;
    }
  }
  /**
   * Shared static state written by the libInitialize overloads and read elsewhere; the no-argument
   * overload resets it to null.
   */
  public static String InnerNativeLibraryPath = null; 
  /**
   * Option bits for changePwd_s, tested with a bitwise AND, so they combine: options 3 enables
   * both checks and 0 enables neither.
   */
  public static final int KSW_OPT_CHKPWD_ISSAME = 1;
  public static final int KSW_OPT_CHKPWD_KISA = 2;
  /** native library를 초기화 합니다.
   * @return 초기화 결과 코드를 리턴합니다. 라이브러리 경로가 없으면 -3703*/
  public static int libInitialize(Context context) {
	  InnerNativeLibraryPath = context.getApplicationInfo().dataDir + KSX501Name.decodeString("");
	  File file = new File(InnerNativeLibraryPath);
	  if(file.exists() == false){
		  return -3703;
	  }
	  KSNative.getInstance();
	  return -3700;
  }
  /** native library를 초기화 합니다.
   * @return 초기화 결과 코드를 리턴합니다. 라이브러리 파일이 없으면 -3703*/
  public static int libInitialize(String NativeLibraryPath) {
	  String libraryPath = NativeLibraryPath+KSPkcs1.decodeString("");
	  File file = new File(libraryPath);
	  if(file.exists() == false){
		  return -3703;
	  }
	  InnerNativeLibraryPath = libraryPath;
	  KSNative.getInstance();
	  return -3702;
  }
  /**
   * Clears any stored library path before KSNative.getInstance() runs and returns -3701, the code
   * that identifies this overload.
   */
  public static int libInitialize() {
	  InnerNativeLibraryPath = null;
	  KSNative.getInstance();
	  return -3701;
  }
  
  /**
   * The caller keeps ownership of both arrays; they are not wiped here, and the result is
   * KSPkcs8Util.changePwd's code passed through unchanged.
   */
  public static int changeBytePwd(KSCertificate loaded_cert, byte[] oldPwd, byte[] newPwd) {
	 String  _loaded_cert = loaded_cert.getKeyPath();
	 KSPkcs8Util    ks = new KSPkcs8Util();
	 return ks.changePwd(_loaded_cert, oldPwd, newPwd);
  }
  
  /**
   * String.getBytes uses the platform default charset, so non-ASCII passwords match only if the
   * key was encrypted under the same encoding.
   */
  public static int changePwd(KSCertificate loaded_cert, String oldPwd, String newPwd) {
	 return changeBytePwd(loaded_cert, oldPwd.getBytes(), newPwd.getBytes());
  }
  
  /**
   * Both passwords are decrypted before the key file is touched; if either decryption throws
   * KSException the method returns -3501 and changePwd is never called.
   */
  public static int changeBytePwd_T(KSCertificate loaded_cert, byte[] oldEncData, byte[] oldKeyData, byte[] newEncData, byte[] newKeyData) {
	  byte[] oldPasswd = null, newPasswd = null;
	  int retVal;
	  try {
		oldPasswd = KSUtil.getPasswdFromTranskeyEncData(oldEncData, oldKeyData);
		newPasswd = KSUtil.getPasswdFromTranskeyEncData(newEncData, newKeyData);
	  } catch(KSException ex) {
		  return -3501;
	  }
	  String _loaded_cert = loaded_cert.getKeyPath();
	  KSPkcs8Util    ks = new KSPkcs8Util();
	  retVal = ks.changePwd(_loaded_cert, oldPasswd, newPasswd);
	  // The decrypted plaintext exists only for the changePwd call and is wiped straight after,
	  // whatever result code came back.
	  KSUtil.removeBytes(oldPasswd);
	  KSUtil.removeBytes(newPasswd);
	  return retVal;
  }
  
  /**
   * Each missing or null secure-data value returns -1600 before any option checks run or the key
   * file is opened.
   */
  public static int changePwd_s(KSCertificate loaded_cert, RSSecureData oldSecureData, RSSecureData newSecureData, int options) {
	  if(oldSecureData.hasSecureData() == false) return -1600;
	  byte[] oldPasswd = oldSecureData.getData();
	  if( oldPasswd == null ) return -1600;
	  
	  if(newSecureData.hasSecureData() == false) return -1600;
	  byte[] newPasswd = newSecureData.getData();
	  if( newPasswd == null ) return -1600;
	  
	  // With the KSW_OPT_CHKPWD_ISSAME bit set, the change goes ahead only when the two passwords
	  // are byte-for-byte equal; otherwise it returns -1510. Example: options 1, old "abc" and new
	  // "abd" gives -1510.
	  if( (options & KSW_OPT_CHKPWD_ISSAME) > 0 ) {
		  if( (oldPasswd.length != newPasswd.length) | ( !Arrays.equals(oldPasswd, newPasswd) ) ) {
			  oldSecureData.clearPlain();
			  newSecureData.clearPlain();
			  return -1510;
		  }
	  }
	  // With the KSW_OPT_CHKPWD_KISA bit set, KSUtil.isValidPassword checks the new password:
	  // false returns -1001, and a KSException returns its own errorCode. Both plaintexts are
	  // cleared first.
	  if( (options & KSW_OPT_CHKPWD_KISA) > 0 ) {
		  try {
			  if(KSUtil.isValidPassword(newPasswd) == false) {
				  oldSecureData.clearPlain();
				  newSecureData.clearPlain();
				  return -1001;
			  }
		  } catch(KSException ex) {
			  oldSecureData.clearPlain();
			  newSecureData.clearPlain();
			  return ex.errorCode;
		  }
	  }
	  
	  String _loaded_cert = loaded_cert.getKeyPath();
	  KSPkcs8Util    ks = new KSPkcs8Util();
	  int retVal = ks.changePwd(_loaded_cert, oldPasswd, newPasswd);
	  // Plaintexts are cleared after changePwd, so the key file is re-encrypted before the secure
	  // data loses its readable copy.
	  oldSecureData.clearPlain();
	  newSecureData.clearPlain();
	  return retVal;
  }
  
  /**
   * Same flow as changeBytePwd_T, except that the new password always goes through
   * KSUtil.isValidPassword; both decrypted arrays are wiped on every early return as well as after
   * the change.
   */
  public static int changeBytePwdWithComplexity_T(KSCertificate loaded_cert, byte[] oldEncData, byte[] oldKeyData, byte[] newEncData, byte[] newKeyData) {
	  byte[] oldPasswd = null, newPasswd = null;
	  int retVal;
	  try {
		  oldPasswd = KSUtil.getPasswdFromTranskeyEncData(oldEncData, oldKeyData);
		  newPasswd = KSUtil.getPasswdFromTranskeyEncData(newEncData, newKeyData);
	  } catch(KSException ex) {
		  return -3501;
	  }
	  try {
		  if( KSUtil.isValidPassword(newPasswd) == false ) {
			  KSUtil.removeBytes(oldPasswd);
			  KSUtil.removeBytes(newPasswd);
			  return -1001;
		  }
	  } catch(KSException ex) {
		  KSUtil.removeBytes(oldPasswd);
		  KSUtil.removeBytes(newPasswd);
		  return ex.errorCode;
	  }
	  String _loaded_cert = loaded_cert.getKeyPath();
	  KSPkcs8Util    ks = new KSPkcs8Util();
	  retVal = ks.changePwd(_loaded_cert, oldPasswd, newPasswd);
	  KSUtil.removeBytes(oldPasswd);
	  KSUtil.removeBytes(newPasswd);
	  return retVal;
  }
  
  /**
   * Takes a base path string rather than a KSCertificate; KSUtil.makeKeyFilePath derives the key
   * file location from it.
   */
  public static boolean checkPwd(String loaded_cert, String pwd) {
	 String  _loaded_cert = KSUtil.makeKeyFilePath(loaded_cert);
	 KSPkcs8Util    ks = new KSPkcs8Util();
	 return ks.checkBytePwd(_loaded_cert, pwd.getBytes());
  }
  
  /**
   * Path-string counterpart of changePwd(KSCertificate, ...); the key file path comes from
   * KSUtil.makeKeyFilePath and the passwords are encoded with the platform default charset.
   */
  public static int changePwd(String loaded_cert, String oldPwd, String newPwd) {
	 String _loaded_cert = KSUtil.makeKeyFilePath(loaded_cert);
	 KSPkcs8Util    ks = new KSPkcs8Util();
	 return ks.changePwd(_loaded_cert, oldPwd.getBytes(), newPwd.getBytes());
  }
  
  /**
   * selfVerify takes both the certificate and the key path, so the user name is checked against
   * the certificate and the password against the key; its integer code is returned as is.
   */
  public static int userVerify(KSCertificate loaded_cert, String userName, String pwd) {
	  String _loaded_cert = loaded_cert.getCertPath();
	  String _loaded_key = loaded_cert.getKeyPath();
	  
	  KSPkcs8Util ks = new KSPkcs8Util();
	  return ks.selfVerify(_loaded_cert, _loaded_key, userName.getBytes(), pwd.getBytes());
  }
  
  /**
   * When the secure data holds nothing, passwd stays null and is still passed to getRandom; null
   * is returned early only when the data is present but getData yields null.
   */
  public static byte[] getRandom_s(KSCertificate loaded_cert, RSSecureData secureData) {
	  byte[] passwd = null;
	  if(secureData.hasSecureData()) {
		  passwd = secureData.getData();
		  if(passwd == null) return null;
	  }
	  String	_loaded_cert = loaded_cert.getKeyPath();
	  KSPkcs8Util		ks = new KSPkcs8Util();
	  byte[] retVal = ks.getRandom(_loaded_cert, passwd);
	  // clearPlain runs after getRandom whether or not it produced a value.
	  secureData.clearPlain();
	  return retVal;
  }
  
  public static boolean checkBytePwd(KSCertificate loaded_cert, byte[] pwd) {
	 String  _loaded_cert = loaded_cert.getKeyPath();
	 KSPkcs8Util    ks = new KSPkcs8Util();
	 return ks.checkBytePwd(_loaded_cert, pwd);
  }
  
  /**
   * Byte-array variant of userVerify; the caller keeps ownership of the name and password arrays,
   * which are not wiped.
   */
  public static int userByteVerify(KSCertificate loaded_cert, byte[] userName, byte[] pwd) {
	  String _loaded_cert = loaded_cert.getCertPath();
	  String _loaded_key = loaded_cert.getKeyPath();
	  
	  KSPkcs8Util ks = new KSPkcs8Util();
	  return ks.selfVerify(_loaded_cert, _loaded_key, userName, pwd);
  }
  
  /**
   * A KSException during transkey decryption returns null, the same value a failed getRandom may
   * give, so callers cannot tell the two failures apart.
   */
  public static byte[] getRandom_T(KSCertificate loaded_cert, byte[] encData, byte[] keyData) {
	  byte[] passwd = null;
	  try {
		  passwd = KSUtil.getPasswdFromTranskeyEncData(encData, keyData);
	  } catch(KSException ex) {
		  return null;
	  }
	  String 		 _loaded_cert = loaded_cert.getKeyPath();
	  KSPkcs8Util	 ks = new KSPkcs8Util();
	  byte[] 		 retVal = ks.getRandom(_loaded_cert, passwd);
	  KSUtil.removeBytes(passwd);
	  return retVal;
  }
  
  /**
   * Both a decryption exception and a null decrypted password give false, the same result as a
   * wrong password.
   */
  public static boolean checkBytePwd_T(KSCertificate loaded_cert, byte[] encData, byte[] keyData) {
	  byte[] passwd = null;
	  try {
		  passwd = KSUtil.getPasswdFromTranskeyEncData(encData, keyData);
	  } catch(KSException ex) {
		  return false;
	  }
	  if(passwd == null) return false;
	  
	  String	_loaded_cert = loaded_cert.getKeyPath();
	  KSPkcs8Util	ks = new KSPkcs8Util();
	  boolean		retVal = ks.checkBytePwd(_loaded_cert, passwd); 
	  KSUtil.removeBytes(passwd);
	  return retVal;
  }
  
  /** 개인키에 대한 패스워드가 일치하는지 여부를 판단합니다.
   * @param loaded_cert 개인키를 지정합니다.
   * @param secureData passwd 비교를 위한 패스워드 데이터를 지정합니다.
   * @return 패스워드가 일치하면 true, 아니면 false
   */
  public static boolean checkPwd_s(KSCertificate loaded_cert, RSSecureData secureData) {
	  if(secureData.hasSecureData() == false) return false;
	  byte[] passwd = secureData.getData();
	  if(passwd == null) return false;
	  // The key path comes from the certificate object, and the plaintext is cleared only after
	  // checkBytePwd has used it.
	  String	_loaded_cert = loaded_cert.getKeyPath();
	  KSPkcs8Util	ks = new KSPkcs8Util();
	  boolean		retVal = ks.checkBytePwd(_loaded_cert, passwd);
	  secureData.clearPlain();
	  return retVal;
  }
  
  public static byte[] getRandom(KSCertificate loaded_cert, String pwd) {
	  String _loaded_cert = loaded_cert.getKeyPath();
	  KSPkcs8Util ks = new KSPkcs8Util();
	  return ks.getRandom(_loaded_cert, pwd.getBytes());
  }
  
  /**
   * Path-string overload: the key file path is derived by KSUtil.makeKeyFilePath instead of being
   * read from a KSCertificate.
   */
  public static byte[] getRandom(String loaded_cert, String pwd) {
	  String _loaded_cert = KSUtil.makeKeyFilePath(loaded_cert);
	  KSPkcs8Util ks = new KSPkcs8Util();
	  return ks.getRandom(_loaded_cert, pwd.getBytes());
  }
  
  /**
   * Both the certificate and the key path are derived from the same base string through the two
   * KSUtil path builders.
   */
  public static int userVerify(String loaded_cert, String userName, String pwd) {
	  String _loaded_cert = KSUtil.makeCertFilePath(loaded_cert);
	  String _loaded_key = KSUtil.makeKeyFilePath(loaded_cert);
	  
	  KSPkcs8Util ks = new KSPkcs8Util();
	  return ks.selfVerify(_loaded_cert, _loaded_key, userName.getBytes(), pwd.getBytes());
  }
  
  /**
   * 개인키의 패스워드를 기반으로 사용자 데이터를 비교합니다.
   * @param LoadedLoginCertfromSD 사용자 이름을 비교하기 위한 대상 정보 인증서를 지정합니다.
   * @param userName 사용자 이름을 지정합니다.
   * @param secureData 패스워드 데이터를 지정합니다.
   * @return 검증 결과 코드. 보안 데이터가 없으면 -2, 패스워드를 얻지 못하면 -1
   */
  public static int userVerify_s(KSCertificate LoadedLoginCertfromSD, byte[] userName, RSSecureData secureData) {
	  if(secureData.hasSecureData() == false) return -2;
	  byte[] passwd = secureData.getData();
	  if(passwd == null) return -1;
	  
	  String _loaded_cert = LoadedLoginCertfromSD.getCertPath();
	  String _loaded_key = LoadedLoginCertfromSD.getKeyPath();
	  KSPkcs8Util ks = new KSPkcs8Util();
	  // The secure data is cleared only on this path; the -2 and -1 returns above leave it
	  // untouched.
	  int retVal = ks.selfVerify(_loaded_cert, _loaded_key, userName, passwd);
	  secureData.clearPlain();
	  return retVal;
  }
  
  /**
   * Sequence: read the certificate file, open a KSNet connection, run the key exchange, send the
   * encrypted certificate, then read one reply token. Each stage maps its failure to a fixed
   * Korean message, so the result is always display text, never an error code.
   */
  public static String crlVerify(String key, String CRLAddress, int port) {
	  KSClient clnt = new KSClient();
	  KSNet net;
	  
	  byte[] new_cert;
	  String _loaded_cert = KSUtil.makeCertFilePath(key);
	  
	  try {
		  new_cert = KSUtil.readFile(_loaded_cert);
	  } catch(IOException ex) {
		  return "인증서를 로드할 수 없습니다.";
	  }
	  
	  try {
		  net = new KSNet(CRLAddress,port);
	  } catch(KSNetException ex) {
		  return "CRL 검증 서버와 연결할 수 없습니다.";
	  }
	  
	 
	  try {
		  int retVal = exchangeKeys(net, clnt);
		  // Only -100 triggers a second exchange on the same connection; any other negative code,
		  // or a second failure, is returned embedded in the message string.
		  if(retVal < 0)
			  if(retVal != -100)
				  return KSX501Name.decodeString("")+retVal+KSPkcs1.decodeString("");
			  else {
				  // 한 번 더 키교환을 시도합니다.
				  retVal = exchangeKeys(net, clnt);
				  if(retVal < 0)
					  return KSX501Name.decodeString("")+retVal+KSPkcs1.decodeString("");
			  }
	  } catch(Exception ex) {
		  return "CRL 검증 서버와 키교환을 실패하였습니다.";
	  }
	  try {
	    // The certificate is framed with a two-byte big-endian length, which covers lengths up to
	    // 65535. Example: 1300 bytes (0x514) gives buf[0] = 0x05 and buf[1] = 0x14, followed by
	    // the DER bytes.
	    byte[] buf = new byte[2+new_cert.length];
		buf[0] = (byte)((new_cert.length >>> 8) & 0xFF);
		buf[1] = (byte)(new_cert.length & 0xFF);
		System.arraycopy(new_cert, 0, buf, 2, new_cert.length);
	    // The framed buffer is encrypted with the session from exchangeKeys and sent as a token
	    // tagged 0xF0; the exchange must have succeeded first for clnt.encrypt to have keys.
	    net.writeToken(clnt.encrypt(buf), (byte)0xF0);
	  } catch(Exception ex) {
		  return "CRL 검증 서버로 메시지를 전송할 수 없습니다.";
	  }
	  try {
		  // Only whether the reply token is null decides the verdict; its content is not
		  // inspected.
		  byte[] buf = net.readToken();
		  if(buf == null)
			  return "해당 인증서는 유효하지 않은 인증서입니다.";
		  else
			  return "해당 인증서는 유효한 인증서입니다.";
	  } catch(Exception ex) {
		  ex.printStackTrace();
		  return "CRL 검증 서버로부터 메시지를 수신할 수 없습니다.";
	  }
  }
  
  /**
   * One round trip: keyInit's output goes out tagged 0x01, and the server's reply token feeds
   * keyFinal, whose code is returned. Network or crypto exceptions propagate to crlVerify's catch.
   */
  private static int exchangeKeys(KSNet net, KSClient clnt) throws Exception{
      int x;
      
      net.writeToken(clnt.keyInit(), (byte)0x01);
      x = clnt.keyFinal(net.readToken());
      return x;
  }
  public static String crlVerify(KSCertificate key, String CRLAddress, int port) {
	  // Passes the full certificate path, which the String overload then runs through
	  // KSUtil.makeCertFilePath again.
	  return crlVerify(key.getCertPath(), CRLAddress, port);
  }
  
  
  public static byte[] getRandom(KSCertificate loaded_cert, byte[] pwd) {
	  String _loaded_cert = loaded_cert.getKeyPath();
	  KSPkcs8Util ks = new KSPkcs8Util();
	  return ks.getRandom(_loaded_cert, pwd);
  }

  /**
   * Same check as checkPwd(String, String), but the key path is read from the certificate object
   * instead of being derived from a string.
   */
  public static boolean checkPwd(KSCertificate loaded_cert, String pwd) {
	  String _loaded_cert = loaded_cert.getKeyPath();
	  KSPkcs8Util ks = new KSPkcs8Util();
	  return ks.checkBytePwd(_loaded_cert, pwd.getBytes());
  }
  
  
  /**
   * 매개변수인 inFolder의 하위에 있는 인증서를 삭제합니다.
   * @param inFolder 삭제할 디렉토리를 지정합니다.
   * @return 삭제성공 여부를 리턴합니다.
   */
  public static boolean DeleteCerts(String inFolder) {
	  // A plain file is deleted directly. For a directory, only entries accepted by
	  // CertificateFilter are recursed into, and the directory itself stays. An empty directory
	  // yields true.
	  File file = new File(inFolder);
	  if(!file.exists()) return false;

	  if(!file.isDirectory()) {
		  return file.delete();
	  } 
	  else {
		  String[] child = file.list(new CertificateFilter());
		  boolean isSuccess = true;
		  for(String child_file : child) {
			  // The &= keeps the loop going after a failure, so every matching entry is still
			  // attempted while the overall result becomes false.
			  isSuccess &= DeleteCerts(new File(file, child_file).getPath());
		  }
		  return isSuccess;
	  }
  }
  
  /**
   * Depth-first walk that appends each entry after descending into it, so a directory's contents
   * come before the directory in the list. Unreadable directories are listed but not entered, and
   * a null listing leaves the list unchanged.
   */
  public static List searchFolder(File folder, List list) {
		File[] childs = folder.listFiles();
		if( childs == null ) return list;
		
		for(File file : childs) {
			if( file.isDirectory() && file.canRead() ) {
				list = searchFolder( file, list );
			}
			list.add( file.getAbsolutePath() );
		}
		
		return list;
	}
  
  /**
   * Deletes only regular files and ignores each delete's result; false is returned only if an
   * exception escapes, for example a non-String list element failing the cast.
   */
  public static boolean deleteFiles( List filelist ) {
	  try {
	      for( int i=0; i<filelist.size(); i++ ) {
	          File f = new File( (String)filelist.get(i) );
	          if( f.isFile() ) {
	              f.delete();
	          }
	      }
	    } catch ( Exception e ) { return false; }
	    return true;
  } 
  
  /**
   * Collects every path under the folder and then deletes only the files, so the directory
   * skeleton stays in place.
   */
  public static boolean deleteFolder( File folder ) {
	    
	    List deletelist = new LinkedList();
	    searchFolder( folder, deletelist );
	    
	    return deleteFiles( deletelist );
	}

  /**
   * 인증서를 지웁니다.
   * @param loaded_cert
   * @return 성공과 실패에 해당하는 정수를 반환합니다. (<code>0</code>: 성공, <code>-3007</code>: 인증서 삭제 실패, <code>-3008</code>: 개인키 또는 인증서 폴더 삭제 실패, <code>-3009</code>, <code>-3010</code>: 추가 인증서 파일 삭제 실패)
   */
  public static int deleteCert(KSCertificate loaded_cert) {
	    String certPath = loaded_cert.getPath();
	    
	    if (certPath.contains("")) {
	      String certFilePath = KSUtil.makeCertFilePath(loaded_cert.getCertPath());
	      String keyFilePath = KSUtil.makeKeyFilePath(loaded_cert.getKeyPath());
	      
	      
	      File certFile = new File(certFilePath);
	      File keyFile = new File(keyFilePath);

	      // The certificate is deleted before the key; if that fails the key is left alone and
	      // -3007 is returned, and if the key then fails the certificate is already gone and -3008
	      // is returned.
	      if (!certFile.delete()) {
	        return -3007;
	      }
	      if (!keyFile.delete()) {
	        return -3008;
	      }
	      
	      // Extra files whose names are derived by substitution in the cert and key paths are
	      // removed only when they exist, with distinct codes -3009 and -3010 if their deletion
	      // fails.
	      File _certFile = new File(certFilePath.replace(KSPkcs1.decodeString(""), KSX501Name.decodeString("")));
	      if (_certFile.exists()) {
	        if (!_certFile.delete()) {
	          return -3009;
	        }
	      }
	      
	      File _keyFile = new File(keyFilePath.replace(KSPkcs1.decodeString(""), KSX501Name.decodeString("")));
	      if (_keyFile.exists()) {
	        if (!_keyFile.delete()) {
	          return -3010;
	        }
	      }
	      return 0;
	    }
	    File certFile = new File(loaded_cert.getCertPath());
	    File keyFile = new File(loaded_cert.getKeyPath());
	    // When both paths carry their expected markers the pair is deleted directly; the &&
	    // short-circuit means the key is not attempted if the certificate delete fails.
	    if (loaded_cert.getCertPath().contains(KSPkcs1.decodeString(""))
	        && loaded_cert.getKeyPath().contains(KSX501Name.decodeString(""))) {
	      if (certFile.delete() && keyFile.delete()) {
	        return 0;
	      }
	      return -3008;
	    } else {
	      // A directory in either path hands the whole deletion to the String overload, using the
	      // certificate's base path.
	      if (certFile.isDirectory() || keyFile.isDirectory()) {
	        return deleteCert(certPath);
	      }
	      // Otherwise every file under the certificate's directory is deleted and then the root
	      // itself; success requires the root delete to succeed as well.
	      File certRoot = new File(loaded_cert.getDirPath());
	      if (deleteFolder(certRoot)) {
	        if (certRoot.delete()) {
	          return 0;
	        }
	      }
	      return -3008;
	    }
	  }
  
  /**
   * 인증서를 지웁니다.
   * @param loaded_cert
   * @return 성공과 실패에 해당하는 정수를 반환합니다. (<code>0</code>: 성공, <code>-3007</code>: 적절하지 않은 문자열을 인자로 넣었거나 인증서 삭제 실패, <code>-3008</code>: 개인키 삭제 실패)
   */
  public static int deleteCert(String loaded_cert){
	  // Result rule: the code starts at -3007, becomes 0 if the certificate file is deleted, and
	  // becomes -3008 whenever the key delete fails, so a key failure outranks a certificate
	  // success. Example: cert deleted but key missing gives -3008.
	  int retry = -3007;
	  if(loaded_cert == null || loaded_cert.equals("")) return -3007;
	  
	  // basePath is the input with a suffix stripped; it names the sibling files and the directory
	  // removed below.
	  String basePath = "";
	  if (loaded_cert.contains(KSX501Name.decodeString(""))) {
	    basePath = loaded_cert.replace(KSPkcs1.decodeString(""), "");
	  } else if (loaded_cert.contains(KSX501Name.decodeString(""))) {
	    basePath = loaded_cert.replace(KSPkcs1.decodeString(""), "");
	  } else {
	    basePath = loaded_cert;
	  }
	  String certFile = KSUtil.makeCertFilePath(loaded_cert);
	  String keyFile = KSUtil.makeKeyFilePath(loaded_cert);
	  
	  File file = new File(certFile);
	  if( file.delete() ) {
	    retry = 0;
	  }
	  
	  file = new File(keyFile);
	  if( !file.delete() ) {
	    retry = -3008;
	  }
	  
	  // Extra sibling files are removed only if present, and their delete results do not affect
	  // the returned code.
	  file = new File(basePath+ KSX501Name.decodeString(""));
	  if( file.exists() ) {
	    file.delete();
	  }
	  
	  file = new File(basePath+ KSPkcs1.decodeString(""));
	  if( file.exists() ) {
	    file.delete();
	  }
	  
	  if( loaded_cert.contains("") ) {
	    return retry;
	  }
	  
	  // The base path itself is removed last; File.delete succeeds only for a file or an empty
	  // directory, and its result is ignored.
	  file = new File(basePath);
	  if( file.exists() ) {
	    file.delete();
	  }
	  return retry;
  }

  /**
   * Transkey variant of userByteVerify: a decryption failure returns -3501 before any file is
   * read, and the decrypted password is wiped after selfVerify.
   */
  public static int userByteVerify_T(KSCertificate loadedLoginCert,
      byte[] userName, byte[] encData, byte[] dummyKey) {
    byte[] passwd = null;

    try {
      passwd = KSUtil.getPasswdFromTranskeyEncData(encData, dummyKey);
    } catch (KSException e) {
      return -3501;
    }

    String loadedCert;
    String loadedKey;
    
    loadedCert = loadedLoginCert.getCertPath();
    loadedKey = loadedLoginCert.getKeyPath();

    KSPkcs8Util ks = new KSPkcs8Util();
    int retVal = ks.selfVerify(loadedCert, loadedKey,
        userName, passwd);
    KSUtil.removeBytes(passwd);

    return retVal;
  }
  
  /**
   * Reads the raw key file bytes; any IOException becomes null.
   */
  public static byte[] getPri(String path) {
    String _loaded_cert = KSUtil.makeKeyFilePath(path);
    try {
      return KSUtil.readFile(_loaded_cert);
    } catch (IOException ex) {
      return null;
    }
  }
  
  /**
   * Tries the path plus a suffix first and falls back to a substituted path only when that read
   * gave null. Both reads share one try block, so an IOException on the first read ends the method
   * with null without trying the second.
   */
  public static byte[] getKmPri(String path) {
    byte[] m1=null, m2 = null;
    try{
      if(path.contains("")) {
        m1 = KSUtil.readFile(path+KSX501Name.decodeString(""));
      }
      if(m1 == null) {
        if(path.contains("")) {
          path = path.replace(KSPkcs1.decodeString(""), KSX501Name.decodeString(""));
          m2 = KSUtil.readFile(path);
        }
      }
    } catch(IOException ex) {
      ex.printStackTrace();
    }
    return (m1!=null)?m1:m2;
  }
  
  /**
   * Non-GPKI certificates look up by directory path; GPKI ones derive the path from the
   * certificate path by substitution. A KSException from isGPKI yields null.
   */
  public static byte[] getKmPri(KSCertificate cert) {
    try {
      if(!cert.isGPKI()) {
        return getKmPri(cert.getDirPath());
      } else {
          return getKmPri(cert.getCertPath().replace(KSX501Name.decodeString(""), KSPkcs1.decodeString("")));
      }
    } catch(KSException ex) {
      ex.printStackTrace();
    }
    return null;
  }
  
  public static byte[] getPri(KSCertificate cert) {
    String _cert = cert.getKeyPath();
    try {
      return KSUtil.readFile(_cert);
    } catch(IOException ex) {
      return null;
    }
  }
  
  /**
   * Certificate counterpart of getKmPri with the substitution reversed; the same single try block
   * means a first-read IOException skips the fallback.
   */
  public static byte[] getKmCert(String path) {
	  byte[] m1=null, m2 = null;
	  try {
		  if(path.contains("")) {
			  m1 = KSUtil.readFile(path+KSPkcs1.decodeString(""));
		  }
		  if(m1 == null) {
			  if(path.contains("")) {
				  path = path.replace(KSX501Name.decodeString(""), KSPkcs1.decodeString(""));
				  m2 = KSUtil.readFile(path);
			  }
		  }
	  } catch (IOException ex) {
		  ex.printStackTrace();
	  }
	  return (m1!=null)?m1:m2;
  }
  
  /**
   * Chooses the lookup path by certificate type as getKmPri(KSCertificate) does, with the
   * substitution in the opposite direction; a KSException gives null.
   */
  public static byte[] getKmCert(KSCertificate cert) {
	  try {
		  if(!cert.isGPKI()) {
			  return getKmCert(cert.getDirPath());
		  } else {
			  return getKmCert(cert.getCertPath().replace(KSPkcs1.decodeString(""), KSX501Name.decodeString("")));
		  }
	  } catch(KSException ex) {
		  ex.printStackTrace();
	  }
	  return null;
  }
  
  /**
   * Derives the certificate file path from a base string; an unreadable file gives null.
   */
  public static byte[] getCert(String path) {
	  String _loaded_cert = KSUtil.makeCertFilePath(path);
	  try {
		  return KSUtil.readFile(_loaded_cert);
	  } catch(IOException ex) {
		  return null;
	  }
  }
  
  /**
   * Reads the certificate bytes straight from the object's certificate path; an IOException
   * becomes null.
   */
  public static byte[] getCert(KSCertificate cert) {
	  String _cert = cert.getCertPath();
	  try {
		  return KSUtil.readFile(_cert);
	  } catch(IOException ex) {
		  return null;
	  }
  }
  
  
  public static boolean saveCertAndKey(byte[] cert,byte[] key, Context context) throws IOException{
	  // The storage root comes from KSCertificateLoader.getAbsolutePath, keyed by the current
	  // external storage state.
	  return saveCertAndKey(KSCertificateLoader.getAbsolutePath(Environment.getExternalStorageState(),KSPkcs1.decodeString(""), context), cert, key, context);
  }
  
  public static boolean saveCertAndKey(byte[] cert,byte[] key, byte[] KmCert, byte[] KmKey, Context context) throws IOException {
	  // Both pairs go under the same default root; the && means the second pair is not saved if
	  // the first save returns false.
	  return saveCertAndKey(KSCertificateLoader.getDefaultStorageRoot(context),  cert, key,context) 
			  && savekmCertAndKey(KSCertificateLoader.getDefaultStorageRoot(context), KmCert, KmKey, context);
  }
  
  /**
   * Parses the certificate to choose the layout: GPKI certificates go into a subdirectory picked
   * by OID prefix and named by CN, others into the organization's user directory. Any exception is
   * logged and reported as false.
   */
  public static boolean savekmCertAndKey(String path,byte[] cert,byte[] key, Context context) {
	  if(path == null) return false;
	  
	  KSX509Util ku;
	  try {
	      // Ensures the root ends with the expected trailing part before file names are appended
	      // to it.
	      if(!path.endsWith(KSX501Name.decodeString(""))) {
	        path += KSPkcs1.decodeString(""); 
	      }
	      
	      ku = new KSX509Util(cert);
	      
	      if(ku.isGPKI() == true) {
	        String oidPrefix = KSX501Name.decodeString("");
	        String userCheckPath = new String(ku.getOID()).startsWith(oidPrefix)
	            ? path+KSPkcs1.decodeString("")
	            : path+KSX501Name.decodeString("");
	        String subjectDN = new String(ku.subject.getCn());
	        // Both target files are checked before any directory is created. Example: a CN of
	        // "../../x" canonicalizes outside the root, so the method returns false without
	        // writing.
	        if(!isInside(path, userCheckPath+subjectDN+KSPkcs1.decodeString(""))
	            || !isInside(path, userCheckPath+subjectDN+KSX501Name.decodeString(""))) {
	          return false;
	        }
	        File f = new File(userCheckPath);
	        f.mkdirs();
	        
          KSUtil.saveFileAppend(userCheckPath+subjectDN+KSPkcs1.decodeString(""), cert, false);
          KSUtil.saveFileAppend(userCheckPath+subjectDN+KSX501Name.decodeString(""), key, false);
	      } else {
          String organization = new String(ku.subject.getO());
          String subjectDN = ku.getSubjectDn();
          com.dalleria.crypto.KSCertificateLoader.initDir(path, context);
          // The organization layout is prepared by initDir before userCertPath looks for an
          // existing user directory in it.
          String userCheckPath = userCertPath(path, organization, subjectDN);
          if(!isInside(path, userCheckPath+KSPkcs1.decodeString(""))
              || !isInside(path, userCheckPath+KSX501Name.decodeString(""))) {
            return false;
          }
          
          File f = new File(userCheckPath);
          f.mkdirs();
	        
	        // saveFileAppend with false is called for each file; the certificate is written before
	        // the key.
	        KSUtil.saveFileAppend(userCheckPath+KSPkcs1.decodeString(""), cert, false);
	        KSUtil.saveFileAppend(userCheckPath+KSX501Name.decodeString(""), key, false);
	      }
	      
	  } catch (Exception e){
	    KSLog.printStackTrace(e);
	    return false;
	  }
	  return true;
  }
  
  /**
   * Creates the root if needed, then places the pair by certificate type as savekmCertAndKey does.
   * Exceptions, including a path-resolution IOException from isInside, are caught and turned into
   * false.
   */
  public static boolean saveCertAndKey(String path,byte[] cert,byte[] key, Context context) throws IOException {
	  if(path == null) return false;
	  
	  try {
	      File f = new File(path);
	      if(!f.exists())
	        f.mkdirs();
	      
	      if(!path.endsWith(KSX501Name.decodeString(""))) {
	        path += KSPkcs1.decodeString("");
	      }
	      
	      KSX509Util ku = new KSX509Util(cert);
	      
	      if(ku.isGPKI() == true) {
	        String subjectDN = new String(ku.subject.getCn());
	        
	        // Only one containment check is made in each GPKI branch, and it happens before
	        // mkdirs.
	        if(new String(ku.getOID()).contains(KSX501Name.decodeString(""))) {
	          if(!isInside(path, path+KSX501Name.decodeString("")+subjectDN+KSPkcs1.decodeString(""))) {
	            return false;
	          }
	          new File(path+KSPkcs1.decodeString("")).mkdirs();
	          KSUtil.saveFileAppend(path+KSX501Name.decodeString("")+subjectDN+KSPkcs1.decodeString(""), cert, false);
	          KSUtil.saveFileAppend(path+KSX501Name.decodeString("")+subjectDN+KSPkcs1.decodeString(""), key, false);
	        } else {
	          if(!isInside(path, path+KSPkcs1.decodeString("")+subjectDN+KSX501Name.decodeString(""))) {
	            return false;
	          }
	          new File(path+KSX501Name.decodeString("")).mkdirs();
	          KSUtil.saveFileAppend(path+KSPkcs1.decodeString("")+subjectDN+KSX501Name.decodeString(""), cert, false);
	          KSUtil.saveFileAppend(path+KSPkcs1.decodeString("")+subjectDN+KSX501Name.decodeString(""), key, false);
	        }
	      } else {
	          String organization = new String(ku.subject.getO());
	          String subjectDN = ku.getSubjectDn();
	          com.dalleria.crypto.KSCertificateLoader.initDir(path, context);
	          // An existing user directory found under the organization path is reused with the
	          // subject DN appended; otherwise userCertPath builds the default layout.
	          String userCheckPath = KSCertificateLoader.getUserPathFromOrgPath(path + "" + KSPkcs1.decodeString("") + organization);
	          if(userCheckPath != null && new File(userCheckPath).exists()) {
	        	  userCheckPath += KSX501Name.decodeString("") + subjectDN;
	        	  
	          }
	          else {
	        	  userCheckPath = userCertPath(path, organization, subjectDN);
	          }
              // Both final file paths must resolve under the root, which blocks an organization or
              // subject DN containing ".." from escaping it.
              if(!isInside(path, userCheckPath+KSPkcs1.decodeString(""))
                  || !isInside(path, userCheckPath+KSX501Name.decodeString(""))) {
                return false;
              }
              File fd = new File(userCheckPath);
              fd.mkdirs();
              
              KSUtil.saveFileAppend(userCheckPath+KSPkcs1.decodeString(""), cert, false);
              KSUtil.saveFileAppend(userCheckPath+KSX501Name.decodeString(""), key, false);
	      }
	  }catch (Exception e) {
	      e.printStackTrace();
	      return false;
	  }
	  
	  return true;
  }
  
  
  public static boolean saveCertAndKeytoSDCard(byte[] cert,byte[] key, Context context) throws IOException{
	  return saveCertAndKey(KSCertificateLoader.getAbsolutePath(KSPkcs1.decodeString(""), context), cert, key, context);
  }
  
  /**
   * Signing and second pairs use different getAbsolutePath keys; the second save runs only if the
   * first returns true.
   */
  public static boolean saveCertAndKeytoSDCard(byte[] cert,byte[] key,byte[] cert1,byte[] key1, Context context) throws IOException{
	  return saveCertAndKey(KSCertificateLoader.getAbsolutePath(KSPkcs1.decodeString(""), context), cert, key, context) && savekmCertAndKey(KSCertificateLoader.getAbsolutePath(KSX501Name.decodeString(""), context), cert1, key1, context);
  }
  public static boolean saveCertAndKeytoApp(byte[] cert,byte[] key, Context context) throws IOException{
	  return saveCertAndKey(KSCertificateLoader.getAbsolutePath(KSPkcs1.decodeString(""), context), cert, key, context);
  }
  
  public static boolean saveCertAndKeytoApp(byte[] cert,byte[] key,byte[] cert1,byte[] key1, Context context) throws IOException{
	  return saveCertAndKey(KSCertificateLoader.getAbsolutePath(KSX501Name.decodeString(""), context), cert, key, context) && savekmCertAndKey(KSCertificateLoader.getAbsolutePath(KSPkcs1.decodeString(""), context), cert1, key1, context);
  }

  /**
   * Inserts a separator only when the resolved path lacks a trailing one, so the name is never
   * glued to the last directory.
   */
  public static boolean saveCertAndKeytoApp(String name, byte[] cert,byte[] key, Context context) throws IOException{
	  String absolutePath = KSCertificateLoader.getAbsolutePath(KSPkcs1.decodeString(""), context);
	  return saveCertAndKey(absolutePath.endsWith(KSX501Name.decodeString(""))
			  ? absolutePath + name + KSPkcs1.decodeString("")
			  : absolutePath + KSX501Name.decodeString("") + name + KSPkcs1.decodeString(""), cert, key, context);
  }
  
  /**
   * Storage is chosen from the external storage state. Failures inside either branch are rethrown
   * as a bare IOException, and when neither state matches nothing is written and true is returned.
   */
  @Deprecated
  public static boolean saveCertAndKey_Km(byte[] cert,byte[] key, Context context) throws IOException {
	  KSX509Util ku = null;
	  try{
		  ku = new KSX509Util(cert);
	  }catch(KSException e){
		  e.printStackTrace();
	  }
	  String organization  = new String(ku.subject.getO());
	  String subjectDN	= ku.getSubjectDn();
	  	
	  if(!Environment.getExternalStorageState().equals(KSPkcs1.decodeString(""))) {
		  try{
			  com.dalleria.crypto.KSCertificateLoader.initDir(context.getApplicationInfo().dataDir, context);
			  String userPath = userCertPath(context.getApplicationInfo().dataDir, organization, subjectDN);
			  if(!isInside(context.getApplicationInfo().dataDir, userPath)) throw new IOException();
			  KSUtil.saveFileAppend(userPath+KSX501Name.decodeString(""), cert, false);
	          KSUtil.saveFileAppend(userPath+KSPkcs1.decodeString(""), key, false);
			  
	      }catch (Exception e) {
	          e.printStackTrace();
	          throw new IOException();
	      }
	  }
	  else if(Environment.getExternalStorageState().equals(KSX501Name.decodeString(""))) {
		  try{
			  com.dalleria.crypto.KSCertificateLoader.initDir(SDCARD_ROOT, context);
			  String userPath = userCertPath(context.getApplicationInfo().dataDir, organization, subjectDN);
			  if(!isInside(context.getApplicationInfo().dataDir, userPath)) throw new IOException();
			  KSUtil.saveFileAppend(userPath+KSPkcs1.decodeString(""), cert, false);
	          KSUtil.saveFileAppend(userPath+KSX501Name.decodeString(""), key, false);
	         
	      }catch (Exception e) {
	          e.printStackTrace();
	          throw new IOException();
	      }
	  }
	  return true;
  }

    /**
     * An unparsable certificate returns false, and each branch writes four files into one user
     * directory. As in saveCertAndKey_Km, a storage state matching neither branch writes nothing
     * and returns true.
     */
    @Deprecated
  public static boolean saveCertAndKey_Sign_Km(byte[] cert,byte[] key,byte[] cert1,byte[]key1, Context context) throws IOException {
	  KSX509Util ku;
		try {
			ku = new KSX509Util(cert);
			
		} catch (KSException e) {
			e.printStackTrace();
			return false;
		}
	  String organization  = new String(ku.subject.getO());
	  String subjectDN	= ku.getSubjectDn();
	  	
	  if(!Environment.getExternalStorageState().equals(KSX501Name.decodeString(""))) {
		  try{
			  
			  com.dalleria.crypto.KSCertificateLoader.initDir(context.getApplicationInfo().dataDir, context);  
			  String userPath = userCertPath(context.getApplicationInfo().dataDir, organization, subjectDN);
			  if(!isInside(context.getApplicationInfo().dataDir, userPath)) throw new IOException();
			  KSUtil.saveFileAppend(userPath+KSPkcs1.decodeString(""), cert, false);
			  KSUtil.saveFileAppend(userPath+KSX501Name.decodeString(""), key, false);
			  KSUtil.saveFileAppend(userPath+KSPkcs1.decodeString(""), cert1, false);
	          KSUtil.saveFileAppend(userPath+KSX501Name.decodeString(""), key1, false);
	      }catch (Exception e) {
	          e.printStackTrace();
	          throw new IOException();
	      }
	  }
	  else if(Environment.getExternalStorageState().equals(KSPkcs1.decodeString(""))) {
		  try{
			  com.dalleria.crypto.KSCertificateLoader.initDir(SDCARD_ROOT, context);
			  String userPath = userCertPath(SDCARD_ROOT, organization, subjectDN);
			  if(!isInside(SDCARD_ROOT, userPath)) throw new IOException();
			  KSUtil.saveFileAppend(userPath+KSX501Name.decodeString(""), cert, false);
	          KSUtil.saveFileAppend(userPath+KSPkcs1.decodeString(""), key, false);
	          KSUtil.saveFileAppend(userPath+KSX501Name.decodeString(""), cert1, false);
	          KSUtil.saveFileAppend(userPath+KSPkcs1.decodeString(""), key1, false);
	      }catch (Exception e) {
	          e.printStackTrace();
	          throw new IOException();
	      }
	  }
	  return true;
  }
  
  /**
   * 기관 이름에 해당하는 인증서 디렉토리 경로를 반환합니다.
   * 저장소 상태에 따라 앱 데이터 디렉토리 또는 SDCARD_ROOT를 기준으로 하며, 해당하지 않으면 null을 반환합니다.
   */
  public static String getCaCertPath(String caName, Context context) {
	  if(!Environment.getExternalStorageState().equals(KSX501Name.decodeString(""))) {
		  if(caName.equals("zenbevex")) {
			  return context.getApplicationInfo().dataDir + KSPkcs1.decodeString("") + "" + KSX501Name.decodeString("") + "zenbevex";
		  }
		  if(caName.equals("SignKorea")) {
			  return context.getApplicationInfo().dataDir + KSPkcs1.decodeString("") + "" + KSX501Name.decodeString("") + "SignKorea";
		  }
		  if(caName.equals("KICA")) {
			  return context.getApplicationInfo().dataDir + KSPkcs1.decodeString("") + "" + KSX501Name.decodeString("") + "KICA";
		  }
		  if(caName.equals("CrossCert")) {
			  return context.getApplicationInfo().dataDir + KSPkcs1.decodeString("") + "" + KSX501Name.decodeString("") + "CrossCert";
		  }
		  if(caName.equals("TradeSign")) {
			  return context.getApplicationInfo().dataDir + KSPkcs1.decodeString("") + "" + KSX501Name.decodeString("") + "TradeSign";
		  }
		  if(caName.equals("")) {
			  return context.getApplicationInfo().dataDir + KSPkcs1.decodeString("") + "" + KSX501Name.decodeString("") + "";
		  }
		  return context.getApplicationInfo().dataDir + KSPkcs1.decodeString("") + "" + KSX501Name.decodeString("") + caName;
	  }
	  // Reached only in the second storage state; any other state leaves caPath null.
	  String caPath;
	  if(Environment.getExternalStorageState().equals(KSPkcs1.decodeString(""))) {
		  if(caName.equals("zenbevex")) {
			  return SDCARD_ROOT + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + "zenbevex";
		  }
		  if(caName.equals("SignKorea")) {
			  return SDCARD_ROOT + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + "SignKorea";
		  }
		  if(caName.equals("KICA")) {
			  return SDCARD_ROOT + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + "KICA";
		  }
		  if(caName.equals("CrossCert")) {
			  return SDCARD_ROOT + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + "CrossCert";
		  }
		  if(caName.equals("TradeSign")) {
			  return SDCARD_ROOT + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + "TradeSign";
		  }
		  if(caName.equals("")) {
			  return SDCARD_ROOT + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + "";
		  }
		  caPath = SDCARD_ROOT + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + caName;
	  } else {
		  caPath = null;
	  }
	  return caPath;
  }
  
  /**
   * 기관의 Root 디렉토리에서 사용자 디렉토리를 추출한다.
   * @param path 저장소 Root 디렉토리
   * @param organization 기관명
   * @param subjectDN 사용자 인증서의 subject DN
   * @return 사용자의 디렉토리
   */
  
  private static String userCertPath(String path, String organization, String subjectDN) {
	  // Prefers an existing user directory reported by KSCertificateLoader; otherwise builds the
	  // organization/USER/subject layout. Neither branch creates directories.
	  String userPath = KSCertificateLoader.getUserPathFromOrgPath(path + "" + KSX501Name.decodeString("") + organization);
      if( userPath != null && new File(userPath).exists() ) {
          return userPath + KSPkcs1.decodeString("") + subjectDN; 
      }else {
		  return   (path) + "" + KSX501Name.decodeString("") +organization+ KSPkcs1.decodeString("") + "USER"
		                 + KSX501Name.decodeString("") + subjectDN;
 	  }
  }
  
  /**
   * Canonical paths resolve ".." and symbolic links before comparing. The trailing separator on
   * the prefix keeps a sibling such as "/data/certs2" from counting as inside "/data/certs", while
   * the base itself does count as inside.
   */
  private static boolean isInside(String base, String child) throws IOException {
	  String basePath = new File(base).getCanonicalPath();
	  String childPath = new File(child).getCanonicalPath();
	  String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
	  return childPath.equals(basePath) || childPath.startsWith(prefix);
  }
  
  /**
   * Returns the digest as lowercase hex, or null if the algorithm is unavailable.
   */
  private static String hashHex(String strData) {
	    MessageDigest alg = null;
	    try {
	      alg = MessageDigest.getInstance(KSX501Name.decodeString(""));
	      alg.update(strData.getBytes());
	      byte[] hash = alg.digest();
	      StringBuffer sb = new StringBuffer();
	      for (int i = 0; i < hash.length; i++) {
	          // Adding 0x100 forces three hex digits so that dropping the first keeps a leading
	          // zero. Example: byte 0x0A gives 266, "10a", then "0a".
	          String hex = Integer.toString((0xff&hash[i]) + 0x100, 16);
	          sb.append(hex.substring(1));
	      }
	      return sb.toString();
	    } catch (NoSuchAlgorithmException e) {
	      e.printStackTrace();
	    }
	    return null;
	  }
  
  /**
   * Builds and creates the per-user directory under the given root; organizations in the GPKI set
   * all map to one fixed Certificate/class2 directory, where subjectDN plays no part.
   */
  private static String makeUserDir(String path, String organization, String subjectDN, Context context) {
	  
      String userPath;
      if (organization.equals("zenbevex")) {
    	  userPath = path + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + "zenbevex"
                 + KSX501Name.decodeString("") + "USER" + KSPkcs1.decodeString("") + subjectDN;
      } else if (organization.equals("SignKorea")) {
    	  userPath = path + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + "SignKorea"
                 + KSX501Name.decodeString("") + "USER" + KSPkcs1.decodeString("") + subjectDN;
      } else if (organization.equals("KICA")) {
    	  userPath = path + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + "KICA"
                 + KSX501Name.decodeString("") + "USER" + KSPkcs1.decodeString("") + subjectDN;
      } else if (organization.equals("CrossCert")) {
    	  userPath = path + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + "CrossCert"
                 + KSX501Name.decodeString("") + "USER" + KSPkcs1.decodeString("") + subjectDN;
      } else if (organization.equals("TradeSign")) {
    	  userPath = path + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + "TradeSign"
                 + KSX501Name.decodeString("") + "USER" + KSPkcs1.decodeString("") + subjectDN;
      } else if (organization.equals("")) {
    	  userPath = path + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + ""
                 + KSX501Name.decodeString("") + "USER" + KSPkcs1.decodeString("") + subjectDN;
      } else if (organization.equals("Government of Korea") || KSX501Name.decodeString("").equals(organization) 
      		|| KSPkcs1.decodeString("").equals(organization) || KSX501Name.decodeString("").equals(organization)) {
  		//GPKI는 구조가 다름
  		userPath = path + KSPkcs1.decodeString("") + "" + KSX501Name.decodeString("") + "Certificate"
  				+ KSPkcs1.decodeString("") + "class2";
      } else {
    	  userPath = path + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + organization
                 + KSX501Name.decodeString("") + "USER" + KSPkcs1.decodeString("") + subjectDN;
      }
      // The mkdirs result is ignored; the path is returned whether or not the directories could be
      // created.
      File f = new File(userPath);
	  f.mkdirs();
      return userPath;
  }
  
  /**
   * Same mapping as makeUserDir, rooted at the app's data directory, with the separator parts
   * placed in the mirrored order.
   */
  private static String makeAppUserDir(String organization, String subjectDN, Context context) {
      String userPath;
      if (organization.equals("zenbevex")) {
    	  userPath = context.getApplicationInfo().dataDir + KSPkcs1.decodeString("") + "" + KSX501Name.decodeString("") + "zenbevex"
                 + KSPkcs1.decodeString("") + "USER" + KSX501Name.decodeString("") + subjectDN;
      } else if (organization.equals("SignKorea")) {
    	  userPath = context.getApplicationInfo().dataDir + KSPkcs1.decodeString("") + "" + KSX501Name.decodeString("") + "SignKorea"
                 + KSPkcs1.decodeString("") + "USER" + KSX501Name.decodeString("") + subjectDN;
      } else if (organization.equals("KICA")) {
    	  userPath = context.getApplicationInfo().dataDir + KSPkcs1.decodeString("") + "" + KSX501Name.decodeString("") + "KICA"
                 + KSPkcs1.decodeString("") + "USER" + KSX501Name.decodeString("") + subjectDN;
      } else if (organization.equals("CrossCert")) {
    	  userPath = context.getApplicationInfo().dataDir + KSPkcs1.decodeString("") + "" + KSX501Name.decodeString("") + "CrossCert"
                 + KSPkcs1.decodeString("") + "USER" + KSX501Name.decodeString("") + subjectDN;
      } else if (organization.equals("TradeSign")) {
    	  userPath = context.getApplicationInfo().dataDir + KSPkcs1.decodeString("") + "" + KSX501Name.decodeString("") + "TradeSign"
                 + KSPkcs1.decodeString("") + "USER" + KSX501Name.decodeString("") + subjectDN;
      } else if (organization.equals("")) {
    	  userPath = context.getApplicationInfo().dataDir + KSPkcs1.decodeString("") + "" + KSX501Name.decodeString("") + ""
                 + KSPkcs1.decodeString("") + "USER" + KSX501Name.decodeString("") + subjectDN;
      } else if (organization.equals("Government of Korea") || KSPkcs1.decodeString("").equals(organization) || KSX501Name.decodeString("").equals(organization) 
        		|| KSPkcs1.decodeString("").equals(organization)) {
      		//GPKI는 구조가 다름
      		userPath = context.getApplicationInfo().dataDir + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + "Certificate"
      				+ KSX501Name.decodeString("") + "class2";
      } else {
    	  userPath = context.getApplicationInfo().dataDir + KSPkcs1.decodeString("") + "" + KSX501Name.decodeString("") + organization
                 + KSPkcs1.decodeString("") + "USER" + KSX501Name.decodeString("") + subjectDN;
      }
      File f = new File(userPath);
	  f.mkdirs();
      return userPath;
  }
  
  /**
   * Same mapping as makeUserDir, rooted at SDCARD_ROOT.
   */
  private static String makeSdCardUserDir(String organization, String subjectDN, Context context) {
      String SDCard_Stored_Cert = SDCARD_ROOT;
      String userPath;
      if (organization.equals("zenbevex")) {
    	  userPath = SDCard_Stored_Cert + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + "zenbevex"
                 + KSX501Name.decodeString("") + "USER" + KSPkcs1.decodeString("") + subjectDN;
      } else if (organization.equals("SignKorea")) {
    	  userPath = SDCard_Stored_Cert + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + "SignKorea"
                 + KSX501Name.decodeString("") + "USER" + KSPkcs1.decodeString("") + subjectDN;
      } else if (organization.equals("KICA")) {
    	  userPath = SDCard_Stored_Cert + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + "KICA"
                 + KSX501Name.decodeString("") + "USER" + KSPkcs1.decodeString("") + subjectDN;
      } else if (organization.equals("CrossCert")) {
    	  userPath = SDCard_Stored_Cert + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + "CrossCert"
                 + KSX501Name.decodeString("") + "USER" + KSPkcs1.decodeString("") + subjectDN;
      } else if (organization.equals("TradeSign")) {
    	  userPath = SDCard_Stored_Cert + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + "TradeSign"
                 + KSX501Name.decodeString("") + "USER" + KSPkcs1.decodeString("") + subjectDN;
      } else if (organization.equals("")) {
    	  userPath = SDCard_Stored_Cert + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + ""
                 + KSX501Name.decodeString("") + "USER" + KSPkcs1.decodeString("") + subjectDN;
      } else if (organization.equals("Government of Korea") || KSX501Name.decodeString("").equals(organization) 
      		|| KSPkcs1.decodeString("").equals(organization) || KSX501Name.decodeString("").equals(organization)) {
  		//GPKI는 구조가 다름
  		userPath = SDCard_Stored_Cert + KSPkcs1.decodeString("") + "" + KSX501Name.decodeString("") + "Certificate"
  				+ KSPkcs1.decodeString("") + "class2";
      } else {
    	  userPath = SDCard_Stored_Cert + KSX501Name.decodeString("") + "" + KSPkcs1.decodeString("") + organization
                 + KSX501Name.decodeString("") + "USER" + KSPkcs1.decodeString("") + subjectDN;
      }
      File f = new File(userPath);
	  f.mkdirs();
      return userPath;
  }
  
  /**
   * Passes each array with its own length to the native chain check and returns its code
   * unchanged.
   */
  public static int verifyChainCert(byte[] cert, byte[] root) {
	  return KSNative.getInstance().KSVerifyChain(cert, cert.length, root, root.length);
  }
  
  public static int chainVerify(byte[] cert) {
	  byte[] b = { };
	  return KSNative.getInstance().KSVerifyChain(cert, cert.length, b, 1058);
  }
  
  /**
    * PEM 형식의 인증서와 개인키를 지정한 폴더에 저장합니다.
    * 파일 이름은 인증서 subject DN의 해시값으로 만듭니다.
    * @param cert		  : 인증서
    * @param key			  : 개인키
    * @param certFromSD : 저장할 폴더
    * @return 성공하면 true 실패 false
    */
  
  public static boolean saveCertAndKey_ISP(String cert, String key, String certFromSD, Context context) throws IOException {
	  String newCN;
	  try {
	      KSX509Util ku = new KSX509Util(KSPem.decode(cert));
	      newCN = ku.getSubjectDn();
	      // Keeps the hex digits from index 24 onward; the next line needs eight of them, so the
	      // digest must give at least 32 hex digits or substring throws and the method returns
	      // false.
	      newCN = hashHex(newCN).substring(24);
	      // Reverses the first four hex byte pairs. Example: "a1b2c3d4…" becomes "d4c3b2a1".
	      newCN = newCN.substring(6,8)+newCN.substring(4,6)+newCN.substring(2,4)+newCN.substring(0,2);
	      File f = new File(certFromSD);
	      
	      if( !f.exists()) {
	        f.mkdirs();
	      }
	      // A path that exists but is a regular file stops the save before anything is written.
	      if( !f.isDirectory()) return false;
	      KSUtil.saveFileAppend(certFromSD+KSPkcs1.decodeString("")+newCN+KSX501Name.decodeString(""), cert.getBytes(), false);
	      KSUtil.saveFileAppend(certFromSD+KSPkcs1.decodeString("")+newCN+KSX501Name.decodeString(""), key.getBytes(), false);
	  } catch(Exception ex) {
	      return false;
	  }
	  return true;
  }
  
  
	public static boolean saveCertAndKey_ISP(String cert, String key, Context context) throws IOException {
		// Uses the default storage root plus a subdirectory suffix as the target folder.
		return  saveCertAndKey_ISP(cert, key, KSCertificateLoader.getDefaultStorageRoot(context) + KSX501Name.decodeString(""), context);
 }

	/**
	 * Resolves a root directory against the app's data directory or the external storage
	 * directory, depending on the external storage state.
	 */
	private static String rootPath(String ROOT_DIRECTORY, Context context) {
        if(!Environment.getExternalStorageState().equals(KSPkcs1.decodeString(""))) {
          return context.getApplicationInfo().dataDir + ROOT_DIRECTORY;
        } else {
          return Environment.getExternalStorageDirectory().getPath() + ROOT_DIRECTORY;
        }
  }
  
}
