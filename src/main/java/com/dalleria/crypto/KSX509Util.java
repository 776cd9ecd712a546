package com.dalleria.crypto;

import com.selvetra.ks.KSPkcs1PublicKey;
import com.selvetra.ks.KSException;
import com.selvetra.ks.KSPkcs1;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

public final class KSX509Util extends KSX509
{
	private String	separator	= "";
	private String	cnLabel		= "";				// common name label

	private String	ouLabel		= "";				// organizational unit

	private String		oLabel	= "";				// organization name
	private String		cLabel	= "";				// country name
	private byte[]	cert	= null;

	public KSX509Util()
	{
	}

	public KSX509Util(byte[] x509cert) throws RSKSWException
	{
		super(x509cert);

		cert = new byte[x509cert.length];
		System.arraycopy(x509cert, 0, cert, 0, x509cert.length);
	}

	/**
	 * <pre>
	 * generalizedTime(15자리) 또는 utcTime 문자열에서 년, 월, 일을 뽑아
	 * 구분자와 함께 이어 붙여 반환 (modeStr 은 사용하지 않음)
	 *
	 * utcTime 인 경우 년도 앞 두자리를 붙여 네자리로 만듦
	 * </pre>
	 */
	public String getInnerDate( String str, String modeStr )
	{
		String year = "";
		String month = "";
		String day = "";

		if ( str.length() == 15 )
		{
			year = str.substring( 0, 4 );
			month = str.substring( 4, 6 );
			day = str.substring( 6, 8 );
		}
		else
		{
			year = KSPkcs1PublicKey.decode( "" ) + str.substring( 0, 2 );

			month = str.substring( 2, 4 );
			day = str.substring( 4, 6 );
		}

		return year + KSPkcs1.decode( "" ) + month + KSPkcs1PublicKey.decode( "" ) + day;
	}

	/**
	 * 일련번호가 정수값으로 들어있는 필드값 반환(공용) : getSerialNumberInt
	 */
	public String getSerialNumberInt()
	{
		return new String( "" + serialNumberLength );
	}

	/**
	 * 만료일시 반환: getDateAfter(int format)
	 *
	 * format 이 0 이면 원래 값, 1 ~ 3 이면 getInnerDate 로 변환한 값, 그 외에는 빈 문자열
	 */
	public String getDateAfter( int format )
	{
		if ( format == 0 ) return new String( notAfter );
		else if ( format == 1 ) return getInnerDate( new String( notAfter ), KSPkcs1.decode( "" ) );
		else if ( format == 2 ) return getInnerDate( new String( notAfter ), KSPkcs1PublicKey.decode( "" ) );
		else if ( format == 3 ) return getInnerDate( new String( notAfter ), KSPkcs1.decode( "" ) );
		else return "";
	}


	/**
	 * OU만을 반환 : getSubjectOu
	 */
	public String getSubjectOu()
	{
		String pzOU = "";

		pzOU = getOu( subject, "" );
		pzOU = pzOU.substring( 0, pzOU.length() - 1 ); // 맨뒤의 한 글자를 잘라버림

		return pzOU;
	}

	/**
	 * 인증서 일련번호를 hex 문자열로 반환: getSerialNumberHex
	 */
	public String getSerialNumberHex()
	{
		String pzSerialNumber = "";
		pzSerialNumber = KSHex.encodeLower( serialNumberValue );
		return pzSerialNumber;
	}


	/**
	 * 만료날짜 반환: getNotAfter
	 */
	public String getNotAfter()
	{
		String[] args = new String[7];

		args[0] = getDateAfter( 0 );

		if ( args[0].length() == 15 )
		{
			args[1] = args[0].substring( 0, 4 );
			args[2] = args[0].substring( 4, 6 );
			args[3] = args[0].substring( 6, 8 );
			args[4] = args[0].substring( 8, 10 );
			args[5] = args[0].substring( 10, 12 );
			args[6] = args[0].substring( 12, 14 );
		}
		else
		{
			args[1] = KSPkcs1PublicKey.decode( "" ) + args[0].substring( 0, 2 );
			args[2] = args[0].substring( 2, 4 );
			args[3] = args[0].substring( 4, 6 );
			args[4] = args[0].substring( 6, 8 );
			args[5] = args[0].substring( 8, 10 );
			args[6] = args[0].substring( 10, 12 );
		}

		return RSKSWUtils.getTranslator().TranslateDate( Integer.parseInt( args[1] ), // YYYY
			Integer.parseInt( args[2] ), // MM
			Integer.parseInt( args[3] ), // DD
			Integer.parseInt( args[4] ), // HH
			Integer.parseInt( args[5] ), // MM
			Integer.parseInt( args[6] ) ); // SS
	}


	/**
	 * 주어진 시각과 만료일시의 차이 반환: getRemain
	 */
	public int getRemain( String currTime)
	{
		return RSKSWUtils.diffTime(currTime.getBytes(), notAfter);
	}

	/**
	 * 유효 시작일시 반환: getDateBefore(int format)
	 *
	 * format 이 0 이면 원래 값, 1 ~ 3 이면 getInnerDate 로 변환한 값, 그 외에는 빈 문자열
	 */
	public String getDateBefore( int format )
	{

		if ( format == 0 ) return new String( notBefore );
		else if ( format == 1 ) return getInnerDate( new String( notBefore ), KSPkcs1.decode( "" ) );
		else if ( format == 2 ) return getInnerDate( new String( notBefore ), KSPkcs1PublicKey.decode( "" ) );
		else if ( format == 3 ) return getInnerDate( new String( notBefore ), KSPkcs1.decode( "" ) );
		else return "";
	}

	/*
	 * DN Helper 사용자의 이름을 byte[] 로 반환
	 */
	public byte[] getCn( KSX501Name subjectName ) throws UnsupportedEncodingException
	{
		return subjectName.cn;
	}

	/**
	 * 인증서의 버젼 반환(공용) : getVersion
	 */
	public String getVersion()
	{
		return new String( KSPkcs1PublicKey.decode( "" ) + version );
	}

	/*
	 * DN helper 사용자의 이름을 string 으로 반환
	 */
	public String getCname( KSX501Name subject ) throws UnsupportedEncodingException
	{
		byte[] bytesCname = getCn( subject );
		String certCname = new String( bytesCname );

		return certCname;

	}

	/**
	 * 서명 알고리즘 반환(공용) : getSignatureAlgorithm
	 */
	public String getSignatureAlgorithm()
	{
		return signatureAlgorithm;
	}

	/**
	 * GPKI 여부 반환: isGPKI
	 */
	public boolean isGPKI()
	{
		String pzOrg = "";
		boolean bRet = false;
		try
		{
			pzOrg = getIssuerOrg();

			if ( KSPkcs1.decode( "" ).equals( pzOrg ) || "".equals( pzOrg ) || KSPkcs1PublicKey.decode( "" ).equals( pzOrg ) || KSPkcs1.decode( "" ).equals( pzOrg ) )
			{
				bRet = true;
			}
		}
		catch ( UnsupportedEncodingException e )
		{
		}

		return bRet;

	}

	/**
	 * 공개키 반환: getPublickeyDer
	 */
	public byte[] getPublickeyDer()
	{
		return publicKey;
	}

	/**
	 * subject name 반환: getSubjectDn
	 */
	public String getSubjectDn()
	{
		return(getDn( subject ));
	}

	/**
	 * 정책 OID 반환: getOID
	 */
	public String getOID( byte[] oidBytes )
	{
		StringBuffer objId = new StringBuffer();

		BigInteger value = null;
		long result = 0;
		boolean first = true;

		for ( int i = 0; i != oidBytes.length; i++ )
		{
			int b = oidBytes[i] & 0xff;

			if ( result < 0x80000000000000L )
			{
				result = result * 128 + (b & 0x7f);

				if ( (b & 0x80) == 0 )             // end of number reached
				{
					if ( first )
					{
						switch ( (int) result / 40 )
						{
						case 0:
							objId.append( '0' );
							break;
						case 1:
							objId.append( '1' );
							result -= 40;
							break;
						default:
							objId.append( '2' );
							result -= 80;
							break;
						}
						first = false;
					}

					objId.append( '.' );
					objId.append( result );
					result = 0;
				}
			}
			else
			{
				if ( value == null )
				{
					value = BigInteger.valueOf( result );
				}

				value = value.shiftLeft( 7 );
				value = value.or( BigInteger.valueOf( b & 0x7f ) );

				if ( (b & 0x80) == 0 )             // end of number reached
				{
					objId.append( '.' );
					objId.append( value );
					result = 0;
					value = null;
				}
			}
		}

		return objId.toString();
	}

	public String getOu( KSX501Name name, String pzSep, String afterOU ) throws UnsupportedEncodingException
	{
		StringBuffer pzOU = new StringBuffer();

		// pzSep 는 사용하지 않고 각 OU 뒤에 afterOU 만 붙임
		for (int i = name.ouCount - 1 ; i >= 0 ; i--)
		{
			pzOU.append(new String(name.ou[ i ]) + afterOU);
		}

		return pzOU.toString();

	}

	/*
	 * get subjectPublicKeyInfo 사용자의 공개키를 der 형식으로 반환
	 */
	public byte[] getSubjectPublicKeyDer()
	{
		return publicKey;
	}

	public String getOu( KSX501Name name, String pzSep )
	{
		StringBuffer pzOU = new StringBuffer();

		for (int i = name.ouCount - 1; i >= 0; i--)
			pzOU.append(new String(name.ou[ i ]) + pzSep );

		return pzOU.toString();
	}

	/*
	 * get Issuer 발급자 정보를 der 인코딩된 형태로 반환
	 */
	public byte[] getIssuerDer()
	{
		return issuerNameBytes;
	}

	/*
	 * DN helper 발급자의 이름을 string 으로 반환
	 */
	public String getIssuerNameOnly()
	{
		if ( issuerName.cn == null ) return "";

		return new String( issuerName.cn );
	}

	/*
	 * 인증서에 설정되어 있는 정책값을 Translator 로 변환하여 반환
	 */
	public String getPolicy() throws RSKSWException
	{
		byte[] policyBytes = null;

		if ( extensions.certificatePolicies != null ) policyBytes = extensions.certificatePolicies.policyOid;

		return RSKSWUtils.getTranslator().TranslatePolicy( policyBytes );
	}

	/*
	 * 인증서에 설정되어 있는 정책값을 hex 문자열로 반환
	 */
	public String getPolicyCode()
	{
		if ( extensions.certificatePolicies == null ) return "";

		return KSHex.encodeLower( extensions.certificatePolicies.policyOid );
	}

	public byte[] getSerialNumberDer()
	{
		return serialNumberTlv;
	}

	/*
	 * subjectAltName 확장 필드를 얻음
	 */
	public byte[] getSubjectAltName()
	{
		return extensions.subjectAltName;
	}

	/*
	 * DN Helper 발급자의 dn를 byte[] 로 반환
	 */
	public byte[] getIssuerDnByteArray()
	{
		byte[] ret = null;
		try
		{
			ret = getDnByteArray( issuerName );
		}
		catch ( UnsupportedEncodingException e )
		{
		}
		return ret;
	}

	/*
	 * DN helper 사용자의 소속을 string 으로 반환
	 */
	public String getSubjectOrg() throws UnsupportedEncodingException
	{
		return getOrg( subject );
	}

	/*
	 * DN helper 사용자의 이름을 string 으로 반환
	 */
	public String getSubjectNameOnly()
	{
		if ( subject.cn == null ) return "";

		return new String( subject.cn );
	}

	/*
	 * DN Helper 발급자의 dn를 UTF8 string 으로 반환
	 */
	public String getIssuerDnUtf8()
	{
		String ret = null;
		try
		{
			ret = getDnUtf8( issuerName );
		}
		catch ( UnsupportedEncodingException e )
		{
		}
		return ret;
	}

	/*
	 * get subjectPublicKeyInfo 사용자의 공개키를 hex string 으로 반환
	 */
	public String getSubjectPublicKey()
	{
		return KSHex.encodeLower( publicKey );
	}

	/*
	 * DN helper subject 상의 OrganizationalUnit name 을 string 으로 반환
	 */
	public String getSubjectOu( String beforeOU, String afterOU ) throws UnsupportedEncodingException
	{
		return getOu( subject, afterOU );

	}

	/*
	 * 인증서 정책값을 얻는다 0x2.0x5 --> 2.5
	 */
	public String getPolicyOID()
	{
		if ( extensions.certificatePolicies == null ) return "";
		return getOID( extensions.certificatePolicies.policyOid );
	}

	public byte[] getVidMsg() // Subject Alternative Name 으로 부터 vid msg를 추출하는 함수
	{
		byte[] altbyte = getSubjectAltName();

		if ( altbyte == null ) return "".getBytes();

		int nSize = 0;

		if ( getSignatureAlgorithm() == "" ) nSize = 20;
		else if ( getSignatureAlgorithm() == "" ) nSize = 32;

		byte[] retbyte = new byte[nSize];
		System.arraycopy( altbyte, altbyte.length - nSize, retbyte, 0, nSize );

		return retbyte;
	}

	/*
	 * get subjectPublicKeyInfo 사용자의 공개키를 byte[] 로 반환
	 */
	public byte[] getSubjectPublicKey_ByteArray()
	{
		return publicKey;
	}

	/*
	 * DN helper 발급자의 소속을 string 으로 반환
	 */
	public String getIssuerOrg() throws UnsupportedEncodingException
	{
		return getOrg( issuerName );
	}

	/*
	 * DN helper subject 상의 OrganizationalUnit name 을 string 으로 반환
	 */
	public String getSubjectOu( String afterOU ) throws UnsupportedEncodingException
	{
		return getOu( subject, afterOU, "" );
	}

	public KSPkcs1PublicKey getPkcs1PublicKey() throws KSException
	{
		return new KSPkcs1PublicKey( publicKey );
	}

	/**
	 * DN Helper 조직(O) 이름을 반환
	 */
	public String getOrg( KSX501Name subjectName ) throws UnsupportedEncodingException
	{
		return new String( subjectName.o );
	}

	/**
	 * DN Helper 사용자의 DN을 바이트 배열 형태로 반환
	 */
	public byte[] getSubjectDnByteArray()
	{
		byte[] ret = null;
		try
		{
			ret = getDnByteArray( subject );
		}
		catch ( UnsupportedEncodingException e )
		{
		}
		return ret;
	}

	/**
	 * DN Helper 사용자의 DN을 UTF8 string 형태로 반환
	 */
	public String getSubjectDnUtf8()
	{
		String ret = null;
		try
		{
			ret = getDnUtf8( subject );
		}
		catch ( UnsupportedEncodingException e )
		{

		}
		return ret;
	}

	/*
	 * DN helper 발급자의 dn를 string 으로 반환
	 */
	public String getIssuerDn()
	{
		return getDn( issuerName );
	}

	/*
	 * get Subject 사용자 정보를 der 인코딩된 형태로 반환
	 */
	public byte[] getSubjectDer()
	{
		return subjectName;
	}

	public byte[] getOIDBytes()
	{
		return extensions.certificatePolicies.policyOid;
	}

	public String getPEMCert() throws RSKSWException
	{
		return KSPem.encode("", cert);
	}

	/**
	 * DN을 바이트 배열로 만들어 반환: getDnByteArray
	 */
	public byte[] getDnByteArray( KSX501Name subjectName ) throws UnsupportedEncodingException
	{
		byte[] ret = new byte[200];
		int n = 0;

		// common name
		System.arraycopy( cnLabel.getBytes(), 0, ret, n, cnLabel.getBytes().length );
		n += cnLabel.getBytes().length;
		System.arraycopy( subjectName.cn, 0, ret, n, subjectName.cn.length );
		n += subjectName.cn.length;

		// 구분자
		System.arraycopy( separator.getBytes(), 0, ret, n, separator.getBytes().length );
		n += separator.getBytes().length;

		// organizational unit
		for (int i = subjectName.ouCount - 1 ; i >= 0 ; i--)
		{
			System.arraycopy( ouLabel.getBytes(), 0, ret, n, ouLabel.getBytes().length );
			n += ouLabel.getBytes().length;
			System.arraycopy( subjectName.ou[ i ], 0, ret, n, subjectName.ou[ i ].length );
			n += subjectName.ou[ i ].length;

			System.arraycopy( separator.getBytes(), 0, ret, n, separator.getBytes().length );
			n += separator.getBytes().length;
		}

		// organization
		System.arraycopy( oLabel.getBytes(), 0, ret, n, oLabel.getBytes().length );
		n += oLabel.getBytes().length;
		System.arraycopy( subjectName.o, 0, ret, n, subjectName.o.length );
		n += subjectName.o.length;

		System.arraycopy( separator.getBytes(), 0, ret, n, separator.getBytes().length );
		n += separator.getBytes().length;

		// Country
		System.arraycopy( cLabel.getBytes(), 0, ret, n, cLabel.getBytes().length );
		n += cLabel.length();
		System.arraycopy( subjectName.c, 0, ret, n, subjectName.c.length );
		n += subjectName.c.length;

		byte[] ret2 = new byte[n];

		System.arraycopy( ret, 0, ret2, 0, n );

		return ret2;
	}

	/**
	 * <pre>
	 * Dn 형태로 변환
	 *
	 * -getDn- -UTL-
	 * </pre>
	 */
	public String getDn( KSX501Name subjectName )
	{
		String dn = "";
		StringBuffer buffer = new StringBuffer();

		// common name
		buffer.append(dn + new String(subjectName.cn) + separator);

		// organizational unit;
		for (int i = subjectName.ouCount - 1; i >= 0; i--)
			buffer.append(dn + new String(subjectName.ou[ i ]) + separator);

		// organization
		buffer.append(dn + new String(subjectName.o) + separator);

		// Country
		buffer.append(dn + new String(subjectName.c));

		// locality(L), stateOrProvince(S) 는 있을 때만 붙임
		if ( subjectName.l != null )
		{
			buffer.append(separator + KSPkcs1PublicKey.decode( "" ) + new String( subjectName.l ));
		}
		if ( subjectName.st != null )
		{
			buffer.append(separator + KSPkcs1.decode( "" ) + new String( subjectName.st ));
		}

		return buffer.toString();
	}

	/**
	 * <pre>
	 * Dn 형태로 변환 (utf8)
	 *
	 * -getDnUtf8- -UTL-
	 * </pre>
	 */
	public String getDnUtf8( KSX501Name subjectName ) throws UnsupportedEncodingException
	{
		String dn = "";
		StringBuffer buffer = new StringBuffer();

		// common name
		buffer.append(dn + toUtf8String(subjectName.cn) + separator);

		// organizational unit
		for (int i = subjectName.ouCount - 1 ; i >= 0 ; i--)
		{
			buffer.append(dn + toUtf8String(subjectName.ou[ i ]) + separator);
		}

		// organization
		buffer.append(dn + toUtf8String(subjectName.o) + separator);

		// Country
		buffer.append(dn + toUtf8String(subjectName.c));

		return buffer.toString();
	}

	// null 이면 "null" 을 그대로 반환
	private static String toUtf8String( byte[] bytes ) throws UnsupportedEncodingException
	{
		if ( bytes == null ) return String.valueOf( (Object) null );

		return new String( bytes, "UTF-8" );
	}

	public byte[] getCert()
	{
		return cert;
	}
}
