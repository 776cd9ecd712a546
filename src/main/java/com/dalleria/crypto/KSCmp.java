/*
 * Drives certificate issuance and update over CMP. A native layer (KSNative) builds and parses
 * every message payload and keeps the protocol state, while this class frames those bytes over a
 * KSNet connection and turns each outcome of a flow into a Hashtable of result code and message.
 * runIssue and update follow the same pattern: a native init, then three request/response rounds
 * through writePacket and readPacket, then a native final step whose return value picks saveCert
 * or saveKmCert to copy the new certificate and key out of the native layer and store them through
 * RSKSWCertManager. The single-step methods (sendPKIMessage, recvPKIMessage, the signing-source
 * and set calls, updateWithExkeypair_init and _final) expose parts of a flow one at a time. Every
 * packet relies on the shared net and caType fields, so a flow must open the connection and set
 * caType before anything is written.
 */
package com.dalleria.crypto;

import android.content.Context;

import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWLog;
import com.dalleria.ksw.RSKSWUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

public final class KSCmp {
	public static int BIO = 4096;
	public static int BIO_FINGERPRINT = 4096 + 32;
	public static int DEFAULT;

	/**
	 * CA kind codes, passed as caKind or targetRefnum and stored in caType. writePacket accepts
	 * 200, 400 and 600 exactly, and anything from 300 to 399 through IS_SIGNKOREA, which is why
	 * 310 also passes.
	 */
	public static final int CMP_CA_ZENBEVEX = 200; // zenbevex
	public static final int CMP_CA_SIGNGATE = 400; // SignGATE
	public static final int CMP_CA_SIGNKOREA = 300; // SignKorea
	public static final int CMP_CA_INITECH = 600; // Initech
	public static final int CMP_CA_SIGNKOREA_4BANK = 310;

	// TCP Flags
	public static final byte CMP_TCPFLAG_PKIMSG = 0;
	public static final byte CMP_TCPFLAG_POLLREP = 1;
	public static final byte CMP_TCPFLAG_POLLREQ = 2;
	public static final byte CMP_TCPFLAG_NEGPOLLREP = 3;
	public static final byte CMP_TCPFLAG_PARTIALMSGREP = 4;
	public static final byte CMP_TCPFLAG_FINALMSGREP = 5;
	public static final byte CMP_TCPFLAG_ERRORMSGREP = 6;

	// CMP Message Body Types
	public static final int CMP_BODYTYPE_IR = 0; // Initialization Request
	public static final int CMP_BODYTYPE_IP = 1; // Initialization Response
	/**
	 * These codes are the keys of cmpBodyType and the values passed as buffer_size to
	 * sendPKIMessage and recvPKIMessage.
	 */
	public static final int CMP_BODYTYPE_KUR = 7;
	public static final int CMP_BODYTYPE_KUP = 8;
	public static final int CMP_BODYTYPE_KRR = 9;
	public static final int CMP_BODYTYPE_KRP = 10;
	public static final int CMP_BODYTYPE_RR = 11;
	public static final int CMP_BODYTYPE_RP = 12;
	public static final int CMP_BODYTYPE_CONF = 19;
	public static final int CMP_BODYTYPE_GENM = 21;
	public static final int CMP_BODYTYPE_GENP = 22;
	public static final int CMP_BODYTYPE_ERROR = 23;

	/**
	 * issueType values handed to the native issue calls; the four-string path overload of issue
	 * always passes NEW.
	 */
	public static final int NEW = 1;
	public static final int RECOVERY = 2;

	/**
	 * Shared by all instances and filled again by every constructor call. It maps a CMP_BODYTYPE
	 * code to a label that sendPKIMessage and recvPKIMessage put in their error messages.
	 */
	public static Hashtable cmpBodyType = new Hashtable();
	/**
	 * Key-management key, set by saveKmCert together with kmCert.
	 */
	private byte[] kmKey;
	/**
	 * Private key read from the native layer by saveCert or saveKmCert; the path overloads expose
	 * it with cert.
	 */
	public byte[] key;
	private byte[] kmCert;
	/**
	 * Set by saveCert and saveKmCert. The path overloads copy it into cert whether or not the run
	 * succeeded, so a run that stops before saving leaves cert with the value of an earlier save,
	 * or null.
	 */
	private byte[] userCert;
	/**
	 * Connection of the current flow, opened by runIssue, update or updateWithExkeypair_init.
	 * writePacket, readPacket and errorTable use it, so sendPKIMessage and recvPKIMessage need one
	 * of those flows to have opened it first.
	 */
	private KSNet net;
	/**
	 * CA kind of the current flow. Each flow sets it before sending anything, and writePacket
	 * refuses to send when it is outside the accepted codes.
	 */
	private int caType;
	private int lastError;
	RSKSWCertManager certManager = null;
	public String certPath;
	/** The certificate of the last issue or update through the path calls below; {@link #key} holds its private key. */
	public byte[] cert;

	/**
	 * Every label starts with the shared prefix id. Because the table is static, each new instance
	 * puts the same twelve keys again and replaces the earlier entries.
	 */
	public KSCmp() {
		String id = KSBigInt.decode("");

		cmpBodyType.put(new Integer(KSCmp.CMP_BODYTYPE_IR), (id + KSHmacSha.decode("")));
		cmpBodyType.put(new Integer(KSCmp.CMP_BODYTYPE_IP), (id + KSBigInt.decode("")));
		cmpBodyType.put(new Integer(KSCmp.CMP_BODYTYPE_KUR), (id + KSHmacSha.decode("")));
		cmpBodyType.put(new Integer(KSCmp.CMP_BODYTYPE_KUP), (id + KSBigInt.decode("")));
		cmpBodyType.put(new Integer(KSCmp.CMP_BODYTYPE_KRR), (id + KSHmacSha.decode("")));
		cmpBodyType.put(new Integer(KSCmp.CMP_BODYTYPE_KRP), (id + KSBigInt.decode("")));
		cmpBodyType.put(new Integer(KSCmp.CMP_BODYTYPE_RR), (id + KSHmacSha.decode("")));
		cmpBodyType.put(new Integer(KSCmp.CMP_BODYTYPE_RP), (id + KSBigInt.decode("")));
		cmpBodyType.put(new Integer(KSCmp.CMP_BODYTYPE_CONF), (id + KSHmacSha.decode("")));
		cmpBodyType.put(new Integer(KSCmp.CMP_BODYTYPE_GENM), (id + KSBigInt.decode("")));
		cmpBodyType.put(new Integer(KSCmp.CMP_BODYTYPE_GENP), (id + KSHmacSha.decode("")));
		cmpBodyType.put(new Integer(KSCmp.CMP_BODYTYPE_ERROR), (id + KSBigInt.decode("")));
	}

	/**
	 * CMP cmp_POPOSign
	 */
	public byte[] cmpPOPOSignSrc(byte[] src) throws RSKSWException {
		byte[] tmp = new byte[4096];
		int sz = 0;

		// Null or empty input is rejected with code -8002 before any native call.
		if (src == null || src.length == 0)
			throw new RSKSWException(-8002);

		// The native call writes into tmp and returns a byte count, and that count sizes the exact
		// copy returned below.
		sz = KSNative.getInstance().cmpPOPOSignSrc(tmp, src, src.length);

		byte[] ret = new byte[sz];
		System.arraycopy(tmp, 0, ret, 0, sz);
		return ret;
	}

	private byte[] readPacket() throws RSKSWException, IOException {
		// header: 4-byte big-endian length (counting the flag byte) followed by a flag byte
		byte[] h = new byte[5];
		net.readFully(h);

		// Each byte is masked after shifting so that the sign extension of a negative byte cannot
		// reach the higher bits. For example, 00 00 01 2D gives 0x12D = 301.
		int length = ((h[0] << 24) & 0xFF000000) + ((h[1] << 16) & 0xFF0000) + ((h[2] << 8) & 0xFF00)
				+ (h[3] & 0xFF);

		// Values below 1 cannot cover the flag byte, and values above 32768 are refused, which
		// also bounds the allocation. A header whose top bit is set makes the sum negative and
		// fails here.
		if (length < 1 || length > 32768)
			throw new RSKSWException(KSBigInt.decode("") + length);

		// Drops the flag byte from the count. A length of 301 reads 300 payload bytes, and a
		// length of 1 returns an empty array. The flag value itself is not examined.
		length--;

		byte[] ret = new byte[length];
		net.readFully(ret);

		return ret;
	}

	/**
	 * Follows the same steps as cmpPOPOSignSrc: null or empty input fails with -8002, the native
	 * SubjectPublicKeyInfo call fills a 4096-byte buffer, and the returned count cuts the copy.
	 */
	public byte[] cmpSubjectPublicKeyInfo(byte[] src) throws RSKSWException {
		byte[] tmp = new byte[4096];
		int sz = 0;

		if (src == null || src.length == 0)
			throw new RSKSWException(-8002);

		sz = KSNative.getInstance().SubjectPublicKeyInfo(tmp, src, src.length);

		byte[] ret = new byte[sz];
		System.arraycopy(tmp, 0, ret, 0, sz);
		return ret;
	}

	/***************************************************************************
	 * Get Last Error
	 * 
	 * @return int
	 */

	public int getLastError() {
		return lastError;
	}

	/**
	 * Frames outBuf and sends header and payload together in one net.write call. The caType check
	 * comes first, so every caller must have set caType for the current flow.
	 */
	private void writePacket(byte[] outBuf) throws RSKSWException, IOException {
		// The length field counts the flag byte as well: a 300-byte message gives 301, written as
		// 00 00 01 2D.
		int length = (outBuf.length + 1);
		byte[] h = new byte[5];
		byte[] r = new byte[5 + outBuf.length];

		// A refused CA code throws RSKSWException before any byte is sent, and each flow turns
		// that into its error table.
		if (caType != CMP_CA_ZENBEVEX && caType != CMP_CA_SIGNGATE && !IS_SIGNKOREA(caType)
				&& caType != CMP_CA_INITECH) {
			throw new RSKSWException(KSHmacSha.decode("") + caType);
		}

		// 4-byte big-endian length (payload + flag byte), then the flag byte
		h[0] = (byte) ((length >>> 24) & 0xFF);
		h[1] = (byte) ((length >>> 16) & 0xFF);
		h[2] = (byte) ((length >>> 8) & 0xFF);
		h[3] = (byte) (length & 0xFF);
		// The flag sent is always CMP_TCPFLAG_PKIMSG (0).
		h[4] = 0;

		System.arraycopy(h, 0, r, 0, 5);
		System.arraycopy(outBuf, 0, r, 5, outBuf.length);

		net.write(r);
	}

	/**
	 * Builds the failure result for a flow that has a connection, and closes net as part of
	 * building it. If closing fails, the failure is logged and suffixes are appended to the code
	 * and the message.
	 */
	private Hashtable errorTable(String error, String message) {
		Hashtable ret = new Hashtable();
		try {
			net.close();

			ret.put(new String(KSHmacSha.decode("")), error);
			ret.put(new String(KSBigInt.decode("")), message);
		} catch (KSNetException e) {
			RSKSWLog.printStackTrace(e);
			ret.put(new String(KSHmacSha.decode("")),
					error + new String(KSBigInt.decode("")));
			ret.put(new String(KSHmacSha.decode("")),
					message + new String(KSBigInt.decode("")));
		}

		return ret;
	}

	/**
	 * Runs one issuance. The native init comes first, then the connection opens, then three rounds
	 * follow in which each native step reads the previous response and produces the next request.
	 * A native final step then decides which save runs. Once net exists, failures go through
	 * errorTable so the connection is closed.
	 */
	private Hashtable runIssue(String dn, String sn, byte[] cert, String targetIP, int targetPort,
	    int caKind, byte[] key, byte[] cert2, int identification, int issueType, Context context) {
		Hashtable ret = new Hashtable();

		String error = "";
		String errorMsg = "";
		int errorCode = 0;

		int outSize = 0;

		byte[] retBuf = new byte[3072];

		// Set before any writePacket call so that the CA kind check applies to this run.
		this.caType = caKind;

		// Absent key and cert2 are passed with length 0. That is the only difference between the
		// plain issue overload (both null) and issueWithExKeypair at this step.
		errorCode = KSNative.getInstance().cmpIssueInit(dn, sn, caKind, key, key != null ? key.length : 0, cert2,
		    cert2 != null ? cert2.length : 0, identification, issueType);

		// Init failures return before a connection exists, so the table is built directly rather
		// than through errorTable.
		if (errorCode < 0) {
			ret.put(new String(KSBigInt.decode("")), Integer.toString(errorCode));
			ret.put(new String(KSHmacSha.decode("")), cmpErrMsg(errorCode,
					new String(KSBigInt.decode(""))));
			return ret;
		}

		// If connecting fails there is nothing to close, so the table is returned directly.
		try {
			net = new KSNet(targetIP, targetPort);
		} catch (KSNetException e1) {
			ret.put(new String(KSHmacSha.decode("")), new String(KSBigInt.decode("")));
			ret.put(new String(KSHmacSha.decode("")), e1.getMessage());
			return ret;
		}

		/***********************************************************************
		 * request 1
		 */
		outSize = KSNative.getInstance().cmpIssue1(retBuf);
		// A negative value is a native error code; otherwise it is the length of request 1 in
		// retBuf.
		if (outSize < 0)
			return errorTable(Integer.toString(outSize), cmpErrMsg(outSize,
					new String(KSBigInt.decode(""))));
		// Copied to its exact length because writePacket frames the whole array it is given.
		byte[] outBuf = new byte[outSize];
		System.arraycopy(retBuf, 0, outBuf, 0, outSize);

		try {
			writePacket(outBuf);
		} catch (IOException e2) {
			RSKSWLog.printStackTrace(e2);
			return errorTable(new String(KSHmacSha.decode("")), e2
					.getMessage());
		} catch (RSKSWException e) {
			return errorTable(new String(KSBigInt.decode("")), e
					.getMessage());
		}

		/***********************************************************************
		 * response 1
		 */
		byte[] inBuf = null;
		try {
			inBuf = readPacket();
		} catch (IOException e3) {
			RSKSWLog.printStackTrace(e3);
			return errorTable(new String(KSHmacSha.decode("")), e3
					.getMessage());
		} catch (RSKSWException e) {
			return errorTable(new String(KSBigInt.decode("")), e
					.getMessage());
		}

		/***********************************************************************
		 * request 2
		 */

		errorCode = KSNative.getInstance().cmpIssue2(retBuf, inBuf, inBuf.length,
		    issueType);
		// The positive return is the length of request 2 in retBuf. Because request 2 is built
		// from response 1, the rounds must run in this order.
		if (errorCode < 0)
			return errorTable(Integer.toString(errorCode), cmpErrMsg(errorCode,
					new String(KSHmacSha.decode(""))));

		byte[] tbuf = new byte[errorCode];
		System.arraycopy(retBuf, 0, tbuf, 0, errorCode);

		try {
			writePacket(tbuf);
		} catch (IOException e3) {
			RSKSWLog.printStackTrace(e3);
			return errorTable(new String(KSBigInt.decode("")), e3
					.getMessage());
		} catch (RSKSWException e) {
			return errorTable(new String(KSHmacSha.decode("")), e
					.getMessage());
		}

		/***********************************************************************
		 * response 2
		 */
		try {
			inBuf = readPacket();
		} catch (IOException e3) {
			RSKSWLog.printStackTrace(e3);
			return errorTable(new String(KSBigInt.decode("")), e3
					.getMessage());
		} catch (RSKSWException e) {
			return errorTable(new String(KSHmacSha.decode("")), e
					.getMessage());
		}

		/***********************************************************************
		 * request 3
		 */

		outSize = KSNative.getInstance().cmpIssue3(retBuf, inBuf, inBuf.length, issueType);
		// Request 3 is built from response 2 in the same way; retBuf is reused each round.
		if (outSize < 0)
			return errorTable(Integer.toString(outSize), cmpErrMsg(outSize,
					new String(KSBigInt.decode(""))));

		outBuf = new byte[outSize];
		System.arraycopy(retBuf, 0, outBuf, 0, outSize);

		try {
			writePacket(outBuf);
		} catch (IOException e3) {
			RSKSWLog.printStackTrace(e3);
			return errorTable(new String(KSHmacSha.decode("")), e3
					.getMessage());
		} catch (RSKSWException e) {
			return errorTable(new String(KSBigInt.decode("")), e
					.getMessage());
		}

		if (key != null && key.length > 0) { // external key pair: no final step
			// This path returns after request 3 without cmpFinal, net.close or cmpInitCtx.
			ret.put(new String(KSHmacSha.decode("")), new String(KSBigInt.decode("")));
			ret.put(new String(KSHmacSha.decode("")), new String(KSBigInt.decode("")));
			return ret;
		}

		/***********************************************************************
		 * final request
		 */
		errorCode = KSNative.getInstance().cmpFinal(cert, cert.length, 0, null);
		// cmpFinal receives runIssue's third argument, which in the path overloads is the password
		// bytes. A return of 1 or 2 chooses the save step below.
		if (errorCode < 0)
			return errorTable(Integer.toString(errorCode), cmpErrMsg(errorCode,
					new String(KSHmacSha.decode(""))));

		try {
			// Closed before saving, because the save methods read only the native layer and
			// RSKSWCertManager, not the connection.
			net.close();
		} catch (KSNetException e4) {
			RSKSWLog.printStackTrace(e4);
			ret.put(new String(KSBigInt.decode("")), "");
			ret.put(new String(KSHmacSha.decode("")),
					new String(KSBigInt.decode("")));
			return ret;
		}

		// 1 stores the user certificate and key. 2 also fetches and stores the key-management
		// certificate and key.
		if (errorCode == 1) {
			ret = saveCert(context);
		} else if (errorCode == 2) {
			ret = saveKmCert(context);
		}

		/***********************************************************************
		 * terminate
		 */
		cmpInitCtx();

		// The save's result decides the reply after cmpInitCtx. If its code is missing or is not
		// the success value, that code and message are passed on; otherwise the success entries
		// are set.
		error = (String) ret.get(new String(KSHmacSha.decode("")));
		errorMsg = (String) ret.get(new String(KSBigInt.decode("")));
		if (error == null || !error.equals(new String(KSHmacSha.decode("")))) {
			ret.put(new String(KSBigInt.decode("")), error);
			ret.put(new String(KSHmacSha.decode("")), errorMsg);
			return ret;
		}

		ret.put(new String(KSBigInt.decode("")), new String(KSHmacSha.decode("")));
		ret.put(new String(KSBigInt.decode("")), new String(KSHmacSha.decode("")));
		return ret;

	}

	/**
	 * Builds the PKI message of the given body type and sends it.
	 * 
	 * @param buffer_size
	 *            int
	 * @return Hashtable
	 */
	public Hashtable sendPKIMessage(int buffer_size) {
		// 0. init: buffer, ret
		byte[] retBuf = new byte[6144];
		Hashtable ret = new Hashtable();

		// 1. sendPKIMessage
		int outSize = KSNative.getInstance().cmp_PKIMessage(retBuf, buffer_size);
		// On a native error nothing is sent and net stays open.
		if (outSize < 0) {
			ret.put(new String(KSBigInt.decode("")),
					Integer.toString(outSize));
			ret.put(new String(KSHmacSha.decode("")), cmpErrMsg(
					outSize,
					(String) cmpBodyType.get(new Integer(buffer_size))
							+ KSBigInt.decode("")));
			return ret;
		}

		// Uses the net and caType left by an earlier init such as updateWithExkeypair_init.
		try {
			byte[] tmpBuf = new byte[outSize];
			System.arraycopy(retBuf, 0, tmpBuf, 0, tmpBuf.length);
			writePacket(tmpBuf);
		} catch (IOException e) {
			RSKSWLog.printStackTrace(e);
			ret.put(new String(KSHmacSha.decode("")),
					new String(KSBigInt.decode("")));
			ret.put(new String(KSHmacSha.decode("")), (String) e.getMessage());
			return ret;
		} catch (RSKSWException e) {
			RSKSWLog.printStackTrace(e);
			ret.put(new String(KSBigInt.decode("")),
					new String(KSHmacSha.decode("")));
			ret.put(new String(KSBigInt.decode("")), (String) e.getMessage());
			return ret;
		}
		// An empty table means the message was sent.
		return ret;

	}

	/**
	 * Receives a PKI message and decodes it as the given body type.
	 * 
	 * @param buffer_size
	 *            int
	 * @return Hashtable
	 */
	public Hashtable recvPKIMessage(int buffer_size) {
		// 0. init
		Hashtable ret = new Hashtable();
		// Only the outcome is returned. The received payload goes to cmp_dPKIMessage together with
		// the body-type code, and any decoded content stays in the native layer.
		byte[] inBuf = null;

		// 1. recvPKIMessage
		try {
			inBuf = readPacket();
		} catch (IOException e) {
			RSKSWLog.printStackTrace(e);
			ret.put(new String(KSBigInt.decode("")),
					new String(KSHmacSha.decode("")));
			ret.put(new String(KSBigInt.decode("")), (String) e.getMessage());
			return ret;
		} catch (RSKSWException e) {
			RSKSWLog.printStackTrace(e);
			ret.put(new String(KSHmacSha.decode("")),
					new String(KSBigInt.decode("")));
			ret.put(new String(KSHmacSha.decode("")), (String) e.getMessage());
			return ret;

		}
		// 2.dPKIMessage
		int errorCode = KSNative.getInstance().cmp_dPKIMessage(inBuf, inBuf.length,
		    buffer_size);
		if (errorCode < 0) {

			ret.put(new String(KSBigInt.decode("")), Integer.toString(errorCode));

			ret.put(new String(KSHmacSha.decode("")),
					cmpErrMsg(
							errorCode,
							(String) cmpBodyType.get(new Integer(buffer_size))
									+ KSBigInt.decode("")));

			return ret;
		}

		// As with sendPKIMessage, an empty table means success.
		return ret;

	}

	/**
	 * 
	 * @param poposign
	 *            byte[]
	 */
	public void cmpSetPOPOSign(byte[] poposign) {

		// poposign must not be null, since its length is read here before it is handed to native
		// code.
		KSNative.getInstance().cmp_setPOPOSign(poposign, poposign.length);

	}

	/**
	 * 
	 * @param buffer_size
	 *            int
	 * @return byte[]
	 */
	public byte[] cmpPKIProtectionSrc(int buffer_size) throws RSKSWException {

		// Returns the bytes the native layer produces for the given body-type code, cut to the
		// returned length. A negative return becomes an RSKSWException carrying that code.
		byte[] basePro = new byte[4096];
		int baseBufSrc;

		baseBufSrc = KSNative.getInstance().cmp_PKIProtectionSrc(
		    basePro, buffer_size);
		if (baseBufSrc < 0) {

			throw new RSKSWException(baseBufSrc);
		}

		byte[] tmpBuf = new byte[baseBufSrc];
		System.arraycopy(basePro, 0, tmpBuf, 0, tmpBuf.length);

		return tmpBuf;

	}

	public Hashtable issue(String sn, String serialNumber, byte[] reqMsg, String targetIP, int targetPort, int caKind,
	    int identification, int issueType, Context context) {

		// Runs issuance with no external key: key and cert2 go to runIssue as null, and reqMsg
		// becomes the array later passed to cmpFinal.
		return this.runIssue(sn, serialNumber, reqMsg, targetIP, targetPort, caKind, null, null, identification,
		    issueType, context);
	}

	/** Issue into the certificate folder at path, with the reference number, authorization code and password: a new certificate. */
	public Hashtable issue(String path, String refNum, String authCode, String password, String targetIP, int targetPort,
	    int caKind, int identification, Context context) {
		// Converts the password with the platform default charset and fixes issueType to NEW.
		return issue(path, refNum, authCode, password.getBytes(), targetIP, targetPort, caKind, identification, NEW, context);
	}

	public Hashtable issue(String path, String refNum, String authCode, byte[] password, String targetIP, int targetPort,
	    int caKind, int identification, int issueType, Context context) {
		// certPath is recorded before the run, and cert is taken from userCert after it, whatever
		// the result.
		this.certPath = path;
		// Resolves to the overload above. refNum and authCode become runIssue's first two
		// arguments, and the password bytes become its third.
		Hashtable ret = issue(refNum, authCode, password, targetIP, targetPort, caKind, identification, issueType, context);
		this.cert = this.userCert;
		return ret;
	}

	/** Update of the certificate stored at certPath, with its private key and password, into the folder at path. */
	public Hashtable update_T(String path, String certPath, byte[] key, byte[] password, String targetIP, int targetPort,
	    int caKind, int identification, Context context) {
		this.certPath = path;
		Hashtable ret;
		try {
			// Reads the stored certificate file first. Its bytes then go to update, with the
			// password as userKeyAttr, caKind as the CA code and identification as mode.
			ret = update(key, RSKSWUtils.readFile(RSKSWUtils.makeCertFilePath(certPath)), password, targetIP, targetPort,
			    caKind, identification, context);
		} catch (IOException e) {
			// A failed file read returns an error table built through errorTable.
			return errorTable(new String(KSHmacSha.decode("")), e.getMessage());
		}
		this.cert = this.userCert;
		return ret;
	}

	public Hashtable issueWithExKeypair(String dn, String sn, String targetIP, int targetPort, int caKind, byte[] key,
	    byte[] cert, int identification, int issueType, Context context) {
		// The caller's key and cert reach the native init, and runIssue returns after sending
		// request 3, before cmpFinal.
		return this.runIssue(dn, sn, null, targetIP, targetPort, caKind, key, cert, identification,
		    issueType, context);
	}

	/******************************************
	 * update
	 *******************************************/

	public Hashtable update(byte[] key, byte[] cert, byte[] userKeyAttr, String targetIP, int targetPort, int targetRefnum,
	    int mode, Context context) {
		// Renews a certificate with the same three rounds as runIssue, with two differences. The
		// native init and request 1 are built before connecting, and errors after connecting build
		// their tables inline instead of through errorTable.
		Hashtable ret = new Hashtable();

		// A null key or cert, a null userKeyAttr, or an empty targetIP each return early, before
		// any native call.
		if ((key == null) || (cert == null)) {
			ret.put(new String(KSHmacSha.decode("")), new String(KSBigInt.decode("")));
			ret.put(new String(KSHmacSha.decode("")), new String(KSBigInt.decode("")));
			return ret;
		}
		if (userKeyAttr == null) {
			ret.put(new String(KSHmacSha.decode("")), new String(KSBigInt.decode("")));
			ret.put(new String(KSHmacSha.decode("")), new String(KSBigInt.decode("")));
			return ret;
		}
		if (targetIP.equals("")) {
			ret.put(new String(KSHmacSha.decode("")), new String(KSBigInt.decode("")));
			ret.put(new String(KSHmacSha.decode("")), new String(KSBigInt.decode("")));
			return ret;
		}

		// mode becomes applyId. targetRefnum is a CA kind code: it becomes caType, which
		// writePacket checks, and reqUser for the native init.
		int applyId = mode;
		int reqUser = new Integer(targetRefnum).intValue();

		String error = "";
		String errorMsg = "";
		int errorCode = 0;
		// 1. update_init
		int outSize = 0;

		byte[] retBuf = new byte[6144];

		this.caType = reqUser;
		// userKeyAttr, key and cert fill the first three slots; the slot after cert is passed null
		// with length 0.
		errorCode = KSNative.getInstance().cmpUpdateInit(userKeyAttr, userKeyAttr.length, key,
		    key.length, cert, cert.length, null, 0, reqUser, applyId);

		if (errorCode < 0) {
			ret.put(
			    new String(KSHmacSha.decode("")),
			    Integer.toString(errorCode));
			ret.put(
			    new String(KSBigInt.decode("")),
			    cmpErrMsg(errorCode, new String(KSHmacSha.decode(""))));
			return ret;
		}

		// Request 1 is built before connecting, so a native failure here has no connection to
		// close.
		outSize = KSNative.getInstance().cmpUpdate1(retBuf);
		if (outSize < 0) {
			ret.put(
			    new String(KSBigInt.decode("")),
			    Integer.toString(outSize));
			ret.put(
			    new String(KSHmacSha.decode("")),
			    new String(KSBigInt.decode(""))
			        + cmpErrMsg(outSize,
			            new String(KSHmacSha.decode(""))));
			return ret;
		}

		byte[] outBuf = new byte[outSize];
		System.arraycopy(retBuf, 0, outBuf, 0, outSize);

		// connect
		try {
			net = new KSNet(targetIP, targetPort);
		} catch (KSNetException e) {
			ret.put(
			    new String(KSBigInt.decode("")),
			    new String(KSHmacSha.decode("")));
			ret.put(
			    new String(KSBigInt.decode("")),
			    e.getMessage());
			return ret;
		}

		try {
			writePacket(outBuf);
		} catch (IOException e) {
			RSKSWLog.printStackTrace(e);
			ret.put(
			    new String(KSHmacSha.decode("")),
			    new String(KSBigInt.decode("")));
			ret.put(
			    new String(KSHmacSha.decode("")),
			    e.getMessage());
			return ret;
		} catch (RSKSWException e) { 
			ret.put( 
			    new String(KSBigInt.decode("")),
			    new String(KSHmacSha.decode("")));

			ret.put(
			    new String(KSBigInt.decode("")),
			    e.getMessage());
			return ret;
		}

		byte[] inBuf;
		try {
			inBuf = readPacket();
		} catch (IOException e) {
			RSKSWLog.printStackTrace(e);
			ret.put( new String(
			    KSHmacSha.decode("")), new String(
			    KSBigInt.decode("")));
			ret.put(
			    new String(KSHmacSha.decode("")),
			    e.getMessage());
			return ret;
		} catch (RSKSWException e) {
			ret.put(
			    new String(KSBigInt.decode("")),
			    new String(KSHmacSha.decode("")));
			ret.put(
			    new String(KSBigInt.decode("")),
			    e.getMessage());
			return ret;
		}

		///////////////////////////////////////////////

		errorCode = KSNative.getInstance().cmpUpdate2(retBuf, inBuf, inBuf.length);
		// As in runIssue, each step is built from the previous response, and its positive return
		// sizes t.
		if (errorCode < 0) {
			ret.put(
			    new String(KSHmacSha.decode("")),
			    Integer.toString(errorCode));
			ret.put(
			    new String(KSBigInt.decode("")),
			    cmpErrMsg(errorCode, new String(KSHmacSha.decode(""))));
			return ret;
		}

		byte[] t = new byte[errorCode];
		System.arraycopy(retBuf, 0, t, 0, errorCode);

		try {
			writePacket(t);
		} catch (IOException e3) {
			RSKSWLog.printStackTrace(e3);
			ret.put(
			    new String(KSBigInt.decode("")),
			    new String(KSHmacSha.decode("")));
			ret.put(
			    new String(KSBigInt.decode("")),
			    e3.getMessage());
			return ret;
		} catch (RSKSWException e2) {
			ret.put(
			    new String(KSHmacSha.decode("")),
			    new String(KSBigInt.decode("")));
			ret.put(
			    new String(KSHmacSha.decode("")),
			    e2.getMessage());
			return ret;
		}

		// response 2
		try {
			inBuf = readPacket();
		} catch (IOException e5) {
			RSKSWLog.printStackTrace(e5);
			ret.put(
			    new String(KSBigInt.decode("")),
			    new String(KSHmacSha.decode("")));
			ret.put(
			    new String(KSBigInt.decode("")),
			    e5.getMessage());
			return ret;
		} catch (RSKSWException e4) {
			ret.put(
			    new String(KSHmacSha.decode("")),
			    new String(KSBigInt.decode("")));
			ret.put(
			    new String(KSHmacSha.decode("")),
			    e4.getMessage());
			return ret;
		}

		///////////////////////////////////////////////

		errorCode = KSNative.getInstance().cmpUpdate3(retBuf, inBuf, inBuf.length);
		// Request 3 is built from response 2 and reuses retBuf.
		if (errorCode < 0) {
			ret.put(new String(KSBigInt.decode("")),
			    Integer.toString(errorCode));
			ret.put(new String(KSHmacSha.decode("")),
			    cmpErrMsg(errorCode, new String(KSBigInt.decode(""))));
			return ret;
		}

		t = new byte[errorCode];
		System.arraycopy(retBuf, 0, t, 0, errorCode);

		try {
			writePacket(t);
		} catch (IOException e6) {
			RSKSWLog.printStackTrace(e6);
			ret.put(new String(KSHmacSha.decode("")),
			    new String(KSBigInt.decode("")));
			ret.put(new String(KSHmacSha.decode("")),
			    e6.getMessage());
			return ret;
		} catch (RSKSWException e7) {
			ret.put(new String(KSBigInt.decode("")),
			    new String(KSHmacSha.decode("")));
			ret.put(new String(KSBigInt.decode("")),
			    e7.getMessage());
			return ret;
		}

		//////////////////////////////////////////////

		errorCode = KSNative.getInstance().cmpFinal();
		// cmpFinal takes no arguments here. A return of 1 or 2 again selects the save, and any
		// other non-negative value is only logged.
		if (errorCode < 0) {
			ret.put(new String(KSHmacSha.decode("")),
					Integer
							.toString(errorCode));
			ret.put(new String(KSBigInt.decode("")),
			    cmpErrMsg(errorCode, new String(KSHmacSha.decode(""))));
			return ret;
		}

		try {
			net.close();
		} catch (KSNetException e8) {
			ret.put(new String(KSBigInt.decode("")),
			    new String(KSHmacSha.decode("")));
			ret.put(new String(KSBigInt.decode("")),
			    new String(KSHmacSha.decode("")));
			return ret;
		}

		if (errorCode == 1)
			ret = saveCert(context);
		else if (errorCode == 2)
			ret = saveKmCert(context);
		else {
			RSKSWLog.e("",
					new String(KSBigInt.decode(""))
							+ errorCode);
		}


		///////////////////////////////////////////////
		cmpInitCtx();
		// The same result mapping as runIssue, applied after cmpInitCtx.
		error = (String) ret.get(new String(KSHmacSha.decode("")));
		errorMsg = (String) ret.get(new String(KSBigInt.decode("")));

		if (error == null || !error.equals(new String(KSHmacSha.decode("")))) {

			ret.put(new String(KSBigInt.decode("")), error);
			ret.put(new String(KSHmacSha.decode("")), errorMsg);
			return ret;
		}

		ret.put(new String(KSBigInt.decode("")), new String(KSHmacSha.decode("")));
		ret.put(new String(KSBigInt.decode("")), new String(KSHmacSha.decode("")));
		return ret;
	}

	/**
	 * updateWithExkeypair_final
	 * 
	 * @return Hashtable
	 */
	public Hashtable updateWithExkeypair_final() {
		// Finishes an update begun with updateWithExkeypair_init: it runs cmpFinal, closes net and
		// returns the final code appended to a message. Unlike update, it stores nothing and does
		// not call cmpInitCtx.
		Hashtable ret = new Hashtable();

		int errorCode;

		errorCode = KSNative.getInstance().cmpFinal();
		if (errorCode < 0) {
			ret.put(new String(KSBigInt.decode("")),
			    Integer.toString(errorCode));
			ret.put(new String(KSHmacSha.decode("")),
			    cmpErrMsg(errorCode, new String(KSBigInt.decode(""))));
			return ret;
		}

		try {
			net.close();
		} catch (KSNetException e8) {
			ret.put(new String(KSHmacSha.decode("")),
			    new String(KSBigInt.decode("")));
			ret.put(new String(KSHmacSha.decode("")),
			    new String(KSBigInt.decode("")));
			return ret;
		}

		ret.put(new String(KSHmacSha.decode("")), (new String(KSBigInt.decode(""))) + errorCode);
		ret.put(new String(KSHmacSha.decode("")), new String(KSBigInt.decode("")));
		return ret;
	}

	/**
	 * updateWithExkeypair_init
	 * 
	 * @return Hashtable
	 */

	public Hashtable updateWithExkeypair_init(byte[] key, byte[] userKeyAttr, String targetIP, int targetPort,
	    int targetRefnum, int mode) {
		// Starts an update driven step by step: it validates the inputs, initialises native state,
		// sets caType and opens net. The connection stays open for sendPKIMessage, recvPKIMessage
		// and updateWithExkeypair_final.
		Hashtable ret = new Hashtable();

		if (key == null) {
			ret.put(new String(KSBigInt.decode("")),
			    new String(KSHmacSha.decode("")));
			ret.put(new String(KSBigInt.decode("")),
			    new String(KSHmacSha.decode("")));
			return ret;
		}

		if (userKeyAttr == null) {
			ret.put(new String(KSBigInt.decode("")),
			    new String(KSHmacSha.decode("")));
			ret.put(new String(KSBigInt.decode("")),
			    new String(KSHmacSha.decode("")));
			return ret;
		}

		if (targetIP.equals("")) {
			ret.put(new String(KSBigInt.decode("")),
			    new String(KSHmacSha.decode("")));
			ret.put(new String(KSBigInt.decode("")),
			    new String(KSHmacSha.decode("")));
			return ret;
		}

		int applyId = (mode);
		int reqUser = (new Integer(targetRefnum)).intValue();

		int errorCode = 0;

		this.caType = reqUser;
		// key sits in the same slot as in update. userKeyAttr moves from the first slot into the
		// one update passes as null, and no certificate is given.
		errorCode = KSNative.getInstance().cmpUpdateInit(null, 0, key, key.length, null, 0,
		    userKeyAttr, userKeyAttr.length, reqUser, applyId);

		if (errorCode < 0) {
			ret.put(new String(KSBigInt.decode("")), Integer.toString(errorCode));
			ret.put(new String(KSHmacSha.decode("")),
			    cmpErrMsg(errorCode, new String(KSBigInt.decode(""))));
		}

		// connect
		try {
			net = new KSNet(targetIP, targetPort);
		} catch (KSNetException e) {
			ret.put(new String(KSHmacSha.decode("")),
			    new String(KSBigInt.decode("")));
			ret.put(
			    new String(KSHmacSha.decode("")),
			    e.getMessage());
			return ret;
		}

		return ret;

	}

	public void cmpSetPKIProtectionSign(byte[] popo, int buffer_size) throws RSKSWException {

		// popo must not be null; its length is read here, and the body-type code is passed along
		// unchanged.
		KSNative.getInstance().cmp_setPKIProtectionSign(popo, popo.length,
		    buffer_size);
	}

	/*******************************************************************************
	 * @param lError
	 *            int
	 * @param add
	 *            String
	 * @return String
	 */
	public String cmpErrMsg(int lError, String add) {

		// Codes that IS_RSKSW_CMP_ERR recognises use the native layer's own text. Any other code
		// gets a message built from the code and add.
		if (RSKSWException.IS_RSKSW_CMP_ERR(lError)) {
			byte[] errBuf = new byte[1024];
			KSNative.getInstance().cmpGetErrMsg(errBuf);
			try {
				// trim removes the trailing zero bytes of the fixed 1024-byte buffer as well as
				// spaces, since String.trim strips every char up to U+0020.
				return new String(errBuf, KSHmacSha.decode("")).trim();
			} catch (UnsupportedEncodingException e) {
				RSKSWLog.printStackTrace(e);
				// An unsupported charset name yields null rather than a message.
				return null;
			}
		} else {
			return new String(KSBigInt.decode("")) + Integer.toString(lError)
                + KSHmacSha.decode("") + add;
		}
	}

	/**
	 * Copies the certificate and then the private key out of the native layer into userCert and
	 * key, then stores both through RSKSWCertManager. A failed or empty read at either step
	 * returns before anything is stored.
	 */
	public Hashtable saveCert(Context context) {

		Hashtable ret = new Hashtable();

		try {
			userCert = getUserCertFromServer();
			if (userCert == null || userCert.length == 0) {
				ret.put(new String(KSHmacSha.decode("")),
						new String(KSBigInt.decode("")));
				ret.put(new String(KSHmacSha.decode("")),
						new String(KSBigInt.decode("")));
				return ret;
			}
		} catch (RSKSWException e) {
			ret.put(new String(KSHmacSha.decode("")),
					new String(KSBigInt.decode("")));
			ret.put(new String(KSHmacSha.decode("")),
			    e.getMessage());
			return ret;
		}

		try {
			key = getUserKeyFromServer();
			if (key == null || key.length == 0) {
				ret.put(new String(KSBigInt.decode("")),
						new String(KSHmacSha.decode("")));
				ret.put(new String(KSBigInt.decode("")),
						new String(KSHmacSha.decode("")));
				return ret;
			}
		} catch (RSKSWException e) {
			ret.put(new String(KSBigInt.decode("")),
					new String(KSHmacSha.decode("")));
			ret.put(new String(KSBigInt.decode("")),
			    e.getMessage());
			return ret;
		}

		try {

			RSKSWCertManager.getInstance(context).saveCert(userCert, key);
		} catch (IOException e) {
			RSKSWLog.printStackTrace(e);
			ret.put(new String(KSHmacSha.decode("")),
					new String(KSBigInt.decode("")));
			ret.put(new String(KSHmacSha.decode("")),
			    e.getMessage());
			return ret;
		}

		ret.put(new String(KSBigInt.decode("")),
				new String(KSHmacSha.decode("")));
		ret.put(new String(KSBigInt.decode("")),
				new String(KSHmacSha.decode("")));
		return ret;
	}

	/**
	 * Fetches four items in order: user certificate, key-management certificate, user key,
	 * key-management key. It stores them together. A failure returns before the save, but the
	 * fields fetched so far have already been replaced.
	 */
	public Hashtable saveKmCert(Context context) {
	    Hashtable ret = new Hashtable();

	    try {
	      userCert = getUserCertFromServer();
	      byte[] tmp = new byte[userCert.length];
	      System.arraycopy(userCert, 0, tmp, 0, userCert.length);
	      userCert = tmp;
	    } catch (RSKSWException e1) {
	      ret.put(new String(KSHmacSha.decode("")),
	          new String(KSBigInt.decode("")));
	      ret.put(new String(KSHmacSha.decode("")),
	          e1.getMessage());
	      return ret;
	    }

	    try {
	      kmCert = getKmCertFromServer();
	    } catch (RSKSWException e2) {
	      ret.put(new String(KSBigInt.decode("")),
	          new String(KSHmacSha.decode("")));
	      ret.put(new String(KSBigInt.decode("")),
	          e2.getMessage());
	      return ret;
	    }

	    try {
	      key = getUserKeyFromServer();
	    } catch (RSKSWException e3) {
	      ret.put(new String(KSHmacSha.decode("")),
	          new String(KSBigInt.decode("")));
	      ret.put(new String(KSHmacSha.decode("")),
	          e3.getMessage());
	      return ret;
	    }

	    try {
	      kmKey = getKmKeyFromServer();
	    } catch (RSKSWException e) {
	      ret.put(new String(KSBigInt.decode("")),
	          new String(KSHmacSha.decode("")));
	      ret.put(new String(KSBigInt.decode("")),
	          e.getMessage());
	      return ret;
	    }

	    try {
          RSKSWCertManager.getInstance(context).saveCert(userCert, key, kmCert, kmKey);
	    }catch (IOException e) {
		        RSKSWLog.printStackTrace(e);
		        ret.put(new String(KSHmacSha.decode("")),
		            new String(KSBigInt.decode("")));
		        ret.put(new String(KSHmacSha.decode("")),
		            e.getMessage());
		        return ret;
		      }

	    ret.put(new String(KSBigInt.decode("")),
	        new String(KSHmacSha.decode("")));
	    ret.put(new String(KSBigInt.decode("")),
	        new String(KSHmacSha.decode("")));

	    return ret;
	  }

	/**
	 * Reads the user certificate from the native layer into a 2048-byte buffer. A negative return
	 * throws RSKSWException with that code; otherwise the copy is cut to the returned length.
	 */
	public byte[] getUserCertFromServer() throws RSKSWException {

		byte[] tmp = new byte[2048];
		int userCertBufSrc = KSNative.getInstance().cmpGetUserCert(tmp);
		if (userCertBufSrc < 0)
			throw new RSKSWException(userCertBufSrc);
		byte[] tmpBuf = new byte[userCertBufSrc];
		System.arraycopy(tmp, 0, tmpBuf, 0, tmpBuf.length);

		return tmpBuf;
	}

	/**
	 * Gives the same text that cmpErrMsg returns for recognised native codes, without checking any
	 * code first.
	 */
	public String getCmpError() {

		byte[] errBuf = new byte[1024];
		KSNative.getInstance().cmpGetErrMsg(errBuf);
		try {
			return new String(errBuf, KSHmacSha.decode("")).trim();
		} catch (UnsupportedEncodingException e) {
			RSKSWLog.printStackTrace(e);
			return null;
		}
	}

	/**
	 * Same steps as getUserCertFromServer, for the key-management key.
	 */
	public byte[] getKmKeyFromServer() throws RSKSWException {

		byte[] tmp = new byte[2048];
		int kmKeyBufSrc = KSNative.getInstance().cmpGetKmKey(tmp);
		if (kmKeyBufSrc < 0)
			throw new RSKSWException(kmKeyBufSrc);

		byte[] tmpBuf = new byte[kmKeyBufSrc];
		System.arraycopy(tmp, 0, tmpBuf, 0, tmpBuf.length);

		return tmpBuf;
	}

	/**
	 * Same steps as getUserCertFromServer, for the user private key read by both save methods.
	 */
	public byte[] getUserKeyFromServer() throws RSKSWException {

		byte[] tmp = new byte[2048];
		int userKeyBufSrc = KSNative.getInstance().cmpGetUserKey(tmp);
		if (userKeyBufSrc < 0)
			throw new RSKSWException(userKeyBufSrc);

		byte[] tmpBuf = new byte[userKeyBufSrc];
		System.arraycopy(tmp, 0, tmpBuf, 0, tmpBuf.length);

		return tmpBuf;
	}

	/**
	 * Same steps as getUserCertFromServer, for the key-management certificate.
	 */
	public byte[] getKmCertFromServer() throws RSKSWException {

		byte[] tmp = new byte[2048];
		int kmCertBufSrc = KSNative.getInstance().cmpGetKmCert(tmp);
		if (kmCertBufSrc < 0)
			throw new RSKSWException(kmCertBufSrc);

		byte[] tmpBuf = new byte[kmCertBufSrc];
		System.arraycopy(tmp, 0, tmpBuf, 0, tmpBuf.length);

		return tmpBuf;
	}

	/**
	 * Same steps as getUserCertFromServer, for the CA certificate.
	 */
	public byte[] getCACertFromServer() throws RSKSWException {

		byte[] tmp = new byte[2048];
		int caCertBufSrc = KSNative.getInstance().cmpGetCaCert(tmp);
		if (caCertBufSrc < 0)
			throw new RSKSWException(caCertBufSrc);

		byte[] tmpBuf = new byte[caCertBufSrc];
		System.arraycopy(tmp, 0, tmpBuf, 0, tmpBuf.length);

		return tmpBuf;
	}

	public void cmpInitCtx() {

		// runIssue and update call this only after the save step has read the certificate and keys
		// out of the native layer.
		KSNative.getInstance().cmpInitCtx();
	}

	/**
	 * Random bytes for an external key pair
	 * 
	 * @return byte[]
	 */

	public byte[] random4Exkey() {
		// Returns a new 20-byte array filled by the native layer.
		byte[] ret1 = new byte[20];
		KSNative.getInstance().cmpGetRandom4Exkey(ret1);

		return ret1;
	}

	public static final boolean IS_SIGNKOREA(int code) {
		// True for 300 through 399. For example, 310 gives t = 10 and passes, 400 gives t = 100
		// and fails, and 299 gives -1 and fails.
		int t = code - 300;
		return (t >= 0 && t < 100) ? true : false;
	}
}
