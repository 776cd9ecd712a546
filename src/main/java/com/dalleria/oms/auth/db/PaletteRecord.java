/*
 * A mutable holder for a record with a count, mode, status, kind and byte payload. Callers fill it
 * through setters and render it with toString. It does no validation or copying.
 */
package com.dalleria.oms.auth.db;

import com.priretec.fido.tlv.TlvMessage;
import com.dalleria.oms.asm.storage2.AuthenticatorInfoColumns;

import java.util.Arrays;

public class PaletteRecord {
   private int count;
   private short mode;
   private byte[] data;
   private short status;
   private short kind;

   /**
    * This returns the stored array itself, so changes a caller makes to it show up in the record.
    */
   public byte[] getData() {
      return this.data;
   }

   public short getKind() {
      return this.kind;
   }

   public short getMode() {
      return this.mode;
   }

   public short getStatus() {
      return this.status;
   }

   public int getCount() {
      return this.count;
   }

   public void setData(byte[] data) {
      this.data = data;
   }

   public void setKind(short kind) {
      this.kind = kind;
   }

   public void setMode(short mode) {
      this.mode = mode;
   }

   public void setStatus(short status) {
      this.status = status;
   }

   public void setCount(int count) {
      this.count = count;
   }

   @Override
   public String toString() {
      // Labels from the two decode helpers are interleaved with the fields in the order data,
      // count, status, mode, kind. Arrays.toString prints "null" when data was never set.
      return (new StringBuilder()).insert(0, TlvMessage.decode("")).append(Arrays.toString(this.data)).append(AuthenticatorInfoColumns.decode("")).append(this.count).append(TlvMessage.decode("")).append(this.status).append(AuthenticatorInfoColumns.decode("")).append(this.mode).append(TlvMessage.decode("")).append(this.kind).append(AuthenticatorInfoColumns.decode("")).toString();
   }
}
