/*
 * Runs a network configuration request as an AsyncTask. The constructor keeps the Context in an
 * instance field and feeds its string argument, plus a value derived from the Context, into a
 * static object that the static block creates once. doInBackground gathers values through static
 * calls and checks them. It then fills a parameter object with key/value pairs, sends it through a
 * client object and turns a non-null response into a JSONObject. onPostExecute hands that JSON to
 * parseConfigJSON and runs a save step with the static object and the Context. On failure it calls
 * a method on a listener held in another static field.
 */
package kr.sv.smatouch.sdk.config;

import android.content.Context;
import android.os.AsyncTask;

import kr.sv.smatouch.sdk.Application;
import kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread;

import org.json.JSONObject;

/**
 * The generic arguments mean the task takes no input, reports no progress and yields a JSONObject.
 * A null result signals failure to onPostExecute.
 */
public class ConfigBackground
extends AsyncTask<Void, Void, JSONObject>
{
  private static final String TAG = Application.decodeString("");
  public static ConfigParameter configParam;
  private Context mContext;

  // Fields and calls are resolved by id through the reflection helper.
  static
  {
    // Static field -1621181380 is shared by every instance and is read by the constructor,
    // doInBackground, onPostExecute and parseConfigJSON. Whatever one task writes into it is seen
    // by any later task in the same process.
    Application$LoadCardActivity$CashbeeLoadClientThread.setStaticField(-1621181380,
        Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1155775766, null));
  }
  
  public ConfigBackground(Context paramContext, String paramString)
  {
    try
    {
      // Stored first because doInBackground, onPostExecute and parseConfigJSON all read the
      // Context back through the same field id 1968749703.
      Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1968749703, paramContext);
      Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1621181380),
          1383316612, new Object[] { paramString });
      // The argument is computed from paramContext by static id -1216036117 before being handed to
      // the shared object.
      Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1621181380),
          -791561083,
          new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1216036117,
          new Object[] { paramContext }) });
    }
    catch (Throwable thrown)
    {
      // Any Throwable, checked or not, leaves the constructor unchanged rather than wrapped.
      throw rethrow(thrown);
    }
  }
  
  /**
   * Runs on AsyncTask's worker thread. Every failure path returns null: the gate failing, a null
   * response, or an Exception.
   */
  protected JSONObject doInBackground(Void... paramVarArgs)
  {
    String logTag = Application.decodeString("");
    String logMessage = Application.decodeString("");
    Object[] logArgs = new Object[2];
    logArgs[1] = logMessage;
    logArgs[0] = logTag;
    // Static id 1092534169 takes a tag and message pair and is the logging call used throughout
    // the class.
    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1092534169, logArgs);
    Object result;
    try
    {
      Object client = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-1234125694, null);
      Object serverUrl = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1095451381, null);
      Object serverHost = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(906085096, null);
      Object serverUri = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1744192248, null);
      // Both osVersion and deviceInfo are derived from the Context stored by the constructor.
      Object osVersion = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1451769966,
          new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1968749703) });
      Object deviceInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(292142345,
          new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1968749703) });
      // All three values must be non-null. Method -1195982341 is then applied to each value on two
      // receivers, and every one of those six calls must return false. Last, serverHost must pass
      // static id -1164197143. The && chain short-circuits, so the null checks guard the later
      // calls, and nothing further runs once one test fails.
      if ((serverHost != null) && (serverUri != null) && (serverUrl != null)
          && (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application.decodeString(""),
          -1195982341, new Object[] { serverHost }))
          && (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application.decodeString(""),
          -1195982341, new Object[] { serverUri }))
          && (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application.decodeString(""),
          -1195982341, new Object[] { serverUrl }))
          && (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod("",
          -1195982341, new Object[] { serverHost }))
          && (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod("",
          -1195982341, new Object[] { serverUri }))
          && (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod("",
          -1195982341, new Object[] { serverUrl }))
          && ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1164197143,
          new Object[] { serverHost })))
      {
        // params receives nine entries through method -1842037489, each passed as a key then a
        // value. The array is filled from index 1 down, but element 0 is always the key.
        Object params = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(598981894, null);
        String firstKey = Application.decodeString("");
        String firstValue = Application.decodeString("");
        Object[] firstEntry = new Object[2];
        firstEntry[1] = firstValue;
        firstEntry[0] = firstKey;
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(params, -1842037489, firstEntry);
        String secondKey = Application.decodeString("");
        String secondValue = Application.decodeString("");
        Object[] secondEntry = new Object[2];
        secondEntry[1] = secondValue;
        secondEntry[0] = secondKey;
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(params, -1842037489, secondEntry);
        String hostKey = Application.decodeString("");
        Object[] hostEntry = new Object[2];
        hostEntry[1] = serverHost;
        hostEntry[0] = hostKey;
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(params, -1842037489, hostEntry);
        String uriKey = Application.decodeString("");
        Object[] uriEntry = new Object[2];
        uriEntry[1] = serverUri;
        uriEntry[0] = uriKey;
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(params, -1842037489, uriEntry);
        String osVersionKey = Application.decodeString("");
        Object[] osVersionEntry = new Object[2];
        osVersionEntry[1] = osVersion;
        osVersionEntry[0] = osVersionKey;
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(params, -1842037489, osVersionEntry);
        String deviceInfoKey = Application.decodeString("");
        Object[] deviceInfoEntry = new Object[2];
        deviceInfoEntry[1] = deviceInfo;
        deviceInfoEntry[0] = deviceInfoKey;
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(params, -1842037489, deviceInfoEntry);
        String urlKey = Application.decodeString("");
        Object[] urlEntry = new Object[2];
        urlEntry[1] = serverUrl;
        urlEntry[0] = urlKey;
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(params, -1842037489, urlEntry);
        String sdkVersionKey = Application.decodeString("");
        // These two values come from static fields rather than from the calls made before the
        // gate.
        Object sdkVersion = Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-253050045);
        Object[] sdkVersionEntry = new Object[2];
        sdkVersionEntry[1] = sdkVersion;
        sdkVersionEntry[0] = sdkVersionKey;
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(params, -1842037489, sdkVersionEntry);
        String modelKey = Application.decodeString("");
        Object model = Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-311770304);
        Object[] modelEntry = new Object[2];
        modelEntry[1] = model;
        modelEntry[0] = modelKey;
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(params, -1842037489, modelEntry);
        Object serviceUrl = Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1288027404);
        String serviceName = Application.decodeString("");
        Object[] requestArgs = new Object[3];
        requestArgs[2] = params;
        requestArgs[1] = serviceName;
        requestArgs[0] = serviceUrl;
        // The request takes the static field 1288027404, a decoded name and params, in that order.
        // Any Exception it throws is handled by the catch below.
        Object response = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, 1772862733,
            requestArgs);
        // A null response returns null without logging, unlike the gate failure.
        if (response != null)
        {
          // appIdentifier is built in two steps: no-arg method -592855798 on the stored Context,
          // then static id -2085765869 on that result. It is written into the shared object before
          // the response is converted, so it stays stored even if the conversion then throws.
          Object appIdentifier = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-2085765869,
              new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
              1968749703), -592855798, null) });
          Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1621181380),
              -1072513776, new Object[] { appIdentifier });
          // Method 558744232 is invoked with JSONObject.class as receiver, turning the response
          // into the value later cast and returned.
          result = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(JSONObject.class,
              558744232, new Object[] { response });
        }
        else
        {
          return null;
        }
      }
      else
      {
        String errorTag = Application.decodeString("");
        // The int argument is unboxed from static field 2063123174. A null there would raise
        // NullPointerException, which the catch below takes.
        Object errorMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
            1968749703), 348831640,
            new Object[] { ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(2063123174))
            .intValue() });
        Object[] errorArgs = new Object[2];
        errorArgs[1] = errorMessage;
        errorArgs[0] = errorTag;
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1092534169, errorArgs);
        return null;
      }
    }
    catch (Exception e)
    {
      // Only Exception is caught here, so an Error thrown by any step leaves doInBackground.
      String errorTag = Application.decodeString("");
      String errorMessage = Application.decodeString("");
      Object[] errorArgs = new Object[2];
      errorArgs[1] = errorMessage;
      errorArgs[0] = errorTag;
      Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1092534169, errorArgs);
      // No-arg method -1202208265 is invoked on the caught exception before null is returned.
      Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
      return null;
    }
    // Reached only when the response was non-null, so result was set on that branch.
    return (JSONObject) result;
  }
  
  /**
   * Runs on the main thread after doInBackground. The two try blocks are independent, so the save
   * step still runs when parsing failed. This means the failure method -315375777 can be called
   * more than once in a single run.
   */
  protected void onPostExecute(JSONObject paramJSONObject)
  {
    if (paramJSONObject != null)
    {
      try
      {
        // Dispatches to parseConfigJSON, which declares throws Exception, so any failure inside it
        // lands in this catch.
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -60769007, new Object[] { paramJSONObject });
      }
      catch (Exception e)
      {
        String logTag = Application.decodeString("");
        String logMessage = Application.decodeString("");
        Object[] logArgs = new Object[2];
        logArgs[1] = logMessage;
        logArgs[0] = logTag;
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1092534169, logArgs);
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(550354838),
            -315375777, null);
      }
      try
      {
        // The save step passes the shared object and the Context to static id -902710002. Its
        // Boolean result is unboxed and discarded, so a false is not reported; only an exception
        // reaches the failure callback.
        Object parameter = Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1621181380);
        Object context = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1968749703);
        Object[] saveArgs = new Object[2];
        saveArgs[1] = context;
        saveArgs[0] = parameter;
        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-902710002, saveArgs)).booleanValue();
      }
      catch (Exception e)
      {
        String logTag = Application.decodeString("");
        String logMessage = Application.decodeString("");
        Object[] logArgs = new Object[2];
        logArgs[1] = logMessage;
        logArgs[0] = logTag;
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1092534169, logArgs);
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(550354838),
            -315375777, null);
      }
    }
    else
    {
      // A null result from doInBackground skips parsing and saving and only triggers the failure
      // callback.
      Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(550354838),
          -315375777, null);
    }
  }
  
  // Invoked through the reflection helper from onPostExecute.
  private void parseConfigJSON(JSONObject paramJSONObject)
    throws Exception
  {
    // Each of the three lookups uses id 1255128343 with its own decoded key. All three results
    // must be non-null for the success path.
    Object host = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(paramJSONObject, 1255128343,
        new Object[] { Application.decodeString("") });
    Object uri = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(paramJSONObject, 1255128343,
        new Object[] { Application.decodeString("") });
    Object url = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(paramJSONObject, 1255128343,
        new Object[] { Application.decodeString("") });
    if ((host != null) && (uri != null) && (url != null))
    {
      // The three values are written into the shared object through separate ids before the
      // listener is notified, so the listener sees the updated state.
      Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1621181380),
          -2069054188, new Object[] { host });
      Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1621181380),
          -280969963, new Object[] { uri });
      Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1621181380),
          168017170, new Object[] { url });
      Object listener = Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(550354838);
      // The listener receives values read back through the same static ids used in doInBackground,
      // not the raw JSON values, and url is not passed to it.
      Object serverHost = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(906085096, null);
      Object serverUri = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1744192248, null);
      Object[] successArgs = new Object[2];
      successArgs[1] = serverUri;
      successArgs[0] = serverHost;
      Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(listener, -2011972325, successArgs);
      return;
    }
    // If any value is missing, the shared object is left untouched and only the log and failure
    // callback run.
    String logTag = Application.decodeString("");
    String logMessage = Application.decodeString("");
    Object[] logArgs = new Object[2];
    logArgs[1] = logMessage;
    logArgs[0] = logTag;
    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1092534169, logArgs);
    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(550354838),
        -315375777, null);
  }

  /**
   * At the call site T is inferred as RuntimeException, and the cast is erased, so any Throwable
   * is rethrown as is without being declared. It never returns; the RuntimeException return type
   * only lets callers write throw rethrow(...).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }
}
