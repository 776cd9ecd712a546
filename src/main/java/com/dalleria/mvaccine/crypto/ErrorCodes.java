/*
 * Integer status codes for the crypto layer; all values are zero or negative. CODE_F and
 * dataLength both equal 0, so a result of 0 cannot tell one from the other.
 */
package com.dalleria.mvaccine.crypto;

public interface ErrorCodes
{
   int CODE_A = -210;
   int CODE_B = -503;
   int CODE_C = -301;
   int CODE_D = -105;
   int CODE_E = -201;
   int CODE_F = 0;
   int CODE_G = -104;
   int CODE_H = -208;
   int CODE_I = -300;
   int CODE_J = -103;
   int CODE_K = -1;
   int CODE_L = -209;
   int CODE_M = -207;
   int CODE_P = -402;
   int CODE_Q = -202;
   int CODE_R = -203;
   int CODE_S = -206;
   int CODE_V = -110;
   int CODE_X = -507;

   // 기타 에러코드
   int CODE_IDENTIFIER = -200;
   int CODE_H2 = -504;
   int deviceId = -101;
   int count = -205;
   int dataLength = 0;
   int extraBlock = -401;
   int iv = -506;
   /**
    * Only the values are used by callers; field names like peerKey or iv here are constant names,
    * not data.
    */
   int peerKey = -100;
   int errorCode = -501;
   int KEY_LENGTH = -405;
   int key = -403;
   int LicenseKeyLoader = -199;
   int HeaderProvider = -404;
   int messageType = -204;
   int serverId = -102;
   int sessionKey = -502;
   int version = -505;
}
