/*
 * Activity that sets up foreground NFC tag delivery and acts on each scanned tag according to an
 * int mode taken from the launching intent. onCreate stores the mode and builds the pending
 * intent, two intent filters and three tech lists. onResume fetches the object in field 903069101
 * again and registers those three values with it, and onPause makes the matching call on that
 * object. onNewIntent reads card info from the tag and, depending on the mode, reports values to a
 * static field, passes records on to nextActivity, or hands the tag to a helper. The back key and
 * the click listener notify the same per-mode static fields before the shared 1822081869 call.
 */
package kr.sv.smatouch.sdk;

import static kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread.getField;
import static kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField;
import static kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod;
import static kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod;
import static kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread.newInstance;
import static kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread.setField;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.sv.smatouch.sdk.interfaces.ReadCardBalanceEventListener;
import kr.sv.smatouch.sdk.smartcard.CardInfo;
import kr.sv.smatouch.sdk.smartcard.CardTransRecord;
import kr.sv.smatouch.sdk.smartcard.SmartCard;

// Members are reached through the dispatcher; each number selects the target field, method or constructor.
public class ReadCardActivity
  extends Activity
{
  private static final String TAG = Application.decodeString("");
  private NfcAdapter mNfcAdapter;
  private ImageView mTagImg;
  private TextView mTagCardMsg;
  private WebView mWebview;
  public static ReadCardBalanceEventListener mReadCardBalanceEventListener;
  private PendingIntent mPendingIntent;
  private IntentFilter[] mFilters;
  private String[][] mTechLists;
  private IsoDep isoLoad;
  private SmartCard smartCard;
  public int mType = 0;

  public ReadCardActivity() {}

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // Any throwable from the steps below, including the wrapped filter exceptions, is rethrown
    // unchanged by the catch at the end of this method.
    try
    {
      Integer zero = 0;
      invokeMethod(this, 2058599845, new Object[] { savedInstanceState });
      ((Boolean)invokeMethod(this, -1177698910, new Object[] { 7 })).booleanValue();
      invokeMethod(this, -800473685, new Object[] { ((Integer)getStaticField(-480199614)).intValue() });
      invokeMethod(this, -2129347159, new Object[] { ((Integer)getStaticField(-646398552)).intValue() });
      invokeMethod(this, -1515733594, null);

      // Field -700727892 holds the object whose 1546370124 and 536656837 calls onNewIntent uses to
      // read the tag. It is built from the value returned by 1030471087.
      setField(this, -700727892, newInstance(-21249349, new Object[] { invokeMethod(this, 1030471087, null) }));
      // Field 903069101 is fetched here and again in each onResume, which reports a null result
      // instead of registering.
      setField(this, 903069101, invokeStaticMethod(693879575, new Object[] { this }));

      Object context = invokeMethod(this, 1030471087, null);
      // The intent is aimed at this activity class. It is wrapped into the value stored in field
      // 576044458, which onResume passes on together with the filters and tech lists.
      Object localIntent = newInstance(-202259691, new Object[] { context, ReadCardActivity.class });
      invokeMethod(localIntent, -1247165678, new Object[] { 805306368 });

      setField(this, 576044458, invokeStaticMethod(671859483, new Object[] { this, zero, localIntent, 167772160 }));
      Object localObject = newInstance(37536537, new Object[] { Application.decodeString("") });
      try
      {
        // keeps the checked catch below legal
        if (false) {
          throw (IntentFilter.MalformedMimeTypeException) null;
        }
        invokeMethod(localObject, -671497450, new Object[] { Application.decodeString("") });
      }
      catch (IntentFilter.MalformedMimeTypeException e)
      {
        // A checked filter exception is wrapped in a new throwable, with a message and the
        // original as its cause, so onCreate fails instead of continuing with a half-built filter.
        throw ((Throwable)newInstance(213566175, 
          new Object[] { Application.decodeString(""), e }));
      }
      Object localIntentFilter = newInstance(37536537, new Object[] { Application.decodeString("") });
      try
      {
        if (false) {
          throw (IntentFilter.MalformedMimeTypeException) null;
        }
        invokeMethod(localIntentFilter, -671497450, 
          new Object[] { Application.decodeString("") });
      }
      catch (IntentFilter.MalformedMimeTypeException e)
      {
        throw ((Throwable)newInstance(213566175, 
          new Object[] { Application.decodeString(""), e }));
      }
      // Both filters are stored together in one array, which onResume passes on as given.
      setField(this, -619266637, new IntentFilter[] { (IntentFilter)localObject, (IntentFilter)localIntentFilter });
      // Builds three one-entry tech lists, each holding the value that 1344290083 returns for
      // NfcA, NfcB and Ndef, in that order.
      setField(this, -1733837392, new String[][] { { (String)invokeMethod(NfcA.class, -1344290083, null) }, { 
        (String)invokeMethod(
        NfcB.class, -1344290083, null) }, { 
        (String)invokeMethod(
        Ndef.class, -1344290083, null) } });

      Object launchIntent = invokeMethod(this, 746241457, null);
      // The mode comes from the launching intent, with zero passed as the fallback. Zero and any
      // value other than 1, 2, 9 or 4 reach the final else.
      setField(this, -33898044, ((Integer)invokeMethod(launchIntent, -1987003410, 
        new Object[] { Application.decodeString(""), zero })).intValue());
      // Each handled mode looks up a mode-specific value through -1267417673 and passes it, with
      // this activity, to static call -867255388. Mode 1 then makes one extra call, -1038762572.
      if (((Integer)getField(this, -33898044)).intValue() == 1)
      {
        localObject = invokeMethod(this, -1267417673, new Object[] { ((Integer)getStaticField(537378222)).intValue() });
        invokeStaticMethod(-867255388, 
          new Object[] { localObject, this });

        invokeMethod(this, -1038762572, null);
      }
      else if (((Integer)getField(this, -33898044)).intValue() == 2)
      {
        localObject = invokeMethod(this, -1267417673, new Object[] { ((Integer)getStaticField(1785314215)).intValue() });
        invokeStaticMethod(-867255388, 
          new Object[] { localObject, this });
      }
      else if (((Integer)getField(this, -33898044)).intValue() == 9)
      {
        localObject = invokeMethod(this, -1267417673, new Object[] { ((Integer)getStaticField(63487413)).intValue() });
        invokeStaticMethod(-867255388, 
          new Object[] { localObject, this });
      }
      else if (((Integer)getField(this, -33898044)).intValue() == 4)
      {
        localObject = invokeMethod(this, -1267417673, new Object[] { ((Integer)getStaticField(-530530894)).intValue() });
        invokeStaticMethod(-867255388, 
          new Object[] { localObject, this });
        // Mode 4 runs the same static check, 2075705184, that collectCallCount uses. Here it
        // reports through 1023393345 only when that check returns false.
        if (!(Boolean)invokeStaticMethod(2075705184, new Object[] { invokeMethod(this, 1030471087, null) }))
        {
          int type = (Integer)getField(this, -33898044);
          Object message = invokeMethod(this, -1267417673, 
            new Object[] { ((Integer)getStaticField(-1401832005)).intValue() });
          invokeStaticMethod(1023393345, new Object[] { type, this, message });
        }
      }
      else
      {
        // Unknown modes make the shared call that also ends the click listener and the back-key
        // path. Execution still continues to the set-up below.
        invokeMethod(this, 1822081869, null);
      }
      // Every mode, handled or not, attaches a new object built with this activity to the view
      // found through -748896840.
      invokeMethod(invokeMethod(this, -748896840, new Object[] { 
        ((Integer)getStaticField(-1129202779)).intValue() }), -1376207957, 
        new Object[] { newInstance(662683065, new Object[] { this }) });
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  /**
   * Stores three views found by id, passes 4 to the third, and fills the second with styled text.
   * A failure inside the styling block is only reported, so the three fields stay assigned.
   */
  private void initMainLayoutUI()
  {
    try
    {
      setField(this, 384679295, invokeMethod(this, -748896840, 
        new Object[] { 
        ((Integer)getStaticField(-185418314)).intValue() }));
      setField(this, -414925443, invokeMethod(this, -748896840, 
        new Object[] { 
        ((Integer)getStaticField(-1711751812)).intValue() }));
      setField(this, 703839619, invokeMethod(this, -748896840, 
        new Object[] { 
        ((Integer)getStaticField(-301941318)).intValue() }));
      Object webview = getField(this, 703839619);
      // The same value 4 is passed to the web view call and used as the start of both span ranges,
      // so changing it moves both.
      Integer four = 4;
      invokeMethod(webview, 1888402816, new Object[] { four });
      try
      {
        Object spannable = newInstance(1681179398, 
          new Object[] { invokeMethod(this, -1267417673, 
          new Object[] { ((Integer)getStaticField(1992540936)).intValue() }) });

        Object firstSpan = newInstance(190432015, 
          new Object[] { 1 });

        // Both spans cover the same range, 4 to 6, with flag 33. An exception here is caught
        // below, which skips every later step, including 1601748353.
        invokeMethod(spannable, -273562868, new Object[] { firstSpan, four, 6, 33 });

        Object secondSpan = newInstance(-72301814, 
          new Object[] { 
          ((Integer)
          invokeStaticMethod(-72891635, new Object[] { Application.decodeString("") })).intValue() });

        invokeMethod(spannable, -273562868, new Object[] { secondSpan, four, 6, 33 });

        invokeMethod(getField(this, -414925443), -93207789, new Object[] { spannable });

        invokeStaticMethod(1601748353, 
          new Object[] { getField(this, 384679295) });
      } catch (Exception e) {
        // The exception is reported through its own -1202208265 call and swallowed, and the method
        // returns normally.
        invokeMethod(e, -1202208265, null);
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  /**
   * Sends the string returned by -488260217 to the web view only when static check 2075705184 on
   * the 1030471087 value is true. Any exception is reported and swallowed.
   */
  private void collectCallCount() {
    try {
      if ((Boolean)invokeStaticMethod(2075705184, new Object[] { invokeMethod(this, 1030471087, null) }))
      {
        // A new client built with this activity is installed, and a setting object from 349552222
        // is given true. Both happen before any data is sent.
        invokeMethod(getField(this, 703839619), -390545766, 
          new Object[] { newInstance(1010744702, new Object[] { this }) });
        invokeMethod(invokeMethod(getField(this, 703839619), 349552222, null), -925581721, 
          new Object[] { true });
        Object postParameter = invokeMethod(this, -488260217, null);
        Object webview = getField(this, 703839619);
        Object url = getStaticField(-2030846588);
        String charset = Application.decodeString("");
        // Converts the parameter string to bytes with the charset string before passing them,
        // together with the static URL value, to the web view.
        byte[] postData = (byte[])invokeStaticMethod(171163234, new Object[] { postParameter, charset });
        invokeMethod(webview, -39272853, new Object[] { url, postData });
      }
    }
    catch (Exception e)
    {
      invokeMethod(e, -1202208265, null);
    }
  }
  /**
   * Builds one string by appending fixed text pieces, five looked-up values and two static fields
   * onto a single builder in a fixed order. Returns "" if any step throws.
   */
  private String getWebviewPostParameter() {
    String str = "";
    try {
      Object firstGlobalParam = invokeStaticMethod(-1095451381, null);

      Object secondGlobalParam = invokeStaticMethod(906085096, null);

      Object firstContextParam = 
        invokeStaticMethod(-1451769966, new Object[] { invokeMethod(this, 1030471087, null) });

      Object secondContextParam = 
        invokeStaticMethod(-1216036117, new Object[] { invokeMethod(this, 1030471087, null) });

      Object thirdContextParam = 
        invokeStaticMethod(292142345, new Object[] { invokeMethod(this, 1030471087, null) });

      // Each -1831945253 call returns the object the next call is made on, so the pieces land in
      // the order written. The text is read from the original builder, not from chain.
      Object builder = newInstance(945667026, null);

      Object chain = invokeMethod(builder, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      // The values are interleaved with fixed pieces in this order: second global, second context,
      // first context, third context, first global, then the two static fields. Reordering these
      // lines changes the output.
      chain = invokeMethod(chain, -1831945253, new Object[] { secondGlobalParam });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { secondContextParam });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { firstContextParam });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { thirdContextParam });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { firstGlobalParam });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { getStaticField(-253050045) });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { getStaticField(-311770304) });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      chain = invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      // Its return value is dropped, because the result is read from builder.
      invokeMethod(chain, -1831945253, new Object[] { Application.decodeString("") });
      str = (String)invokeMethod(builder, 1125104600, null);
    }
    catch (Exception e)
    {
      invokeMethod(e, -1202208265, null);
      // An exception partway through discards the partial text, so callers get either the full
      // string or an empty one.
      str = "";
    }
    return str;
  }

  /**
   * A null intent is ignored. Exceptions from any step are reported and swallowed, which leaves
   * the activity open.
   */
  @Override
  public void onNewIntent(Intent intent)
  {
    if (intent != null) {
      try
      {
        Object action = invokeMethod(intent, 28818584, null);
        // Two action strings are checked in order. Only the first leads to card reading; the
        // second only passes the intent to 1650244761 and discards the result.
        if ((Boolean)invokeMethod(Application.decodeString(""), 
          -1195982341, new Object[] { action }))
        {
          Object tag = invokeStaticMethod(1650244761, new Object[] { intent });
          // cardInfo may be null. In every mode a null value skips all handling, so nothing is
          // reported and the activity stays open.
          Object cardInfo = invokeMethod(getField(this, -700727892), 1546370124, new Object[] { tag });
          if (((Integer)getField(this, -33898044)).intValue() == 1)
          {
            if (cardInfo != null)
            {
              // Mode 1 reports four card values, plus a fifth converted with the 1030471087 value,
              // to the same static field that the click listener notifies in mode 1. It then makes
              // the shared 1822081869 call.
              Object listener = getStaticField(-620969531);
              Object firstCardValue = invokeMethod(cardInfo, -931677179, null);
              Object secondCardValue = invokeMethod(cardInfo, -796410800, null);
              Object thirdCardValue = invokeMethod(cardInfo, -230310838, null);
              Object fourthCardValue = invokeMethod(cardInfo, -302269359, null);
              Object rawCardValue = invokeMethod(cardInfo, -2059092905, null);
              Object context = invokeMethod(this, 1030471087, null);
              Object convertedCardValue = invokeStaticMethod(264945029, new Object[] { rawCardValue, context });
              invokeMethod(listener, -2031108734, new Object[] { firstCardValue, secondCardValue, 
                thirdCardValue, fourthCardValue, convertedCardValue });

              invokeMethod(this, 1822081869, null);
            }
          }
          else if (((Integer)getField(this, -33898044)).intValue() == 2)
          {
            if (cardInfo != null)
            {
              Object card = getField(this, -700727892);
              // Records are fetched with the mode number itself, 2 here and 9 in the branch below.
              Object records = invokeMethod(card, 536656837, new Object[] { tag, cardInfo, 2 });
              // A null list, an empty list, or a first record whose value equals the fixed string
              // all count as no usable records. Because the size is checked first, index 0 is
              // never read on an empty list. In these cases a message object is built with
              // -387727861 and argument 1, 1452981768 is called on it, and the method returns
              // without moving on.
              if (records == null
                || ((Integer)invokeMethod(records, 722123686, null)).intValue() == 0
                || (Boolean)invokeMethod(invokeMethod(invokeMethod(records, -415777880, new Object[] { 0 }), 
                  -1278297175, null), -1195982341, new Object[] { Application.decodeString("") }))
              {
                Object context = invokeMethod(this, 1030471087, null);
                Object message = invokeMethod(this, -1267417673, 
                  new Object[] { ((Integer)getStaticField(418889037)).intValue() });
                invokeMethod(invokeStaticMethod(-387727861, new Object[] { context, message, 1 }), 1452981768, null);
                return;
              }
              // Usable records go to -1734230519 with the mode, the card info and the list,
              // matching nextActivity's parameters.
              invokeMethod(this, -1734230519, new Object[] { 2, cardInfo, records });
            }
          }
          else if (((Integer)getField(this, -33898044)).intValue() == 9)
          {
            if (cardInfo != null)
            {
              Object card = getField(this, -700727892);
              Object records = invokeMethod(card, 536656837, new Object[] { tag, cardInfo, 9 });
              if (records == null
                || ((Integer)invokeMethod(records, 722123686, null)).intValue() == 0
                || (Boolean)invokeMethod(invokeMethod(invokeMethod(records, -415777880, new Object[] { 0 }), 
                  -1278297175, null), -1195982341, new Object[] { Application.decodeString("") }))
              {
                Object context = invokeMethod(this, 1030471087, null);
                Object message = invokeMethod(this, -1267417673, 
                  new Object[] { ((Integer)getStaticField(418889037)).intValue() });
                invokeMethod(invokeStaticMethod(-387727861, new Object[] { context, message, 1 }), 1452981768, null);
                return;
              }
              // Same checks as mode 2; only the mode number passed on differs.
              invokeMethod(this, -1734230519, new Object[] { 9, cardInfo, records });
            }
          }
          else if (((Integer)getField(this, -33898044)).intValue() == 4 && cardInfo != null) {
            // Mode 4 hands the tag to a new helper built with this activity and the card info, and
            // fetches no records here.
            invokeMethod(newInstance(882032134, new Object[] { this, cardInfo }), -2035040753, 
              new Object[] { tag });
          }
        } else if ((Boolean)invokeMethod(Application.decodeString(""), 
          -1195982341, new Object[] { action }))
        {
          invokeStaticMethod(1650244761, new Object[] { intent });
        }
      }
      catch (Exception e)
      {
        invokeMethod(e, -1202208265, null);
      } 
    } }

  /**
   * Only types 2 and 9 build an intent. They target CardRecordsActivity and SendRecordsActivity,
   * each carrying the card info and the record list under string keys. Any other type leaves
   * nextIntent null and does nothing.
   */
  private void nextActivity(int type, CardInfo info, ArrayList<CardTransRecord> records) { Object nextIntent;
    if (type == 2) {
      nextIntent = newInstance(-202259691, new Object[] { 
        invokeMethod(this, 1030471087, null), CardRecordsActivity.class });

      invokeMethod(nextIntent, 1355136524, 
        new Object[] { Application.decodeString(""), info });

      invokeMethod(nextIntent, 1880604173, 
        new Object[] { Application.decodeString(""), records });
    } else if (type == 9) {
      nextIntent = newInstance(-202259691, new Object[] { 
        invokeMethod(this, 1030471087, null), 
        SendRecordsActivity.class });

      invokeMethod(nextIntent, 1355136524, 
        new Object[] { Application.decodeString(""), info });

      invokeMethod(nextIntent, 1880604173, 
        new Object[] { Application.decodeString(""), records });
    } else {
      nextIntent = null;
    }
    if (nextIntent != null) {
      // Flags are set, then the shared 1822081869 call runs before 1058913802 receives the intent.
      // Keep this order when changing the hand-off.
      invokeMethod(nextIntent, -1231176570, 
        new Object[] { 872415232 });

      invokeMethod(this, 1822081869, null);

      invokeMethod(this, 1058913802, new Object[] { nextIntent });
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Key code 4 is KeyEvent.KEYCODE_BACK. It is handled only when the event's 1599913108 value is
    // 0; otherwise it falls through like any other key.
    if ((keyCode == 4) && (
      ((Integer)invokeMethod(event, 1599913108, null)).intValue() == 0))
    {
      // Notifies the same per-mode static fields as the click listener, then makes the shared
      // call, and consumes the key by returning true.
      if (((Integer)getField(this, -33898044)).intValue() == 1) {
        invokeMethod(
          getStaticField(-620969531), 1233961410, 
          new Object[] { Application.decodeString("") });
      } else if (((Integer)getField(this, -33898044)).intValue() == 2) {
        invokeMethod(
          getStaticField(1473299275), 
          -1071922360, new Object[] { Application.decodeString("") });
      } else if (((Integer)getField(this, -33898044)).intValue() == 9) {
        invokeMethod(getStaticField(-1491614903), 
          2116797254, new Object[] { Application.decodeString("") });
      } else if (((Integer)getField(this, -33898044)).intValue() == 4) {
        invokeMethod(getStaticField(-308952241), 
          -579288244, new Object[] { Application.decodeString("") });
      }
      invokeMethod(this, 1822081869, null);
      return true;
    }
    // Other keys go to -1461338605 with the same arguments, and its result is returned as-is.
    return (Boolean)invokeMethod(this, -1461338605, new Object[] { 
      keyCode, event });
  }

  @Override
  public void finish() {
    invokeMethod(this, 19643920, null);
    // Called after the first call, with two zero arguments.
    invokeMethod(this, -908607983, new Object[] { 
      0, 0 });
  }

  @Override
  protected void onDestroy() {
    invokeMethod(this, 9092622, null);

    // After the instance call, static 1221442652 runs with no arguments.
    invokeStaticMethod(1221442652, null);
  }

  @Override
  public void onStart() {
    invokeMethod(this, 1423687191, null);
  }

  @Override
  public void onStop() {
    invokeMethod(this, 1504558612, null);
  }

  @Override
  protected void onPause() {
    invokeMethod(this, -826556907, null);

    // Guarded because field 903069101 is null whenever the lookup in onResume found nothing.
    if (getField(this, 903069101) != null)
      invokeMethod(getField(this, 903069101), -920929186, new Object[] { this });
  }

  @Override
  protected void onResume()
  {
    try
    {
      invokeMethod(this, -833569262, null);

      // Field 903069101 is fetched again on every resume, replacing the value set in onCreate.
      setField(this, 903069101, invokeStaticMethod(693879575, new Object[] { this }));
      // A null value is reported through 1023393345 with the mode and a looked-up message. A
      // non-null value whose -593183643 check is false is instead passed, with this activity, to
      // static 1463336510.
      if (getField(this, 903069101) == null) {
        int type = (Integer)getField(this, -33898044);
        Object message = invokeMethod(this, -1267417673, 
          new Object[] { ((Integer)getStaticField(-1566065564)).intValue() });
        invokeStaticMethod(1023393345, new Object[] { type, this, message });
      }
      else if (!(Boolean)invokeMethod(getField(this, 903069101), -593183643, null)) {
        invokeStaticMethod(1463336510, 
          new Object[] { this });
      }
      // Registration uses the pending intent, filters and tech lists that onCreate stored. It is
      // skipped entirely when the field is null, and onPause makes its matching call only under
      // the same condition.
      if (getField(this, 903069101) != null) {
        Object adapter = getField(this, 903069101);
        Object pendingIntent = getField(this, 576044458);
        Object[] filters = (Object[])getField(this, -619266637);
        Object[][] techLists = (Object[][])getField(this, -1733837392);
        invokeMethod(adapter, 2133572715, new Object[] { this, 
          pendingIntent, filters, techLists });
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  /**
   * Each super$ method runs Activity's own version of the call, bypassing this class's override.
   */
  private void super$finish() {
    super.finish();
  }

  private void super$onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  private void super$onDestroy() {
    super.onDestroy();
  }

  private boolean super$onKeyDown(int keyCode, KeyEvent event) {
    return super.onKeyDown(keyCode, event);
  }

  private void super$onPause() {
    super.onPause();
  }

  private void super$onResume() {
    super.onResume();
  }

  private void super$onStart() {
    super.onStart();
  }

  private void super$onStop() {
    super.onStop();
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so it never fails at runtime. The RuntimeException
    // return type lets callers write throw rethrow(...), so the compiler treats that path as
    // ended.
    throw (T) thrown;
  }

  /**
   * Web view client that hands every URL load to -1841314988 on the web view.
   */
  private class CallWebViewClient extends WebViewClient {
    public CallWebViewClient() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
      // Returning true tells the WebView not to load the URL itself.
      invokeMethod(paramWebView, -1841314988, new Object[] { paramString });
      return true;
    }
  }
}
