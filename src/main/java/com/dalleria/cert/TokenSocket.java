/*
 * Exchanges length-prefixed tokens over a TCP socket. netOpen connects and wraps the streams,
 * writeToken sends one type byte, a two-byte big-endian length and the payload, and readToken
 * reads one such frame and records its type. netClose releases the streams and the socket. netOpen
 * must succeed before the other calls, since the streams start as null.
 */
package com.dalleria.cert;

import com.dalleria.crypto.KSNet;
import com.dalleria.ksw.RSKSWException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

public final class TokenSocket
{
  public static final int TIMEOUT = 300000;
  public Socket cs = null;
  public DataOutputStream outBound = null;
  public byte type;
  public DataInputStream inBound = null;
  
  public void netOpen(String ip, int port) throws Exception {
    try {
      InetAddress serverAddr = InetAddress.getByName(ip);
      cs = new Socket(serverAddr, port);
      outBound = new DataOutputStream(cs.getOutputStream());
      inBound = new DataInputStream(cs.getInputStream());
    } catch (IOException ioe) {
      throw new Exception(KSNet.decodeString(""));
    }
  }
  
  public void writeToken(byte[] token, byte msgType) throws Exception { 
      try {
      // A 300-byte token gives header bytes 1 and 44, which readToken turns back into 1*256+44 =
      // 300; lengths above 65535 keep only their low 16 bits in the header, while the full payload
      // is still written.
      byte[] sndToken = new byte[3 + token.length];
      sndToken[0] = msgType;
      sndToken[1] = ((byte)(token.length >> 8 & 0xFF));
      sndToken[2] = ((byte)(token.length & 0xFF));
      System.arraycopy(token, 0, sndToken, 3, token.length);
      outBound.write(sndToken);
    } catch (IOException ioe) {
      throw new Exception(RSKSWException.decodeString(""));
    }
  }
  
  public byte[] readToken() throws Exception { int token_len = 0;
    
    byte[] lengthStr = new byte[3];
    
    try {
      // readFully blocks until every byte arrives; a stream that ends early raises an IOException,
      // which is rethrown as a plain Exception.
      inBound.readFully(lengthStr);
      type = lengthStr[0];
      token_len = (lengthStr[1] & 0xFF) * 256 + (lengthStr[2] & 0xFF);
      // A zero length is rejected, and the header's type byte has already been stored in type even
      // when this check fails.
      if ((token_len <= 0) || (token_len > 65536)) {
        throw new Exception(RSKSWException.decodeString("") + 
                token_len);
      }
      byte[] token = new byte[token_len];
      inBound.readFully(token);
      return token;
    } catch (IOException ioe)
    {
      throw new Exception(KSNet.decodeString(""));
    }
  }
  
  public void netClose() throws IOException {
    // Both streams close before the socket; an IOException from any close skips the remaining ones
    // and is rethrown with its message appended.
    try {
      if (inBound != null) {
        inBound.close();
      }
      if (outBound != null) {
        outBound.close();
      }
      if (cs != null) {
        cs.close();
      }
      
    }
    catch (IOException ioe)
    {
      throw new IOException(RSKSWException.decodeString("") + ioe.getMessage());
    }
  }
}
