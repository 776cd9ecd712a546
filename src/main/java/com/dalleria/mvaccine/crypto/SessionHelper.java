package com.dalleria.mvaccine.crypto;

import android.os.Environment;

import com.solrelia.smartmedic.core.AutoConnections;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public final class SessionHelper implements NpkiPaths
{

    private static boolean matchesPolicy(byte abyte0[], KSHsmNet kshsmnet)
        throws CryptoException, UnsupportedEncodingException
    {
        int i;
        byte abyte1[][];
        i = kshsmnet.getNumberOfPolicy();
        DebugLog.logError((new StringBuilder(Asn1Codec.decode(""))).append(i).toString());
        if(i == 0){
            return true;
        } else {
	        CertInfo certinfo;
	        byte abyte2[];
	        String s;
	        certinfo = new CertInfo(abyte0);
	        abyte2 = certinfo.data.entry.keyBytes;
	        s = (new StringBuilder()).append(certinfo.getFieldEText()).append(AutoConnections.decode("")).toString();
	        abyte1 = kshsmnet.getAcceptablelist();

	        for(int k = 0; k < i; k++){
	                byte abyte3[] = abyte1[k];
	                int j = 0;
	        	// each entry is split at the first ';'
	        	for(;j < abyte3.length && abyte3[j] != ';';j++);
	
	                byte abyte4[] = new byte[j];
	                byte abyte5[] = new byte[(abyte3.length - j) - 1];
	                System.arraycopy(abyte3, 0, abyte4, 0, j);
	                System.arraycopy(abyte3, j + 1, abyte5, 0, (abyte3.length - j) - 1);
	                if(((new String(abyte4)).compareTo(s)) == 0 && ByteConverter.matchesRecord(abyte5, abyte2))
	                        return true;
			}

	                return false;
		}
    }

    public static void ensureDirectories()
    {
        File file = new File("/sdcard/NPKI");
        if(!file.exists()){
        	file.mkdir();
        }

        File file2 = new File("/sdcard/NPKI/KISA");
        if(!file2.exists()){
        	file2.mkdir();
        }

        File file3 = new File("/sdcard/NPKI/zenbevex");
        if(!file3.exists()){
        	file3.mkdir();
        }

        File file4 = new File("/sdcard/NPKI/zenbevex/USER");
        if(!file4.exists()){
        	file4.mkdir();
        }

        File file5 = new File("/sdcard/NPKI/SignKorea");
        if(!file5.exists()){
        	file5.mkdir();
        }

        File file6 = new File("/sdcard/NPKI/SignKorea/USER");
        if(!file6.exists()){
        	file6.mkdir();
        }

        File file7 = new File("/sdcard/NPKI/KICA");
        if(!file7.exists()){
        	file7.mkdir();
        }

        File file8 = new File("/sdcard/NPKI/KICA/USER");
        if(!file8.exists()){
        	file8.mkdir();
        }

        File file9 = new File("/sdcard/NPKI/CrossCert");
        if(!file9.exists()){
        	file9.mkdir();
        }

        File file10 = new File("/sdcard/NPKI/CrossCert/USER");
        if(!file10.exists()){
        	file10.mkdir();
        }

        File file11 = new File("/sdcard/NPKI/TradeSign");
        if(!file11.exists()){
        	file11.mkdir();
        }

        File file12 = new File("/sdcard/NPKI/TradeSign/USER");
        if(!file12.exists()){
        	file12.mkdir();
        }

        File file13 = new File("");
        if(!file13.exists()){
        	file13.mkdir();
        }

        File file14 = new File("/sdcard/NPKI/NCASign/USER");
        if(!file14.exists()){
        	file14.mkdir();
        }
    }

    public static Vector findValidCertificates(KSHsmNet kshsmnet)
        throws CryptoException
    {
        String s = Environment.getExternalStorageState();
        if(!s.equals(AutoConnections.decode(""))){
        	throw new CryptoException(Asn1Codec.decode(""));
        }
        ensureDirectories();
        String as[];
        Vector vector = new Vector();
        Vector vector1 = new Vector();
        Vector vector2 = new Vector();
        File file = new File("/sdcard/NPKI");
        as = file.list();
        int i = 0;
        for(int j = as.length; i < j; i++)
        {
            Vector vector3 = listCertsIn((new StringBuilder(AutoConnections.decode(""))).append(as[i]).append("/").append("USER").toString());
            for(int k = 0; k < vector3.size(); k++){
            	vector.addElement(vector3.elementAt(k));
            }

        }

        for(int l = 0; l < vector.size(); l++){
            String s1 = ((CertValidityChecker)vector.elementAt(l)).getLabel();
            try
            {
                if(matchesPolicy(ByteConverter.readFile((new StringBuilder()).append(s1).append(Asn1Codec.decode("")).toString()), kshsmnet)){
		            CertValidityChecker certvaliditychecker = new CertValidityChecker(ByteConverter.readFile((new StringBuilder()).append(s1).append(AutoConnections.decode("")).toString()), s1);
		                vector1.addElement(certvaliditychecker);
                }
            }
            catch(Exception exception)
            {
            	exception.printStackTrace();
            }
        }

        return vector1;
    }

    public static Vector listCertificates()
        throws CryptoException
    {
        String s = Environment.getExternalStorageState();
        if(!s.equals(Asn1Codec.decode(""))){
        	throw new CryptoException(AutoConnections.decode(""));
        }
        ensureDirectories();
        String as[];
        Vector vector = new Vector();
        Vector vector1 = new Vector();
        File file = new File("/sdcard/NPKI");
        as = file.list();
        int i = 0;
        for(int j = as.length; i < j; i++)
        {
            Vector vector3 = listCertsIn((new StringBuilder(Asn1Codec.decode(""))).append(as[i]).append("/").append("USER").toString());
            for(int k = 0; k < vector3.size(); k++){
            	vector.addElement(vector3.elementAt(k));
            }

        }

        return vector;
    }

    public static Vector listCertsIn(String s)
    {
        File file = new File(s);
        Vector vector = new Vector();
        if(!file.exists()){
        	return vector;
        }
        int i;
        String as[];
        String s1;
        byte abyte0[];
        as = file.list();
        i = as.length;
        int j = 0;
        for(int k = i; j < k;) {
            s1 = (new StringBuilder(s)).append("/").append(as[j]).toString();
            try {
	            abyte0 = ByteConverter.readFile((new StringBuilder(s1)).append(Asn1Codec.decode("")).toString());
	            CertValidityChecker certvaliditychecker = new CertValidityChecker(abyte0, s1);
	            vector.addElement(certvaliditychecker);
            } catch(Exception exception){
            	System.out.println(exception);
            }
			j++;
		}

		return vector;
    }


}
