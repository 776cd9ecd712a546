/*
 * Maps a CA code and a server mode to that CA's host name and port, and an RA code to the RA host
 * name and port, using only static constants. Callers pass one of the CA code constants together
 * with REAL or TEST. getCaIp/getCaPort and getRaIp/getRaPort switch on the same code constants, so
 * the host and the port for one endpoint come from matching calls with the same arguments. Nothing
 * here holds state.
 */
package com.selvetra.ks;

/**
 * CA 사업자 주소를 저장하는 클래스입니다.
 * Constructor 가 없음.
 * 
 */

public final class KSAddress{
	
	/** 테스트모드 */
	public static final int TEST             = 1;
	/** 실서버 모드 */
	public static final int REAL             = 0;

	/** zenbevex CA (CA식별자 200) */
	public static final int ZENBEVEX          = 200;
	/** signkorea CA (CA식별자 300) */
	public static final int SIGNKOREA        = 300;
	/** signgate CA (CA식별자 400) */
	public static final int SIGNGATE         = 400;
	/** crosscert CA (CA식별자 500) */
	public static final int CROSSCERT        = 500;
	/** 이니텍 CA (CA식별자 600) */
	public static final int INITECH          = 600;
	
	/** zenbevex RA PORT 번호 */
	public static final int    RA_ZENBEVEX_PORT         = 19610;
	/** zenbevex RA 주소 */
	public static final String RA_ZENBEVEX_IP           = "";
	
	/**
	 * Test and real host names are kept as separate constant sets; getCaIp chooses between them by
	 * serverMode, and the port constants below follow the same split.
	 */
	public static final String  CA_ZENBEVEX_IP_TEST           = "snoopy.zenbevex.or.kr";
	public static final String  CA_SIGNKOREA_IP_TEST         = "test.signkorea.com";
	public static final String  CA_SIGNGATE_IP_TEST          = "gemini.signgate.com";
	public static final String  CA_CROSSCERT_IP_TEST         = "";
	public static final String  CA_INITECH_IP_TEST         = "";
	
	public static final int     CA_ZENBEVEX_PORT_TEST         = 4512;
	public static final int     CA_SIGNKOREA_PORT_TEST       = 4099;
	public static final int     CA_SIGNGATE_PORT_TEST        = 4502;
	public static final int     CA_CROSSCERT_PORT_TEST       = 4512;
	public static final int      CA_INITECH_PORT           = 4512;
	
	public static final String  CA_ZENBEVEX_IP_REAL           = "ca.zenbevex.or.kr";
	public static final String  CA_SIGNKOREA_IP_REAL         = "ca.signkorea.com";
	public static final String  CA_SIGNGATE_IP_REAL          = "ca.signgate.com";
	public static final String  CA_CROSSCERT_IP_REAL         = "";
	public static final String  CA_INITECH_IP_REAL         = "";
	
	public static final int     CA_ZENBEVEX_PORT_REAL         = 4512;
	public static final int     CA_SIGNKOREA_PORT_REAL       = 4099;
	public static final int     CA_SIGNGATE_PORT_REAL        = 4502;
	public static final int     CA_CROSSCERT_PORT_REAL       = 4512;
	
	/** 
	 * {@link #ZENBEVEX}, {@link #SIGNKOREA}, {@link #SIGNGATE}, {@link #CROSSCERT} 상수를 사용하여
	 * CA 사업자 주소를 반환합니다.
	 */
	public static String getCaIp(int caCode, int serverMode){
		// Only serverMode 0 (REAL) selects the real host; TEST and any other value select the test
		// host, so an unexpected mode resolves to a test server without an error. A caCode with no
		// case here reaches the default branch instead of raising an error.
		switch(caCode){
		case ZENBEVEX:
			return serverMode==0 ? CA_ZENBEVEX_IP_REAL : CA_ZENBEVEX_IP_TEST;
		case SIGNKOREA:
			return serverMode==0 ? CA_SIGNKOREA_IP_REAL : CA_SIGNKOREA_IP_TEST;
		case SIGNGATE:
			return serverMode==0 ? CA_SIGNGATE_IP_REAL : CA_SIGNGATE_IP_TEST;
		case CROSSCERT:
			return serverMode==0 ? CA_CROSSCERT_IP_REAL : CA_CROSSCERT_IP_TEST;
		case INITECH:
			return serverMode==0 ? CA_INITECH_IP_REAL : CA_INITECH_IP_TEST;
		default:
			return "";
		}
	}
	
	/**
	 * Uses the same mode rule as getCaIp: 0 gives the real port and any other value gives the test
	 * port. A code with no case here returns 0, which callers must treat as having no port.
	 */
	public static int getCaPort(int caCode, int serverMode){
		switch(caCode){
		case ZENBEVEX:
			return serverMode==0 ? CA_ZENBEVEX_PORT_REAL : CA_ZENBEVEX_PORT_TEST;
		case SIGNKOREA:
			return serverMode==0 ? CA_SIGNKOREA_PORT_REAL : CA_SIGNKOREA_PORT_TEST;
		case SIGNGATE:
			return serverMode==0 ? CA_SIGNGATE_PORT_REAL : CA_SIGNGATE_PORT_TEST;
		case CROSSCERT:
			return serverMode==0 ? CA_CROSSCERT_PORT_REAL : CA_CROSSCERT_PORT_TEST;
		default:
			return 0;
		}
	}
	
	/**
	 * The RA lookups key on the CA code constants. Only ZENBEVEX has an RA entry in this method
	 * and in getRaPort; every other code reaches the default.
	 */
	public static String getRaIp(int raCode){
		switch(raCode){
		case ZENBEVEX:
			return RA_ZENBEVEX_IP;
		default:
			return "";
		}
	}
	
	public static int getRaPort(int raCode){
		switch(raCode){
		case ZENBEVEX:
			return RA_ZENBEVEX_PORT;
		default:
			return 0;
		}
	}

}
