/*
 * A SAX handler that turns parse events into a list of HisBytes objects, steered by three boolean
 * flags. startElement sets a flag when one of three element names opens, and characters gathers
 * text into mStringBuilder. endElement uses the flags and the closing name to either pass the
 * buffered text to a method on the current HisBytes or add that object to mHisBytesList and clear
 * a flag. The buffer is reset after every closing element, so each field gets only the text
 * gathered since the previous one. getParsedData returns the list as filled so far, so it is
 * complete only after parsing ends.
 */
package kr.sv.smatouch.sdk.utils;

import java.util.List;

import kr.sv.smatouch.sdk.Application;
import kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 *
 * Historical Bytes XML문서를 Parsing하여 Historical특성값을 구하는 클래스
 *
 */
public class HisBytesXmlHandler extends DefaultHandler {

	private static final String TAG = Application.decodeString("");

	// 파싱 데이터 셋
	private List<HisBytes> mHisBytesList;
	// String빌더
	private StringBuilder mStringBuilder;
	// Historical Byte Element Boolean Flag
	private boolean inHisByte;
	// Historical Bytes Element Boolean Flag
	private boolean inHistoricalBytes;
	// Historical Version Element Boolean Flag
	private boolean inHisVersion;

	// 파싱할 VO
	private HisBytes mHisBytes;

	/**
	 * All flags start false and the buffer empty; mHisBytes gets a plain HisBytes so endElement
	 * always has an object, even before any version element opens.
	 */
	public HisBytesXmlHandler() {
		inHisByte = false;
		inHistoricalBytes = false;
		inHisVersion = false;
		mStringBuilder = new StringBuilder();
		// The unchecked cast fails with ClassCastException in the constructor if newInstance
		// 191741439 does not return a List.
		mHisBytesList = (List<HisBytes>) Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(191741439, null);
		mHisBytes = new HisBytes();
	}

	/**
	 * 파싱된 Historical Bytes 목록을 반환한다.
	 *
	 * @return HisBytes 목록
	 */
	public List<HisBytes> getParsedData() {
		// Returns the field itself, not a copy, so further parse events keep changing the list the
		// caller holds.
		return mHisBytesList;
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes attributes) throws SAXException {
		// Only localName is examined, never qName; the three names are tested in order and at most
		// one branch runs per element.
		if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(localName, -1195982341, new Object[] { Application.decodeString("") })) {
			inHisByte = true;
		} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(localName, -1195982341, new Object[] { Application.decodeString("") })) {
			// This element counts only inside the first one; elsewhere the flag stays false and
			// its closing tags are ignored.
			if (inHisByte) {
				inHistoricalBytes = true;
			}
		} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(localName, -1195982341, new Object[] { Application.decodeString("") })) {
			// mHisBytes is replaced each time this element opens. This flag is set whether or not
			// inHisByte is true, but endElement acts on it only while inHisByte is also true.
			mHisBytes = (HisBytes) Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-585974215, null);
			inHisVersion = true;
		}
	}

	/**
	 * Runs for every closing element in document order, after the characters calls for that
	 * element's text.
	 */
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		// Nothing is stored or added outside the first element; the buffer reset at the end still
		// happens in every case.
		if (inHisByte) {
			// Closing the outer element clears only inHisByte; inHistoricalBytes and inHisVersion
			// keep whatever values they had.
			if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(localName, -1195982341, new Object[] { Application.decodeString("") })) {
				inHisByte = false;
			} else if (inHistoricalBytes
					&& (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(localName, -1195982341, new Object[] { Application.decodeString("") })) {
				((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(mHisBytesList, -1942831619, new Object[] { mHisBytes })).booleanValue();
				Application$LoadCardActivity$CashbeeLoadClientThread
						.invokeMethod(mHisBytes, -2037268934, new Object[] { Application.decodeString("") });
				// Until this element opens again, both branches that need inHistoricalBytes are
				// skipped.
				inHistoricalBytes = false;
			} else if (inHistoricalBytes
					&& (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(localName, -1195982341, new Object[] { Application.decodeString("") })) {
				// The buffer goes through 1241760602 and then 310493949, and that result, not the
				// builder itself, is handed to method 1820966403.
				Application$LoadCardActivity$CashbeeLoadClientThread
						.invokeMethod(mHisBytes, 1820966403, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread
								.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(mStringBuilder, 1241760602, null), 310493949, null) });
			} else if (inHisVersion
					&& (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(localName, -1195982341, new Object[] { Application.decodeString("") })) {
				((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(mHisBytesList, -1942831619, new Object[] { mHisBytes })).booleanValue();
				Application$LoadCardActivity$CashbeeLoadClientThread
						.invokeMethod(mHisBytes, -2037268934, new Object[] { Application.decodeString("") });
				// Once this flag is cleared, the four version-field branches below are skipped
				// until another version element opens.
				inHisVersion = false;
			} else if (inHisVersion
					&& (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(localName, -1195982341, new Object[] { Application.decodeString("") })) {
				// The four version-field branches differ only in the element name tested and in
				// the method of mHisBytes that receives the text. Each stores into whatever object
				// the latest version start element created.
				Application$LoadCardActivity$CashbeeLoadClientThread
						.invokeMethod(mHisBytes, 1717091840, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread
								.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(mStringBuilder, 1241760602, null), 310493949, null) });
			} else if (inHisVersion
					&& (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(localName, -1195982341, new Object[] { Application.decodeString("") })) {
				Application$LoadCardActivity$CashbeeLoadClientThread
						.invokeMethod(mHisBytes, -1647591935, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread
								.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(mStringBuilder, 1241760602, null), 310493949, null) });
			} else if (inHisVersion
					&& (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(localName, -1195982341, new Object[] { Application.decodeString("") })) {
				Application$LoadCardActivity$CashbeeLoadClientThread
						.invokeMethod(mHisBytes, -554975746, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread
								.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(mStringBuilder, 1241760602, null), 310493949, null) });
			} else if (inHisVersion
					&& (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(localName, -1195982341, new Object[] { Application.decodeString("") })) {
				Application$LoadCardActivity$CashbeeLoadClientThread
						.invokeMethod(mHisBytes, 90684935, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread
								.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(mStringBuilder, 1241760602, null), 310493949, null) });
			}
		}
		// 다음 요소를 위해 문자 버퍼를 초기화한다
		Application$LoadCardActivity$CashbeeLoadClientThread
				.invokeMethod(mStringBuilder, -1477591548, new Object[] { Integer.valueOf(0) });
	}

	/**
	 * SAX may split one element's text over several calls, which is why chunks are gathered in
	 * mStringBuilder and read only at the closing element.
	 */
	@Override
	public void characters(char[] ch, int start, int length) {
		// Text between a closing tag and the next start tag is gathered here too and becomes part
		// of the next field read, because the buffer is reset only in endElement.
		Application$LoadCardActivity$CashbeeLoadClientThread
				.invokeMethod(mStringBuilder, -305807867, new Object[] { ch, Integer.valueOf(start), Integer.valueOf(length) });
	}
}
