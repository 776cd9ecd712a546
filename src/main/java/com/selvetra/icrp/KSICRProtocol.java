/*
 * Runs the client side of a request-and-reply protocol over KSNet connections to one host and
 * port. Two import calls exchange key material, two export calls send packed certificate and key
 * material, and the remaining methods read or store certificates and keys through KSUtil and
 * KSCertificateManager. Each network method opens its own connection, writes a request built by
 * inherited helpers, parses the reply with readResponse, and closes that connection when it
 * returns a result. Errors and replies both come back as a Hashtable holding a status code and a
 * translated message under decoded keys, plus any decrypted fields. import1 must run before
 * import2 or any decrypted reply, because it stores the session key and both randoms they use.
 */
package com.selvetra.icrp;

import com.dalleria.crypto.KSNetException;
import com.dalleria.crypto.KSNet;
import com.dalleria.crypto.KSHex;
import android.content.Context;

import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateManager;
import com.selvetra.ks.KSException;
import com.selvetra.ks.KSUtil;
import com.selvetra.ks.KSX501Name;
import com.selvetra.ks.KSX509Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

final public class KSICRProtocol  extends KSICRProtocolTools
{
	// Variables
	public static final String ver = "";
	
	/**
	 * Set by import1 from the generated key material and used by import2 to build its request;
	 * stays null until import1 runs.
	 */
	private byte[] sessionKey = null;
	/**
	 * Public so callers can read it after import1; import1 also copies it into its successful
	 * result.
	 */
	public String userRandomValue = null;
	/**
	 * Replaced by import1, and readResponse passes both randoms to decryptMessage, so decrypted
	 * replies depend on the values from the latest import1 on this instance.
	 */
	private byte[] clientRandom = new byte[16];
	private byte[] serverRandom = new byte[16];
	/**
	 * Never null after construction, since each constructor substitutes a 5-byte array for a null
	 * header; it goes into every request this object builds.
	 */
	private byte[] header = null;
	private String host = null;
	private int port = 0;
	
	// Constants
	static final int LENGTH_FIELD_SIZE = 4;
	/**
	 * Fixed size of the response header read before the body; the message type and payload length
	 * are parsed from these bytes.
	 */
	static final int HEADER_LENGTH = 44;
	/**
	 * Upper bound on the read buffer, so a large declared body length is not allocated in one
	 * piece for the chunk.
	 */
	private static final int READ_CHUNK_SIZE = 8192;
	
	/**
	 * One connection field per phase: import1 uses importNet, import2 uses sessionNet, and both
	 * export calls reuse exportNet, replacing the previous reference each time.
	 */
	KSNet importNet = null;
	KSNet sessionNet = null;
	KSNet exportNet = null;
	
	
	// Closing method
	public void close()
	{
		// A single try covers all three closes, so an exception from one skips the remaining ones
		// and is discarded silently.
		try
		{
			if(importNet != null)
			{
				importNet.close();
			}
			if(sessionNet != null)
			{
				sessionNet.close();
			}
			if(exportNet != null)
			{
				exportNet.close();
			}
		}
		catch (KSNetException k)
		{
		}
	}

	// Import methods
	public Hashtable import1()
	{
		Hashtable ret =	new Hashtable();
		// Generates the session key and both randoms in one call; the following lines store them
		// on this instance for import2 and readResponse.
		Hashtable gsksp = this.generateKeyMaterial();
		
		// split Hashtable into session key, user random value, server random, client random
		this.sessionKey = getBytesValue(gsksp);
		// Values are looked up by decoded key, and a key that is absent leaves the field null.
		this.userRandomValue = (String)gsksp.get(KSHex.decodeString(""));
		this.serverRandom = (byte[])gsksp.get(KSX501Name.decode(""));
		this.clientRandom = (byte[])gsksp.get(KSHex.decodeString(""));
		
		byte[] request = null;
		try
		{
			// The request is encoded with the session key just stored and the header fixed at
			// construction.
			request = encodeServerHeader(KSX501Name.decode(""), sessionKey, header);
		}
		catch (KSICRProtocolException igce)
		{
			// This fails before any connection exists, so there is nothing to close.
			return buildResult("");
		}
		
		try
		{
			importNet = new KSNet(host,port);
		}
		catch(KSNetException e)
		{
			return buildResult("");
		}
		
		// Send Request
		try
		{
			importNet.write(request);
		}
		catch (IOException ioe)
		{
			// A write failure returns a code and translated message and then closes the
			// connection; close errors are ignored.
			ret.put(KSHex.decodeString(""),"");
			ret.put(KSX501Name.decode(""), KSUtil.getTranslator().TranslateICRPErrorMessage(""));
			try
			{
			importNet.close();
			}
			catch (KSNetException ke)
			{
			}
			return ret;
		}
		
		// Read Response
		Hashtable result = readResponse(importNet);
		
		// Only the first two characters of this entry are compared, so longer codes sharing that
		// prefix take the success path.
		String reqCode = (String) result.get(KSHex.decodeString(""));
		reqCode=reqCode.substring(0, 2);

		// Any other prefix returns the parsed reply unchanged, without the user random value.
		if(!reqCode.equals(KSX501Name.decode("")))
		{
			try
			{
				importNet.close();
			}
			catch (KSNetException e)
			{
			}
			return result;
		}
		
		// On success the user random value generated earlier is added, so the caller gets it
		// alongside the server's fields.
		result.put(KSHex.decodeString(""), userRandomValue);
		
		try
		{
			importNet.close();
		}
		catch (KSNetException e)
		{
		}
		
		return result;	
	}

	/**
	 * Second import step: sends a request built from the session key stored by import1 over its
	 * own connection and returns the parsed reply; call import1 first, since sessionKey is null
	 * until then.
	 */
	public Hashtable import2()
	{	
		Hashtable  ret = new Hashtable();
		byte[] request = null;
		try
		{
			request = encodeServerHeader(KSX501Name.decode(""), sessionKey, header);
		}
		catch (KSICRProtocolException igce)
		{
			ret.put(KSHex.decodeString(""),"");
			ret.put(KSX501Name.decode(""), KSUtil.getTranslator().TranslateICRPErrorMessage(""));
			return ret;
		}
		
		try
		{
			sessionNet = new KSNet(host,port);
		}
		catch(KSNetException e)
		{
			ret.put(KSHex.decodeString(""),"");
			ret.put(KSX501Name.decode(""), KSUtil.getTranslator().TranslateICRPErrorMessage(""));
			return ret;
		}
		
		// Send Request
		try
		{
			sessionNet.write(request);
		}
		catch (IOException ioe)
		{
			ret.put(KSHex.decodeString(""), "");
			ret.put(KSX501Name.decode(""), KSUtil.getTranslator().TranslateICRPErrorMessage(""));
			try
			{
				sessionNet.close();
			}
			catch (KSNetException ke)
			{
				ke.printStackTrace();
			}
			return ret;
		}
		
		// Read Response
		Hashtable result = readResponse(sessionNet);
		
		String ult = (String) result.get(KSHex.decodeString(""));
		// Only the first character is compared, and both branches below close the connection and
		// return the same reply.
		ult = ult.substring(0, 1);
		if(!ult.equals(KSX501Name.decode("")))
		{
			try
			{
				sessionNet.close();
			}
			catch (KSNetException e)
			{
			}
			return result;
		}
		try
		{
			sessionNet.close();
		}
		catch (KSNetException e)
		{
		}
		return result;
	}
	
	/**
	 * Builds a two-entry error result: the code under one decoded key and its translated message
	 * under the other.
	 */
	private Hashtable buildResult(String errorCode)
	{
		Hashtable result = new Hashtable();
		result.put(KSX501Name.decode(""), errorCode);
		result.put(KSHex.decodeString(""), KSUtil.getTranslator().TranslateICRPErrorMessage(errorCode));
		return result;
	}
	
	// Constructors
	public KSICRProtocol(String host, int port, byte[] header, boolean hashFlag)
	{
		this.host = host;
		this.port = port;
		// hashFlag is a static field of the parent class, so this constructor changes it for every
		// instance, and export2 reads it when choosing authtype.
		com.selvetra.icrp.KSICRProtocolTools.hashFlag = hashFlag;
		if(header == null)
		{
			this.header = new byte[5];
		}
		else
		{
			this.header = header;
		}
	}
	
	/**
	 * Leaves the shared hashFlag as it is.
	 */
	public KSICRProtocol(String host, int port, byte[] header)
	{
		this.host = host;
		this.port = port;

		if(header == null)
			this.header = new byte[5];
		else
			this.header = header;
	}
	
	public KSICRProtocol(String host,int port)
	{
		// Supplies a fresh 5-byte header, the same value a null header becomes.
		this(host,port,new byte[5]);
	}

	// Methods
	private Hashtable readResponse (KSNet net)
	{
		// Read Header
		byte[] headerRet = new byte[HEADER_LENGTH];
		Hashtable result = new Hashtable(); 
		try
		{
			// A header read failure yields an error result before the type or length is inspected.
			net.read(headerRet);
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
			result.put(KSX501Name.decode(""), "");
			result.put(KSHex.decodeString(""), KSUtil.getTranslator().TranslateICRPErrorMessage(""));
			return result;
		}
		
		// Get Request Code
		String reqCode = readMessageTypeString(headerRet);
		// If Request Code is Invalid, return Error
		if(!(reqCode.equals(KSX501Name.decode("")) ||
				reqCode.equals(KSHex.decodeString("")) ||
				reqCode.equals(KSX501Name.decode("")) ||
				reqCode.equals(KSHex.decodeString(""))))
		{
			// A message type outside the four accepted codes is rejected without reading the body.
			result.put(KSX501Name.decode(""), "");
			result.put(KSHex.decodeString(""), KSUtil.getTranslator().TranslateICRPErrorMessage(""));
			return result;
		}
		// The declared body length comes from the header; a negative value makes readBody throw,
		// and that path returns an error result here.
		int length = 0;
		try
		{
			// Get Length of Body
			length = getPayloadLength(headerRet);
		}
		catch (KSICRProtocolException igce)
		{
			igce.printStackTrace();
			
			result.put(KSX501Name.decode(""), "");
			result.put(KSHex.decodeString(""), KSUtil.getTranslator().TranslateICRPErrorMessage(""));
			return result;
		}				
		
		// read body of the given length, growing the buffer as data arrives
		byte[] body = null;
		try
		{
			// Read Body
			body = readBody(net, length);
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			
			result.put(KSX501Name.decode(""), "");
			result.put(KSHex.decodeString(""), KSUtil.getTranslator().TranslateICRPErrorMessage(""));
			return result;
		}
		
		// Every parsed reply carries a status and a message taken from the body, even when no
		// decryption follows.
		String msg = readPrefix2String(body);
		
		String status = readFieldAsString(body);
		result.put(KSX501Name.decode(""), status);
		result.put(KSHex.decodeString(""), msg);
		
		// Only one message type is decrypted, and only for two status values; other combinations
		// return just status and message.
		if(reqCode.equals(KSX501Name.decode("")))
		{
			if(status.equals(KSHex.decodeString("")))
			{
				byte[] nPlain = null;
				try
				{
					// Decrypts with the randoms stored by import1.
					nPlain = decryptMessage(body, clientRandom, serverRandom);
				}
				catch (KSICRProtocolException igce)
				{
					igce.printStackTrace();
					
					result.put(KSX501Name.decode(""), "");
					result.put(KSHex.decodeString(""), KSUtil.getTranslator().TranslateICRPErrorMessage(""));
					return result;
				}
				catch (KSException e)
				{
					e.printStackTrace();
					
					result.put(KSX501Name.decode(""), "");
					result.put(KSHex.decodeString(""),KSUtil.getTranslator().TranslateICRPErrorMessage(""));
					return result;
				}

				// This status yields two fields from the plaintext.
				byte[] uData = readFirstField(nPlain);
				byte[] uCert = readSecondField(nPlain);
				
				result.put(KSX501Name.decode(""), uData);
				result.put(KSHex.decodeString(""), uCert);
			}
			else if(status.equals(KSX501Name.decode("")))
			{
				byte[] nPlain = null;
				try
				{
					nPlain = decryptMessage(body, clientRandom, serverRandom);
				}
				catch (KSICRProtocolException igce)
				{
					igce.printStackTrace();
					
					result.put(KSHex.decodeString(""), "");
					result.put(KSX501Name.decode(""), KSUtil.getTranslator().TranslateICRPErrorMessage(""));
					return result;
				}
				catch (KSException e)
				{
					e.printStackTrace();
					
					result.put(KSHex.decodeString(""), "");
					result.put(KSX501Name.decode(""), KSUtil.getTranslator().TranslateICRPErrorMessage(""));
					return result;
				}

				// This status yields four fields from the plaintext, each stored under its own
				// decoded key.
				byte[] r = readFirstField(nPlain);
				byte[] data = readSecondField(nPlain);
				byte[] rcErrCode = readThirdField(nPlain);
				byte[] WebKmSignance = readFourthField(nPlain);
				
				result.put(KSHex.decodeString(""), r);
				result.put(KSX501Name.decode(""), data);
				
				result.put(KSHex.decodeString(""), rcErrCode);
				result.put(KSX501Name.decode(""), WebKmSignance);
			}
							
		}
		
		return result;
	}
	
	/**
	 * Reads exactly length bytes in pieces of at most READ_CHUNK_SIZE; for length 20000 it reads
	 * 8192, 8192, then 3616 into a new array, and a length of 0 returns an empty array without
	 * reading.
	 */
	private static byte[] readBody(KSNet net, int length) throws IOException
	{
		// A negative length is signalled as an IOException so the caller's read-error path handles
		// it.
		if(length < 0)
		{
			throw new IOException();
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, READ_CHUNK_SIZE));
		byte[] chunk = new byte[Math.min(length, READ_CHUNK_SIZE)];
		int remaining = length;
		while(remaining > 0)
		{
			int n = Math.min(remaining, chunk.length);
			// The full-size chunk can be reused because ByteArrayOutputStream.write copies its
			// bytes; only a shorter final piece needs its own array.
			byte[] part = (n == chunk.length) ? chunk : new byte[n];
			net.readFully(part);
			out.write(part, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}
	
	// Export Methods
	public Hashtable export1(byte[] krmCert, byte[] krmKey, String b64RcRandom)
	{
		// Packs the given certificate and key into one payload and sends it in a session message
		// built with the caller's base64 random, over exportNet.
		Hashtable ret = new Hashtable();
		byte[] NInRC = pack2(krmCert, krmKey);
		byte[] request = null;
		try
		{
			request = buildSessionMessage(KSHex.decodeString(""), b64RcRandom, NInRC);
		}
		catch (KSICRProtocolException igce)
		{
			ret.put(KSX501Name.decode(""), "");
			ret.put(KSHex.decodeString(""), KSUtil.getTranslator().TranslateICRPErrorMessage(""));
			return ret;
		}
		catch (KSException e)
		{
			e.printStackTrace();
			
			ret.put(KSX501Name.decode(""), "");
			ret.put(KSHex.decodeString(""), KSUtil.getTranslator().TranslateICRPErrorMessage(""));
			return ret;
		}

		try
		{
			exportNet = new KSNet(host,port);
		}
		catch(KSNetException e)
		{
			e.printStackTrace();
			
			ret.put(KSX501Name.decode(""), "");
			ret.put(KSHex.decodeString(""), KSUtil.getTranslator().TranslateICRPErrorMessage(""));
			return ret;
		}		
		
		try
		{
			exportNet.write(request);
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			
			ret.put(KSX501Name.decode(""), "");
			ret.put(KSHex.decodeString(""), KSUtil.getTranslator().TranslateICRPErrorMessage(""));
			
			try
			{
				exportNet.close();
			}
			catch (KSNetException ke)
			{
			}
			return ret;
		}
		
		// The connection is closed after the reply is parsed, whatever its status.
		Hashtable result = readResponse(exportNet);
		try
		{
			exportNet.close();
		}
		catch (KSNetException e)
		{
		}
		
		return result;
		
	}	
	
	/**
	 * Sends the user's certificate and private key, plus the km pair when one exists, with an
	 * authtype that marks the layout and whether hashing applies.
	 */
	public Hashtable export2 (KSCertificate userCert, String b64RcRandom)
	{
		Hashtable ret = new Hashtable();
		
		byte[] certToValidate = userCert.getCertByteArray();
		byte[] rbRandom = KSCertificateManager.getPri(userCert);//UserPri
		byte[] authPubKey, authPrivKey;
		byte[] NInUser = null;//UserCert, UserPri
		int authtype=0;
		
		// Authtype rule: 0 for two items and 1 for four, each raised by 2 when hashFlag is set;
		// for example a km certificate with hashFlag true gives 3.
		if(KSCertificateManager.getKmCert(userCert)==null)
		{			
			NInUser = pack2(certToValidate, rbRandom);
			if(hashFlag)
			{
				authtype = 2;
			}
			else
			{
				authtype = 0;
			}

		}
		else
		{
			authPubKey = KSCertificateManager.getKmCert(userCert);
			authPrivKey = KSCertificateManager.getKmPri(userCert);
			NInUser = packFour(certToValidate, rbRandom, authPubKey, authPrivKey);
			if(hashFlag)
			{
				authtype = 3;
			}
			else
			{
				authtype = 1;
			}
		}
		
		byte[] request = null;
		try
		{
            // The subject DN is decoded and then re-encoded with the same decoded charset name
            // before it goes into the request.
            String dn = new String(userCert.getSubjectDn().getBytes(), KSHex.decodeString(""));
            // Unlike export1, this message also carries the constructor's header, the authtype and
            // the DN.
            request = buildSessionMessage(KSX501Name.decode(""), b64RcRandom, this.header, authtype, dn.getBytes(KSHex.decodeString("")), NInUser);
		}
		catch (KSICRProtocolException igce)
		{
			ret.put(KSX501Name.decode(""), "");
			ret.put(KSHex.decodeString(""), KSUtil.getTranslator().TranslateICRPErrorMessage(""));
			return ret;
		}
		catch (KSException e)
		{
			ret.put(KSX501Name.decode(""), "");
			ret.put(KSHex.decodeString(""), KSUtil.getTranslator().TranslateICRPErrorMessage(""));
			return ret;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			request= null;
		}
		
		try
		{
			exportNet = new KSNet(host,port);
		}
		catch(KSNetException e)
		{
			ret.put(KSX501Name.decode(""), "");
			ret.put(KSHex.decodeString(""), KSUtil.getTranslator().TranslateICRPErrorMessage(""));
			return ret;
		}		
		
		try
		{
			exportNet.write(request);
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			
			ret.put(KSX501Name.decode(""), "");
			ret.put(KSHex.decodeString(""), KSUtil.getTranslator().TranslateICRPErrorMessage(""));
			
			try
			{
				exportNet.close();
			}
			catch (KSNetException ke)
			{
			}
			return ret;
		}
		
		Hashtable result = readResponse(exportNet);
		try
		{
			exportNet.close();
		}
		catch (KSNetException e)
		{
		}
		
		return result;
		
	}
	
	
	/**
	 * Reads the certificate file whose path is derived from the DN; an IO failure is printed and
	 * leaves Cert null, so both a failed read and a null result surface as KSICRProtocolException.
	 */
	public byte[] getCert(String UserDN) throws KSICRProtocolException
	{
		byte[] Cert = null;

		try
		{
			Cert = KSUtil.readFile(KSUtil.makeCertFilePath(UserDN));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		if(Cert==null)
			throw new KSICRProtocolException();
		
		return Cert;
	}
	
	
	public boolean saveCertAndKey(byte[] Cert, byte[] Key, byte[] kmCert, byte[] kmKey, Context context) throws IOException
	{
		try
		{
			// Parsing the certificate acts as a check: an unparsable certificate returns false and
			// nothing is saved.
			new KSX509Util(Cert);
		}
		catch (KSException e)
		{
			e.printStackTrace();
			return false;
		}
		
		return KSCertificateManager.saveCertAndKey(Cert, Key, kmCert, kmKey, context);
	}
	
	
	/**
	 * Follows the same pattern as getCert, for the key file path derived from the DN.
	 */
	public byte[] getKey(String UserDN) throws KSICRProtocolException
	{
		byte[] Key = null;

		try
		{
			Key = KSUtil.readFile(KSUtil.makeKeyFilePath(UserDN));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		if(Key==null)
			throw new KSICRProtocolException();
		
		return Key;
	}
	
	
	public boolean saveCertAndKey(byte[] Cert, byte[] Key, Context context) throws IOException
	{		
		return KSCertificateManager.saveCertAndKey(Cert, Key, context);
	}
	
	
	/**
	 * Saves the main pair first and the km pair only if that succeeded, so false can mean the km
	 * pair was never attempted.
	 */
	public boolean saveCertAndKey(String UserDN, byte[] Cert, byte[] Key, byte[] kmCert, byte[] kmKey, Context context) throws IOException
	{
		boolean rc = KSCertificateManager.saveCertAndKey(UserDN, Cert, Key, context);
		
		if(!rc)
			return rc;
		
		rc = KSCertificateManager.savekmCertAndKey(UserDN, kmCert, kmKey, context);
		
		return rc;
	}
	
	
	public boolean saveCertAndKey(String UserDN, byte[] Cert, byte[] Key, Context context) throws IOException
	{		
		return KSCertificateManager.saveCertAndKey(UserDN, Cert, Key, context);
	}
}
