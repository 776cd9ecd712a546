/*
 * Moves data between storage files and callers. It can read a file's bytes into an AuthResponse
 * challenge id, parse a file's UTF-8 JSON into an AuthResponse, or write text or bytes to a path.
 * Each method logs and then reports failure through its return value, false or null, instead of
 * throwing. The only shared state is the log tag.
 */
package com.dalleria.oms.auth.sd;

import com.priretec.fido.session.AuthResponse;
import com.priretec.fido.util.Base64Plain;
import com.priretec.fido.storage.FileUtil;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.utility.crypto.CertConnection;

public class SdReadWriter {
   private static final String logTag = "SDReadWriter";

   /**
    * Returns false when the file cannot be read. Otherwise the challenge id becomes a fixed prefix
    * followed by the Base64 of the raw bytes with no line wrapping.
    */
   static boolean loadFileInto(String path, AuthResponse response) {
      byte[] bytes = FileUtil.readStorageFileBytes(path);
      if(bytes == null) {
         OnePassLogger.w(logTag, Base64Plain.xorChars(""), CertConnection.decode(""));
         OnePassLogger.d(logTag, Base64Plain.xorChars(""), CertConnection.decode(""));
         return false;
      } else {
         String encoded = Base64Plain.encodeToStringNoWrap(bytes);
         response.setChallengeId((new StringBuilder()).insert(0, Base64Plain.xorChars("")).append(encoded).toString());
         OnePassLogger.d(logTag, CertConnection.decode(""), Base64Plain.xorChars(""));
         return true;
      }
   }

   static AuthResponse parseFile(String path) {
      OnePassLogger.d(logTag, Base64Plain.xorChars(""), CertConnection.decode(""));
      OnePassLogger.i(logTag, Base64Plain.xorChars(""), (new StringBuilder()).insert(0, CertConnection.decode("")).append(path).toString());
      String json = FileUtil.readStorageFileText(path, "UTF-8");
      AuthResponse response = null;
      // An unreadable file returns null before any parsing is tried.
      if(json == null) {
         OnePassLogger.w(logTag, Base64Plain.xorChars(""), CertConnection.decode(""));
         OnePassLogger.d(logTag, Base64Plain.xorChars(""), CertConnection.decode(""));
         return null;
      } else {
         // A parse exception is caught and only logged, leaving response null, so callers get null
         // for both a missing file and malformed JSON.
         try {
            response = AuthResponse.fromJson(json);
         } catch (Exception e) {
            OnePassLogger.e(logTag, Base64Plain.xorChars(""), (new StringBuilder()).insert(0, CertConnection.decode("")).append(e.getMessage()).toString());
         }

         OnePassLogger.d(logTag, Base64Plain.xorChars(""), CertConnection.decode(""));
         return response;
      }
   }

   static boolean matchStrings(String path, String text) {
      OnePassLogger.d(logTag, CertConnection.decode(""), Base64Plain.xorChars(""));
      OnePassLogger.i(logTag, CertConnection.decode(""), (new StringBuilder()).insert(0, Base64Plain.xorChars("")).append(path).toString());
      OnePassLogger.i(logTag, CertConnection.decode(""), (new StringBuilder()).insert(0, Base64Plain.xorChars("")).append(text).toString());
      // The result is whatever FileUtil reports for the UTF-8 write; the two branches differ only
      // in what they log.
      if(!FileUtil.writeStorageFileText(path, text, "UTF-8")) {
         OnePassLogger.w(logTag, CertConnection.decode(""), Base64Plain.xorChars(""));
         OnePassLogger.d(logTag, CertConnection.decode(""), Base64Plain.xorChars(""));
         return false;
      } else {
         OnePassLogger.d(logTag, CertConnection.decode(""), Base64Plain.xorChars(""));
         return true;
      }
   }

   /**
    * Unlike matchStrings, the payload comes before the path here; the result mirrors FileUtil's
    * byte write.
    */
   static boolean matchBytes(byte[] bytes, String path) {
      OnePassLogger.d(logTag, CertConnection.decode(""), Base64Plain.xorChars(""));
      OnePassLogger.i(logTag, CertConnection.decode(""), (new StringBuilder()).insert(0, Base64Plain.xorChars("")).append(path).toString());
      if(!FileUtil.writeStorageFileBytes(bytes, path)) {
         OnePassLogger.w(logTag, CertConnection.decode(""), Base64Plain.xorChars(""));
         OnePassLogger.d(logTag, CertConnection.decode(""), Base64Plain.xorChars(""));
         return false;
      } else {
         OnePassLogger.d(logTag, CertConnection.decode(""), Base64Plain.xorChars(""));
         return true;
      }
   }
}
