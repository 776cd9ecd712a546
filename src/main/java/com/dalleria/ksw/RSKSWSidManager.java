/*
 * Keeps one shared instance holding a single encrypted set of session parameters. setEncParams
 * stores five values through KSW_EncDecCrypto.simpleEnc, getEncParams decrypts them only when the
 * first matches the given sid, and deleteSid or reset clears them. Each set replaces the previous
 * one, so only one session is held at a time. Static helpers generate a random hex SID, pass
 * certificate chains to native verification and reverse an alternating XOR.
 */
package com.dalleria.ksw;

import android.content.Context;

import com.dalleria.crypto.KSHex;
import com.dalleria.crypto.KSNative;
import com.dalleria.crypto.KSRand;
import com.dalleria.crypto.KSW_EncDecCrypto;

import java.util.ArrayList;

public final class RSKSWSidManager {
    /**
     * Positions in the list returned by getEncParams, matching the order in which setEncParams
     * adds the values.
     */
    public final static int SID = 0 ;
    public final static int IV = 1 ;
    public final static int KEY = 2 ;
    public final static int MACKEY = 3 ;
    public final static int DUMMY = 4 ;

    private KSW_EncDecCrypto cryptor = null ;
    /**
     * Holds the simpleEnc output for the current set; it stays null until the first setEncParams.
     */
    private ArrayList encParams = null ;


    private RSKSWSidManager(Context context) throws RSKSWException {
        cryptor = new KSW_EncDecCrypto( context );
    }

    /**
     * Passes both arrays with their lengths to native chain verification and returns its code
     * unchanged; a null array fails on length.
     */
    public static int verifyChainCert(byte[] lowcert, byte[] rootcert) {
        return KSNative.getInstance().KSVerifyChain( lowcert, lowcert.length, rootcert, rootcert.length );
    }

    private static RSKSWSidManager instance;
    /**
     * When construction throws, null is returned and instance stays null, so the next call tries
     * again.
     */
    public static synchronized RSKSWSidManager getInstance(Context context) {
        if (instance == null) {
            try {
                instance = new RSKSWSidManager(context);
            } catch (RSKSWException se) {
                instance = null;
                se.printStackTrace();
            }
        }
        return instance;
    }

    /**
     * SID를 만든다.
     */
    public String generateSid(String value) throws RSKSWException {
        return this.generateRandomHex(10);
    }

    /**
     * len counts random bytes, so generateSid's 10 gives 20 upper-case hex characters.
     */
    private String generateRandomHex(int len) throws RSKSWException {
    	return KSHex.encodeUpper(new KSRand().getRand(len));
    }

    public void setEncParams( String sid, byte[] iv, byte[] key, byte[] mackey, byte[] javascript ) {
        if ( encParams == null ) {
            this.encParams = new ArrayList();
        } else {
            // removeAll with the list itself empties it, so the five new entries land at indexes 0
            // to 4.
            this.encParams.removeAll( encParams );
        }

        encParams.add( cryptor.simpleEnc( sid.getBytes() ) );
        encParams.add( cryptor.simpleEnc(iv) );
        encParams.add( cryptor.simpleEnc(key) );
        encParams.add( cryptor.simpleEnc( mackey ) );
        encParams.add( cryptor.simpleEnc( javascript ) );
    }

    /**
     * Returns an empty list when nothing is stored and null when the decrypted first entry differs
     * from sid ignoring case; otherwise it returns all five decrypted arrays in storage order.
     */
    public ArrayList getEncParams( String sid ) {
        ArrayList retList = new ArrayList();
        byte[] bList;

        if ( encParams != null && encParams.size() > 0 ) {
            for ( int i = 0; i < encParams.size(); i++ ) {
                bList = cryptor.simpleDec( (byte[]) encParams.get( i ) );
                if ( i == 0 ) {
                    if ( sid.compareToIgnoreCase( new String( bList ) ) != 0 ) {
                        return null;
                    }
                }

                retList.add( bList );
            }
        }

        return retList;
    }

    /**
     * Returns true when nothing is stored. Otherwise sid is compared, ignoring case, with the
     * first entry as held in the list, without simpleDec, and the set is cleared only on a match.
     */
    public boolean deleteSid( String sid ) {
        if ( encParams == null || encParams.isEmpty() || encParams.get( 0 ) == null || ( (byte[]) encParams.get( 0 ) ).length == 0 ) {
            return true;
        }

        if ( sid.equalsIgnoreCase( new String( (byte[]) encParams.get( 0 ) ) ) ) {
            encParams.removeAll( encParams );
        } else {
            return false;
        }

        return true;
    }

    public void reset(){
        if ( encParams != null )
            encParams.removeAll( encParams );
    }


    public static String xorDecode(String ever)
    {
        char[] everChange = new char[ever.length()];
        int i = ever.length();

        // 뒤에서부터 0x41, 0x24 키를 번갈아 XOR 한다.
        while (--i >= 0) {
            // Working from the end, the last character uses 0x41 and the one before it 0x24; for a
            // three-character input, positions 2 and 0 use 0x41 and position 1 uses 0x24.
            everChange[i] = (char) (ever.charAt(i) ^ 0x41);
            if (--i < 0)
                break;
            everChange[i] = (char) (ever.charAt(i) ^ 0x24);
        }
        return new String(everChange);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String anyValidIdentifierName(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String lookup(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }
}
