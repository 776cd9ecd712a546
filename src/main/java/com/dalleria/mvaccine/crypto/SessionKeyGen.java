package com.dalleria.mvaccine.crypto;

import java.io.IOException;

public final class SessionKeyGen extends SecureChannel
{

    static final String EMPTY_VALUE_L = "";
    static final String EMPTY_VALUE_M = "";
    static final String SYSTEM_PROPERTY = System.getProperty(StringResolver.resolve( ""));
    CipherInfo cipherInfoCache;
    CipherInfo cipherInfo;

    public SessionKeyGen()
    {
        cipherInfo = null;
    }

    private byte[] decryptWithCipher(byte abyte0[], byte abyte1[], byte abyte2[])
        throws CryptoException, IOException
    {
        CipherInfo cipherinfo = findCipherInfo(abyte0, abyte1);
        if(cipherinfo == null)
            return null;
        return decryptWithKey(cipherinfo.getKey(), abyte2, cipherinfo.getIv());
    }

    public CipherInfo getCipherInfo()
        throws CryptoException
    {
        if(cipherInfo == null)
        {
            throw new CryptoException(StringResolver.resolve( ""));
        } else
        {
            return cipherInfo;
        }
    }

    private int checkCharCounts(byte abyte0[], int i)
    {
        int j;
        j = countDigits(abyte0, i) + countUpper(abyte0, i) + countLower(abyte0, i);
		if (j == i) {
			return 1;
		} else {
			return -1;
		}
    }

    private int countUpper(byte abyte0[], int i)
    {
        int cnt = 0;
        for(int j = 0; j < i; j++)
            if(abyte0[j] >= 65 && abyte0[j] <= 90)
                cnt++;

        return cnt;
    }

    private int checkPairs(byte abyte0[], int i)
    {
        int adjacentPairs;
        if(i % 2 != 0)
        	return 1;
        adjacentPairs = 0;
        do
        {
            if(adjacentPairs >= i)
            {
                return -1;
            }
            if(abyte0[adjacentPairs] != abyte0[adjacentPairs + 1])
            {
                return 1;
            }
            adjacentPairs += 2;
        } while(true);
    }

    private int checkRepeatingDigits(byte abyte0[], int i)
    {
        int repeatCount = 0;
        DebugLog.logError((new StringBuilder(ModularBigInteger.decode(""))).append(abyte0.length).append(StringResolver.resolve( "")).append(i).append(ModularBigInteger.decode("")).toString());
        int idx = 0;
        do
        {
            if(idx >= i - 1){
	            if(repeatCount > 2)
	                return -1;
	            return 1;
            }
            if(abyte0[idx] >= 48 && abyte0[idx] <= 57 && abyte0[idx + 1] >= 48 && abyte0[idx + 1] <= 57 && abyte0[idx] == abyte0[idx + 1])
            {
                if(++repeatCount > 2){
                	return -1;
                }
            }
            idx++;
        } while(true);
    }

    public int verifyWithString(byte abyte0[], String s)
        throws CryptoException
    {
        byte abyte1[] = s.getBytes();
        CipherInfo cipherinfo = findCipherInfo(abyte0, abyte1);
        if(cipherinfo == null){
	        return -102;
	    } else {
	        return 0;
	    }
    }

    public int checkFileCipher(String s, byte abyte0[])
        throws CryptoException, IOException
    {
        byte abyte1[] = ByteConverter.readFile((new StringBuilder()).append(s).append(StringResolver.resolve( "")).toString());
        CipherInfo cipherinfo = findCipherInfo(abyte1, abyte0);
        if(cipherinfo == null)
            return -102;
        else
            return 0;
    }

    private int countLower(byte abyte0[], int i)
    {
        int cnt = 0;
        for(int j = 0; j < i; j++)
            if(abyte0[j] >= 97 && abyte0[j] <= 122)
                cnt++;

        return cnt;
    }

    private int checkSequential(byte abyte0[], int i)
    {
    	if (checkAscending(abyte0, i) < 0)
		{
    		return -1;
		} else if(checkDescending(abyte0, i) < 0){
    		return -1;
    	} else {
    		return 1;
    	}
    }

    private int countDigits(byte abyte0[], int i)
    {
        int cnt = 0;

        for(int j = 0; j < i; j++)
            if(abyte0[j] >= 48 && abyte0[j] <= 57)
                cnt++;

        return cnt;
    }

    public int storeCipher(String dir, byte oldPass[], byte newPass[])
        throws CryptoException, IOException
    {
        int valid = validate(newPass, newPass.length);
        if(valid < 0){
	        return valid;
	    } else {
	        String file2 = (new StringBuilder()).append(dir).append(ModularBigInteger.decode("")).toString();
	        byte abyte2[] = ByteConverter.readFile(file2);
	        DebugLog.logBytes(StringResolver.resolve( ""), abyte2);
	        byte abyte3[] = decryptWithCipher(abyte2, oldPass, newPass);
	        if(abyte3 != null)
	        {
	            DebugLog.logError((new StringBuilder(ModularBigInteger.decode(""))).append(file2).append(StringResolver.resolve( "")).toString());
	            ByteConverter.writeFile(file2, abyte3, false);
	            return 0;
	        } else
	        {
	            DebugLog.logError(ModularBigInteger.decode(""));
	            return -102;
	        }
	    }
    }

    public byte[] deriveKeyFromString(byte abyte0[], String s)
        throws CryptoException
    {
        byte abyte1[] = s.getBytes();
        return deriveKey(abyte0, abyte1);
    }

    private int checkNotAllSame(byte abyte0[], int i)
    {
        int first = abyte0[0];
        int i1 = 1;
        do
        {
            if(i1 >= i){
                return -1;
            }
            if(abyte0[i1] != first){
            	break;
            }
            i1++;
        } while(true);
        return 1;
    }

    private int checkDescending(byte abyte0[], int i)
    {
        int idx = 1;
        do
        {
            if(idx < i){
            	// abyte[idx-1]=0 and abyte[idx]=9 or abyte[idx]!=abyte[idx-1]-1
            	if(abyte0[idx] != '9' || abyte0[idx-1] != '0') {
    	        	// abyte[idx] != abyte[idx-1]-1
    	            if(abyte0[idx] != abyte0[idx - 1] - 1){
                    return 1;
            		}
            	}
    	        idx++;
			} else {
    	        return -1;
			}
        } while(true);
    }

    private int checkCharClasses(byte abyte0[], int i)
    {
        int digits = countDigits(abyte0, i);
        int uppers = countUpper(abyte0, i);
        int lowers = countLower(abyte0, i);

        if(digits == 0)
            return -1;
        if(uppers == 0 && lowers == 0)
            return -2;
        else
            return 1;
    }

    // Checks a new password against the complexity rules
    private int validate(byte abyte0[], int i)
    {
        if(checkNotAllSame(abyte0, i) < 0)
            return -401;
        if(checkSequential(abyte0, i) < 0)
            return -402;
        if(checkPairs(abyte0, i) < 0)
            return -403;
        if(checkCharClasses(abyte0, i) < 0)
            return -404;
        if(checkRepeatingDigits(abyte0, i) < 0)
            return -405;
        else
            return 1;
    }


    private int checkAscending(byte abyte0[], int i)
    {
        int idx = 1;
        do
        {
        	if(idx < i){
            	// abyte[idx-1]=9 and abyte[idx]=0 or abyte[idx]!=abyte[idx-1]+1
            	if(abyte0[idx] != '0' || abyte0[idx-1] != '9') {
            	// abyte[idx] != abyte[idx-1]+1
	            	if(abyte0[idx] != abyte0[idx - 1] + 1){
	                    return 1;
            		}
            	}
            idx++;
	        } else {
	        	return -1;
	        }
        } while(true);
    }

    public byte[] deriveKey(byte abyte0[], byte abyte1[])
        throws CryptoException
    {
        CipherInfo cipherinfo = findCipherInfo(abyte0, abyte1);
        if(cipherinfo == null)
            return null;
        cipherInfo = cipherinfo;
        return cipherinfo.getKey();
    }
}
