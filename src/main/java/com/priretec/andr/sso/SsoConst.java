/*
 * Holds the shared numeric and string constants of an SSO client SDK, plus three small lookups
 * that use them. The integer codes fall into bands. Type selectors sit in the low hundreds:
 * encodings 101-102, ciphers 111-113, hashes 121-123 and random modes 131-132. Debug levels run
 * from 1 to 9. Error codes are negative and grouped by operation: each group takes a base value
 * and adds offsets of 0, -1, -2 and so on. The string constants name request commands and the tags
 * of name/value parameters. isTokenReservedTag and isUserdataReservedTag test a tag against fixed
 * sets, and returnToString turns any code into a short English message, first by magnitude band
 * and then by exact value; no member keeps state between calls.
 */
package com.priretec.andr.sso;

/**
 * Every field is static and final and set from a constant expression, so Java inlines the values
 * into any class that reads them; after changing a value here, rebuild those classes too, or they
 * keep using the old number or string.
 */
public class SsoConst {
	/**
	 * Each selector family sits just above a round base: ENCODE_TYPE 100 precedes ENC_* 101-102,
	 * ALGORITHM_ENC_TYPE 110 precedes the ciphers 111-113, ALGORITHM_HASH_TYPE 120 precedes the
	 * hashes 121-123, and RAND_TYPE 130 precedes 131-132. A family can therefore grow by at most
	 * nine members before it reaches the next base.
	 */
	public static final int ENCODE_TYPE = 100;
	public static final int ALGORITHM_ENC_TYPE = 110;
	public static final int ALGORITHM_HASH_TYPE = 120;
	
	/**
	 * Debug levels rise with verbosity, 1 for fatal up to 9 for trace, with 3, 5, 7 and 8 left
	 * unassigned. DEBUG_INFO and DEBUG_TRACE have the same values, 6 and 9, as E_INFO and E_TRACE
	 * further down, which are the only positive values returnToString handles.
	 */
	public static final int DEBUG_FATAL = 1;
	public static final int DEBUG_CRITICAL = 2;
	public static final int DEBUG_ERROR = 4;
	public static final int DEBUG_INFO = 6;
	public static final int DEBUG_TRACE = 9;
	
	/*
	 * Encode Type
	 */
	public static final int ENC_BASE64 = 101;
	public static final int ENC_HEXA = 102;
	/**
	 * ENC_MAX is one past the last encoding, 102 + 1 = 103, so the encodings form the half-open
	 * range from ENC_BASE64 (101) up to but not including 103. A new encoding added after ENC_HEXA
	 * needs ENC_MAX moved to follow it.
	 */
	public static final int ENC_MAX = ENC_HEXA+1;
	/**
	 * Base64 (101) is the default encoding.
	 */
	public static final int ENC_DEFAULT = ENC_BASE64;

	/*
	 * Encryption Algorithm Type
	 */
	public static final int ALGO_SEED = 111;
	public static final int ALGO_3DES = 112;
	public static final int ALGO_RC4_128 = 113;
	/**
	 * ALGO_ENC_MAX is 113 + 1 = 114, one past ALGO_RC4_128, so it bounds the cipher ids 111 to 113
	 * the same half-open way ENC_MAX bounds the encodings.
	 */
	public static final int ALGO_ENC_MAX = ALGO_RC4_128+1;
	/**
	 * SEED (111) is the default cipher.
	 */
	public static final int ALGO_DEFAULT = ALGO_SEED;
	

	/*
	 * Hash Algorithm Type
	 */
	public static final int ALGO_SHA1 = 121;
	public static final int ALGO_MD2 = 122;
	public static final int ALGO_MD5 = 123;
	/**
	 * ALGO_HASH_MAX is 123 + 1 = 124, one past ALGO_MD5, so it bounds the hash ids 121 to 123.
	 */
	public static final int ALGO_HASH_MAX= ALGO_MD5+1;

	/*
	 * RAND setting value
	 */
	public static final int RAND_TYPE = 130;
	public static final int RAND_INTEGER = 131;
	public static final int RAND_BYTEARRAY = 132;
	/**
	 * RAND_MAX is the literal 133 rather than RAND_BYTEARRAY + 1, so unlike the other MAX values
	 * it does not follow the list on its own and must be raised by hand if a random mode is added.
	 */
	public static final int RAND_MAX = 133;
	
	/*
	 * Command Name
	 */
	public static final String MAKETOKEN = "TOK_CREATE";
	/**
	 * Each command name is a fixed string literal. Renaming a constant only changes the Java
	 * identifier, but editing the text in quotes changes the value every caller uses for that
	 * operation.
	 */
	public static final String VERIFYTOKEN = "TOK_VERIFY";
	public static final String USERADD = "USER_ADD";
	public static final String USERMODIFY = "USER_MDF";
	public static final String USERDISABLE = "USER_DISABLE";
	public static final String USERSEARCH = "USER_SCH";
	public static final String USERVIEW = "USER_VIEW";
	public static final String USERMODIFYPWD = "USER_MDFPWD";
	public static final String GETUS = "GET_US";
	public static final String REGUS = "REG_US";
	public static final String UNREGUS = "UNREG_US";
	public static final String USERPWDINIT = "USER_PWD_INIT";
	public static final String ENC = "CS_ENC";
	public static final String DEC = "CS_DEC";
	public static final String HASH = "CS_HASH";
	public static final String MAC = "CS_MAC";
	public static final String RAND = "CS_RAND";
	public static final String GETSRVTREE = "SERVICE_TREE";
	public static final String GETAPROFILE = "ACCOUNT_PROFILE";
	public static final String MODACCOUNTID = "MDF_ACC_ID";
	public static final String MODACCOUNTPWD = "MDF_ACC_PWD";
	public static final String MODACCOUNTPWD_INIT = "MDF_ACC_PWD_INIT";
	public static final String GETSCHEMA = "GET_SCHEMA";
	public static final String ADDACCOUNTPROFILE = "ADD_ACC_PROFILE";
	public static final String DELACCOUNTPROFILE = "DEL_ACC_PROFILE";
	public static final String LOG = "LOG";
	public static final String USERDATAADD = "ADD_USER_DATA";
	public static final String USERDATAGET = "GET_USER_DATA";
	public static final String USERDATADELETE = "DELETE_USER_DATA";

	
	/*
	 * Parameter Tag Name
	 */
	public static final String TAGVER = "V";
	/**
	 * All ten one-letter tags (V, F, T, A, C, P, M, S, E, K), together with SS, make up the set
	 * that isTokenReservedTag treats as reserved. Adding another one-letter tag does not put it in
	 * that set on its own.
	 */
	public static final String TAGFROM = "F";
	public static final String TAGTO = "T";
	public static final String TAGSS = "SS";
	public static final String TAGSSID = "SSID";
	public static final String TAGRRN = "RRN";
	public static final String TAGRUID = "RUID";
	public static final String TAGAID = "A";
	public static final String TAGUID = "UID";	
	public static final String TAGCIP = "CIP";
	public static final String TAGTOKEN = "TOK";
	public static final String TAGCTIME = "C";
	public static final String TAGLLT = "LLT";
	public static final String TAGPERIOD = "P";
	public static final String TAGPWDMCF = "PWDMCF";
	public static final String TAGMAC = "M";
	public static final String TAGTOKENDATA = "TOKENDATA";
	public static final String TAGCLT = "CLT";
	public static final String TAGTYPE = "TYPE";
	public static final String TAGNAME = "NAME";
	public static final String TAGGIDLIST = "GIDLIST";
	public static final String TAGPROFILE = "PROFILE";
	public static final String TAGOUS = "OUS";	
	public static final String TAGRTYPE = "RTYPE";
	public static final String TAGATTR = "ATTR";
	public static final String TAGVALUE = "VALUE";
	public static final String TAGOPTION = "OPTION";
	public static final String TAGALG = "ALG";
	public static final String TAGSERVICELIST = "SERVICELIST";
	public static final String TAGEMAIL = "EMAIL";
	public static final String TAGSGN = "S";
	public static final String TAGDIFFDAY = "DIFFDAY";
	public static final String TAGPATHID = "PATHID";
	public static final String TAGREASON = "REASON";
	public static final String TAGNPWD = "NPWD";
	/**
	 * TAGID ("ID") and TAGUID ("UID") are distinct keys, and only TAGUID is in the set
	 * isUserdataReservedTag checks.
	 */
	public static final String TAGID = "ID";	
	public static final String TAGRESULT = "RESULT";
	public static final String TAGRESULTMSG = "RESULTMSG";
	public static final String TAGPWD = "PWD";	
	public static final String TAGSESSIONTOKEN = "SESSIONTOKEN";
	public static final String TAGOVERWRITE = "OVERWRITE";
	public static final String TAGDATA = "DATA";
	public static final String TAGSIZE = "SIZE";
	public static final String TAGLOGID = "LOGID";
	public static final String TAGLOGMSG = "LOGMSG";
	public static final String TAGAPIKEY = "APIKEY";
	public static final String TAGED = "E";
	public static final String TAGPERM = "PERMISSION";
	public static final String TAGSRDN = "SRDN";
	/**
	 * TAGVERSION is "VER", a different key from the one-letter TAGVER ("V"); only TAGVER is in the
	 * token-reserved set.
	 */
	public static final String TAGVERSION = "VER";
	
	/* User Data Add, Get, Delete**/
	public static final String TAGSID = "SID";
	/**
	 * TAGKEY is the one-letter "K", so besides its use in these user-data requests it is one of
	 * the eleven names isTokenReservedTag rejects.
	 */
	public static final String TAGCMD = "CMD";
	public static final String TAGKEY = "K";
	public static final String TAGUSERDATA = "USER_DATA";

	
	/*
	 * parameter value
	 */
	public static final String STERM = "*";
	public static final String SREPL = "%";
	public static final String SOPER = "-";
	/* Scope */
	public static final String TAGSBASE = "SBASE";
	public static final String TAGSCOPE = "SCOPE";
	/* version */
	public static final String version = "2.4.3";
	/* 	Socket Error */
	private static final int E_SOCKET = -100;
	/**
	 * The socket codes run from -100 down to -115 in steps of one, and the first equals the
	 * private base E_SOCKET. The private E_API further down is also -100, so E_SOCK_HOSTNAME_NULL
	 * cannot be told apart from that base by value.
	 */
	public static final int E_SOCK_HOSTNAME_NULL = -100;
	public static final int E_SOCK_SENDSTRING_NULL = -101;
	public static final int E_SOCK_PORTNUM_OUTOFBOUND = -102;
	public static final int E_SOCK_INIT_FAILED = -103;
	public static final int E_SOCK_OPTION_FAILED = -104;
	public static final int E_SOCK_CONNECTION_FAILED = -105;
	public static final int E_SOCK_HANDSHAKE_FAILED = -106;
	public static final int E_SOCK_STANDBY_FAILED = -107;
	public static final int E_SOCK_WRITE_FAILED = -108;
	public static final int E_SOCK_RESPONSE_INVALID = -109;
	public static final int E_SOCK_READ_FAILED = -110;
	public static final int E_SOCK_READ_TIMEOUT= -111;
	public static final int E_SOCK_CLOSE_FAILED = -112;
	public static final int E_SOCK_UNKNOWN_HOST = -113;
	public static final int E_SOCK_IOEXCEPTION = -114;
	public static final int E_SOCK_EXCEPTION = -115;

	
	/**
	 * SOCK_TIMEOUT evaluates to 1000 * 60 = 60000.
	 */
	public static final int SOCK_TIMEOUT = (1000 * 60);	

	/**
	 * E_GETLASTERROR and E_GETLASTERROR_CONTEXT_NULL are both -270, inside the basic band that
	 * starts at -200 and just below the reset group at -260.
	 */
	public static final int E_GETLASTERROR = -270;
	public static final int E_GETLASTERROR_CONTEXT_NULL =-270;
	
	/* 	SRVTREE Error */
	private final static int E_AUTHINFO = -10000;
	/**
	 * The account and service-tree groups hang off E_AUTHINFO (-10000), far below the other bands.
	 * All three of returnToString's range tests require a value above -10000, so these codes
	 * always reach the switch. For example, E_GETSRVTREE = -10000 + 0 = -10000.
	 */
	public static final int E_GETSRVTREE = E_AUTHINFO + 0;
	public static final int E_GETSRVTREE_TOKEN_NULL = E_GETSRVTREE + 0;
	public static final int E_GETSRVTREE_TOKEN_EMPTY = E_GETSRVTREE + (-1);
	public static final int E_GETSRVTREE_SSID_NULL = E_GETSRVTREE + (-2);
	public static final int E_GETSRVTREE_IPADDR_TOO_LONG = E_GETSRVTREE + (-3);
	public static final int E_GETSRVTREE_REQUEST_FAILED = E_GETSRVTREE + (-4);
	public static final int E_GETSRVTREE_RESULT_NOT_FOUND = E_GETSRVTREE + (-5);
	public static final int E_GETSRVTREE_RESULTMSG_NOT_FOUND = E_GETSRVTREE + (-6);
	/**
	 * The service-tree group uses offsets 0 to -7, covering -10000 to -10007, which leaves -10008
	 * and -10009 free before E_GETAPROFILE starts at -10010.
	 */
	public static final int E_GETSRVTREE_RESULT_INVALID = E_GETSRVTREE + (-7);
	
	/* 	GETAPROFILE Error */
	public static final int E_GETAPROFILE = E_AUTHINFO + -10;
	/**
	 * E_GETAPROFILE = -10000 + (-10) = -10010, and its codes run down to
	 * E_GETAPROFILE_RESULT_INVALID = -10010 - 8 = -10018.
	 */
	public static final int E_GETAPROFILE_TOKEN_NULL = E_GETAPROFILE + 0;
	public static final int E_GETAPROFILE_TOKEN_EMPTY = E_GETAPROFILE + (-1);
	public static final int E_GETAPROFILE_SID_NULL = E_GETAPROFILE + (-2);
	public static final int E_GETAPROFILE_SID_EMPTY = E_GETAPROFILE + (-3);
	public static final int E_GETAPROFILE_IPADDR_TOO_LONG = E_GETAPROFILE + (-4);
	public static final int E_GETAPROFILE_REQUEST_FAILED = E_GETAPROFILE + (-5);
	public static final int E_GETAPROFILE_RESULT_NOT_FOUND = E_GETAPROFILE + (-6);
	public static final int E_GETAPROFILE_RESULTMSG_NOT_FOUND = E_GETAPROFILE + (-7);
	public static final int E_GETAPROFILE_RESULT_INVALID = E_GETAPROFILE + (-8);
	
	/* 	MODACCOUNTPWD Error */
	public static final int E_MODACCOUNTPWD = E_AUTHINFO + -20;
	/**
	 * E_MODACCOUNTPWD is -10020, and with offsets down to -12 it covers -10020 to -10032. A group
	 * based at -10030 would overlap it, so the next base is -10040.
	 */
	public static final int E_MODACCOUNTPWD_TOKEN_NULL = E_MODACCOUNTPWD + 0;
	public static final int E_MODACCOUNTPWD_TOKEN_EMPTY = E_MODACCOUNTPWD + (-1);
	public static final int E_MODACCOUNTPWD_SID_NULL = E_MODACCOUNTPWD + (-2);
	public static final int E_MODACCOUNTPWD_SID_EMPTY = E_MODACCOUNTPWD + (-3);
	public static final int E_MODACCOUNTPWD_PWD_NULL = E_MODACCOUNTPWD + (-4);
	public static final int E_MODACCOUNTPWD_NPWD_NULL = E_MODACCOUNTPWD + (-5);
	public static final int E_MODACCOUNTPWD_IPADDR_TOO_LONG = E_MODACCOUNTPWD + (-6);
	public static final int E_MODACCOUNTPWD_REQUEST_FAILED = E_MODACCOUNTPWD + (-7);
	public static final int E_MODACCOUNTPWD_RESULT_NOT_FOUND = E_MODACCOUNTPWD + (-8);
	public static final int E_MODACCOUNTPWD_RESULT_INVALID = E_MODACCOUNTPWD + (-9);
	/**
	 * E_MODACCOUNTPWD_CONTEXT_NULL is -10020 - 10 = -10030, which returnToString reports as
	 * "Context is null".
	 */
	public static final int E_MODACCOUNTPWD_CONTEXT_NULL = E_MODACCOUNTPWD + (-10);
	public static final int E_MODACCOUNTPWD_UID_NULL = E_MODACCOUNTPWD + (-11);
	public static final int E_MODACCOUNTPWD_UID_EMPTY = E_MODACCOUNTPWD + (-12);


	/* 	MODACCOUNTID Error */
	public static final int E_MODACCOUNTID = E_AUTHINFO + -40;
	/**
	 * E_MODACCOUNTID = -10000 + (-40) = -10040, and its offsets 0 to -11 cover -10040 to -10051.
	 */
	public static final int E_MODACCOUNTID_TOKEN_NULL = E_MODACCOUNTID + 0;
	public static final int E_MODACCOUNTID_TOKEN_EMPTY = E_MODACCOUNTID + (-1);
	public static final int E_MODACCOUNTID_SID_NULL = E_MODACCOUNTID + (-2);
	public static final int E_MODACCOUNTID_SID_EMPTY = E_MODACCOUNTID + (-3);
	public static final int E_MODACCOUNTID_UID_NULL = E_MODACCOUNTID + (-4);
	public static final int E_MODACCOUNTID_UID_EMPTY = E_MODACCOUNTID + (-5);
	public static final int E_MODACCOUNTID_PWD_NULL = E_MODACCOUNTID + (-6);
	public static final int E_MODACCOUNTID_IPADDR_TOO_LONG = E_MODACCOUNTID + (-7);
	public static final int E_MODACCOUNTID_REQUEST_FAILED = E_MODACCOUNTID + (-8);
	public static final int E_MODACCOUNTID_RESULT_NOT_FOUND = E_MODACCOUNTID + (-9);
	public static final int E_MODACCOUNTID_RESULT_INVALID = E_MODACCOUNTID + (-10);
	public static final int E_MODACCOUNTID_CONTEXT_NULL = E_MODACCOUNTID + (-11);

	
	/* 	ADDACCOUNTPROFILE Error */
	public static final int E_ADDACCOUNTPROFILE = E_AUTHINFO + -60;
	/**
	 * E_ADDACCOUNTPROFILE = -10060, and its offsets 0 to -11 cover -10060 to -10071; the last of
	 * these is its CONTEXT_NULL code.
	 */
	public static final int E_ADDACCOUNTPROFILE_TOKEN_NULL = E_ADDACCOUNTPROFILE + 0;
	public static final int E_ADDACCOUNTPROFILE_TOKEN_EMPTY = E_ADDACCOUNTPROFILE + (-1);
	public static final int E_ADDACCOUNTPROFILE_SID_NULL = E_ADDACCOUNTPROFILE + (-2);
	public static final int E_ADDACCOUNTPROFILE_SID_EMPTY = E_ADDACCOUNTPROFILE + (-3);
	public static final int E_ADDACCOUNTPROFILE_UID_NULL = E_ADDACCOUNTPROFILE + (-4);
	public static final int E_ADDACCOUNTPROFILE_UID_EMPTY = E_ADDACCOUNTPROFILE + (-5);
	public static final int E_ADDACCOUNTPROFILE_PWD_NULL = E_ADDACCOUNTPROFILE + (-6);
	public static final int E_ADDACCOUNTPROFILE_IPADDR_TOO_LONG = E_ADDACCOUNTPROFILE + (-7);
	public static final int E_ADDACCOUNTPROFILE_REQUEST_FAILED = E_ADDACCOUNTPROFILE + (-8);
	public static final int E_ADDACCOUNTPROFILE_RESULT_NOT_FOUND = E_ADDACCOUNTPROFILE + (-9);
	public static final int E_ADDACCOUNTPROFILE_RESULT_INVALID = E_ADDACCOUNTPROFILE + (-10);
	public static final int E_ADDACCOUNTPROFILE_CONTEXT_NULL = E_ADDACCOUNTPROFILE + (-11);

	
	/* 	DELACCOUNTPROFILE Error */
	public static final int E_DELACCOUNTPROFILE = E_AUTHINFO + -80;
	/**
	 * E_DELACCOUNTPROFILE = -10080, and its offsets 0 to -9 cover -10080 to -10089.
	 */
	public static final int E_DELACCOUNTPROFILE_TOKEN_NULL = E_DELACCOUNTPROFILE + 0;
	public static final int E_DELACCOUNTPROFILE_TOKEN_EMPTY = E_DELACCOUNTPROFILE + (-1);
	public static final int E_DELACCOUNTPROFILE_SID_NULL = E_DELACCOUNTPROFILE + (-2);
	public static final int E_DELACCOUNTPROFILE_SID_EMPTY = E_DELACCOUNTPROFILE + (-3);
	public static final int E_DELACCOUNTPROFILE_PWD_NULL = E_DELACCOUNTPROFILE + (-4);
	public static final int E_DELACCOUNTPROFILE_IPADDR_TOO_LONG = E_DELACCOUNTPROFILE + (-5);
	public static final int E_DELACCOUNTPROFILE_REQUEST_FAILED = E_DELACCOUNTPROFILE + (-6);
	public static final int E_DELACCOUNTPROFILE_RESULT_NOT_FOUND = E_DELACCOUNTPROFILE + (-7);
	public static final int E_DELACCOUNTPROFILE_RESULT_INVALID = E_DELACCOUNTPROFILE + (-8);
	public static final int E_DELACCOUNTPROFILE_CONTEXT_NULL = E_DELACCOUNTPROFILE + (-9);

	/* 	GETSCHEMA Error */
	public static final int E_GETSCHEMA = -780;
	/**
	 * GETSCHEMA is based at the literal -780, not on E_AUTHINFO, so its codes -780 to -788 fall in
	 * the authentication band between E_SERVICELIST (-760 to -773) and E_GROUPLIST (-790 to -798).
	 * returnToString looks them up by exact value.
	 */
	public static final int E_GETSCHEMA_TOKEN_NULL = E_GETSCHEMA + 0;
	public static final int E_GETSCHEMA_TOKEN_EMPTY = E_GETSCHEMA + (-1);
	public static final int E_GETSCHEMA_ATTR_NULL = E_GETSCHEMA + (-2);
	public static final int E_GETSCHEMA_ATTR_EMPTY = E_GETSCHEMA + (-3);
	public static final int E_GETSCHEMA_IPADDR_TOO_LONG = E_GETSCHEMA + (-4);
	public static final int E_GETSCHEMA_REQUEST_FAILED = E_GETSCHEMA + (-5);
	public static final int E_GETSCHEMA_RESULT_NOT_FOUND = E_GETSCHEMA + (-6);
	public static final int E_GETSCHEMA_RESULTMSG_NOT_FOUND = E_GETSCHEMA + (-7);
	public static final int E_GETSCHEMA_RESULT_INVALID = E_GETSCHEMA + (-8);
	
	/*	Basic Error */
	private static final int E_BASIC = -200;
	/**
	 * E_INIT has the same value as E_BASIC (-200), and E_RELEASE is -210. The public groups sit
	 * ten apart: -220 (log), -230 (put value), -250 (get value), -260 (reset) and -270 (last
	 * error). The put-value group has twelve codes, -230 to -241, so it runs into the -240 slot,
	 * which no other group uses.
	 */
	private static final int E_INIT = -200;
	private static final int E_RELEASE = -210;
	/**
	 * E_GETVALUE = -200 + (-50) = -250, and its offsets 0 to -7 cover -250 to -257.
	 */
	public static final int E_GETVALUE = E_BASIC + (-50);
	public static final int E_GETVALUE_TAGNAME_NULL = E_GETVALUE + 0;
	public static final int E_GETVALUE_TAGNAME_EMPTY = E_GETVALUE + (-1);
	public static final int E_GETVALUE_TAGNAME_NOT_FOUND = E_GETVALUE + (-2);
	public static final int E_GETVALUE_INDEX_OUTOFBOUND = E_GETVALUE + (-3);
	public static final int E_GETVALUE_TARGET_NULL = E_GETVALUE + (-4);
	public static final int E_GETVALUE_TAGVALUE_INVALID = E_GETVALUE + (-5);
	public static final int E_GETVALUE_MALLOC_FAILED = E_GETVALUE + (-6);
	public static final int E_GETVALUE_TOKEN_NOT_VERIFY = E_GETVALUE + (-7);
	public static final int E_RESETALLVALUES = E_BASIC + (-60);
	public static final int E_RESETAV_CONTEXT_NULL = E_RESETALLVALUES + 0;
	/**
	 * E_PUTVALUE = -200 + (-30) = -230. Its CONTEXT_NULL code takes offset 0, so its tag-name
	 * codes start at -231, one below where the get-value ones start.
	 */
	public static final int E_PUTVALUE = E_BASIC + (-30);
	public static final int E_PUTVALUE_CONTEXT_NULL = E_PUTVALUE + 0;
	public static final int E_PUTVALUE_TAGNAME_NULL = E_PUTVALUE + (-1);
	public static final int E_PUTVALUE_TAGNAME_EMPTY = E_PUTVALUE + (-2);
	public static final int E_PUTVALUE_TAGNAME_TOO_LONG = E_PUTVALUE + (-3);
	/**
	 * E_PUTVALUE_TAGNAME_RESERVED is -230 - 4 = -234, which returnToString reports as "Reserved
	 * tag name".
	 */
	public static final int E_PUTVALUE_TAGNAME_RESERVED = E_PUTVALUE + (-4);
	public static final int E_PUTVALUE_TAGVALUE_NULL = E_PUTVALUE + (-5);
	public static final int E_PUTVALUE_TAGVALUE_EMPTY = E_PUTVALUE + (-6);
	public static final int E_PUTVALUE_TAGVALUE_TOO_LONG = E_PUTVALUE + (-7);
	public static final int E_PUTVALUE_INSERT_FAILED = E_PUTVALUE + (-8);
	public static final int E_PUTVALUE_BUFFER_OVERFLOW = E_PUTVALUE + (-9);
	public static final int E_PUTVALUE_MALLOC_FAILED = E_PUTVALUE + (-10);
	public static final int E_PUTVALUE_QUERY_ADD_FAILED = E_PUTVALUE + (-11);
	/**
	 * E_LOG = -200 + (-20) = -220. Its offsets are not declared in numeric order: REQUEST_FAILED
	 * is -7 (-227) yet follows NOT_FOUND -5 and INVALID -6. Work from the arithmetic rather than
	 * the line order when looking for a free offset.
	 */
	public static final int E_LOG = E_BASIC + (-20);
	public static final int E_LOG_CONTEXT_NULL = E_LOG + 0;
	public static final int E_LOG_LOGID_NULL = E_LOG + (-1);
	public static final int E_LOG_LOGID_INVALID = E_LOG + (-2);
	public static final int E_LOG_LOGMSG_NULL = E_LOG + (-3);
	public static final int E_LOG_LOGMSG_INVALID = E_LOG + (-4);
	public static final int E_LOG_REQUEST_FAILED = E_LOG + (-7);
	public static final int E_LOG_RESULT_NOT_FOUND = E_LOG + (-5);
	public static final int E_LOG_RESULT_INVALID = E_LOG + (-6);
	public static final int E_LOG_MALLOC_FAILED = E_LOG + (-8);
	public static final int E_LOG_QUERY_ADD_FAILED = E_LOG + (-9);

	/*	Crypt Error */
	private static final int E_CRYPT = -300;
	/**
	 * The crypt band starts at -300 with a group every ten: encrypt -300, decrypt -310, hash -320,
	 * random -330, extended random -340 and MAC -350. E_ENC and its DATA_NULL code both equal the
	 * band base.
	 */
	public static final int E_ENC = E_CRYPT + 0;
	public static final int E_ENC_DATA_NULL = E_ENC + 0;
	public static final int E_ENC_PASSWORD_NULL = E_ENC + (-1);
	public static final int E_ENC_RESULT_NOT_FOUND = E_ENC + (-2);
	public static final int E_ENC_RESULT_INVALID = E_ENC + (-3);
	public static final int E_ENC_RESULTMSG_NOT_FOUND = E_ENC + (-4);
	public static final int E_ENC_REQUEST_FAILED = E_ENC + (-5);
	public static final int E_ENC_MALLOC_FAILED = E_ENC + (-6);
	public static final int E_ENC_QUERY_ADD_FAILED = E_ENC + (-7);
	public static final int E_DEC = E_CRYPT + (-10);
	public static final int E_DEC_DATA_NULL = E_DEC + 0;
	public static final int E_DEC_PASSWORD_NULL = E_DEC + (-1);
	public static final int E_DEC_RESULT_NOT_FOUND = E_DEC + (-2);
	public static final int E_DEC_RESULT_INVALID = E_DEC + (-3);
	public static final int E_DEC_RESULTMSG_NOT_FOUND = E_DEC + (-4);
	public static final int E_DEC_REQUEST_FAILED = E_DEC + (-5);
	public static final int E_DEC_MALLOC_FAILED = E_DEC + (-6);
	public static final int E_DEC_QUERY_ADD_FAILED = E_DEC + (-7);
	public static final int E_HASH = E_CRYPT + (-20);
	public static final int E_HASH_DATA_NULL = E_HASH + 0;
	public static final int E_HASH_RESULT_NOT_FOUND = E_HASH + (-1);
	public static final int E_HASH_RESULT_INVALID = E_HASH + (-2);
	public static final int E_HASH_RESULTMSG_NOT_FOUND = E_HASH + (-3);
	public static final int E_HASH_REQUEST_FAILED = E_HASH + (-4);
	public static final int E_HASH_MALLOC_FAILED = E_HASH + (-5);
	public static final int E_HASH_QUERY_ADD_FAILED = E_HASH + (-6);
	/**
	 * E_MAC is -350, which is below E_RAND and E_RANDEX in value even though it is declared before
	 * them. Its only code, at offset 0, is one of the values returnToString reports as "It is not
	 * implemented".
	 */
	public static final int E_MAC = E_CRYPT + (-50);
	public static final int E_MAC_NOT_IMPLEMENTED = E_MAC + 0;
	public static final int E_RAND = E_CRYPT + (-30);
	public static final int E_RAND_CONTEXT_NULL = E_RAND + 0;
	public static final int E_RAND_RESULT_NOT_FOUND = E_RAND + (-1);
	public static final int E_RAND_RESULT_INVALID = E_RAND + (-2);
	public static final int E_RAND_RESULTMSG_NOT_FOUND = E_RAND + (-3);
	public static final int E_RAND_RESULTMSG_INVALID_VALUE = E_RAND + (-4);
	public static final int E_RAND_REQUEST_FAILED = E_RAND + (-5);
	public static final int E_RAND_MALLOC_FAILED = E_RAND + (-6);
	public static final int E_RAND_QUERY_ADD_FAILED = E_RAND + (-7);
	/**
	 * E_RANDEX = -340, and its SIZE_OUTOFBOUND code at offset 0 is also -340, which returnToString
	 * reports as "Size is out of bound".
	 */
	public static final int E_RANDEX = E_CRYPT + (-40);
	public static final int E_RANDEX_SIZE_OUTOFBOUND = E_RANDEX + 0;
	public static final int E_RANDEX_RESULT_NOT_FOUND = E_RANDEX + (-1);
	public static final int E_RANDEX_RESULT_INVALID = E_RANDEX + (-2);
	public static final int E_RANDEX_RESULTMSG_NOT_FOUND = E_RANDEX + (-3);
	/**
	 * Here MALLOC_FAILED takes offset -5 (-345) and REQUEST_FAILED takes -4 (-344). returnToString
	 * reports -344 as "Request failed".
	 */
	public static final int E_RANDEX_MALLOC_FAILED = E_RANDEX + (-5);
	public static final int E_RANDEX_REQUEST_FAILED = E_RANDEX + (-4);
	public static final int E_RANDEX_QUERY_ADD_FAILED = E_RANDEX + (-6);

	/*	Token Error */
	private static final int E_TOKEN = -400;
	/**
	 * The token band starts at -400. Simple token covers -400 to -413, token -420 to -432 and
	 * verify -440 to -450; E_GETTOKEN at -460 is declared separately further down.
	 */
	public static final int E_MAKESIMPLETOKEN = E_TOKEN + 0;
	public static final int E_MSTOKEN_CONTEXT_NULL = E_MAKESIMPLETOKEN + 0;
	public static final int E_MSTOKEN_USERID_NULL = E_MAKESIMPLETOKEN + (-1);
	public static final int E_MSTOKEN_TARGET_NULL = E_MAKESIMPLETOKEN + (-2);
	public static final int E_MSTOKEN_VER_INVALID = E_MAKESIMPLETOKEN + (-3);
	public static final int E_MSTOKEN_TARGET_TOO_LONG = E_MAKESIMPLETOKEN + (-4);
	public static final int E_MSTOKEN_IPADDR_TOO_LONG = E_MAKESIMPLETOKEN + (-5);
	public static final int E_MSTOKEN_TOKEN_ALREADY_EXIST = E_MAKESIMPLETOKEN + (-6);
	public static final int E_MSTOKEN_NO_APIKEY = E_MAKESIMPLETOKEN + (-7);
	public static final int E_MSTOKEN_RESULT_NOT_FOUND = E_MAKESIMPLETOKEN + (-8);
	public static final int E_MSTOKEN_RESULT_INVALID = E_MAKESIMPLETOKEN + (-9);
	public static final int E_MSTOKEN_RESULT_TOKEN_NOT_FOUND = E_MAKESIMPLETOKEN + (-10);
	public static final int E_MSTOKEN_REQUEST_FAILED = E_MAKESIMPLETOKEN + (-11);
	public static final int E_MSTOKEN_MALLOC_FAILED = E_MAKESIMPLETOKEN + (-12);
	public static final int E_MSTOKEN_QUERY_ADD_FAILED = E_MAKESIMPLETOKEN + (-13);
	/**
	 * E_MAKETOKEN = -400 + (-20) = -420. It puts SESSIONTOKEN_NULL where the simple-token group
	 * has USERID_NULL and has no NO_APIKEY code, so its later offsets are one smaller. For
	 * example, RESULT_NOT_FOUND is -427 here but -408 in the simple-token group.
	 */
	public static final int E_MAKETOKEN = E_TOKEN + (-20);
	public static final int E_MTOKEN_CONTEXT_NULL = E_MAKETOKEN + 0;
	public static final int E_MTOKEN_SESSIONTOKEN_NULL = E_MAKETOKEN + (-1);
	public static final int E_MTOKEN_TARGET_NULL = E_MAKETOKEN + (-2);
	public static final int E_MTOKEN_VER_INVALID = E_MAKETOKEN + (-3);
	public static final int E_MTOKEN_TARGET_TOO_LONG = E_MAKETOKEN + (-4);
	public static final int E_MTOKEN_IPADDR_TOO_LONG = E_MAKETOKEN + (-5);
	public static final int E_MTOKEN_TOKEN_ALREADY_EXIST = E_MAKETOKEN + (-6);
	public static final int E_MTOKEN_RESULT_NOT_FOUND = E_MAKETOKEN + (-7);
	public static final int E_MTOKEN_RESULT_INVALID = E_MAKETOKEN + (-8);
	public static final int E_MTOKEN_RESULT_TOKEN_NOT_FOUND = E_MAKETOKEN + (-9);
	public static final int E_MTOKEN_REQUEST_FAILED = E_MAKETOKEN + (-10);
	public static final int E_MTOKEN_MALLOC_FAILED = E_MAKETOKEN + (-11);
	public static final int E_MTOKEN_QUERY_ADD_FAILED = E_MAKETOKEN + (-12);
	/**
	 * E_VERIFYTOKEN = -400 + (-40) = -440, and its offsets 0 to -10 cover -440 to -450.
	 */
	public static final int E_VERIFYTOKEN = E_TOKEN + (-40);
	public static final int E_VTOKEN_CONTEXT_NULL = E_VERIFYTOKEN + 0;
	public static final int E_VTOKEN_TOKEN_NULL = E_VERIFYTOKEN + (-1);
	public static final int E_VTOKEN_TOKEN_EMPTY = E_VERIFYTOKEN + (-2);
	public static final int E_VTOKEN_TOKEN_TOO_LONG = E_VERIFYTOKEN + (-3);
	public static final int E_VTOKEN_RESULT_NOT_FOUND = E_VERIFYTOKEN + (-4);
	public static final int E_VTOKEN_RESULT_INVALID = E_VERIFYTOKEN + (-5);
	public static final int E_VTOKEN_RESULT_USERDATA_NULL = E_VERIFYTOKEN + (-6);
	public static final int E_VTOKEN_RESULT_CLT_NULL = E_VERIFYTOKEN + (-7);
	public static final int E_VTOKEN_REQUEST_FAILED = E_VERIFYTOKEN + (-8);
	public static final int E_VTOKEN_MALLOC_FAILED = E_VERIFYTOKEN + (-9);
	public static final int E_VTOKEN_QUERY_ADD_FAILED = E_VERIFYTOKEN + (-10);
	
	/*	US Error */
	private static final int E_US = -500;
	/**
	 * The US band starts at -500: register covers -500 to -510 and unregister -520 to -528.
	 */
	public static final int E_REGUS = E_US + 0;
	public static final int E_REGUS_CONTEXT_NULL = E_REGUS + 0;
	public static final int E_REGUS_USERID_NULL = E_REGUS + (-1);
	public static final int E_REGUS_USERID_TOO_LONG = E_REGUS + (-2);
	public static final int E_REGUS_IPADDR_TOO_LONG = E_REGUS + (-3);
	public static final int E_REGUS_NO_APIKEY = E_REGUS + (-4);
	public static final int E_REGUS_RESULT_NOT_FOUND = E_REGUS + (-5);
	public static final int E_REGUS_RESULT_INVALID = E_REGUS + (-6);
	public static final int E_REGUS_RESULT_TOKEN_NOT_FOUND = E_REGUS + (-7);
	public static final int E_REGUS_REQUEST_FAILED = E_REGUS + (-8);
	public static final int E_REGUS_MALLOC_FAILED = E_REGUS + (-9);
	public static final int E_REGUS_QUERY_ADD_FAILED = E_REGUS + (-10);
	public static final int E_UNREGUS = E_US + (-20);
	public static final int E_UNREGUS_CONTEXT_NULL = E_UNREGUS + 0;
	public static final int E_UNREGUS_TOKEN_NULL = E_UNREGUS + (-1);
	public static final int E_UNREGUS_TOKEN_TOO_LONG = E_UNREGUS + (-2);
	public static final int E_UNREGUS_IPADDR_TOO_LONG = E_UNREGUS + (-3);
	public static final int E_UNREGUS_RESULT_NOT_FOUND = E_UNREGUS + (-4);
	public static final int E_UNREGUS_RESULT_INVALID = E_UNREGUS + (-5);
	public static final int E_UNREGUS_REQUEST_FAILED = E_UNREGUS + (-6);
	public static final int E_UNREGUS_MALLOC_FAILED = E_UNREGUS + (-7);
	public static final int E_UNREGUS_QUERY_ADD_FAILED = E_UNREGUS + (-8);
	
	/*	UM Error */
	private static final int E_UM = -600;
	/**
	 * The UM band starts at -600, and its groups are not declared in value order. Add is -600,
	 * view -620, modify -630, modify password -640, disable -660, search -670 and password init
	 * -690.
	 */
	public static final int E_USERADD = E_UM + 0;
	public static final int E_USERADD_CONTEXT_NULL = E_USERADD + 0;
	public static final int E_USERADD_USERID_NULL = E_USERADD + (-1);
	public static final int E_USERADD_NAME_NULL = E_USERADD + (-2);
	public static final int E_USERADD_OUS_NULL = E_USERADD + (-3);
	public static final int E_USERADD_USERID_TOO_LONG = E_USERADD + (-4);
	public static final int E_USERADD_NO_APIKEY = E_USERADD + (-5);
	public static final int E_USERADD_RESULT_NOT_FOUND = E_USERADD + (-6);
	public static final int E_USERADD_RESULT_INVALID = E_USERADD + (-7);
	public static final int E_USERADD_REQUEST_FAILED = E_USERADD + (-8);
	public static final int E_USERADD_MALLOC_FAILED = E_USERADD + (-9);
	public static final int E_USERADD_QUERY_ADD_FAILED = E_USERADD + (-10);
	public static final int E_USERMODIFY = E_UM + (-30);
	public static final int E_USERMODIFY_CONTEXT_NULL = E_USERMODIFY + 0;
	public static final int E_USERMODIFY_TOKEN_NULL = E_USERMODIFY + (-1);
	public static final int E_USERMODIFY_TOKEN_INVALID = E_USERMODIFY + (-2);
	public static final int E_USERMODIFY_TOKEN_TOO_LONG = E_USERMODIFY + (-3);
	public static final int E_USERMODIFY_RESULT_NOT_FOUND = E_USERMODIFY + (-4);
	public static final int E_USERMODIFY_RESULT_INVALID = E_USERMODIFY + (-5);
	public static final int E_USERMODIFY_REQUEST_FAILED = E_USERMODIFY + (-6);
	public static final int E_USERMODIFY_MALLOC_FAILED = E_USERMODIFY + (-7);
	public static final int E_USERMODIFY_QUERY_ADD_FAILED = E_USERMODIFY + (-8);
	/**
	 * E_USERMODIFYPWD = -640 and its offsets reach -11 (-651); -650 and -651 still lie above
	 * E_USERDISABLE at -660.
	 */
	public static final int E_USERMODIFYPWD = E_UM + (-40);
	public static final int E_USERMPWD_CONTEXT_NULL = E_USERMODIFYPWD + 0;
	public static final int E_USERMPWD_TOKEN_NULL = E_USERMODIFYPWD + (-1);
	public static final int E_USERMPWD_TOKEN_INVALID = E_USERMODIFYPWD + (-2);
	public static final int E_USERMPWD_TOKEN_TOO_LONG = E_USERMODIFYPWD + (-3);
	public static final int E_USERMPWD_CURRENT_PWD_NULL = E_USERMODIFYPWD + (-4);
	public static final int E_USERMPWD_NEW_PWD_NULL = E_USERMODIFYPWD + (-5);
	public static final int E_USERMPWD_IPADDR_TOO_LONG = E_USERMODIFYPWD + (-6);
	public static final int E_USERMPWD_RESULT_NOT_FOUND = E_USERMODIFYPWD + (-7);
	public static final int E_USERMPWD_RESULT_INVALID = E_USERMODIFYPWD + (-8);
	public static final int E_USERMPWD_REQUEST_FAILED = E_USERMODIFYPWD + (-9);
	public static final int E_USERMPWD_MALLOC_FAILED = E_USERMODIFYPWD + (-10);
	public static final int E_USERMPWD_QUERY_ADD_FAILED = E_USERMODIFYPWD + (-11);
	public static final int E_USERDISABLE = E_UM + (-60);
	public static final int E_USERDISABLE_CONTEXT_NULL = E_USERDISABLE + 0;
	public static final int E_USERDISABLE_TOKEN_NULL = E_USERDISABLE + (-1);
	public static final int E_USERDISABLE_PASSWORD_NULL = E_USERDISABLE + (-2);
	public static final int E_USERDISABLE_TOKEN_TOO_LONG = E_USERDISABLE + (-3);
	public static final int E_USERDISABLE_IPADDR_TOO_LONG = E_USERDISABLE + (-4);
	public static final int E_USERDISABLE_RESULT_NOT_FOUND = E_USERDISABLE + (-5);
	public static final int E_USERDISABLE_RESULT_INVALID = E_USERDISABLE + (-6);
	public static final int E_USERDISABLE_REQUEST_FAILED = E_USERDISABLE + (-7);
	public static final int E_USERDISABLE_MALLOC_FAILED = E_USERDISABLE + (-8);
	public static final int E_USERDISABLE_QUERY_ADD_FAILED = E_USERDISABLE + (-9);
	public static final int E_USERSEARCH = E_UM + (-70);
	public static final int E_USERSEARCH_CONTEXT_NULL = E_USERSEARCH + 0;
	public static final int E_USERSEARCH_USERID_NULL = E_USERSEARCH + (-1);
	public static final int E_USERSEARCH_USERID_TOO_LONG = E_USERSEARCH + (-2);
	public static final int E_USERSEARCH_RESULT_NOT_FOUND = E_USERSEARCH + (-3);
	public static final int E_USERSEARCH_RESULT_INVALID = E_USERSEARCH + (-4);
	public static final int E_USERSEARCH_REQUEST_FAILED = E_USERSEARCH + (-5);
	public static final int E_USERSEARCH_MALLOC_FAILED = E_USERSEARCH + (-6);
	public static final int E_USERSEARCH_QUERY_ADD_FAILED = E_USERSEARCH + (-7);
	public static final int E_USERVIEW = E_UM + (-20);
	public static final int E_USERVIEW_CONTEXT_NULL = E_USERVIEW + 0;
	public static final int E_USERVIEW_TOKEN_NULL = E_USERVIEW + (-1);
	public static final int E_USERVIEW_TOKEN_INVLAID = E_USERVIEW + (-2);
	public static final int E_USERVIEW_TOKEN_TOO_LONG = E_USERVIEW + (-3);
	public static final int E_USERVIEW_IPADDR_TOO_LONG = E_USERVIEW + (-4);
	public static final int E_USERVIEW_RESULT_NOT_FOUND = E_USERVIEW + (-5);
	public static final int E_USERVIEW_RESULT_INVALID = E_USERVIEW + (-6);
	public static final int E_USERVIEW_REQUEST_FAILED = E_USERVIEW + (-7);
	public static final int E_USERVIEW_MALLOC_FAILED = E_USERVIEW + (-8);
	public static final int E_USERVIEW_QUERY_ADD_FAILED = E_USERVIEW + (-9);
	/**
	 * E_USERPWDINIT = -690, with codes from -690 to -695. returnToString reads -690 as "UID is
	 * null", -691 as "NewPWD is null", -693 as "Token is null" and -695 as "Request is failed".
	 */
	public static final int E_USERPWDINIT = E_UM + (-90);
	public static final int E_USERPWDINIT_UID_NULL = E_USERPWDINIT + 0;
	public static final int E_USERPWDINIT_NEWPW_NULL = E_USERPWDINIT + (-1);
	public static final int E_USERPWDINIT_IPADDR_TOO_LONG = E_USERPWDINIT + (-2);
	public static final int E_USERPWDINIT_TOKEN_NULL = E_USERPWDINIT + (-3);
	public static final int E_USERPWDINIT_RESULT_INVALID = E_USERPWDINIT + (-4);
	public static final int E_USERPWDINIT_REQUEST_FAILED = E_USERPWDINIT + (-5);
	
	/*	Admin Error */
	private static final int E_ADMIN = -800;
	/**
	 * The admin codes run from -800 to -850 in steps of ten. Each group holds only a
	 * NOT_IMPLEMENTED code at its base, and returnToString maps all six to "It is not
	 * implemented".
	 */
	public static final int E_ADMINUSERADD = E_ADMIN + 0;
	public static final int E_ADMUADD_NOT_IMPLEMENTED = E_ADMINUSERADD + 0;
	public static final int E_ADMINUSERSEARCH = E_ADMIN + (-10);
	public static final int E_ADMUSEARCH_NOT_IMPLEMENTED = E_ADMINUSERSEARCH + 0;
	public static final int E_ADMINUSERDELETE = E_ADMIN + (-20);
	public static final int E_ADMUDELETE_NOT_IMPLEMENTED = E_ADMINUSERDELETE + 0;
	public static final int E_ADMINUSERSTATUS = E_ADMIN + (-30);
	public static final int E_ADMUSTATUS_NOT_IMPLEMENTED = E_ADMINUSERSTATUS + 0;
	public static final int E_ADMINUSERMODIFY = E_ADMIN + (-40);
	public static final int E_ADMUMODIFY_NOT_IMPLEMENTED = E_ADMINUSERMODIFY + 0;
	public static final int E_ADMINUSERMODIFYPWD = E_ADMIN + (-50);
	public static final int E_ADMUMODIFYPWD_NOT_IMPLEMENTED = E_ADMINUSERMODIFYPWD + 0;
	
	/* Custom UserData Error */
	private static final int E_USERDATA = -900;
	/**
	 * The private E_USERDATA and the public E_CUSERDATA are both -900. The other user-data groups
	 * follow at -910 (delete), -920 (get), -930 (upload) and -950 (tags).
	 */
	public final static int E_CUSERDATA = -900;
	public final static int E_CUSERDATA_TOKEN_NULL = E_CUSERDATA + 0;
	public final static int E_CUSERDATA_TOKEN_EMPTY = E_CUSERDATA + (-1);
	public final static int E_CUSERDATA_USERDATA_NULL = E_CUSERDATA + (-2);
	public final static int E_CUSERDATA_USERDATA_EMPTY = E_CUSERDATA + (-3);
	public final static int E_CUSERDATA_IPADDR_TOO_LONG = E_CUSERDATA + (-4);
	public final static int E_CUSERDATA_REQUEST_FAILED = E_CUSERDATA + (-5);
	public final static int E_CUSERDATA_RESULT_NOT_FOUND = E_CUSERDATA + (-6);
	public final static int E_CUSERDATA_RESULT_INVALID = E_CUSERDATA + (-7);
	
	/* Delete UserData Error */
	public final static int E_DUSERDATA = -910;
	public final static int E_DUSERDATA_TOKEN_NULL = E_DUSERDATA + 0;
	public final static int E_DUSERDATA_TOKEN_EMPTY = E_DUSERDATA + (-1);
	/**
	 * Offset -2 (-912) is skipped, so IPADDR_TOO_LONG is -913 and the later codes run on from
	 * there to -916.
	 */
	public final static int E_DUSERDATA_IPADDR_TOO_LONG = E_DUSERDATA + (-3);
	public final static int E_DUSERDATA_REQUEST_FAILED = E_DUSERDATA + (-4);
	public final static int E_DUSERDATA_RESULT_NOT_FOUND = E_DUSERDATA + (-5);
	public final static int E_DUSERDATA_RESULT_INVALID = E_DUSERDATA + (-6);
	
	/* Get UserData Error */
	public final static int E_GUSERDATA = -920;
	public final static int E_GUSERDATA_TOKEN_NULL = E_GUSERDATA + 0;
	public final static int E_GUSERDATA_TOKEN_EMPTY = E_GUSERDATA + (-1);
	public final static int E_GUSERDATA_IPADDR_TOO_LONG = E_GUSERDATA + (-2);
	public final static int E_GUSERDATA_REQUEST_FAILED = E_GUSERDATA + (-3);
	public final static int E_GUSERDATA_RESULT_NOT_FOUND = E_GUSERDATA + (-4);
	public final static int E_GUSERDATA_RESULTMSG_NOT_FOUND = E_GUSERDATA + (-5);
	public final static int E_GUSERDATA_RESULT_INVALID = E_GUSERDATA + (-6);
	
	/* Upload UserData (include CreateUserData) Error */
	public final static int E_UUSERDATA = -930;
	/**
	 * E_UUSERDATA = -930, and its offsets reach -11 (-941), still above E_USERDATATAG at -950. Its
	 * GET_ and ADD_ codes, -934 to -940, each get a message in returnToString naming the step they
	 * came from.
	 */
	public final static int E_UUSERDATA_TOKEN_NULL = E_UUSERDATA + 0;
	public final static int E_UUSERDATA_TOKEN_EMPTY = E_UUSERDATA + (-1);
	public final static int E_UUSERDATA_USERDATA_NULL = E_UUSERDATA + (-2);
	public final static int E_UUSERDATA_IPADDR_TOO_LONG = E_UUSERDATA + (-3);
	public final static int E_UUSERDATA_GET_REQUEST_FAILED = E_UUSERDATA + (-4);	/* Request failed in getUserData */
	public final static int E_UUSERDATA_GET_RESULT_NOT_FOUND = E_UUSERDATA + (-5);
	public final static int E_UUSERDATA_GET_RESULTMSG_NOT_FOUND = E_UUSERDATA + (-6);
	public final static int E_UUSERDATA_GET_RESULT_INVALID = E_UUSERDATA + (-7);	/* Invalid result value in getUserData */
	public final static int E_UUSERDATA_ADD_REQUEST_FAILED = E_UUSERDATA + (-8);	/* Request failed in createUserData */
	public final static int E_UUSERDATA_ADD_RESULT_NOT_FOUND = E_UUSERDATA + (-9);
	public final static int E_UUSERDATA_ADD_RESULT_INVALID = E_UUSERDATA + (-10);	/* Invalid result value in createUserData */
	public final static int E_UUSERDATA_USERDATA_ALREADY_EXIST = E_UUSERDATA + (-11);
	
	/* UserData Tag Error */
	public final static int E_USERDATATAG = -950;
	/**
	 * These four codes run from -950 to -953. returnToString pairs them by kind: -951 and -953 as
	 * a null or empty tag name, -950 and -952 as a missing tag value.
	 */
	public final static int E_USERDATATAG_GET_NO_TAG = E_USERDATATAG + 0;
	public final static int E_USERDATATAG_GET_INVALID_TAGNAME = E_USERDATATAG + (-1);
	public final static int E_USERDATATAG_DEL_NO_TAG = E_USERDATATAG + (-2);
	public final static int E_USERDATATAG_DEL_INVALID_TAGNAME = E_USERDATATAG + (-3);
	
	/**
	 * Certificate DN TAG
	 */
	public static final String TAGDN        = "CERTDN";// 인증서 사용자 DN
	public static final String TAGPUBDN      = "PUBLICDN";// 공인 인증서 발급자(CA) DN
	public static final String TAGPRIDN      = "PRIVATEDN";// 사설 인증서 발급자 DN
	
	/* for SSO-SDK */
	public static final int  E_SUCCESS					= (0);
	
	/**
	 * E_SUCCESS (0) is the only zero code. E_INFO and E_TRACE are the only positive codes, and
	 * they reuse the values 6 and 9 of DEBUG_INFO and DEBUG_TRACE.
	 */
	public static final int E_INFO				= (6);
	public static final int E_TRACE				= (9);

	private static final int E_API               = (-100);
	private static final int E_API_C_ONLY        = (-120);
	/**
	 * E_API is -100, so E_API_OUTOFMEMORY = -100 + (-20) = -120, the same value as the private
	 * E_API_C_ONLY, and E_API_QUERY_ADD_FAILED is -121. returnToString has no case for -120 or
	 * -121, so both get its default text.
	 */
	public static final int E_API_OUTOFMEMORY	= (E_API + (-20));

	public static final int E_API_QUERY_ADD_FAILED		= (E_API + (-21));

	// Maximum Size
	public final static int MAX_TOKEN 				= 1024 * 4;
	/**
	 * MAX_TOKEN, declared just above, is 4 * 1024 = 4096. MAX_IP is 15, the length of the longest
	 * dotted-decimal IPv4 address: four three-digit groups plus three dots.
	 */
	public final static int MAX_IP 					= 15;
	public final static int MAX_TARGETID 			= 30; 
	/**
	 * MAX_USERID is 30 + 1 = 31 and is derived from MAX_TARGETID, so it changes whenever that
	 * limit does.
	 */
	public final static int MAX_USERID 				= (int)(MAX_TARGETID + 1);
	public final static int MAX_TAGVALUE 			= 256;
	public final static int MAX_TAGNAME 			= 256;
	/**
	 * MAX_USERDATA is 2 * 1024 = 2048, half of MAX_TOKEN.
	 */
	public final static int MAX_USERDATA 			= 2 * 1024;
	
	public final static int MAX_LOGMSG 				= 80;
	public final static int MAX_LOGID 				= 16;
	
	/**
	 * E_GETTOKEN is -460, just below the verify group's lowest code (-450), and has two codes,
	 * -460 and -461.
	 */
	public final static int E_GETTOKEN				= (-460);
	public final static int E_GETTOKEN_CONTEXT_NULL		= (E_GETTOKEN + 0);
	public final static int E_GETTOKEN_TOKEN_NOT_CREATED= (E_GETTOKEN + (-1));

	
	/* Authentication Error */
	private static final int E_AUTH				= (-700);
    /**
     * In the authentication band, E_AUTHDN covers -720 to -731. E_AUTHID, declared next, shares
     * -700 with the private E_AUTH and runs to -714. Further down come E_GETPERMISSION (-740 to
     * -752), E_SERVICELIST (-760 to -773) and E_GROUPLIST (-790 to -798), each ten or more apart.
     */
    public final static int E_AUTHDN				= (-720);
    public final static int E_AUTHDN_CONTEXT_NULL	= (E_AUTHDN + 0);
    public final static int E_AUTHDN_DN_NULL		= (E_AUTHDN + (-1));
    public final static int E_AUTHDN_DN_INVALID		= (E_AUTHDN + (-2));
    public final static int E_AUTHDN_IPADDR_NULL	= (E_AUTHDN + (-3));
    public final static int E_AUTHDN_IPADDR_INVALID	= (E_AUTHDN + (-4));
    public final static int E_AUTHDN_IPADDR_TOO_LONG= (E_AUTHDN + (-5));
    public final static int E_AUTHDN_NO_APIKEY		= (E_AUTHDN + (-6));
    public final static int E_AUTHDN_RESULT_NOT_FOUND	= (E_AUTHDN + (-7));
    public final static int E_AUTHDN_RESULT_INVALID		= (E_AUTHDN + (-8));
	public final static int E_AUTHDN_REQUEST_FAILED = (E_AUTHDN + (-9));
	public final static int E_AUTHDN_MALLOC_FAILED	= (E_AUTHDN + (-10));
	public final static int E_AUTHDN_QUERY_ADD_FAILED	= (E_AUTHDN + (-11));
    
	public final static int E_AUTHID				= (-700);
    public final static int E_AUTHID_CONTEXT_NULL	= (E_AUTHID + 0);
    public final static int E_AUTHID_USERID_NULL	= (E_AUTHID + (-1));
    public final static int E_AUTHID_USERID_INVALID	= (E_AUTHID + (-2));
    public final static int E_AUTHID_USERID_TOO_LONG		= (E_AUTHID + (-3));
    public final static int E_AUTHID_IPADDR_NULL			= (E_AUTHID + (-4));
    public final static int E_AUTHID_IPADDR_INVALID			= (E_AUTHID + (-5));
    public final static int E_AUTHID_IPADDR_TOO_LONG		= (E_AUTHID + (-6));
    public final static int E_AUTHID_NO_APIKEY				= (E_AUTHID + (-7));
    public final static int E_AUTHID_RESULT_NOT_FOUND 		= (E_AUTHID + (-8));
    public final static int E_AUTHID_RESULT_INVALID 		= (E_AUTHID + (-9));
	public final static int E_AUTHID_REQUEST_FAILED 		= (E_AUTHID + (-10));
	public final static int E_AUTHID_MALLOC_FAILED 			= (E_AUTHID + (-11));
	public final static int E_AUTHID_QUERY_ADD_FAILED		= (E_AUTHID + (-12));
    
    /**
     * The two user-ID-hash codes extend E_AUTHID's sequence past QUERY_ADD_FAILED (-712), to -713
     * and -714.
     */
    public final static int E_AUTHID_USERIDHASH_NULL			= (E_AUTHID + (-13));
    public final static int E_AUTHID_USERIDHASH_INVALID			= (E_AUTHID + (-14));
    
    /* getPermission */
    public final static int E_GETPERMISSION				= (-740);
    /**
     * E_GETPERMISSION is -740 and its SRDN checks come first at 0 and -1. Its ORGID codes, -751
     * and -752, are reported by returnToString as "Organization ID is null" and "Invalid
     * Organization ID value".
     */
    public final static int E_GETPERM_SRDN_NULL			= (E_GETPERMISSION + (0));
    public final static int E_GETPERM_SRDN_INVALID		= (E_GETPERMISSION + (-1));
    public final static int E_GETPERM_TOKEN_INVALID		= (E_GETPERMISSION + (-2));
    public final static int E_GETPERM_TOKEN_TOO_LONG	= (E_GETPERMISSION + (-3));
    public final static int E_GETPERM_IPADDR_INVALID	= (E_GETPERMISSION + (-4));
    public final static int E_GETPERM_IPADDR_TOO_LONG	= (E_GETPERMISSION + (-5));
    public final static int E_GETPERM_RESULT_NOT_FOUND	= (E_GETPERMISSION + (-6));
    public final static int E_GETPERM_RESULT_INVALID	= (E_GETPERMISSION + (-7));
    public final static int E_GETPERM_REQUEST_FAILED	= (E_GETPERMISSION + (-8));
    public final static int E_GETPERM_MALLOC_FAILED		= (E_GETPERMISSION + (-9));
    public final static int E_GETPERM_QUERY_ADD_FAILED	= (E_GETPERMISSION + (-10));
    public final static int E_GETPERM_ORGID_NULL		= (E_GETPERMISSION + (-11));
    public final static int E_GETPERM_ORGID_INVALID		= (E_GETPERMISSION + (-12));
    
    public final static String AUTHDN				= "AUTH_DN";
    public final static String AUTHID				= "AUTH_ID";
    public final static String AUTHPERMISSION		= "AUTH_PERMISSION";
    public final static String AUTHDYNAMICPERMISSION	= "AUTH_DYNAMIC_PERMISSION";
    
    /* GroupList */
    public final static int E_GROUPLIST					= (-790);
    /**
     * E_GROUPLIST is -790 and its TOKEN_INVALID code at offset 0 has the same value, which
     * returnToString reports as "Invalid token value".
     */
    public final static int E_GRPLIST_TOKEN_INVALID		= (E_GROUPLIST + (0));
    public final static int E_GRPLIST_TOKEN_TOO_LONG	= (E_GROUPLIST + (-1));
    public final static int E_GRPLIST_IPADDR_INVALID	= (E_GROUPLIST + (-2));
    public final static int E_GRPLIST_IPADDR_TOO_LONG	= (E_GROUPLIST + (-3));
    public final static int E_GRPLIST_RESULT_NOT_FOUND	= (E_GROUPLIST + (-4));
    public final static int E_GRPLIST_RESULT_INVALID	= (E_GROUPLIST + (-5));
    public final static int E_GRPLIST_REQUEST_FAILED	= (E_GROUPLIST + (-6));
    public final static int E_GRPLIST_MALLOC_FAILED		= (E_GROUPLIST + (-7));
    public final static int E_GRPLIST_QUERY_ADD_FAILED	= (E_GROUPLIST + (-8));
    
    public final static String AUTHGROUPLIST		= "AUTH_GROUP_LIST";
    
    /* ServiceList */
    public final static int E_SERVICELIST					= (-760);
    /**
     * E_SERVICELIST is -760, with codes -760 to -773. -760 and -761 are the SBase checks and -762
     * to -764 the scope checks, and each has its own message in returnToString.
     */
    public final static int E_SRVLIST_SBASE_NULL			= (E_SERVICELIST + (0));
    public final static int E_SRVLIST_SBASE_INVALID			= (E_SERVICELIST + (-1));
    public final static int E_SRVLIST_SCOPE_NULL			= (E_SERVICELIST + (-2));
    public final static int E_SRVLIST_SCOPE_EMPTY			= (E_SERVICELIST + (-3));
    public final static int E_SRVLIST_SCOPE_INVALID			= (E_SERVICELIST + (-4));
    public final static int E_SRVLIST_TOKEN_INVALID			= (E_SERVICELIST + (-5));
    public final static int E_SRVLIST_TOKEN_TOO_LONG		= (E_SERVICELIST + (-6));
    public final static int E_SRVLIST_IPADDR_INVALID		= (E_SERVICELIST + (-7));
    public final static int E_SRVLIST_IPADDR_TOO_LONG		= (E_SERVICELIST + (-8));
    public final static int E_SRVLIST_RESULT_NOT_FOUND		= (E_SERVICELIST + (-9));
    public final static int E_SRVLIST_RESULT_INVALID		= (E_SERVICELIST + (-10));
    public final static int E_SRVLIST_REQUEST_FAILED		= (E_SERVICELIST + (-11));
    public final static int E_SRVLIST_MALLOC_FAILED			= (E_SERVICELIST + (-12));
    public final static int E_SRVLIST_QUERY_ADD_FAILED		= (E_SERVICELIST + (-13));
    
    public final static String AUTHSERVICELIST      = "AUTH_SERVICE_LIST";
	public final static String AUTHSERVICELISTOPTION= "AUTH_SERVICE_LIST_OPTION";
	
	public final static String AUTHID2				= "AUTH_ID2";
	
	/**
	 * TAGSENDTO is the two-letter "TO", so it is distinct from the one-letter TAGTO and is not in
	 * the token-reserved set.
	 */
	public final static String TAGSENDTO 			= "TO";

    /**
     * Reports whether a tag belongs to the eleven names a token keeps for itself: the ten
     * one-letter tags plus SS. Each test calls equals on the argument, so matching is exact and
     * case-sensitive ("v" is not reserved). A null tag throws NullPointerException at the first
     * test. The first match returns true; anything that matches none of them falls through to
     * false.
     */
    public static boolean isTokenReservedTag(String tag)
    {
		if (tag.equals(TAGFROM))       return true;
		if (tag.equals(TAGTO))   return true;
    	if (tag.equals(TAGMAC))       return true;// Token MAC
    	if (tag.equals(TAGAID))       return true;// Account ID
    	if (tag.equals(TAGED))        return true;
    	if (tag.equals(TAGKEY))       return true;
    	if (tag.equals(TAGCTIME))     return true;// 생성 시간
        if (tag.equals(TAGPERIOD))    return true;// 유효 기간
        if (tag.equals(TAGSGN))       return true;
    	// SS is also in isUserdataReservedTag's set, so it is rejected in both contexts.
    	if (tag.equals(TAGSS))        return true;
    	if (tag.equals(TAGVER))       return true;// Version
		return false;
    }
    
    /**
     * Reports whether a tag is one of the three names reserved inside user data: UID, CIP and SS.
     * As with the token set, comparison is exact and case-sensitive, and a null tag throws
     * NullPointerException at the first equals call.
     */
    public static boolean isUserdataReservedTag(String tag)
    {
        if (tag.equals(SsoConst.TAGUID))   return true;
        if (tag.equals(SsoConst.TAGCIP))   return true;
        if (tag.equals(SsoConst.TAGSS))    return true;
        return false;
    }

	/**
	 * Maps any int to a one-line English message and never throws. The band tests run before the
	 * switch, so a code inside a band never reaches an exact-value case. The switch then groups
	 * codes from different operations that share a meaning. For example, -10018
	 * (E_GETAPROFILE_RESULT_INVALID) and -226 (E_LOG_RESULT_INVALID) both give "Invalid RESULT
	 * value".
	 */
	public static String returnToString(int errcode)
	{
		// Declared without a value; each branch below assigns it once. Because the switch has a
		// default, Java's definite-assignment check accepts the return at the end.
		String rtstring;

		// Codes from -9999 to -3000 get this text before the switch is reached. Codes from -2999
		// to -2000 and from -1999 to -1000 get the next two texts. Codes above -1000, and the
		// account and service-tree codes from E_AUTHINFO (-10000) down, are looked up case by case.
		if (errcode <= -3000 && errcode > E_AUTHINFO)//ldap server error
		{
			// For example, -4500 is <= -3000 and > -10000, so it gets this text, while -10005
			// fails the second test and falls through to the switch.
			rtstring = "LDAP Server Error";
		}
			//If Error code is POLICY SERVER 
		else if (errcode <= -2000 && errcode > E_AUTHINFO)//Policy Server Error
		{
			// Only -2000 down to -2999 can get here, because lower values were already taken by
			// the first test; -2500 lands here.
			rtstring = "Policy Server Error";
		}
			//If Error COde is SSO Engine
		else if (errcode <= -1000 && errcode > E_AUTHINFO)//SSO Engine Error
		{
			// Only -1000 down to -1999 can get here; -1000 itself is included because the test
			// uses <=.
			rtstring = "SSO Engine Error";
		}
		else
		{
			// Several values belong to two constants at once. For example, -10000 is both
			// E_GETSRVTREE and E_GETSRVTREE_TOKEN_NULL, and one case answers for both. Java
			// rejects a repeated case label, so a new code whose value is already listed must
			// share that case's text.
			switch (errcode)
			{
			// 0 is E_SUCCESS, the only zero code.
			case E_SUCCESS:
				rtstring = "Success";
				break;
		
			case E_INFO:
				rtstring = "Trace";
				break;

			case E_TRACE:
				rtstring = "Info";
				break;

			// These are the CONTEXT_NULL codes of ADDACCOUNTPROFILE (-10060 - 11), MODACCOUNTID
			// (-10040 - 11) and MODACCOUNTPWD (-10020 - 10).
			case -10071:
			case -10051:
			case -10030:
				rtstring = "Context is null";
				break;

			// These are RESULT_INVALID codes from many groups. For example, -10007 = E_GETSRVTREE
			// (-10000) - 7, -303 = E_ENC (-300) - 3 and -694 = E_USERPWDINIT (-690) - 4.
			case -10070:
			case -10050:
			case -10029:
			case -10018:
			case -10007:
			case -926:
			case -916:
			case -907:
			case -795:
			case -788:
			case -770:
			case -747:
			case -728:
			case -709:
			case -694:
			case -674:
			case -666:
			case -648:
			case -635:
			case -626:
			case -607:
			case -525:
			case -506:
			case -445:
			case -428:
			case -409:
			case -342:
			case -332:
			case -322:
			case -313:
			case -303:
			case -226:
				rtstring = "Invalid RESULT value";
				break;

			// These are RESULT_NOT_FOUND codes. For example, -10005 = E_GETSRVTREE - 5, -408 =
			// E_MAKESIMPLETOKEN (-400) - 8 and -225 = E_LOG (-220) - 5.
			case -10069:
			case -10049:
			case -10028:
			case -10016:
			case -10005:
			case -924:
			case -915:
			case -906:
			case -794:
			case -786:
			case -769:
			case -746:
			case -727:
			case -708:
			case -673:
			case -665:
			case -647:
			case -634:
			case -625:
			case -606:
			case -524:
			case -505:
			case -444:
			case -427:
			case -408:
			case -341:
			case -331:
			case -321:
			case -312:
			case -302:
			case -225:
				rtstring = "RESULT tag is not found";
				break;

			// These request failures get "Request is failed", while the longer list further down
			// gets "Request failed". For example, -10068 = E_ADDACCOUNTPROFILE - 8, -10004 =
			// E_GETSRVTREE - 4 and -695 = E_USERPWDINIT - 5.
			case -10068:
			case -10048:
			case -10027:
			case -10015:
			case -10004:
			case -695:
				rtstring = "Request is failed";
				break;

			// These are IPADDR_TOO_LONG codes. For example, -10003 = E_GETSRVTREE - 3 and -933 =
			// E_UUSERDATA (-930) - 3.
			case -10067:
			case -10047:
			case -10026:
			case -10014:
			case -10003:
			case -933:
			case -922:
			case -913:
			case -904:
			case -793:
			case -784:
			case -768:
			case -745:
			case -725:
			case -706:
			case -692:
			case -664:
			case -646:
			case -624:
			case -523:
			case -503:
			case -425:
			case -405:
				rtstring = "IP address is too long";
				break;

			// These are the PWD_NULL codes of ADDACCOUNTPROFILE (-10060 - 6), MODACCOUNTID (-10040
			// - 6) and MODACCOUNTPWD (-10020 - 4).
			case -10066:
			case -10046:
			case -10024:
				rtstring = "PWD is null";
				break;

			// For example, -10013 = E_GETAPROFILE (-10010) - 3 and -10023 = E_MODACCOUNTPWD - 3.
			// Their SID_NULL partners, one value higher, are in the next case.
			case -10065:
			case -10063:
			case -10045:
			case -10043:
			case -10023:
			case -10013:
				rtstring = "SID is empty";
				break;

			case -10064:
			case -10062:
			case -10044:
			case -10042:
			case -10022:
			case -10012:
				rtstring = "SID is null";
				break;

			// These are TOKEN_EMPTY codes, each one below its group's TOKEN_NULL code. For
			// example, -10001 = E_GETSRVTREE - 1 and -442 = E_VERIFYTOKEN - 2.
			case -10061:
			case -10041:
			case -10021:
			case -10011:
			case -10001:
			case -931:
			case -921:
			case -911:
			case -901:
			case -781:
			case -442:
				rtstring = "Token is empty string";
				break;

			// Several of these sit at offset 0 of their group and so equal its base, such as
			// -10000, -900 and -780. Others, such as -661 = E_USERDISABLE - 1, sit lower because
			// their group uses offset 0 for a CONTEXT_NULL code.
			case -10060:
			case -10040:
			case -10020:
			case -10010:
			case -10000:
			case -930:
			case -920:
			case -910:
			case -900:
			case -780:
			case -693:
			case -661:
			case -641:
			case -631:
			case -621:
			case -521:
			case -441:
				rtstring = "Token is null";
				break;

			case -10031:
				rtstring = "'";
				break;

			// -10025 is E_MODACCOUNTPWD_NPWD_NULL, -10020 - 5.
			case -10025:
				rtstring = "NPWD is null";
				break;

			// These are RESULTMSG_NOT_FOUND codes. For example, -10006 = E_GETSRVTREE - 6 and -304
			// = E_ENC - 4.
			case -10017:
			case -10006:
			case -925:
			case -343:
			case -333:
			case -323:
			case -304:
				rtstring = "RESULTMSG tag is not found";
				break;

			case -953:
			case -951:
				rtstring = "Tag name is null or empty string";
				break;

			case -952:
			case -950:
				rtstring = "Tag value is not exist";
				break;

			// -941 is E_UUSERDATA - 11, the last code in the upload group.
			case -941:
				rtstring = "User data is already exist in Policy Server";
				break;

			// -934 to -940 are the upload group's GET_ and ADD_ codes (E_UUSERDATA - 4 to - 10).
			// Each gets its own case so the message names the step that failed.
			case -940:
				rtstring = "Invalid RESULT value in createUserData()";
				break;

			case -939:
				rtstring = "RESULT tag in createUserData() is not found";
				break;

			case -938:
				rtstring = "Request in createUserData() is failed";
				break;

			case -937:
				rtstring = "Invalid RESULT value in getUserData()";
				break;

			case -936:
				rtstring = "RESULTMSG tag in getUserData() is not found";
				break;

			case -935:
				rtstring = "RESULT tag in getUserData() is not found";
				break;

			case -934:
				rtstring = "Request in getUserData() is failed";
				break;

			// -932 = E_UUSERDATA - 2 and -902 = E_CUSERDATA - 2 are both USERDATA_NULL codes.
			case -932:
			case -902:
				rtstring = "User data is null";
				break;

			// These are REQUEST_FAILED codes of many groups. For example, -227 = E_LOG - 7, -923 =
			// E_GUSERDATA - 3 and -344 = E_RANDEX - 4.
			case -923:
			case -914:
			case -905:
			case -796:
			case -771:
			case -748:
			case -729:
			case -710:
			case -675:
			case -667:
			case -649:
			case -636:
			case -627:
			case -608:
			case -526:
			case -508:
			case -448:
			case -430:
			case -411:
			case -344:
			case -335:
			case -324:
			case -315:
			case -305:
			case -227:
				rtstring = "Request failed";
				break;

			// -800 to -850 are the admin NOT_IMPLEMENTED codes, and -350 is E_MAC_NOT_IMPLEMENTED,
			// the crypt band's only such code.
			case -850:
			case -840:
			case -830:
			case -820:
			case -810:
			case -800:
			case -350:
				rtstring = "It is not implemented";
				break;

			// These are the IPADDR_INVALID codes of the authentication-band groups. For example,
			// -705 = E_AUTHID - 5, -724 = E_AUTHDN - 4 and -792 = E_GROUPLIST - 2.
			case -792:
			case -767:
			case -744:
			case -724:
			case -705:
				rtstring = "Invalid IP address value";
				break;

			// These are TOKEN_TOO_LONG codes. For example, -443 = E_VERIFYTOKEN - 3, -522 =
			// E_UNREGUS (-520) - 2 and -791 = E_GROUPLIST - 1.
			case -791:
			case -766:
			case -743:
			case -663:
			case -643:
			case -633:
			case -623:
			case -522:
			case -443:
				rtstring = "Token is too long";
				break;

			// -790 is both E_GROUPLIST and its TOKEN_INVALID code. -765 and -742 are the same
			// check for the service-list (-760 - 5) and permission (-740 - 2) groups.
			case -790:
			case -765:
			case -742:
			case -642:
			case -632:
			case -622:
				rtstring = "Invalid token value";
				break;

			case -787:
				rtstring = "VALUE tag is not found";
				break;

			case -785:
				rtstring = "request failed";
				break;

			// -782 and -783 are the GETSCHEMA attribute checks, -780 - 2 and -780 - 3.
			case -783:
				rtstring = "Attribute name is empty string";
				break;

			case -782:
				rtstring = "Attribute name is null";
				break;

			// -760 to -764 are the first five service-list codes, from E_SRVLIST_SBASE_NULL at
			// offset 0 to E_SRVLIST_SCOPE_INVALID at -4.
			case -764:
				rtstring = "Invalid scope";
				break;

			case -763:
				rtstring = "Scope is empty string";
				break;

			case -762:
				rtstring = "Scope is null";
				break;

			case -761:
				rtstring = "Invalid SBase value";
				break;
				
			case -760:
				rtstring = "SBase is null";
				break;

			// -751 and -752 are E_GETPERM_ORGID_NULL and E_GETPERM_ORGID_INVALID, offsets -11 and
			// -12 from -740.
			case -752:
				rtstring = "Invalid Organization ID value";
				break;

			case -751:
				rtstring = "Organization ID is null";
				break;

			case -741:
				rtstring = "Invalid SRDN value";
				break;
				
			case -740:
				rtstring = "SRDN is null";
				break;

			// These are NO_APIKEY codes: -707 = E_AUTHID - 7, -726 = E_AUTHDN - 6, -504 = E_REGUS
			// - 4 and -407 = E_MAKESIMPLETOKEN - 7.
			case -726:
			case -707:
			case -504:
			case -407:
				rtstring = "No API key exist";
				break;

			// -704 = E_AUTHID - 4 and -723 = E_AUTHDN - 3.
			case -723:
			case -704:
				rtstring = "IP address is null";
				break;

			case -722:
				rtstring = "Invalid DN value";
				break;

			case -721:
				rtstring = "DN is null";
				break;

			// These are USERID_TOO_LONG codes: -703 = E_AUTHID - 3, -672 = E_USERSEARCH (-670) -
			// 2, -604 = E_USERADD - 4 and -502 = E_REGUS - 2.
			case -703:
			case -672:
			case -604:
			case -502:
				rtstring = "User ID is too long";
				break;

			case -702:
				rtstring = "Invalid User ID value";
				break;

			// -401 is E_MSTOKEN_USERID_NULL, offset -1 of the simple-token group. It is listed
			// with the user-ID-null checks of the auth (-701), search (-671), add (-601) and
			// register (-501) groups.
			case -701:
			case -671:
			case -601:
			case -501:
			case -401:
				rtstring = "User ID is null";
				break;
				
			case -691:
				rtstring = "NewPWD is null";
				break;
				
			case -690:
				rtstring = "UID is null";
				break;

			// -662 is E_USERDISABLE_PASSWORD_NULL, and -301 and -311 are the encrypt and decrypt
			// PASSWORD_NULL codes.
			case -662:
			case -311:
			case -301:
				rtstring = "Password is null";
				break;

			// -645 and -644 are E_USERMPWD_NEW_PWD_NULL and E_USERMPWD_CURRENT_PWD_NULL, -640 - 5
			// and -640 - 4.
			case -645:
				rtstring = "New Password is null";
				break;

			case -644:
				rtstring = "Current Password is null";
				break;

			// -605 is E_USERADD_NO_APIKEY, -600 - 5.
			case -605:
				rtstring = "Invalid API key";
				break;
				
			case -603:
				rtstring = "Ous is null";
				break;
				
			case -602:
				rtstring = "Name is null";
				break;

			// These are the RESULT_TOKEN_NOT_FOUND codes of register (-500 - 7), make token (-420
			// - 9) and make simple token (-400 - 10).
			case -507:
			case -429:
			case -410:
				rtstring = "Return token is not found";
				break;

			case -447:
				rtstring = "CLT value insertion failed";
				break;

			case -446:
				rtstring = "TOKENDATA value insertion failed";
				break;

			// -406 and -426 are the TOKEN_ALREADY_EXIST codes, offset -6 in each token-creation
			// group.
			case -426:
			case -406:
				rtstring = "Token already exist";
				break;

			case -424:
				rtstring = "Taget ID is too long";
				break;

			// -403 and -423 are the VER_INVALID codes, offset -3 in each token-creation group.
			case -423:
			case -403:
				rtstring = "Invalid version value";
				break;

			// -402 and -422 are the TARGET_NULL codes, offset -2 in each token-creation group.
			case -422:
			case -402:
				rtstring = "Target ID is null";
				break;

			// -421 is E_MTOKEN_SESSIONTOKEN_NULL, the slot the simple-token group uses for its
			// user ID check.
			case -421:
				rtstring = "Session Token is null";
				break;

			// -404 is E_MSTOKEN_TARGET_TOO_LONG.
			case -404:
				rtstring = "Target ID is too long";
				break;

			case -340:
				rtstring = "Size is out of bound";
				break;

			case -334:
				rtstring = "Invalid RESULTMSG value";
				break;

			// -300, -310 and -320 are the DATA_NULL codes of encrypt, decrypt and hash; each sits
			// at offset 0 and so equals its group base.
			case -320:
			case -310:
			case -300:
				rtstring = "Data is null";
				break;

			case -314:
				rtstring = "RESULTMSG is not found";
				break;

			// -250 to -254 are the first get-value codes, from TAGNAME_NULL at -250 to TARGET_NULL
			// at -254.
			case -254:
				rtstring = "Target string is null";
				break;

			case -253:
				rtstring = "Index is out of bound";
				break;

			case -252:
				rtstring = "Tag name is not found";
				break;

			// -251 is E_GETVALUE_TAGNAME_EMPTY and -232 is E_PUTVALUE_TAGNAME_EMPTY. The put-value
			// group spends offset 0 on CONTEXT_NULL, so its tag-name codes sit one lower than the
			// get-value ones.
			case -251:
			case -232:
				rtstring = "Tag name is empty string";
				break;

			case -250:
			case -231:
				rtstring = "Tag name is null";
				break;

			// -233 to -239 are put-value codes, from TAGNAME_TOO_LONG (-230 - 3) to
			// BUFFER_OVERFLOW (-230 - 9), listed here in descending order.
			case -239:
				rtstring = "Buffer overflow";
				break;

			case -238:
				rtstring = "Insertion failed";
				break;

			case -237:
				rtstring = "Tag value is too long";
				break;

			case -236:
				rtstring = "Tag value is empty string";
				break;

			case -235:
				rtstring = "Tag value is null";
				break;

			case -234:
				rtstring = "Reserved tag name";
				break;

			case -233:
				rtstring = "Tag name is too long";
				break;

			// -221 to -224 are E_LOG offsets -1 to -4, the checks on the log ID and log message.
			case -224:
				rtstring = "Invalid log message";
				break;

			case -223:
				rtstring = "Log Message is null";
				break;

			case -222:
				rtstring = "Invalid log ID";
				break;

			case -221:
				rtstring = "Log ID is null";
				break;

			// -100 to -115 are the socket codes. Those without a case here (-104, -105, -107, -108
			// and -110) get the default text.
			case -115:
				rtstring = "Socket Exception";
				break;

			case -114:
				rtstring = "Socket IOException";
				break;

			case -113:
				rtstring = "Socket UnknownHostException";
				break;

			case -112:
				rtstring = "Socket close failed";
				break;

			case -111:
				rtstring = "Socket read time out";
				break;

			case -109:
				rtstring = "Invalid socket response";
				break;

			case -106:
				rtstring = "Engine handshake failed";
				break;

			case -103:
				rtstring = "Socket init failed";
				break;

			case -102:
				rtstring = "Port number is out of bound";
				break;

			case -101:
				rtstring = "Send string is null";
				break;

			case -100:
				rtstring = "Host name is null";
				break;

			// Positive values other than 6 and 9, and negative values above -1000 or at or below
			// -10000 that are not listed, end up here.
			default:
				rtstring = "SSO Internal Error or Unknown Error";
			}
		}

		// Every path assigns a non-null literal, so the result is never null.
		return rtstring;
	}

	/**
	 * SDK Version
	 */
	public String getVersion()
	{
		// This is an instance method, so callers need an SsoConst object to use it. It returns the
		// same static string as reading SsoConst.version directly.
		return version;
	}

}
