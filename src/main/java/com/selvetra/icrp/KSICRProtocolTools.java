/*
 * Builds and parses the byte messages of a length-prefixed request/response protocol and encrypts
 * or decrypts their payloads. Outgoing messages start with two type bytes taken from a String,
 * then a 2-byte big-endian length, then the fields. buildSessionMessage gets a key and IV from
 * deriveKeys, encrypts a payload with encryptAndPad and packs it behind the key data. Incoming
 * messages are read with messageType, readSecondField and decryptMessage, each of which works out
 * the earlier fields' offsets again from their length prefixes. generateKeyMaterial and deriveKeys
 * return a Hashtable that getStringValue and getBytesValue read back.
 */
package com.selvetra.icrp;

import com.dalleria.crypto.KSNative;
import com.dalleria.crypto.KSSeed;
import com.dalleria.crypto.KSHex;
import com.selvetra.ks.KSException;
import com.selvetra.ks.KSString;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Hashtable;

public class KSICRProtocolTools {
	
	/**
	 * Shared by every instance: false makes generateKeyMaterial call icrpcore, true makes it call
	 * icrpcore2. deriveKeys ignores it and chooses by its role argument.
	 */
	public static boolean hashFlag;
	public static final String CODE_ERR_NET_READ = "";
	public static final String CODE_ERR_NET_WRITE = "";
	public static final String CODE_ERR_CL_SAVE_CERT_AND_KEY_FAIL = "";
	public static final String CODE_ERR_NULL_CERT = "";
	public static final String CODE_ERR_NULL_PRIKEY = "";
	public static final String CODE_ERR_NULL_RANDOMVALUE = "";
	public static final String CODE_ERR_PT_DECRYPTION = "";
	public static final String CODE_ERR_PT_INVALID_TYPE = "";
	public static final String CODE_ERR_PT_LENGTH = "";
	public static final String CODE_ERR_NULL_INDEX = "";
	public static final String CODE_ERR_PT_PICK_LENGTH = "";

	public static final String CODE_ERR_PT_ENCRYPTION = "";
	public static final String CODE_ERR_PT_MAKE_INDEX = "";
	public static final String CODE_ERR_NULL_DATA = "";
	public static final String CODE_ERR_PT_PICK_CERTPLUSKEY = "";
	public static final String CODE_ERR_NULL_CERTPLUSKEY = "";
	public static final String CODE_ERR_NET_CONNECTION_FAIL = "";
	
	public static final String CODE_ERR_NULL_USERRANDOMINPUT = "";
	public static final String CODE_ERR_NULL_KEY = "";
	public static final String CODE_ERR_NULL_IV = "";
	
	/**
	 * Upper bound that getPayloadLength accepts for the 2-byte length in bytes 2–3. The field
	 * itself could hold up to 65535.
	 */
	public static final int MAX_PROTOCOL_DATA_LENGTH = 8192;
	
	/*
	 * Pack message fields into byte-array
	 * 
	 * <Parameter>
	 * 	messageType : 2-byte message type prefix
	 *  field1 : 40-byte header field
	 *  field2 : field with 1-byte length
	 * 
	 */
	protected byte[] encodeServerHeader(String messageType, byte[] field1, byte[] field2) throws KSICRProtocolException{
		// Layout: bytes 0–1 type, bytes 2–3 length of field1 + 1 + field2, field1 from offset 4, a
		// 1-byte field2 length at 44, field2 from 45. field1 must be 40 bytes for these fixed
		// offsets to line up.
		if(field1 == null) throw new KSICRProtocolException(CODE_ERR_NULL_DATA); 
		
		byte message[] = new byte[45 + field2.length];
		
		byte swType[] = messageType.getBytes();
		for(int i = 0; i < 2; i++){
			// The array is fresh and zero-filled, so += acts as plain assignment. messageType must
			// encode to at least two bytes, and only the first two are used.
			message[i] += swType[i];
		}
		// Example: field1 of 40 bytes and field2 of 10 bytes give 51 = 0x0033, so message[2] is
		// 0x00, message[3] is 0x33 and the array is 55 bytes long.
		message[2] = (byte) (((field1.length + 1 + field2.length) >>> 8)&0xFF);
		message[3] = (byte)((field1.length + 1 + field2.length) & 0xFF);
		System.arraycopy(field1, 0, message, 4, field1.length);
		
		// Only the low byte is kept, so field2 must be shorter than 256 bytes for this length to
		// be right.
		message[44]= (byte)(field2.length & 0xFF);				// length : 1 byte
		System.arraycopy(field2, 0, message, 45,field2.length);
		
		return message;
	}
	
	/* Pack four fields into byte-array, each preceded by a 2-byte length
	 */
	protected byte[] packFour(byte[] field0, byte[] field1, byte[] field2, byte[] field3){
		// Each field gets a 2-byte big-endian length and then its bytes. For lengths 3, 0, 5 and 1
		// the prefixes sit at offsets 0, 5, 7 and 14, and the packet is 17 bytes. readFirstField,
		// readThirdField, readFifthField and readFourthField read back field0, field1, field2 and
		// field3 of this layout.
		byte packet[] = new byte[2 + field0.length + 2 + field1.length + 2 + field2.length + 2 + field3.length];
		
		packet[0] = (byte) (((field0.length)>>> 8)&0xFF);
		packet[1] = (byte) ((field0.length) & 0xFF);
		System.arraycopy(field0, 0, packet, 2, field0.length);
		
		packet[2+field0.length] = (byte) (((field1.length)>>> 8)&0xFF);
		packet[2+field0.length+1] = (byte) ((field1.length) & 0xFF);
		System.arraycopy(field1, 0, packet, 2+field0.length + 2, field1.length);
		
		packet[2+field0.length+2+field1.length] = (byte) (((field2.length)>>> 8)&0xFF);
		packet[2+field0.length+2+field1.length+1] = (byte) ((field2.length) & 0xFF);
		System.arraycopy(field2, 0, packet, 2+field0.length+2+field1.length+2, field2.length);
		
		packet[2+field0.length+2+field1.length+2 + field2.length] = (byte) (((field3.length)>>> 8)&0xFF);
		packet[2+field0.length+2+field1.length+2 + field2.length + 1] = (byte) ((field3.length) & 0xFF);
		System.arraycopy(field3, 0, packet, 2+field0.length+2+field1.length+2 + field2.length + 2, field3.length);
		
		return packet;
	}
	
	/*
	 * Encrypt user input, Create response byte array.
	 * 
	 */
	protected byte[] buildSessionMessage(String serverType, String sessionId, byte[] data) throws KSICRProtocolException, KSException{
		Hashtable keyMaterial = new Hashtable();
		// Role 0 makes deriveKeys use the icrpcore path; the empty table made above is discarded.
		keyMaterial = deriveKeys(sessionId, 0);
		
		byte[] keyData = (byte[])keyMaterial.get(KSHex.decryptString(""));
		byte[] cbcVector = (byte[])keyMaterial.get(KSString.decryptString(""));
		
		byte field1[] = encryptAndPad(data,  (byte[])keyMaterial.get(KSHex.decryptString("")), cbcVector);
		
		// 46 = 4 header bytes + 40 key-data bytes + a 2-byte ciphertext length, so keyData must be
		// 40 bytes. Example: 20 data bytes pad to 32, giving a 78-byte packet whose length field
		// is 40 + 2 + 32 = 74.
		byte packet[] = new byte[46 + field1.length];
		
		byte swType[] = serverType.getBytes();
		for(int i = 0; i < 2; i++){
			packet[i] += swType[i];
		}
		packet[2] = (byte) (((keyData.length + 2 + field1.length) >>> 8)&0xFF);
		packet[3] = (byte) ((keyData.length + 2 + field1.length) & 0xFF);
		
		System.arraycopy(keyData, 0, packet, 4, keyData.length);

		packet[keyData.length+4] = (byte) (((field1.length)>>> 8)&0xFF);
		packet[keyData.length+4+1] = (byte) ((field1.length) & 0xFF);
		System.arraycopy(field1, 0, packet, keyData.length+4+2, field1.length);
		
		return packet;
	}
	
	/**
	 * Same scheme, but index picks the deriveKeys role and the signature is what gets encrypted.
	 * Layout after the 4 header bytes: key data, 1-byte random length, random, 1-byte index,
	 * 1-byte userInput length, userInput, 2-byte ciphertext length, ciphertext.
	 */
	protected byte[] buildSessionMessage(String serverType, String sessionId, byte[] random, int index, byte[] userInput, byte[] signature) throws KSICRProtocolException, KSException{
		Hashtable keyMaterial = new Hashtable();
		keyMaterial = deriveKeys(sessionId, index);
		
		byte[] keySource = (byte[])keyMaterial.get(KSHex.decryptString(""));
		byte[] cbcVector = (byte[])keyMaterial.get(KSString.decryptString(""));
		
		byte field2[] = encryptAndPad(signature,  (byte[])keyMaterial.get(KSHex.decryptString("")), cbcVector);
		
		// Example: key data 40, random 12, userInput 8, signature 20 (padded to 32) give 12 + 45 +
		// 2 + 8 + 2 + 32 = 101 bytes. The length field is 97, which is everything after the first
		// 4 bytes.
		byte packet[] = new byte[random.length + 45 + 1 + 1 + userInput.length + 2 + field2.length];
		
		byte swType[] = serverType.getBytes();
		for(int i = 0; i < 2; i++){
			packet[i] += swType[i];
		}
		packet[2] = (byte) (((keySource.length + 1+ random.length+1+1+userInput.length+1+1 + field2.length) >>> 8)&0xFF);
		packet[3] = (byte) ((keySource.length + 1 + random.length+1+1+userInput.length+1+1 + field2.length) & 0xFF);
		
		System.arraycopy(keySource, 0, packet, 4, keySource.length);
		
		// The fixed offset 44 equals keySource.length + 4 only when keySource is 40 bytes. The
		// random length, index and userInput length each keep only their low 8 bits.
		packet[44] = (byte) ((random.length)&0xFF);
		System.arraycopy(random, 0, packet, keySource.length+4+1, random.length);
		
		packet[keySource.length+4+1+random.length] = (byte)(index & 0xFF);
		packet[keySource.length+4+1+random.length+1] = (byte)((userInput.length)&0xFF);
		System.arraycopy(userInput, 0, packet, keySource.length+4+1+random.length+1+1, userInput.length);
			
		packet[keySource.length+4+1+random.length+1+1+userInput.length] = (byte) (((field2.length)>>> 8)&0xFF);
		packet[keySource.length+4+1+random.length+1+1+userInput.length+1] = (byte) ((field2.length) & 0xFF);
		System.arraycopy(field2, 0, packet, keySource.length+4+1+random.length+1+1+userInput.length+1+1, field2.length);
			
		return packet;
	}
	
	/* 
	 * Pack two fields into byte-array, each preceded by a 2-byte length
	 */
	protected byte[] pack2(byte[] field0, byte[] field1){
		// Two-field version of packFour; readFirstField and readThirdField read field0 and field1
		// back.
		byte packet[] = new byte[2 + field0.length  + 2 + field1.length];
		
		packet[0] = (byte) (((field0.length)>>> 8)&0xFF);
		packet[1] = (byte) ((field0.length) & 0xFF);
		System.arraycopy(field0, 0, packet, 2, field0.length);
		
		packet[2+field0.length] = (byte) (((field1.length)>>> 8)&0xFF);
		packet[2+field0.length+1] = (byte) ((field1.length) & 0xFF);
		System.arraycopy(field1, 0, packet, 2+field0.length + 2, field1.length);
		
		return packet;
	}
	
	/* 
	 * Read message type value from ByteArray 
	 */
	protected byte[] messageType(byte[] packet){
		// Incoming messages start with a 1-byte type length followed by that many type bytes. This
		// differs from the 2-byte type the builders write.
		byte typeLength = packet[0];
		
		byte messageType[] = new byte[typeLength];
		System.arraycopy(packet, 1, messageType, 0, typeLength);
		
		return messageType;
	}
	
	/*
	 *  Read 2nd Field as String
	 */
	protected String readFieldAsString(byte[] packet){
		// Decodes with the platform default charset.
		String field = new String(readSecondField(packet));
		return field;
	}
	
	/*
	 * Decrypt data which contains byte array.
	 * 
	 * <Parameter>
	 * 	packet : Received byte array
	 *  keyData : Session key
	 *  cbcVector : IV
	 * 
	 */
	protected byte[] decryptMessage(byte[] packet, byte[] keyData, byte[] cbcVector) throws KSICRProtocolException, KSException{
		if(packet == null) throw new KSICRProtocolException(CODE_ERR_NULL_DATA); 
		if(keyData == null) throw new KSICRProtocolException(CODE_ERR_NULL_KEY);
		if(cbcVector == null) throw new KSICRProtocolException(CODE_ERR_NULL_IV);
		
		// The third field follows the type-length byte, the type, and the second field's 2-byte
		// length and body. Example: a 2-byte type and a 5-byte second field give index 3 + 5 + 2 =
		// 10, with the ciphertext starting at 12.
		int index = messageType(packet).length+1 + readSecondField(packet).length+2; 
		int keyLen = ((int)(packet[index] & 0xFF) * 0x100) + (int)(packet[index+1] & 0xFF);
		
		byte[] encrypted = new byte[keyLen];
		byte[] decrypted = new byte[keyLen];
		System.arraycopy(packet, index + 2, encrypted, 0, keyLen);
		
		decrypted = decryptAndUnpad(encrypted, keyData, cbcVector);
		
		return decrypted;
	}
	
	protected int getPayloadLength(byte[] packet) throws KSICRProtocolException{
		// Big-endian value of bytes 2–3, the header layout encodeServerHeader writes. Its result
		// minus 40 is what follows the 40-byte field. Example: 0x0033 = 51 returns 11, which is 1
		// + field2's length.
		int length = ((int)(packet[2] & 0xFF) * 0x100) + (int)(packet[3] & 0xFF);
		if(length < 0 || length > MAX_PROTOCOL_DATA_LENGTH) throw new KSICRProtocolException(CODE_ERR_PT_LENGTH);
		if(length < 40) throw new KSICRProtocolException(CODE_ERR_PT_LENGTH);
		return (length-40);
	}
	
	/* Decrypt Data 
	 * 
	 * <Parameter>
	 * 	 srcData : byte array to be decrypted 
	 *   keyData : session key
	 *   cbcVector : IV 
	 * 
	 */
	protected byte[] decryptAndUnpad(byte[] srcData, byte[] keyData, byte[] cbcVector) throws KSICRProtocolException, KSException{
		if(srcData == null) throw new KSICRProtocolException(CODE_ERR_NULL_DATA); 
		if(keyData == null) throw new KSICRProtocolException(CODE_ERR_NULL_KEY);
		if(cbcVector == null) throw new KSICRProtocolException(CODE_ERR_NULL_IV);
		
		byte temp[] = null;
		KSSeed seed = new KSSeed();
		
		byte msg[] = seed.CBCDecrypt(srcData, keyData, cbcVector);

		// The last plaintext byte gives the pad count and must be between 1 and 16 and no larger
		// than the message. Example: 32 decrypted bytes ending in 0x0C leave 20 bytes.
		byte padNum = msg[msg.length-1];
		if(padNum <= 0 || padNum > 16 || padNum > msg.length) {
			System.out.println(KSString.decryptString(""));
			throw new KSICRProtocolException(CODE_ERR_PT_DECRYPTION);
		}
		
		temp = new byte[msg.length - padNum];	
		System.arraycopy(msg, 0, temp, 0, msg.length - padNum);
		
		return temp;
	}
	
	/* 
	 * Read value of second field 
	 */
	protected byte[] readSecondField(byte[] packet){
		// The length prefix follows the 1-byte type length and the type bytes. Example: type
		// length 2 puts the prefix at bytes 3–4 and the body at 5.
		int index = messageType(packet).length + 1;		// messageType length + 1 byte (length)
		int secondLen = ((int)(packet[index] & 0xFF) * 0x100) + (int)(packet[index+1] & 0xFF);
		
		byte secondField[] = new byte[secondLen];
		System.arraycopy(packet, index + 2, secondField, 0, secondLen);
		
		return secondField;
	}
	
	/* 
	 * Read value of first field
	 */
	protected byte[] readFirstField(byte[] packet){
		int index = 0;
		// Reads the 2-byte length at offset 0, the layout pack2 and packFour write.
		int firstLen = ((int)(packet[index] & 0xFF) * 0x100) + (int)(packet[index+1] & 0xFF);
		
		byte firstField[] = new byte[firstLen];
		System.arraycopy(packet, index + 2, firstField, 0, firstLen);
		
		return firstField;
	}
	
	/* 
	 * Encrypt data with PKCS#7-style padding.
	 * 
	 * <Parameter>
	 * 	 srcData :  byte array to be encrypted
	 *   keyData : session key 
	 *   cbcVecor : IV
	 */
	protected byte[] encryptAndPad(byte[] srcData, byte[] keyData, byte[] cbcVector) throws KSICRProtocolException, KSException{
		if(srcData == null) throw new KSICRProtocolException(CODE_ERR_NULL_DATA); 
		if(keyData == null) throw new KSICRProtocolException(CODE_ERR_NULL_KEY);
		if(cbcVector == null) throw new KSICRProtocolException(CODE_ERR_NULL_IV);
		
		int padNum = 0;
		int byteNum = srcData.length;
		
		KSSeed seed = new KSSeed();
		
		// padNum is always 1–16, so input whose length is a multiple of 16 gains a whole block. 20
		// bytes gain twelve 0x0C bytes (32 total), 32 bytes gain sixteen 0x10 bytes (48), and
		// empty input becomes sixteen 0x10 bytes. decryptAndUnpad strips this padding.
		padNum = 16 - (byteNum % 16); 
		byte temp[] = new byte[byteNum + padNum];
		
		System.arraycopy(srcData, 0, temp, 0, byteNum);
		
		for(int i=0; i < padNum; i++){
			temp[byteNum+i] = (byte)padNum;
		}
		byte msg[] = seed.CBCEncrypt(temp, keyData, cbcVector);
		
		return msg;
	}
	
	/* 
	 *  Read Prefix 2 of received message
	 */
	protected String readPrefix2String(byte[] packet){
		// Returns the two type bytes the builders write at offsets 0–1, decoded with the default
		// charset.
		byte instruction[] = new byte[2];
		
		for(int i = 0; i < 2; i++){
			instruction[i] = packet[i];
		}
		String prefix = new String(instruction);
		
		return prefix;
	}
	
	/* 
	 * Read message type of received message
	 */
	protected String readMessageTypeString(byte[] packet) {
		byte msgType[] = messageType(packet);
		String MessageType = new String(msgType);
		
		return MessageType ;
	}
	
	/* Generates a 12-digit random value, derives key material from it
	 * and puts the results in the hash table.
	 */
	protected Hashtable generateKeyMaterial() {
		byte sha1Hash[] = new byte[20];
		byte keyIV[] = new byte[16];
		byte keyData[] = new byte[16];
		
		SecureRandom random = null;
		Hashtable keyMaterial = new Hashtable();		
		
		try {
			random = SecureRandom.getInstance(KSString.decryptString(""));
		} catch (NoSuchAlgorithmException nsae) {
			nsae.printStackTrace();
		}
		// generateSeed yields 12 random bytes, which the loop turns into ASCII digits.
		byte randomValue[] = random.generateSeed(12);	
		
		// map each byte to an ASCII digit
		for(int i=0; i < 12; i++){
			// The unsigned value mod 10 plus 0x30 gives '0'–'9'. Example: 0xFF = 255 gives 5,
			// stored as '5'.
			randomValue[i] = (byte)((int)(randomValue[i] & 0xFF) % 10 + 0x30);
		}
		String randomString = new String(randomValue, 0, 12);
		
		if(hashFlag == false){
			// The native routine fills sha1Hash (20 bytes), keyData and keyIV (16 bytes each) from
			// the 12 digit bytes. hashFlag picks the routine.
			KSNative.getInstance().icrpcore(sha1Hash, keyData, keyIV, randomValue, randomValue.length);			
		} else if(hashFlag == true){
			KSNative.getInstance().icrpcore2(sha1Hash, keyData, keyIV, randomValue, randomValue.length);
		}
		
		String keyIV_String = KSHex.encodeLower(sha1Hash);
		// The digest is stored as the bytes of its KSHex.encodeLower text. The digit string is
		// stored as a String, so readers must cast each entry to the matching type.
		keyMaterial.put(KSHex.decryptString(""), keyIV_String.getBytes());	// hex digest as byte[]
		keyMaterial.put(KSString.decryptString(""), randomString);	// random digits as String
		keyMaterial.put(KSHex.decryptString(""), keyData);	// session key as byte[]
		keyMaterial.put(KSString.decryptString(""), keyIV);	// cbcVector(IV) as byte[]
		
		return keyMaterial;
	}
	
	/* 
	 * Read 3rd field from byte array.
	 */
	protected byte[] readThirdField(byte[] packet){
		// Skips field0 and its 2-byte prefix, then reads the second length-prefixed field.
		int index = readFirstField(packet).length + 2;
		int secondLen = ((int)(packet[index] & 0xFF) * 0x100) + (int)(packet[index+1] & 0xFF);
		
		byte thirdField[] = new byte[secondLen];
		System.arraycopy(packet, index + 2, thirdField, 0, secondLen);
		
		return thirdField;
	}
	
	/* 
	 * Read 4th Field from byte array
	 */
	protected byte[] readFourthField(byte[] packet){
		// Walks three length prefixes in turn, so each earlier length must be within the packet.
		int index = readFirstField(packet).length + 2;		// fieldLen + 2 byte (length)
		int firstLen = ((int)(packet[index] & 0xFF) * 0x100) + (int)(packet[index+1] & 0xFF);
		int secondIndex = index + 2 + firstLen;						// for second field
		int secondLen = ((int)(packet[secondIndex] & 0xFF) * 0x100) + (int)(packet[secondIndex+1] & 0xFF);
		int thirdIndex = secondIndex + 2 + secondLen;				//  for third field	
		int thirdLen = ((int)(packet[thirdIndex] & 0xFF) * 0x100) + (int)(packet[thirdIndex+1] & 0xFF);
		
		byte fourthField[] = new byte[thirdLen];
		System.arraycopy(packet, thirdIndex + 2, fourthField, 0, thirdLen);
		
		return fourthField;
	}
	
	/* Derives key material from a 12-character random string
	 * and puts the results in the hash table.
	 */
	protected Hashtable deriveKeys(String randomString, int role) throws KSICRProtocolException{
		// The string must be exactly 12 characters, otherwise CODE_ERR_NULL_KEY is thrown. Given
		// the digit string generateKeyMaterial produced, it passes the same 12 bytes to the native
		// routine.
		if(randomString.length() != 12) throw new KSICRProtocolException(CODE_ERR_NULL_KEY);
		
		byte sha1Hash[] = new byte[20];
		byte keyData[] = new byte[16];
		byte keyIV[] = new byte[16];
		
		Hashtable keyMaterial = new Hashtable();

		byte randomValue[] = randomString.getBytes();
		String keyString = new String(randomValue, 0, 12);
		
		// Roles 0 and 1 use icrpcore and roles 2 and 3 use icrpcore2. This matches hashFlag false
		// and true in generateKeyMaterial.
		if(role == 0 || role == 1) {
			KSNative.getInstance().icrpcore(sha1Hash, keyData, keyIV, randomValue, randomValue.length);			
		} else if(role == 2 || role == 3) {
			KSNative.getInstance().icrpcore2(sha1Hash, keyData, keyIV, randomValue, randomValue.length);
		} 
		
		String keyIV_String = KSHex.encodeLower(sha1Hash);
		keyMaterial.put(KSHex.decryptString(""), keyIV_String.getBytes());	// hex digest as byte[]
		keyMaterial.put(KSString.decryptString(""), keyString);	// random string as String
		keyMaterial.put(KSHex.decryptString(""), keyData);	// session key as byte[]
		keyMaterial.put(KSString.decryptString(""), keyIV);	// cbcVector(IV) as byte[]
		
		return keyMaterial;
	}
	
	/* 
	 * Read 5th field from byte array
	 */
	protected byte[] readFifthField(byte[] packet){
		// Skips field0 and field1 with their prefixes, then reads the third length-prefixed field.
		int index = readFirstField(packet).length + 2;				// fieldLen + 2 byte (length)
		int firstLen = ((int)(packet[index] & 0xFF) * 0x100) + (int)(packet[index+1] & 0xFF);
		int secondIndex = index + 2 + firstLen;						// for second field
		int secondLen = ((int)(packet[secondIndex] & 0xFF) * 0x100) + (int)(packet[secondIndex+1] & 0xFF);
		
		byte fifthField[] = new byte[secondLen];
		System.arraycopy(packet, secondIndex + 2, fifthField, 0, secondLen);
		
		return fifthField;
	}
	
	/* Retrieve a String from Hash table
	 */
	protected String getStringValue(Hashtable keyMaterial) throws KSICRProtocolException{
		// A null table or a missing entry both throw CODE_ERR_NULL_KEY rather than returning null.
		if(keyMaterial == null) throw new KSICRProtocolException(CODE_ERR_NULL_KEY);
		String randomString = (String)keyMaterial.get(KSHex.decryptString(""));
		if(randomString == null) throw new KSICRProtocolException(CODE_ERR_NULL_KEY);
		return randomString;
	}
	

	protected byte[] getBytesValue(Hashtable keyMaterial){	
		// Unlike getStringValue it has no null checks: a missing entry returns null, and the cast
		// fails if the entry is not a byte array.
		return (byte[])keyMaterial.get(KSString.decryptString(""));
	}
}
