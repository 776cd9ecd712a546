package kr.sv.smatouch.sdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kr.sv.smatouch.sdk.interfaces.CancelLoadEventListener;
import kr.sv.smatouch.sdk.smartcard.CardInfo;
import kr.sv.smatouch.sdk.smartcard.SmartCard;
import kr.sv.smatouch.sdk.utils.SmaReader;
import kr.sv.smatouch.sdk.utils.TransParameter;
import kr.sv.smatouch.sdk.view.SmaAlertDialog;
import kr.sv.smatouch.sdk.view.SmaConfirmDialog;

public class CancelLoadActivity extends Activity{
	private static final String TAG = Application.decodeString("");

	public static CancelLoadEventListener mCancelLoadEventListener; 
		
	private ViewGroup mTagLayout, mLoadCardLayout, mProgresslayout;
	private ImageView mTagImg;
	private TextView mTagTitle, mTagNotice; 
	private TextView mProgressTxt; 
	
	private SmaAlertDialog mAlertDlg;
	private SmaConfirmDialog mConfirmDlg;

	private SmaReader sma;
	private SmartCard mSmartCard;
	private CardInfo mCardInfo; 

	private Tag mNfcTag; 
	private Handler handler;	
	private boolean bSendingRecord;

	private TransParameter mTransParam;	
	private TransParameter mPayZeroParam;	
	
	private boolean isCanceled;
	private int mRetryCnt;
	private String mAddTrData;

	private String mSign1, mSign3;
	
	private NfcAdapter mNfcAdapter;
	private PendingIntent mPendingIntent;
	private IntentFilter[] mFilters;
	private String[][] mTechLists;
	private int mType;
	private String[] mCancelData;
	private IsoDep isoDep;

	public CancelLoadActivity() {
		try {
			// Initial field values, assigned through the dispatcher by field id
			Boolean falseValue = false;
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1474018328, 0);
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1355463705, falseValue);
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1876278294, falseValue);
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -269304865,
					Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1453048252, null));
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -765871139,
					Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1942600668, new Object[]{this}));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			Integer one = 1;
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -2141340646, new Object[]{savedInstanceState});
			((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1548764189,
					new Object[]{one})).booleanValue();
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 1614461920,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1761723060))
					.intValue()});
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1076315170,
					Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-21249349,
					new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1943618591, null)}));
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1299268636,
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1171670041,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(2023867065))
					.intValue()}));
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1317321698,
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1171670041,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1366049819))
					.intValue()}));
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 2002828267,
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1171670041,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-849296772))
					.intValue()}));
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -234439704,
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1171670041,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1016513210))
					.intValue()}));
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 220183529,
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1171670041,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1301856896))
					.intValue()}));
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -624772122,
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1171670041,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-2062630274))
					.intValue()}));
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1778402321,
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1171670041,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-469777788))
					.intValue()}));
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
					-1778402321), -36060542, null), -1474575605, new Object[]{200});
			try {
				// Text with two spans applied over characters 4 to 6
				Object spannedText = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1681179398,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 1360116716,
						new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1992540936))
						.intValue()})});
				Object firstSpan = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(190432015, new Object[]{one});
				Object[] firstSpanArgs = new Object[4];
				firstSpanArgs[3] = 33;
				firstSpanArgs[2] = 6;
				firstSpanArgs[1] = 4;
				firstSpanArgs[0] = firstSpan;
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(spannedText, -273562868, firstSpanArgs);
				Object secondSpan = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-72301814,
						new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-72891635,
						new Object[]{Application.decodeString("")})).intValue()});
				Object[] secondSpanArgs = new Object[4];
				secondSpanArgs[3] = 33;
				secondSpanArgs[2] = 6;
				secondSpanArgs[1] = 4;
				secondSpanArgs[0] = secondSpan;
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(spannedText, -273562868, secondSpanArgs);
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
						-1299268636), -93207789, new Object[]{spannedText});
				Object layout = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -624772122);
				Object tagImage = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 2002828267);
				Object[] animationArgs = new Object[3];
				animationArgs[2] = false;
				animationArgs[1] = tagImage;
				animationArgs[0] = layout;
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-396836080, animationArgs);
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1120453393,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 2002828267)});
			} catch (Exception e) {
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(e, -1202208265, null);
			}
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 550550509, null);

			// Pending intent that brings this activity back for NFC dispatch
			Object context = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1943618591, null);
			Object[] intentArgs = new Object[2];
			intentArgs[1] = CancelLoadActivity.class;
			intentArgs[0] = context;
			Object intent = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-202259691, intentArgs);
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1247165678, new Object[]{805306368});
			Object[] pendingIntentArgs = new Object[4];
			pendingIntentArgs[3] = 167772160;
			pendingIntentArgs[2] = intent;
			pendingIntentArgs[1] = 0;
			pendingIntentArgs[0] = this;
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 384089066,
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(671859483, pendingIntentArgs));

			// NFC intent filters
			Object firstFilter = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(37536537,
					new Object[]{Application.decodeString("")});
			try {
				if (false) {
					throw (IntentFilter.MalformedMimeTypeException) null;
				}
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(firstFilter, -671497450,
						new Object[]{Application.decodeString("")});
			} catch (IntentFilter.MalformedMimeTypeException e) {
				String message = Application.decodeString("");
				Object[] exceptionArgs = new Object[2];
				exceptionArgs[1] = e;
				exceptionArgs[0] = message;
				throw (Throwable) Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(213566175, exceptionArgs);
			}
			Object secondFilter = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(37536537,
					new Object[]{Application.decodeString("")});
			try {
				if (false) {
					throw (IntentFilter.MalformedMimeTypeException) null;
				}
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(secondFilter, -671497450,
						new Object[]{Application.decodeString("")});
			} catch (IntentFilter.MalformedMimeTypeException e) {
				String message = Application.decodeString("");
				Object[] exceptionArgs = new Object[2];
				exceptionArgs[1] = e;
				exceptionArgs[0] = message;
				throw (Throwable) Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(213566175, exceptionArgs);
			}
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -985547789,
					new IntentFilter[]{(IntentFilter) firstFilter, (IntentFilter) secondFilter});

			// Tech lists for NfcA, NfcB and Ndef tags
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 648199152,
					new String[][]{{(String) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(NfcA.class,
					-1344290083, null)},
					{(String) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(NfcB.class, -1344290083,
					null)},
					{(String) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Ndef.class, -1344290083,
					null)}});
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

}
