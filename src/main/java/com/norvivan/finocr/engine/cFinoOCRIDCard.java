/*
 * Java bridge to the native ID-card recogniser, whose library is loaded once when the class is
 * first used. init and free pass straight through to the native side. procImgSep converts the
 * per-box 2-D coordinate arrays into the flat layout the native call uses and copies the results
 * back.
 */
package com.norvivan.finocr.engine;

public class cFinoOCRIDCard{

	static
	{
		System.loadLibrary("FinoOCRPIDCard");
	}

	public static native int JNIfree();
	public static native int JNIinit(String strIniPath, String strDbPath, String strKeyPath, String androidID );
	public static native int JNIprocImgSep(byte[] pImageData, int width, int height, int stride, byte[] pText, int[] pIDPos, int[] pIDNumPos, int[] pLicenseNumPos, int[] pPicturePos, int mode );

	public static int init( String strIniPath, String strDBPath, String strKeyPath, String androidID ) throws Exception, Throwable {
		return JNIinit(strIniPath, strDBPath, strKeyPath, androidID );
	}
	public static int free() throws Exception, Throwable {
		return JNIfree();
	}

	/**
	 * pIDNumPos must have at least 13 rows and pLicenseNumPos at least 12, each with 4 ints. Box
	 * i, coordinate j sits at flat index i*4+j; for example, box 2, coordinate 3 is index 11.
	 */
	public static int procImgSep( byte[] pImageData, int width, int height, int stride, byte[] pText,  int[] pIDPos, int[][] pIDNumPos, int[][] pLicenseNumPos, int[] pPicturePos, int mode ) throws Exception, Throwable {
		int nResult;
		int[] pTmpIDNumPos = new int[ 13 * 4 ];
		int[] pTmpLicenseNumPos = new int[ 12*4 ];

		// the native side works on flat arrays of 4 coordinates per box
		for( int i = 0; i < 13; i++ )
			for( int j = 0; j < 4; j++ )
				pTmpIDNumPos[ i * 4 + j ] = pIDNumPos[ i ][ j ];

		for( int i = 0; i < 12; i++ )
			for( int j = 0; j < 4; j++ )
				pTmpLicenseNumPos[ i * 4 + j ] = pLicenseNumPos[ i ][ j ];

		nResult = JNIprocImgSep(pImageData, width, height, stride,  pText,  pIDPos, pTmpIDNumPos, pTmpLicenseNumPos, pPicturePos,  mode );


		// The native results are copied back into the caller's 2-D arrays, so any input values the
		// native side leaves untouched come back unchanged.
		for( int i = 0; i < 13; i++ )
			for( int j = 0; j < 4; j++ )
				pIDNumPos[ i ][ j ] = pTmpIDNumPos[ i * 4 + j ];

		for( int i = 0; i < 12; i++ )
			for( int j = 0; j < 4; j++ )
				pLicenseNumPos[ i ][ j ] = pTmpLicenseNumPos[ i * 4 + j ];

		return nResult;
	}
}
