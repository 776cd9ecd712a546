/*
 * Decodes a byte array of nested tag-length-value elements into an AuthAssertion and throws
 * AuthException when any layout rule is broken. decode checks the outer tag and then walks its
 * value. parseElement reads each element's tag and dispatches to a handler. Container handlers
 * call parseElement again for their children and pass their own tag as the parent. Every handler
 * returns the element's full size so its caller can advance. The shared state is tagTable: decode
 * resets it, and it records which tags were seen, for the duplicate checks and the final check for
 * required tags.
 */
package com.priretec.fido.uaf.auth.assertion;

import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.common.Tags;
import com.priretec.fido.uaf.processor.AuthPubKey;
import com.priretec.fido.uaf.util.TLVHelper;

import java.util.Hashtable;

/**
 * Instances keep per-message state in tagTable, so the private parse methods work only after
 * decode has called initTagTable.
 */
public class AuthAssertionDecoder {

	// tags seen so far in the message being decoded
	private Hashtable<Short,Boolean> tagTable;
	
	/**
	* Parses one TLV element and returns its total size (header + value).
	**/
	private int parseElement(AuthAssertion _auth_assertion, byte[] _data, int _pos, short _parent_tag) throws AuthException {
		
		// Each element, nested ones included, passes this check first, so a handler can read the
		// header and copy the stated value length without running past the array.
		checkElementBounds(_data, _pos);
		
		// The tag comes from the first two header bytes and the value length from the next two;
		// handlers read the length again at _pos + 2.
		short tag = TLVHelper.readShortFrom(_data, _pos);
		int length_size = 4;//TLV Header (= 4 byte)
		int len = 0;

		// Tags.isComposite picks which switch applies; a tag listed only under the other switch
		// falls to that switch's default and goes through skipUnknownTag.
		if(!Tags.isComposite(tag))
			switch(tag) {
				// These two tags are accepted under any parent, are not recorded in tagTable and
				// are never checked for duplicates.
				case 420:
				case 11795:
					// skip the tag's value
					len = TLVHelper.readShortOffset(_data, _pos + 2) + length_size;
					break;
				case 421:
					len = parseExtension(_auth_assertion, _data, _pos, _parent_tag);
					break;
				case 11782:
					len = parseVersion(_auth_assertion, _data, _pos, _parent_tag);
					break;
				case 11796:
					len = parseSubContainer(_auth_assertion, _data, _pos, _parent_tag);
					break;
				case 11785:
					len = parseAppId(_auth_assertion, _data, _pos, _parent_tag);
					break;
				case 11786:
					len = parseNonce(_auth_assertion, _data, _pos, _parent_tag);
					break;
				case 11787:
					len = parseTimestamp(_auth_assertion, _data, _pos, _parent_tag);
					break;
				case 11789:
					len = parseCounter(_auth_assertion, _data, _pos, _parent_tag);
					break;
				case 11790:
					len = parseKeyInfo(_auth_assertion, _data, _pos, _parent_tag);
					break;
				case 11791:
					len = parseAttestation(_auth_assertion, _data, _pos, _parent_tag);
					break;
				case 11792:
					len = parseSignedData(_auth_assertion, _data, _pos, _parent_tag);
					break;
				default:
					len = skipUnknownTag(tag, TLVHelper.readShortOffset(_data, _pos + 2));
					break;
			}
		else
			switch(tag) {
				case 4516:
					len = parseGroup(_auth_assertion, _data, _pos, _parent_tag);
					break;
				case 15876:
					len = parseAssertionList(_auth_assertion, _data, _pos, _parent_tag);
					break;
				// This container tag is rejected under any parent.
				case 15889:
				  // error case
					throw new AuthException(AuthPubKey.decodeString(""));
				case 15890:
					len = parseNestedGroup(_auth_assertion, _data, _pos, _parent_tag);
					break;
				default:
					len = skipUnknownTag(tag, TLVHelper.readShortOffset(_data, _pos + 2));
					break;
			}

		// For example, a counter element has 4 value bytes plus the 4-byte header, so len is 8 and
		// the caller moves forward by 8.
		return len;
	}

	/**
	 * Returns a filled AuthAssertion or throws; the input must start with one 15874 element whose
	 * value holds the rest of the message.
	 */
	public AuthAssertion decode(byte[] _src) throws AuthException {
		AuthAssertion auth_assertion = new AuthAssertion();

		int pos = 0, len = 0, value_size = 0, size_sum = 0;
		short tag;
		
		// Confirms that the top header exists and that its stated length fits in the array; bytes
		// after that element are not read.
		checkElementBounds(_src, pos);
		
		tag = TLVHelper.readShortFrom(_src, pos);
		if(tag != 15874) {
			throw new AuthException(DiscoveryData.decodeString(""));
		}

		// Resetting the table here keeps tags from a previous decode from counting as duplicates
		// or as present.
		initTagTable();

		len = TLVHelper.readShortOffset(_src, pos + 2);//value length
		pos += 4;//TLV header size = 4
		// Children are parsed back to back until their sizes reach the stated length. With len 13,
		// a child of 8 and then one of 5 gives 13 and the loop stops; 8 and then 9 gives 17 and
		// the check below throws.
		do {
			value_size = parseElement(auth_assertion, _src, pos, (short) 15874);
			size_sum += value_size;
			pos += value_size;
		} 
		while(size_sum < len);

		if (size_sum != len) {
			throw new AuthException(AuthPubKey.decodeString(""));
		}

		// Runs only after the whole tree is read, because a required element may come late in the
		// message.
		checkRequiredTags();
		
		// The mode read from the 11790 element decides whether a content hash may be present: mode
		// 1 forbids one, mode 2 requires one, and other modes accept either.
		if((auth_assertion.getAuthenticationMode() == 1) && (auth_assertion.getTrContentHash() != null)) {
			throw new AuthException(DiscoveryData.decodeString(""));
		} else if((auth_assertion.getAuthenticationMode() == 2) && (auth_assertion.getTrContentHash() == null)) {
			throw new AuthException(AuthPubKey.decodeString(""));
		}

		return auth_assertion;
	}
	
	/**
	 * Takes tag 11787, allowed once and only directly inside 15876, with a value of exactly 9
	 * bytes that is copied into the assertion through setAAID.
	 */
	private int parseTimestamp(AuthAssertion _auth_assertion, byte[] _data, int _pos, short _parent_tag) throws AuthException {
		
		if(tagTable.get((short) 11787)) {
			//error case : duplicated tag
			throw new AuthException(DiscoveryData.decodeString(""));
		}
			
		if(_parent_tag != 15876) {
			//error case : not allowed location
			throw new AuthException(AuthPubKey.decodeString(""));
		}
		
		int len = TLVHelper.readShortOffset(_data, _pos + 2);//value length
		int pos = _pos + 4;
		
		// A wrong length is rejected before any copy, so a value of the wrong size never reaches
		// the assertion.
		if(len != 9)//value length must be 9
		{
			//error case			
			throw new AuthException(DiscoveryData.decodeString(""));
		}
		
		_auth_assertion.setAAID(TLVHelper.copyRange(_data, pos, len));
		
		// The tag is marked only after every check passes; a failed element throws, and that ends
		// the decode.
		tagTable.put((short) 11787, true);
		
		len += 4;//TLV header size
		
		return len;
	}
	
	/**
	 * Takes tag 11790 with a fixed 5-byte value, read in this order: a 2-byte authenticator
	 * version, a 1-byte authentication mode and a 2-byte signature algorithm and encoding.
	 */
	private int parseKeyInfo(AuthAssertion _auth_assertion, byte[] _data, int _pos, short _parent_tag) throws AuthException {
		
		if(tagTable.get((short) 11790)) {
			//error case : duplicated tag
			throw new AuthException(DiscoveryData.decodeString(""));
		}
			
		if(_parent_tag != 15876) {
			//error case : not allowed location
			throw new AuthException(AuthPubKey.decodeString(""));
		}
		
		int len = TLVHelper.readShortOffset(_data, _pos + 2);
		int pos = _pos + 4;
		
		if(len != 5)
		{
			//error case			
			throw new AuthException(DiscoveryData.decodeString(""));
		}
		
		_auth_assertion.setAuthenticatorVersion(TLVHelper.readShortAt(_data, pos));
		pos += 2;
		
		// The mode is one raw byte; decode later compares it with 1 and 2.
		_auth_assertion.setAuthenticationMode(_data[pos]);
		pos += 1;
		
		_auth_assertion.setSignatureAlgAndEncoding(TLVHelper.readShortAt(_data, pos));
		
		tagTable.put((short) 11790, true);
		
		// The 5 value bytes plus the header give the 9 bytes this element takes up.
		len += 4;//TLV header size
		
		return len;
	}
	
	/**
	 * Takes tag 11791 of any length that passed the bounds check and copies its value through
	 * setAuthnrNonce.
	 */
	private int parseAttestation(AuthAssertion _auth_assertion, byte[] _data, int _pos, short _parent_tag) throws AuthException {
		
		
		if(tagTable.get((short) 11791)) {
			//error case : duplicated tag
			throw new AuthException(AuthPubKey.decodeString(""));
		}
			
		if(_parent_tag != 15876) {
			//error case : not allowed location
			throw new AuthException(DiscoveryData.decodeString(""));
		}
		
		short length = TLVHelper.readShortOffset(_data, _pos + 2);
		int pos = _pos + 4;
		
		_auth_assertion.setAuthnrNonce(TLVHelper.copyRange(_data, pos, length));
		
		tagTable.put((short) 11791, true);
		
		return length + 4;//TLV header size
	}
	
	/**
	 * Takes tag 11789, whose value must be exactly 4 bytes, read as one int and stored as the sign
	 * counter.
	 */
	private int parseCounter(AuthAssertion _auth_assertion, byte[] _data, int _pos, short _parent_tag) throws AuthException {
		
		if(tagTable.get((short) 11789)) {
			//error case : duplicated tag
			throw new AuthException(DiscoveryData.decodeString(""));
		}
			
		if(_parent_tag != 15876) {
			//error case : not allowed location
			throw new AuthException(AuthPubKey.decodeString(""));
		}
		
		short len = TLVHelper.readShortOffset(_data, _pos + 2);//value length
		int pos = _pos + 4;
		
		if(len != 4)//tag counter length size is 4
		{
			//error case			
			throw new AuthException(DiscoveryData.decodeString(""));
		}
		
		_auth_assertion.setSignCounter(TLVHelper.readIntAt(_data, pos));
		
		tagTable.put((short) 11789, true);
		
		return len + 4;//TLV header size
	}
	
	
	/**
	 * Takes tag 11786 of any checked length and stores its value bytes as the final challenge.
	 */
	private int parseNonce(AuthAssertion _auth_assertion, byte[] _data, int _pos, short _parent_tag) throws AuthException {
		
		if(tagTable.get((short) 11786)) {
			//error case : duplicated tag
			throw new AuthException(AuthPubKey.decodeString(""));
		}
			
		if(_parent_tag != 15876) {
			//error case : not allowed location
			throw new AuthException(DiscoveryData.decodeString(""));
		}
		
		short length = TLVHelper.readShortOffset(_data, _pos + 2);
		int pos = _pos + 4;
		
		_auth_assertion.setFinalChallenge(TLVHelper.copyRange(_data, pos, length));
		
		tagTable.put((short) 11786, true);
		
		return length + 4;//TLV header size
	}
	
	/**
	 * Takes tag 11785 and stores its value bytes through setSignedData.
	 */
	private int parseAppId(AuthAssertion _auth_assertion, byte[] _data, int _pos, short _parent_tag) throws AuthException {
		
		
		if(tagTable.get((short) 11785)) {
			//error case : duplicated tag
			throw new AuthException(AuthPubKey.decodeString(""));
		}
			
		if(_parent_tag != 15876) {
			//error case : not allowed location
			throw new AuthException(DiscoveryData.decodeString(""));
		}
		
		short length = TLVHelper.readShortOffset(_data, _pos + 2);
		int pos = _pos + 4;
		
		_auth_assertion.setSignedData(TLVHelper.copyRange(_data, pos, length));
		
		tagTable.put((short) 11785, true);
		
		return length + 4;//TLV header size
	}
	
	/**
	 * Unlike the leaf handlers above, this one requires the top-level 15874 as parent, so tag
	 * 11782 sits beside the 15876 element rather than inside it; its value goes to setSignature.
	 */
	private int parseVersion(AuthAssertion _auth_assertion, byte[] _data, int _pos, short _parent_tag) throws AuthException {
		
		
		if(tagTable.get((short) 11782)) {
			//error case : duplicated tag
			throw new AuthException(AuthPubKey.decodeString(""));
		}
			
		if(_parent_tag != 15874) {
			//error case : not allowed location
			throw new AuthException(DiscoveryData.decodeString(""));
		}
		
		short length = TLVHelper.readShortOffset(_data, _pos + 2);
		int pos = _pos + 4;
		
		_auth_assertion.setSignature(TLVHelper.copyRange(_data, pos, length));
		
		tagTable.put((short) 11782, true);
		
		return length + 4;//TLV header size
	}
	
	/**
	 * Parses the 15876 container, which must sit directly in 15874 and holds the leaf elements
	 * that require 15876 as their parent.
	 */
	private int parseAssertionList(AuthAssertion _auth_assertion, byte[] _data, int _pos, short _parent_tag) throws AuthException {
		
		if(tagTable.get((short) 15876)) {
			//error case : duplicated tag
			throw new AuthException(AuthPubKey.decodeString(""));
		}
			
		if(_parent_tag != 15874) {
			//error case : not allowed location
			throw new AuthException(DiscoveryData.decodeString(""));
		}
		
		int len = TLVHelper.readShortOffset(_data, _pos + 2);//value length
		int value_size = 0, size_sum = 0, pos = _pos + 4;

		do {
			value_size = parseElement(_auth_assertion, _data, pos, (short) 15876);
			size_sum += value_size;
			pos += value_size;
		} 
		while(size_sum < len);

		if (size_sum != len) {
			throw new AuthException(AuthPubKey.decodeString(""));
		}
	
		// The tag is marked after its children are parsed, so a second 15876 later in the message
		// is caught as a duplicate; a 15876 nested inside this one already fails the parent check.
		tagTable.put((short) 15876, true);

		// len becomes the full element size so that the copy below runs from the tag onward; a
		// value length of 40 gives 44 bytes.
		len += 4;//TLV header size
		
		// keep the whole element, header included
		_auth_assertion.setKeyId(TLVHelper.copyRange(_data, _pos, len));
		
		return len;
	}
	
	/**
	 * Takes the optional tag 11792, inside 15876, as the content hash; decode's mode check looks
	 * at whether it is present.
	 */
	private int parseSignedData(AuthAssertion _auth_assertion, byte[] _data, int _pos, short _parent_tag) throws AuthException {
		
		
		if(tagTable.get((short) 11792)) {
			//error case : duplicated tag
			throw new AuthException(DiscoveryData.decodeString(""));
		}
			
		if(_parent_tag != 15876) {
			//error case : not allowed location
			throw new AuthException(AuthPubKey.decodeString(""));
		}
		
		short length = TLVHelper.readShortOffset(_data, _pos + 2);
		int pos = _pos + 4;
		
		_auth_assertion.setTrContentHash(TLVHelper.copyRange(_data, pos, length));
		
		tagTable.put((short) 11792, true);
		
		return length + 4;//TLV header size
	}

	/**
	 * Parses the 11796 container. It has no parent rule, so it may appear in any container. Its
	 * children get 11796 as parent, which none of the handlers with a parent rule accept.
	 */
	private int parseSubContainer(AuthAssertion _auth_assertion, byte[] _data, int _pos, short _parent_tag) throws AuthException {

		if(tagTable.get((short) 11796)) {
			//error case : duplicated tag
			throw new AuthException(AuthPubKey.decodeString(""));
		}

		// Marking the tag before descending means a copy nested inside itself is also caught as a
		// duplicate.
		tagTable.put((short) 11796, true);

		int len = TLVHelper.readShortOffset(_data, _pos + 2);//value length
		int value_size = 0, size_sum = 0, pos = _pos + 4;

		do {
			value_size = parseElement(_auth_assertion, _data, pos, (short) 11796);
			size_sum += value_size;
			pos += value_size;
		} 
		while(size_sum < len);

		if (size_sum != len) {
			throw new AuthException(DiscoveryData.decodeString(""));
		}

		len += 4;//TLV header size
		
		return len;
	}
	
	/**
	 * Parses container 15890 the same way as 11796: once per message, under any parent, with its
	 * children parsed under 15890 as parent.
	 */
	private int parseNestedGroup(AuthAssertion _auth_assertion, byte[] _data, int _pos, short _parent_tag) throws AuthException {

		if(tagTable.get((short) 15890)) {
			//error case : duplicated tag
			throw new AuthException(AuthPubKey.decodeString(""));
		}

		tagTable.put((short) 15890, true);

		int len = TLVHelper.readShortOffset(_data, _pos + 2);//value length
		int value_size = 0, size_sum = 0, pos = _pos + 4;

		do {
			value_size = parseElement(_auth_assertion, _data, pos, (short) 15890);
			size_sum += value_size;
			pos += value_size;
		} 
		while(size_sum < len);

		if (size_sum != len) {
			throw new AuthException(DiscoveryData.decodeString(""));
		}

		len += 4;//TLV header size
		
		return len;
	}

	/**
	 * Parses container 4516, the only parent under which extension elements 421 are accepted.
	 */
	private int parseGroup(AuthAssertion _auth_assertion, byte[] _data, int _pos, short _parent_tag) throws AuthException {
		
		if(tagTable.get((short) 4516)) {
			//error case : duplicated tag
			throw new AuthException(AuthPubKey.decodeString(""));
		}

		tagTable.put((short) 4516, true);
	
		int len = TLVHelper.readShortOffset(_data, _pos + 2);//value length
		int value_size = 0, size_sum = 0, pos = _pos + 4;

		do {
			value_size = parseElement(_auth_assertion, _data, pos, (short) 4516);
			size_sum += value_size;
			pos += value_size;
		} 
		while(size_sum < len);

		if (size_sum != len) {		
			throw new AuthException(DiscoveryData.decodeString(""));
		}
		
		len += 4;//TLV header size

		return len;
	}

	/**
	 * Takes extension 421 inside 4516; it may repeat without error, and its value is copied even
	 * when it is then dropped.
	 */
	private int parseExtension(AuthAssertion _auth_assertion, byte[] _data, int _pos, short _parent_tag) throws AuthException {
		
		if(_parent_tag != 4516) {
			//error case : not allowed location
			throw new AuthException(AuthPubKey.decodeString(""));
		}
		
		int len = TLVHelper.readShortOffset(_data, _pos + 2);
		int pos = _pos + 4;

		byte[] extension_value = TLVHelper.copyRange(_data, pos, len);

		// only the first extension is kept, later ones are skipped
		if(!tagTable.get((short) 421).booleanValue()) {
			_auth_assertion.setBioId(extension_value);
			tagTable.put((short) 421, true);
		}
		
		len += 4;//TLV header size

		return len;
	}
	
	/**
	 * The header needs 4 bytes from _pos, and the value length must be non-negative and fit in the
	 * bytes that follow. With 20 bytes and _pos 12, the header spans bytes 12 to 15 and lengths 0
	 * to 4 pass.
	 */
	private void checkElementBounds(byte[] _data, int _pos) throws AuthException {
		if(_pos < 0 || _pos > _data.length - 4) {
			throw new AuthException(AuthPubKey.decodeString(""));
		}
		int length = TLVHelper.readShortOffset(_data, _pos + 2);
		if(length < 0 || length > _data.length - _pos - 4) {
			throw new AuthException(DiscoveryData.decodeString(""));
		}
	}
	
	/**
	 * An unknown tag is fatal when Tags.isCritical says so; otherwise the element is skipped by
	 * its value length plus the header.
	 */
	private int skipUnknownTag(short _tag, short _length) throws AuthException {
		if(Tags.isCritical(_tag)) {
			throw new AuthException(AuthPubKey.decodeString("") + _tag + DiscoveryData.decodeString(""));

		} else {
			return _length + 4;
		}
	}
	
	/**
	 * Each tag a handler looks up must be entered here as false, because the handlers unbox the
	 * stored Boolean and a missing key would throw NullPointerException.
	 */
	private void initTagTable() {
		tagTable = new Hashtable<Short,Boolean>();
		
		boolean _default_value = false;
		
		tagTable.put((short) 15876, _default_value);
		
		tagTable.put((short) 11787, _default_value);
		tagTable.put((short) 11790, _default_value);
		tagTable.put((short) 11791, _default_value);
		tagTable.put((short) 11786, _default_value);
		tagTable.put((short) 11785, _default_value);
		tagTable.put((short) 11792, _default_value);
		tagTable.put((short) 11789, _default_value);
		tagTable.put((short) 11782, _default_value);
		
		tagTable.put((short) 15890, _default_value);
		tagTable.put((short) 11796, _default_value);
		tagTable.put((short) 4516, _default_value);
		tagTable.put((short) 421, _default_value);
	}
	
	/**
	 * Eight tags must have appeared: 15876, 11787, 11790, 11791, 11786, 11785, 11789 and 11782.
	 * The content hash, the containers and the extensions stay optional.
	 */
	private void checkRequiredTags() throws AuthException {
		
		if(!tagTable.get((short) 15876))
		{
			throw new AuthException(AuthPubKey.decodeString(""));
		}
		if(!tagTable.get((short) 11787))
		{
			throw new AuthException(DiscoveryData.decodeString(""));
		}
		if(!tagTable.get((short) 11790))
		{
			throw new AuthException(AuthPubKey.decodeString(""));
		}
		if(!tagTable.get((short) 11791))
		{
			throw new AuthException(DiscoveryData.decodeString(""));
		}
		if(!tagTable.get((short) 11786))
		{
			throw new AuthException(AuthPubKey.decodeString(""));
		}
		if(!tagTable.get((short) 11785))
		{
			throw new AuthException(DiscoveryData.decodeString(""));
		}
		if(!tagTable.get((short) 11789))
		{
			throw new AuthException(AuthPubKey.decodeString(""));
		}
		if(!tagTable.get((short) 11782))
		{
			throw new AuthException(DiscoveryData.decodeString(""));
		}
	}

}
