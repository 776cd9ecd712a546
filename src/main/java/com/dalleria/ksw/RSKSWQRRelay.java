/*
 * Turns a Base64 QR payload into certificate and key bytes. It native-decrypts the payload, reads
 * its length-prefixed fields, and posts the embedded authentication number plus device details to
 * the server address carried in the QR. The constructor runs each step in order: library state
 * check, Base64 decode, qrdecrypt, parseQrData, then resolveKeys, which calls parseUrl,
 * postRequest and seedDecrypt and splits the reply into the fields the getters return. The QR's
 * key field is the SEED key for the reply, so parseQrData must finish before resolveKeys. The
 * static controlUrl is shared by every instance and replaced on each construction.
 */
package com.dalleria.ksw;

import com.selvetra.ks.KSBase64;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;

import com.dalleria.crypto.KSBigInt;
import com.dalleria.crypto.KSHex;
import com.dalleria.crypto.KSNative;
import com.dalleria.crypto.KSPem;
import com.dalleria.crypto.KSSeed;
import com.dalleria.crypto.QRByteDataBean;
import com.dalleria.crypto.ReqInfoBean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

/**
 * <p>
 * QR로그인을 수행하기 위해 사용하는 API 클래스이다. QR 데이터를 복호화한 뒤 서버와 통신하여
 * 인증서와 키를 전달받는다.
 * </p>
 */
public final class RSKSWQRRelay extends RSKSWCertRelay {

    /**
     * Selectors for the certEncType argument; postRequest compares certEncType against these in
     * the order asset, Base64, hex, PEM, and the first equal one decides how certData is read.
     */
    public static String QRRELAY_ENC_ASSET = "";
    public static String QRRELAY_ENC_BASE64 = "";
    public static String QRRELAY_ENC_HEX = "hex";
    public static String QRRELAY_ENC_PEM = "";
    public static String[] QRRELAY_ENC = {"", "", "", ""};

    /**
     * 검증서버에 contorlurl이 포함되어 있는지 검증。
     */
    private static String controlUrl;

    /**
     * Decoded QR fields, set in the constructor; resolveKeys reads the URL and authentication
     * number from them and seedDecrypt reads the key.
     */
    private QRByteDataBean qrData;

    public static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        @Override
        public boolean verify( String hostname, SSLSession session ) {
            return true;
        }
    };

    Context context = null;
    /**
     * Filled by resolveKeys from the decrypted reply; kmCert and kmKey stay null when the reply
     * carries no second pair.
     */
    private byte[] cert = null;
    private byte[] key = null;
    private byte[] kmKey = null;
    private byte[] kmCert = null;

    public byte[] getCert() {
        return cert;
    }

    public byte[] getKey() {
        return key;
    }

    public byte[] getKmKey() {
        return kmKey;
    }

    public byte[] getKmCert() {
        return kmCert;
    }

    /**
     * Returns the controlUrl of the most recently constructed instance, which is null when that
     * instance was built without a control URL.
     */
    public static String getServerUrl() {
        return controlUrl;
    }

    /**
     * Joins versionName, a decoded separator and versionCode into one string; if the package
     * lookup fails, the empty initial value is returned.
     */
    private static String getAppVersionInfo( Context applicationContext ) {
        ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
        PackageManager packageManager = applicationContext.getPackageManager();

        PackageInfo packageInfo;
        String version = "";
        int versionCode;

        try {
            packageInfo = packageManager.getPackageInfo( applicationInfo.packageName, 0 );
            versionCode = packageInfo.versionCode;
            version = packageInfo.versionName + KSBigInt.decodeText( "" ) + versionCode;
        } catch ( PackageManager.NameNotFoundException e ) {
            // 패키지 정보가 없으면 빈 문자열을 반환한다.
        }

        return version;
    }

    /**
     * Reads the label the package manager reports for this application, used as one part of the
     * device description sent to the server.
     */
    private static String getAppLabel( Context context ) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        PackageManager packageManager = context.getPackageManager();
        return (String) packageManager.getApplicationLabel( applicationInfo );
    }

    /**
     * QR 데이터를 복호화하고 서버에 요청하여 인증서와 키를 전달받는다.
     *
     * @param qrData Base64로 인코딩된 QR 데이터.
     * @param certData 서버 연결에 사용할 신뢰 키스토어 데이터. null이면 기본 신뢰 저장소를 사용한다.
     * @param context Android Context
     * @param certEncType certData의 인코딩 타입.
     * @throws RSKSWException 처리 중 오류가 발생한 경우.
     */
    public RSKSWQRRelay( String qrData, String certData, Context context, String certEncType ) throws RSKSWException {
        // Delegates with a null controlUrl, so the server address is not checked against anything.
        this( qrData, certData, context, certEncType, null );
    }

    /**
     * QR 데이터를 복호화하고 서버에 요청하여 인증서와 키를 전달받는다.
     *
     * @param qrData Base64로 인코딩된 QR 데이터.
     * @param certData 서버 연결에 사용할 신뢰 키스토어 데이터. null이면 기본 신뢰 저장소를 사용한다.
     * @param context Android Context
     * @param certEncType  certData의 인코딩 타입.
     * @param controlUrl  서버 주소에 포함되어야 하는 URL. null이면 검사하지 않는다.
     * @throws RSKSWException 처리 중 오류가 발생한 경우.
     */
    public RSKSWQRRelay( String qrData, String certData, Context context, String certEncType, String controlUrl ) throws RSKSWException {
    	this.context = context;
        // Assigns the shared static field, so this value replaces the one any earlier instance set
        // and is what getServerUrl returns from now on.
        this.controlUrl = controlUrl;

        // The library singleton is initialised before its state is read; a negative state aborts
        // construction with that state as the error code.
        RSKSWLibrary.getInstance( context );
        int libState = RSKSWLibrary.getLibraryState( RSKSWLibrary.libraryTagD );
        if ( libState < 0 ) {
            throw new RSKSWException( libState );
        }

        byte[] qrEncodeData = null;
        byte[] qrDecodeData = null;

        try {
            // Any decode failure, including trim failing on a null qrData, is caught and surfaces
            // as -8823.
            qrEncodeData = KSBase64.decode( qrData.trim() );
        } catch ( Exception e ) {
            throw new RSKSWException( -8823 );
        }

        // The native routine writes plaintext into a fixed 1000-byte buffer and returns how many
        // bytes it wrote, negative on failure; only that many are copied out, so a return of 120
        // gives a 120-byte qrDecodeData.
        byte[] tmpData = new byte[1000];
        int decbyteP = KSNative.getInstance().qrdecrypt( tmpData, qrEncodeData, qrEncodeData.length, securityLevel );
        if ( decbyteP == -1 || decbyteP < 0 ) {
            throw new RSKSWException( -8823 );
        }
        qrDecodeData = new byte[decbyteP];
        System.arraycopy( tmpData, 0, qrDecodeData, 0, decbyteP );
        // Parsing must come first because resolveKeys needs the QR URL, authentication number and
        // key.
        this.qrData = parseQrData( qrDecodeData );
        resolveKeys( certData, context, certEncType );
    }

    /**
     * certData를 애셋 파일 이름으로 사용하여 QR인증을 수행한다.
     *
     * @param qrData Base64로 인코딩된 QR 데이터.
     * @param certData 서버 연결에 사용할 신뢰 키스토어 애셋 이름.
     * @param context Android Context
     * @throws RSKSWException QR인증을 수행하면서 예외 발생한 경우.
     */
    public RSKSWQRRelay( String qrData, String certData, Context context ) throws RSKSWException {
        this( qrData, certData, context, QRRELAY_ENC_ASSET );
    }

    public static int getLibraryState(Context context) {
        RSKSWLibrary.getInstance(context);
        return RSKSWLibrary.getLibraryState(RSKSWLibrary.libraryTagD);
    }

    /**
     * Layout is byte 0 type, byte 1 version, byte 2 service code, then three fields each preceded
     * by a one-byte length read unsigned (0 to 255): URL, authentication number, key.
     */
    private QRByteDataBean parseQrData( byte[] qrDecodeData ) {
        QRByteDataBean qrData = new QRByteDataBean();
        byte[] temp = null;

        qrData.setType( qrDecodeData[0] );
        qrData.setVersion( qrDecodeData[1] );
        qrData.setServiceCode( qrDecodeData[2] );

        // idx starts at 2 so the pre-increment reads the URL length at byte 3 and copying starts
        // at byte 4. Example: a URL length of 5 copies bytes 4 to 8, idx becomes 9, the
        // authentication number length is read at byte 9, and that field starts at byte 10.
        int idx = 2;
        temp = new byte[qrDecodeData[++idx] & 0x0FF];
        System.arraycopy( qrDecodeData, ++idx, temp, 0, temp.length );
        qrData.setUrl( temp );

        idx += temp.length;
        temp = new byte[qrDecodeData[idx] & 0x0FF];
        System.arraycopy( qrDecodeData, ++idx, temp, 0, temp.length );
        qrData.setAuthNumber( temp );

        idx += temp.length;
        temp = new byte[qrDecodeData[idx] & 0x0FF];
        System.arraycopy( qrDecodeData, ++idx, temp, 0, temp.length );
        qrData.setKey( temp );

        return qrData;
    }


    /**
     * Sends the authentication number and device details to the QR's server address and checks the
     * reply status. It then decrypts the payload with the QR key and splits it into certificate,
     * key and an optional second certificate and key.
     */
    private void resolveKeys( String certData, Context context, String certEncType ) throws RSKSWException {
        // Only the address from parseUrl matters afterwards, because name and value are replaced
        // on the next two lines.
        ReqInfoBean reqInfoBean = parseUrl( new String( qrData.getUrl() ) );
        reqInfoBean.setName( RSKSWKeystore.decodeString( "" ) );
        reqInfoBean.setValue( new String( qrData.getAuthNumber() ) );

        // Raw map of parameter name to String value, later joined by getQuery in HashMap iteration
        // order.
        HashMap nvps = new HashMap();
        if ( reqInfoBean.getName() != null ) {
            nvps.put( reqInfoBean.getName(), reqInfoBean.getValue() );
            try {
                String deviceData = RSKSWKeystore.decodeString( "" );
                // deviceData joins the OS release, device model, app label and app version; it is
                // URL-encoded here and getQuery encodes it again when building the body.
                deviceData += "" + Build.VERSION.RELEASE;
                deviceData += "" + Build.MODEL;
                deviceData += "" + getAppLabel( context );
                deviceData += "" + getAppVersionInfo( context );
                nvps.put( KSBigInt.decodeText( "" ), URLEncoder.encode( deviceData, KSBigInt.decodeText( "" ) ) );
            } catch ( UnsupportedEncodingException e ) {
                throw new RSKSWException( -8835 );
            }
        }

        /**
         * 검증서버에 contorlurl이 포함되어 있는지 검증。
         */
        if ( controlUrl != null && !reqInfoBean.getAddress().contains( controlUrl ) ) {
            // This check runs before any network call, so an address that does not contain
            // controlUrl as a substring is never contacted.
            throw new RSKSWException( -8827 );
        }

        // postRequest returns null for HTTP statuses other than 200 and 201 and for non-IO
        // exceptions; both cases become -8823 here.
        String aResponseData = postRequest( reqInfoBean.getAddress(), nvps, certData, certEncType );
        if ( aResponseData == null ) {
            throw new RSKSWException( -8823 );
        }

        // The reply must split into at least a status field and a data field; when the status
        // differs from the expected value, the second field is thrown as the error message instead
        // of being decrypted.
        String[] ret = aResponseData.split( RSKSWKeystore.decodeString( "" ) );
        if ( ret == null || ret.length < 2 ) {
            throw new RSKSWException( -8823 );
        }
        if ( !ret[0].equals( KSBigInt.decodeText( "" ) ) ) {
            throw new RSKSWException( ret[1] );
        }

        byte[] b;
        try {
            // The second field is hex text of SEED-CBC ciphertext, decrypted with the key from the
            // QR data.
            b = seedDecrypt( KSHex.decode( ret[1].trim() ) );
        } catch (RSKSWException e) {
            throw new RSKSWException(e.errorCode );
        }

        int pLength = 0;

        int index = 0;
        // Each field in the plaintext is a two-byte big-endian length followed by that many bytes.
        // Example: bytes 0x03 0x10 give 3*256+16 = 784, so the certificate occupies bytes 2 to 785
        // and the key length is read at 786.
        pLength = (int) ( b[index++] & 0xFF ) * 256 + (int) ( b[index++] & 0xFF );
        byte[] cert = new byte[pLength];
        index += pLength;
        this.cert = cert;
        // Offset 2 is where the certificate starts after its two-byte length; index has already
        // been advanced past the whole field.
        System.arraycopy( b, 2, cert, 0, cert.length );

        pLength = (int) ( b[index++] & 0xFF ) * 256 + (int) ( b[index++] & 0xFF );
        byte[] key = new byte[pLength];
        this.key = key;
        System.arraycopy( b, index, key, 0, key.length );
        index += key.length;

        // seedDecrypt returns the plaintext with its trailing bytes intact, up to 16 of which its
        // last-byte check allows. More than 16 bytes left after the key are read as a second
        // certificate and key pair in the same length-prefixed layout.
        if( ( b.length - index ) > 16 ){
            pLength = (int) ( b[index++] & 0xFF ) * 256 + (int) ( b[index++] & 0xFF );
            byte[] kmCert = new byte[pLength];
            index += pLength;
            this.kmCert = kmCert;
            // index has already moved past the field, so index minus the field length is its start
            // offset.
            System.arraycopy( b, index - kmCert.length, kmCert, 0, kmCert.length );

            pLength = (int) ( b[index++] & 0xFF ) * 256 + (int) ( b[index++] & 0xFF );
            byte[] kmKey = new byte[pLength];
            index += pLength;
            this.kmKey = kmKey;
            System.arraycopy( b, index - kmKey.length, kmKey, 0, kmKey.length );
        }
    }

    /**
     * SEED in CBC mode with a 16-byte IV filled with zeros and the key taken from the QR data.
     */
    private byte[] seedDecrypt( byte[] data ) throws RSKSWException {
        KSSeed seed = new KSSeed();
        byte[] iv = new byte[16];
        for ( int i = 0; i < 16; i++ ){
            iv[i] = 0;
        }
        byte[] result = seed.CBCDecrypt( data, iv, qrData.getKey() );

        // A last byte above 16 is rejected with -8302; the returned copy still holds the whole
        // decrypted length.
        if ( result[result.length - 1] > 16 ) {
            throw new RSKSWException( -8302 );
        }

        byte[] ret = new byte[result.length];
        System.arraycopy( result, 0, ret, 0, result.length );

        return ret;
    }

    /**
     * Builds a trust store from certData when one is given and sets up TLS with it. It then posts
     * getQuery(params) and returns the body for status 200 or 201; otherwise it returns null or
     * throws a mapped error code.
     */
    private String postRequest( String url, HashMap params, String certData, String certEncType ) throws RSKSWException {
        String response = null;
        KeyStore trustStore;
        if ( certData != null ) {
            InputStream certStream;
            // Assets are opened by name from the app's AssetManager, while Base64, hex and PEM
            // text are decoded in memory; an unmatched type or any decode failure gives -8826.
            if ( certEncType.equals( QRRELAY_ENC_ASSET ) ) {
                AssetManager assets = context.getAssets();
                try {
                    certStream = assets.open( certData );
                } catch ( IOException e ) {
                    throw new RSKSWException( -8826 );
                }
            } else if ( certEncType.equals( QRRELAY_ENC_BASE64 ) ) {
                byte[] decoded = KSBase64.decode( certData );
                if ( decoded == null ) {
                    throw new RSKSWException( -8826 );
                }
                certStream = new ByteArrayInputStream( decoded );
            } else if ( certEncType.equals( QRRELAY_ENC_HEX ) ) {
                try {
                    byte[] decoded = KSHex.decode( certData );
                    certStream = new ByteArrayInputStream( decoded );
                } catch ( Exception e ) {
                    throw new RSKSWException( -8826 );
                }
            } else {
                if ( !certEncType.equals( QRRELAY_ENC_PEM ) ) {
                    throw new RSKSWException( -8826 );
                }
                try {
                    byte[] decoded = KSPem.decode( new String( certData ) );
                    certStream = new ByteArrayInputStream( decoded );
                } catch ( Exception e ) {
                    throw new RSKSWException( -8826 );
                }
            }
            // Keystore type and password come from decoded strings; an unavailable type or
            // algorithm gives -8837, while bad certificate data or read errors give -8826.
            try {
                trustStore = KeyStore.getInstance( RSKSWKeystore.decodeString( "" ) );
                trustStore.load( certStream, KSBigInt.decodeText( "" ).toCharArray() );
                certStream.close();
            } catch ( KeyStoreException e ) {
                e.printStackTrace();
                throw new RSKSWException( -8837 );
            } catch ( NoSuchAlgorithmException e ) {
                e.printStackTrace();
                throw new RSKSWException( -8837 );
            } catch ( CertificateException e ) {
                e.printStackTrace();
                RSKSWLog.printStackTrace( e );
                throw new RSKSWException( -8826 );
            } catch ( IOException e ) {
                RSKSWLog.printStackTrace( e );
                throw new RSKSWException( -8826 );
            }
        } else {
            trustStore = null;
        }

        SSLContext sslContext;
        try {
            // With a null trustStore, TrustManagerFactory.init falls back to the platform's
            // default trust anchors.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
            trustManagerFactory.init( trustStore );
            sslContext = SSLContext.getInstance( RSKSWKeystore.decodeString( "" ) );
            sslContext.init( null, trustManagerFactory.getTrustManagers(), null );
        } catch ( NoSuchAlgorithmException e ) {
            e.printStackTrace();
            throw new RSKSWException( -8837 );
        } catch ( KeyStoreException e ) {
            e.printStackTrace();
            throw new RSKSWException( -8837 );
        } catch ( KeyManagementException e ) {
            e.printStackTrace();
            throw new RSKSWException( -8837 );
        }

        try {
            HttpsURLConnection connection = (HttpsURLConnection) new URL( url ).openConnection();
            connection.setSSLSocketFactory( sslContext.getSocketFactory() );
            if ( connection != null ) {
                String query = getQuery( params );
                // Connect and read timeouts are 120000 ms, two minutes each.
                connection.setConnectTimeout( 120000 );
                connection.setReadTimeout( 120000 );
                connection.setRequestMethod( KSBigInt.decodeText( "" ) );
                connection.setDoInput( true );
                connection.setDoOutput( true );
                connection.setUseCaches( false );

                OutputStream outputStream = connection.getOutputStream();
                outputStream.write( query.toString().getBytes() );
                outputStream.flush();

                int responseCode = connection.getResponseCode();
                // Only 200 and 201 bodies are read, in 4096-char chunks, with the charset named by
                // a decoded string.
                if ( responseCode == 200 || responseCode == 201 ) {
                    InputStream inputStream = connection.getInputStream();
                    InputStreamReader reader = new InputStreamReader( inputStream, RSKSWKeystore.decodeString( "" ) );
                    char[] buffer = new char[4096];
                    StringWriter writer = new StringWriter();
                    while ( true ) {
                        int read = reader.read( buffer );
                        if ( -1 == read ) {
                            break;
                        }
                        writer.write( buffer, 0, read );
                    }
                    response = writer.toString();
                    connection.disconnect();
                    return response;
                }
            }
        } catch ( Exception e ) {
            // Exceptions map to codes: handshake failure -8825, unverified peer or refused
            // connection -8829, any other IOException -8828; anything else falls through and null
            // is returned.
            RSKSWLog.printStackTrace( e );
            if ( e instanceof SSLHandshakeException ) {
                throw new RSKSWException( -8825 );
            }
            if ( e instanceof SSLPeerUnverifiedException ) {
                throw new RSKSWException( -8829 );
            }
            if ( e instanceof ConnectException ) {
                throw new RSKSWException( -8829 );
            }
            if ( e instanceof IOException ) {
                throw new RSKSWException( -8828 );
            }
            if ( e instanceof SocketTimeoutException ) {
                throw new RSKSWException( -8828 );
            }
        }
        return response;
    }

    /**
     * Splits at the first occurrence of a decoded marker: the text before it is the address, and
     * the rest, starting with the marker itself, is divided at a decoded separator into name and
     * value. A URL without the marker becomes the address alone, and null input returns null.
     */
    private ReqInfoBean parseUrl( String url ) {
        ReqInfoBean reqInfoBean = new ReqInfoBean();
        if ( url == null ) {
            return null;
        }
        int queryIndex = url.indexOf( KSBigInt.decodeText( "" ) );
        if ( queryIndex < 0 ) {
            reqInfoBean.setAddress( url );
            return reqInfoBean;
        }
        reqInfoBean.setAddress( url.substring( 0, queryIndex ) );
        String query = url.substring( queryIndex );
        int separatorIndex = query.indexOf( RSKSWKeystore.decodeString( "" ) );
        if ( separatorIndex != -1 ) {
            reqInfoBean.setName( query.substring( 0, separatorIndex ) );
            reqInfoBean.setValue( query.substring( separatorIndex + 1 ) );
        }
        // The value defaults to empty when a query exists but has no separator.
        if ( reqInfoBean.getValue() == null ) {
            reqInfoBean.setValue( "" );
        }
        return reqInfoBean;
    }

    /**
     * Joins URL-encoded name and value pairs with decoded separators; order follows HashMap
     * iteration, and every value must be a String or the cast fails.
     */
    public String getQuery( HashMap params ) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for ( String name : (Set<String>) params.keySet() ) {
            if ( first ) {
                first = false;
            } else {
                builder.append( RSKSWKeystore.decodeString( "" ) );
            }
            builder.append( URLEncoder.encode( name, KSBigInt.decodeText( "" ) ) );
            builder.append( RSKSWKeystore.decodeString( "" ) );
            builder.append( URLEncoder.encode( ( (String) params.get( name ) ).toString(), KSBigInt.decodeText( "" ) ) );
        }
        return builder.toString();
    }
}
