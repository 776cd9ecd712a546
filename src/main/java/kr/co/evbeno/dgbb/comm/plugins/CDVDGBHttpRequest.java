/*
 * Bridges JavaScript calls from a Cordova WebView to native work: showing or hiding the host
 * activity's loading indicator, sending a JSON service request through ErrorDispatcher, or
 * fetching a PDF and displaying it. execute(action, ...) stores the action and CallbackContext in
 * fields, and every later listener, worker thread and onActivityResult replies through whatever
 * context is stored when it fires, so a newer call takes over the replies of work still pending.
 * PDFs reach the screen along one of two paths: a Volley POST whose bytes are written to the cache
 * directory and shown in PdfViewerDialog, or a worker-thread download through AppUtils followed by
 * PdfViewerActivity started for a result. In the second path onActivityResult answers JavaScript
 * with the saved options object plus one result field.
 */
package kr.co.evbeno.dgbb.comm.plugins;

import static android.app.Activity.RESULT_OK;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import androidx.core.content.FileProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import kr.co.evbeno.dgbb.EBZSMMainSuperActivity;
import kr.co.evbeno.dgbb.comm.data.NativeData;
import kr.co.evbeno.dgbb.onepass.Util;
import kr.co.evbeno.dgbb.ui.PdfViewerActivity;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.PdfViewerDialog;
import kr.co.melnezo.app.AppUtils;
import kr.co.melnezo.app.XorStrings;
import kr.co.melnezo.app.StringDecoder;
import kr.co.melnezo.app.ResultHandlerFactory;
import kr.co.melnezo.app.StringDecoder2;
import kr.co.melnezo.app.CertManager;
import kr.co.melnezo.app.AppLog;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.WebViewHelper;
import kr.co.melnezo.app.ErrorDispatcher;
import kr.co.melnezo.app.FaceprintLoader;
import kr.co.melnezo.app.VolleyCallback2;
import kr.co.melnezo.app.EncryptedPayload;
import kr.co.melnezo.app.PayloadBuilder;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.apache.cordova.PluginResult.Status;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Cordova plugin instance. It holds the per-call state in fields rather than per request, so
 * overlapping calls share one callback context and one saved options object.
 */
public class CDVDGBHttpRequest extends CordovaPlugin {
	
	/**
	 * Replaced by each execute call. The anonymous listeners and onActivityResult read this field
	 * when they run, not when they are created.
	 */
	private CallbackContext mCallbackContext;
	/**
	 * Options of the last callPDFReader(JSONObject) call. onActivityResult reads it and then
	 * resets it to null, and while it is null a result for PDF_RESULT_REQUEST_CODE is answered
	 * with a fresh one-field object.
	 */
	private JSONObject mPdfJsonObject = null;

	/**
	 * Used only in the log lines of callbackCordovaResult.
	 */
	private String mAction;
	
	// Volley Library Manager
	private RequestQueue mRequestQueue;
	/**
	 * Passed to startActivityForResult for PdfViewerActivity and matched in onActivityResult, so
	 * results from other activities routed to this plugin are ignored.
	 */
	private static final int PDF_RESULT_REQUEST_CODE = 1000;
	
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		mAction = action;
		mCallbackContext = callbackContext;
		boolean result = true;
		// The first argument is parsed from a JSON string before any branch is chosen. A missing
		// or non-JSON argument therefore throws JSONException to Cordova for every action,
		// including the indicator ones.
		JSONObject obj = new JSONObject(args.getString(0));
		
		Log.v(CertManager.xorString(""), StringDecoder2.decodeString("") + action);
		
		// The action is compared with constants in order and the first match wins; an unmatched
		// action returns false, which Cordova reports to JavaScript as an invalid action.
		if(CertManager.xorString("").equals(action)) {
			// No plugin result is sent for the indicator actions, so the JavaScript callback for
			// them is never called.
			showIndicator();
		}
		else if(StringDecoder2.decodeString("").equals(action)) {
			hideIndicator();
		}
		else if(CertManager.xorString("").equals(action)) {
			Logger2.log(this.getClass().getSimpleName(), StringDecoder2.decodeString("")+action+ CertManager.xorString("")+obj);
			// Dispatches to the single-argument overload, which runs a service request and replies
			// asynchronously.
			execute(obj);
		}
		else if(StringDecoder2.decodeString("").equals(action)) {
			Logger2.log(this.getClass().getSimpleName(), CertManager.xorString("")+action+ StringDecoder2.decodeString("")+obj);
			// The reply for this action comes later, from onActivityResult or not at all,
			// depending on the path callPDFReader takes.
			callPDFReader(obj);
		}
		else {
			result = false;
		}
		
		
		return result;
	}
	
	/**
	 * The cast requires the host activity to be EBZSMMainSuperActivity. Any other activity raises
	 * ClassCastException, which is only printed, so the indicator calls become no-ops. This method
	 * is also called from worker threads below.
	 */
	public void showIndicator() {
		try {
			((EBZSMMainSuperActivity)this.cordova.getActivity()).showIndicator();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}

	public void hideIndicator() {
		try {
			((EBZSMMainSuperActivity)this.cordova.getActivity()).hideIndicator();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Reads a service ID and a nested JSON body, derives the target URL from the ID with
	 * PayloadBuilder.formatWithPrefix, and hands both to ErrorDispatcher with a callback bound to
	 * that ID.
	 */
	public void execute(JSONObject options) {
		try {
			
			// Only JSONException is caught below. If the nested value is not a JSONObject, the
			// cast on the next line throws ClassCastException, which propagates out of
			// execute(action, ...).
			final String executeServiceID = options.getString(StringDecoder2.decodeString(""));
			JSONObject j = (JSONObject)options.get(CertManager.xorString(""));
			
			VolleyCallback2 req = new VolleyCallback2() {

				@Override
				public void onVolleyResponse(String id, Object response) {
					// Responses are matched by service ID, and a response for a different ID is
					// dropped without replying to this call.
					if(id.equals(executeServiceID))   {
						// The response object is sent to JavaScript as its toString() text with
						// status OK.
						PluginResult r = new PluginResult(Status.OK, response.toString());
						mCallbackContext.sendPluginResult(r);
					}
				}

				@Override
				public void onVolleyError(String id, VolleyError error) {
					if(id.equals(executeServiceID))   {
						// Errors are reported as the VolleyError's text with status ERROR, under
						// the same ID filter as successes.
						PluginResult r = new PluginResult(Status.ERROR, error.toString());
						mCallbackContext.sendPluginResult(r);
					}
					
				}
			};
			ErrorDispatcher u = new ErrorDispatcher(this.cordova.getActivity(), req);
			String url = PayloadBuilder.formatWithPrefix(executeServiceID);
			// The boolean flag is true only when the body has at least one key; an empty {} body
			// passes false.
			u.sendJsonRequest(executeServiceID, j.length() > 0 && j != null, url, j);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Saves the options for onActivityResult, then either downloads with voleyDownload when the
	 * type field equals a constant, or downloads the document named in the URL's query parameter
	 * on a worker thread and opens PdfViewerActivity.
	 */
	public void callPDFReader(JSONObject jsonOptions) {
		try {
			Log.v(StringDecoder2.decodeString(""), CertManager.xorString(""));
			this.mPdfJsonObject = jsonOptions;
			String onlyDownYn = jsonOptions.optString(PdfViewerActivity.EXTRA_PDF_TYPE, StringDecoder2.decodeString(""));
			String url = jsonOptions.optString(PdfViewerActivity.EXTRA_PDF_PATH,"");
			JSONObject js = jsonOptions.optJSONObject(PdfViewerActivity.EXTRA_PDF_OPTIONS);
			// When there is no options object, these initial values are the ones passed to the
			// viewer.
			String title = "";
			String onlyDownloadContent = jsonOptions.optString(PdfViewerActivity.EXTRA_PDF_IS_LOCAL,"");
			String closeBtn1 = CertManager.xorString("");
			String closeBtn2 = "";
			String closeAlert = StringDecoder2.decodeString("");

			if(js != null) {
				title = js.optString(CertManager.xorString(""), "");
				// The title is URL-decoded twice, so a double-encoded title arrives plain: "%2541"
				// becomes "%41" after the first pass and "A" after the second.
				title = URLDecoder.decode(title, StringDecoder2.decodeString(""));
				title = URLDecoder.decode(title, CertManager.xorString(""));
				// Each optString default applies when the options object lacks that key.
				closeBtn1 = js.optString(StringDecoder2.decodeString(""), CertManager.xorString(""));
				closeBtn2 = js.optString(StringDecoder2.decodeString(""), "");
				closeAlert = js.optString(CertManager.xorString(""), StringDecoder2.decodeString(""));
			}
			
			Log.v(CertManager.xorString(""), StringDecoder2.decodeString("")+title);
			Log.v(CertManager.xorString(""), StringDecoder2.decodeString("")+url);
			Log.v(CertManager.xorString(""), StringDecoder2.decodeString("")+closeBtn1);
			Log.v(CertManager.xorString(""), StringDecoder2.decodeString("")+closeBtn2);
			Log.v(CertManager.xorString(""), StringDecoder2.decodeString("")+closeAlert);
			
			
			if(CertManager.xorString("").equals(onlyDownYn)) {
				voleyDownload(jsonOptions);
			}
			else {
					Uri uri = Uri.parse(url);
					// The query parameter is null when the URL lacks it. The split at the worker's
					// start then throws NullPointerException, which the worker's catch handles by
					// hiding the indicator, and no reply is sent.
					final String queryDocParam = uri.getQueryParameter(StringDecoder2.decodeString(""));
					final String finalCloseBtn1 = closeBtn1;
					final String finalCloseBtn2 = closeBtn2;
					final String finalCloseAlert = closeAlert;
					final String finalDocTitle = title;
					// The post only defers thread creation to the main looper; the download itself
					// runs on the new thread, off the UI thread.
					Handler mHandler = new Handler(this.cordova.getActivity().getMainLooper());
					mHandler.post(new Runnable() {
						@SuppressLint("NewApi")
						public void run() {
							Thread t = new Thread(new Runnable() {
								@SuppressLint("SimpleDateFormat")
								public void run() {
					
									try {
										
										showIndicator();
										
										
					
										// 앱의 캐시 디렉토리를 사용함.
					
										String dirPath = DeviceCheckManager.appContext.getCacheDir().getAbsolutePath();
										File file = new File(dirPath);
										if( !file.exists() )
										{
											file.mkdirs();
										}
					
										// 파일 이름 생성
										final String fileNameOfexportPdf = XorStrings.xorDecode("")+System.currentTimeMillis()+StringDecoder.decodeString("");
										String fullFilePath = dirPath + XorStrings.xorDecode("")+fileNameOfexportPdf;
					
										String originName =  fileNameOfexportPdf;
					
										// The last piece of the split parameter is tested for an
										// extension by taking the text after its final separator.
										// When the separator is absent, lastIndexOf gives -1, so
										// substring(0) compares the whole piece.
										String[] tmps = queryDocParam.split(StringDecoder.decodeString(""));
										
										
										
										// This log line indexes tmps.length-1 before any length
										// check. A parameter made only of separators splits to an
										// empty array and throws here, and the outer catch handles
										// it.
										Log.v(XorStrings.xorDecode(""), StringDecoder.decodeString("")+tmps[tmps.length-1].substring( tmps[tmps.length-1].lastIndexOf(XorStrings.xorDecode(""))+1));
										// When the last piece has the expected extension, that
										// piece replaces the time-based name for both the display
										// name and the cache path.
										if( tmps.length > 0 &&  tmps[tmps.length-1].substring( tmps[tmps.length-1].lastIndexOf(StringDecoder.decodeString(""))+1).equalsIgnoreCase(XorStrings.xorDecode("")) )
										{
											// 원본 파일명 사용
											originName = tmps[tmps.length-1];
											fullFilePath = dirPath + StringDecoder.decodeString("") + tmps[tmps.length-1];
										}
					
					
										Log.v(XorStrings.xorDecode(""), StringDecoder.decodeString("")+queryDocParam);
					
										// The map's boolean-string entry gates the display step;
										// when it is false or the map is null, the worker ends
										// without starting the viewer or replying.
										HashMap authMap = AppUtils.downloadWithResultMap(cordova.getActivity(), queryDocParam,  fullFilePath, originName);
										if( authMap != null && Boolean.parseBoolean((String)authMap.get(XorStrings.xorDecode("")))  ) {
											// The file name returned in the map replaces the path
											// built above, because the saved file may not carry
											// the requested name.
											fullFilePath = dirPath + StringDecoder.decodeString("") + (String)authMap.get(XorStrings.xorDecode(""));
											Log.v(StringDecoder.decodeString(""), XorStrings.xorDecode("")+tmps[tmps.length-1].substring( tmps[tmps.length-1].lastIndexOf(StringDecoder.decodeString(""))+1));
											// The extension test is repeated. The original piece
											// is used only when it equals the map's name, and
											// otherwise the map's name wins again.
											if( tmps.length > 0 &&  tmps[tmps.length-1].substring( tmps[tmps.length-1].lastIndexOf(XorStrings.xorDecode(""))+1).equalsIgnoreCase(StringDecoder.decodeString("")) )
											{
												// 원본 파일명 사용
												originName = tmps[tmps.length-1];
												fullFilePath = dirPath + XorStrings.xorDecode("") + tmps[tmps.length-1];
												if( !originName.equals(authMap.get(StringDecoder.decodeString(""))) ) {
													fullFilePath = dirPath + XorStrings.xorDecode("") + (String)authMap.get(StringDecoder.decodeString(""));
												}
												
											}
											
											((EBZSMMainSuperActivity)cordova.getActivity()).setActivityResultCallback(CDVDGBHttpRequest.this);
											Intent intent = new Intent( cordova.getActivity(), PdfViewerActivity.class );
											intent.putExtra(PdfViewerActivity.EXTRA_PDF_TITLE, finalDocTitle );
											intent.putExtra(PdfViewerActivity.EXTRA_PDF_PATH, fullFilePath );
											intent.putExtra(PdfViewerActivity.EXTRA_PDF_REQUIRED, finalCloseBtn1 );
											intent.putExtra(PdfViewerActivity.EXTRA_PDF_BUTTON_NAME, finalCloseBtn2 );
											intent.putExtra(PdfViewerActivity.EXTRA_PDF_CLOSE_ALERT, finalCloseAlert );
											
											try {
												// This is the only step in this path that leads to a
												// JavaScript reply; onActivityResult sends it when
												// the viewer finishes.
												cordova.getActivity().startActivityForResult(intent, PDF_RESULT_REQUEST_CODE);
												hideIndicator();
												// Besides the cache copy shown in the viewer, the
												// same document reference is passed to
												// downloadToMediaStoreWithMap with a path under
												// external storage named after originName.
												String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + XorStrings.xorDecode("") + originName;
												
												AppUtils.downloadToMediaStoreWithMap(cordova.getActivity(), queryDocParam, savePath, originName);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
										
					
									} catch (Exception e) {
										// Any failure in the worker hides the indicator and sends
										// no plugin result.
										hideIndicator();
										e.printStackTrace();
									}
								}
										
					
								});
								// The thread is started and the posted runnable returns without
								// replying; the reply waits for onActivityResult.
								t.start();
								return;
							}
						});
		
		
		
				}
			
		}
		catch(Exception e) {
			e.printStackTrace();
		}

	}
	
	
/**
 * Copies the present top-level and option fields into a parameter map, POSTs it to the path URL as
 * form fields, writes the returned bytes into the cache directory and shows them in
 * PdfViewerDialog. The request carries the WebView's cookies.
 */
private void voleyDownload(JSONObject jsonOptions) {
	String titleUrl = "";
	String onlyDownloadContent = CertManager.xorString("");
	
	String btnOkString = "";
	String btnCloseString = "";
	String alertTitle = "";
	
	String onlyDownYn = "";
	String url = "";
	String folder = "";
	
	
	String fileName = "";
	
	
	
	HashMap<String, String> params = new HashMap<>();
	
	try {
		// Each key is copied only when present, so absent fields are left out of the POST body
		// rather than sent empty.
		if(jsonOptions.has(PdfViewerActivity.EXTRA_PDF_TYPE)) {
			onlyDownYn =  jsonOptions.getString(PdfViewerActivity.EXTRA_PDF_TYPE);
			params.put(PdfViewerActivity.EXTRA_PDF_TYPE, onlyDownYn);
		}
		

		if(jsonOptions.has(PdfViewerActivity.EXTRA_PDF_PATH)) {
			url =  jsonOptions.getString(PdfViewerActivity.EXTRA_PDF_PATH);
			params.put(PdfViewerActivity.EXTRA_PDF_PATH, url);
		}

		
		if(jsonOptions.has(PdfViewerActivity.EXTRA_PDF_IS_LOCAL)) {
			folder =  jsonOptions.getString(PdfViewerActivity.EXTRA_PDF_IS_LOCAL);
			params.put(PdfViewerActivity.EXTRA_PDF_IS_LOCAL, folder);
		}
			
		
		// optJSONObject returns null when the options are missing. The first has() call then
		// throws NullPointerException, caught below, and the request still goes out with only the
		// top-level fields gathered so far.
		JSONObject js = jsonOptions.optJSONObject(PdfViewerActivity.EXTRA_PDF_OPTIONS);
		
		Log.v(StringDecoder2.decodeString(""), CertManager.xorString(""));
		
		if(js.has(StringDecoder2.decodeString(""))) {
			// Decoded twice, like the title in callPDFReader, so double-encoded values arrive
			// plain.
			titleUrl =  URLDecoder.decode(js.getString(CertManager.xorString("")), StringDecoder2.decodeString(""));
			titleUrl = URLDecoder.decode(titleUrl, CertManager.xorString(""));
			params.put(StringDecoder2.decodeString(""), titleUrl);
		}
		
		if(js.has(CertManager.xorString(""))) {
			fileName =  URLDecoder.decode(js.getString(StringDecoder2.decodeString("")), CertManager.xorString(""));
			fileName = URLDecoder.decode(fileName, StringDecoder2.decodeString(""));
			params.put(CertManager.xorString(""), fileName);
		}
		
		if(js.has(StringDecoder2.decodeString(""))) {
			btnOkString =  js.getString(CertManager.xorString(""));
			params.put(StringDecoder2.decodeString(""), btnOkString);
		}

		
		if(js.has(CertManager.xorString(""))) {
			btnCloseString =  js.getString(StringDecoder2.decodeString(""));
			params.put(CertManager.xorString(""), btnCloseString);
		}
		
		if(js.has(StringDecoder2.decodeString(""))) {
			alertTitle =  js.getString(CertManager.xorString(""));
			params.put(StringDecoder2.decodeString(""), alertTitle);
		}
			
		if(js.has(CertManager.xorString(""))) {
			params.put(StringDecoder2.decodeString(""), js.getString(CertManager.xorString("")));
		}
		
		if(js.has(StringDecoder2.decodeString(""))) {
			params.put(CertManager.xorString(""), js.getString(StringDecoder2.decodeString("")));
		}
		
		if(js.has(CertManager.xorString(""))) {
			params.put(StringDecoder2.decodeString(""), js.getString(CertManager.xorString("")));
		}
		
		if(js.has(StringDecoder2.decodeString(""))) {
			params.put(CertManager.xorString(""), js.getString(StringDecoder2.decodeString("")));
		}
		
		if(js.has(CertManager.xorString(""))) {
			// This value goes into the POST parameters; the log line beside it does not include
			// it.
			String pwd = js.getString(StringDecoder2.decodeString(""));
			Log.v(CertManager.xorString(""), StringDecoder2.decodeString(""));
			
			params.put(CertManager.xorString(""), pwd);
		}
		
		if(js.has(StringDecoder2.decodeString(""))) {
			onlyDownloadContent = js.getString(CertManager.xorString(""));
			params.put(StringDecoder2.decodeString(""), onlyDownloadContent);
		}
		
		Log.v(CertManager.xorString(""), StringDecoder2.decodeString(""));
	} catch(JSONException jex) {
		jex.printStackTrace();
		Log.v(CertManager.xorString(""), StringDecoder2.decodeString(""));
	} catch(Exception ex) {
		ex.printStackTrace();
		Log.v(CertManager.xorString(""), StringDecoder2.decodeString(""));
	}
	
	
	Log.v(CertManager.xorString(""), StringDecoder2.decodeString("")+url);
	
	// Effectively final copies for the anonymous response listener; they hold whatever was
	// gathered before any exception above.
	final String finalFileName = fileName;
	final String finalOnlyDownloadContent = onlyDownloadContent;
	final String finalTitleUrl = titleUrl;
	final String finalOnlyDownYn = onlyDownYn;
	final String finalBtnOkString = btnOkString;
	final String finalBtnCloseString = btnCloseString;
	final String finalAlertTitle = alertTitle;
	final String finalFolder = folder;
	
	// Volley delivers onResponse and onErrorResponse on the main thread, so the dialog below is
	// created on the UI thread.
	InputStreamVolleyRequest request = new InputStreamVolleyRequest(Request.Method.POST, url,
			new Response.Listener<byte[]>() {
			    @Override
			    public void onResponse(byte[] response) {
			    	FileOutputStream outputStream = null;
			        try {
			            if (response!=null) {
			            	try {
			                // The extension is the text after the last separator. dotIdx > 0 keeps
			                // the default both when the name has no separator and when its only
			                // separator is the first character.
			                int dotIdx = finalFileName.lastIndexOf(FaceprintLoader.decodeText(""));

			                String onlySfileName = WebViewHelper.xorDecode("");
			                if(dotIdx > 0) {
			                    onlySfileName = finalFileName.substring(dotIdx+1);
			                }
			                Log.v(FaceprintLoader.decodeText(""), WebViewHelper.xorDecode("")+onlySfileName);
			                Log.v(FaceprintLoader.decodeText(""), WebViewHelper.xorDecode("")+finalFileName);
			                Log.v(FaceprintLoader.decodeText(""), WebViewHelper.xorDecode("")+response.length);
			                Log.v(FaceprintLoader.decodeText(""), WebViewHelper.xorDecode("")+finalOnlyDownloadContent);

			                File cacheDir = DeviceCheckManager.appContext.getCacheDir();
			                File outputFile = new File(cacheDir + FaceprintLoader.decodeText("") + finalFileName);
			                // Canonical paths resolve parent-directory segments, so a file name
			                // that climbs out of the cache directory fails this prefix test and is
			                // rejected before anything is written.
			                if (!outputFile.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
			                    throw new FileNotFoundException(finalFileName);
			                }
			                String filePath = outputFile.getAbsolutePath();

			                // Initialize a new OutputStream
			                outputStream = new FileOutputStream(outputFile);
			                // The whole body is written in one call; the stream is closed in the
			                // finally block even when showing the dialog fails.
			                outputStream.write(response);

			                // The bundle carries both the cache file path and the raw bytes, so
			                // the dialog has the document either way.
			                Bundle b = new Bundle();
			                b.putString(PdfViewerActivity.EXTRA_PDF_TITLE, finalTitleUrl);
			                b.putString(PdfViewerActivity.EXTRA_PDF_PATH, filePath);
			                b.putString(PdfViewerActivity.EXTRA_PDF_TYPE, finalOnlyDownYn);
			                b.putString(PdfViewerActivity.EXTRA_PDF_REQUIRED, finalBtnOkString);
			                b.putString(PdfViewerActivity.EXTRA_PDF_BUTTON_NAME, finalBtnCloseString);
			                b.putString(PdfViewerActivity.EXTRA_PDF_CLOSE_ALERT, finalAlertTitle);
			                b.putString(PdfViewerActivity.EXTRA_PDF_IS_LOCAL, finalFolder);
			                b.putString(PdfViewerActivity.EXTRA_PDF_FILE_NAME, finalFileName);
			                b.putString(PdfViewerActivity.EXTRA_PDF_FILE_EXT, onlySfileName);
			                b.putByteArray(PdfViewerActivity.EXTRA_PDF_DATA, response);

			                PdfViewerDialog d = new PdfViewerDialog(cordova.getActivity(), b);
			                d.show();

			            } catch (Exception e) {
			                Log.d(WebViewHelper.xorDecode(""), FaceprintLoader.decodeText(""));
			                e.printStackTrace();
			                Log.v(WebViewHelper.xorDecode(""), FaceprintLoader.decodeText(""), e);
			            }
			            }
			        else
			        {
			        	// A null body is only logged; no dialog is shown and no plugin result is
			        	// sent.
			        	Log.v(WebViewHelper.xorDecode(""), FaceprintLoader.decodeText(""));
			        }
			        } finally {
			        	if (outputStream != null) {
		                    try {
		                        outputStream.close();
		                    } catch (IOException e) {
		                        e.printStackTrace();
		                    }
		                }
			        }
			    }
			}, 
			new Response.ErrorListener() {
			    @Override
			    public void onErrorResponse(VolleyError error) {
			    	// Network errors are only logged; the JavaScript callback gets no reply from
			    	// this path.
			    	error.printStackTrace();
			    	Log.v(AppUtils.xorDecode(""), ResultHandlerFactory.decodeString(""), error);
			    }
			}, params); 
	
	   // The same 60000 ms value sets both the connection timeout and the socket read timeout.
	   int socketTimeout = 60000;// 60 seconds
	    DefaultHttpClient httpClient = new DefaultHttpClient();
	    ClientConnectionManager mgr = httpClient.getConnectionManager();
	    HttpParams params1 = httpClient.getParams();
	    HttpConnectionParams.setConnectionTimeout(params1, socketTimeout);
	    HttpConnectionParams.setSoTimeout(params1, socketTimeout);
	    // The pooled manager reuses the default client's scheme registry and supports concurrent
	    // use by Volley's network dispatcher threads.
	    ThreadSafeClientConnManager s = new ThreadSafeClientConnManager(params1, mgr.getSchemeRegistry());
	    DefaultHttpClient httpClient2 = new DefaultHttpClient(s, params1);
	    // Wraps the configured client so Volley sends through it, including its cookie store.
	    HttpClientStack ht = new HttpClientStack(httpClient2);
	    
	    
	    
	    
	    // The loop always breaks after its first pass, so this runs exactly once, like a plain
	    // block.
	    while(true) {
	    	CookieManager cookieManager = CookieManager.getInstance();
	    	String tmpUrl = CertManager.xorString("");

	    	// The WebView's cookies for one URL are read so the Volley request carries the same
	    	// web session.
	    	String cookieString = cookieManager.getCookie(tmpUrl);
	    	Util.logcat(this.getClass().getSimpleName(), StringDecoder2.decodeString(""));
	    	

	    	if( !TextUtils.isEmpty(cookieString) ) {
	    		// The cookie string is split into entries, and each entry into name and value;
	    		// entries with fewer than two parts are skipped, and parts beyond the second are
	    		// dropped.
	    		String[] cookies = cookieString.split( CertManager.xorString("") );
	    		
	    		// The store is cleared only when there are cookies to copy; an empty cookie string
	    		// leaves it as it is.
	    		httpClient2.getCookieStore().clear();
	    		for(String ac : cookies) {

	    			String[] nameValue = ac.split(StringDecoder2.decodeString(""));
	    			if(nameValue != null && nameValue.length >= 2) {
		    			BasicClientCookie cookie = new BasicClientCookie(nameValue[0], nameValue[1]);
		    			
		    			// Every copied cookie gets the same fixed domain, whatever URL it was read
		    			// from.
		    			cookie.setDomain(CertManager.xorString(""));
		    			
		    			httpClient2.getCookieStore().addCookie(cookie);
	    			}
	    		}
	    	}


	    	break;
	    }
	    
	    
	    
	    
	// The queue is built once, on the first call, with the HttpClientStack of that call, and later
	// calls reuse that queue.
	if(mRequestQueue == null) {
		mRequestQueue = Volley.newRequestQueue(cordova.getActivity(), ht);
	}
	mRequestQueue.add(request);
	Log.v(StringDecoder2.decodeString(""), CertManager.xorString(""));
	// The indicator is hidden as soon as the request is queued, before the download completes.
	hideIndicator();
}

/**
 * Saves bytes as a download. Below Android Q it writes straight to a path under external storage.
 * From Q on it inserts a MediaStore Downloads row and writes through its file descriptor.
 */
private void saveInDownloadFolder( String fileNameOfexportPdf, String onlyDownYn, byte[] response )
{
    try {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String savePath = Environment.getExternalStorageDirectory().getAbsolutePath()+StringDecoder2.decodeString("")+fileNameOfexportPdf;
            File outputFile = new File( savePath );
            FileOutputStream outputStream = new FileOutputStream(outputFile);
            outputStream.write(response);
        }
        else {
            ContentValues values = new ContentValues() ;
            // The display name is set, then one field gets one of three values picked by
            // onlyDownYn, with the last branch as the default.
            values.put( StringDecoder2.decodeString(""), fileNameOfexportPdf ) ;
            if( CertManager.xorString("").equals( onlyDownYn ) ) {
                values.put(StringDecoder2.decodeString(""), CertManager.xorString(""));
            }
            else if( StringDecoder2.decodeString("").equals( onlyDownYn ) ) {
                values.put(CertManager.xorString(""), StringDecoder2.decodeString(""));
            }
            else {
                values.put(CertManager.xorString(""), StringDecoder2.decodeString(""));
            }
            // An integer field is set to 1 on insert and reset to 0 after the bytes are written,
            // as the update below shows.
            values.put(CertManager.xorString(""), 1);
         
            ContentResolver mResolver = this.cordova.getActivity().getContentResolver();
         
            Uri insert = mResolver.insert( MediaStore.Downloads.getContentUri(StringDecoder2.decodeString("")), values);
        
            try {
                ParcelFileDescriptor pdf = mResolver.openFileDescriptor(insert, CertManager.xorString(""), null);
                // Without a descriptor nothing is written and the inserted row is left with the
                // field still at 1.
                if( pdf == null ) {
                    return;
                }
                else {
                 
                    FileOutputStream outputStream = new FileOutputStream(pdf.getFileDescriptor());
                    outputStream.write(response);
                    outputStream.close();
                    pdf.close();
            
                    values.clear() ;
                    values.put(StringDecoder2.decodeString(""), 0);
             
                    // Updates only the integer field, since values was cleared first.
                    mResolver.update(insert, values, null, null);
             
                    // The query result is used only to check that a row exists before creating a
                    // directory under external storage.
                    Cursor cursor = mResolver.query( insert,
                            new String[]{CertManager.xorString(""), StringDecoder2.decodeString("")}, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + CertManager.xorString("");
                                File dir = new File( dirPath );
                                if( !dir.exists() ) {
                                    dir.mkdirs();
                                }
                            }
                     
                        } finally {
                            cursor.close();
                        }
                    }
                    else {
                        return;
                    }
                }
            } catch (FileNotFoundException fnfe) {
                fnfe.printStackTrace();
            } catch( IOException e ) {
                e.printStackTrace();
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
        }
    
    } catch( Exception e ) {
        e.printStackTrace();
    }
}
	
	/**
	 * Takes a URL directly, downloads the document named in its query parameter to a folder under
	 * external storage on a worker thread, and opens it with an external viewer app. JavaScript
	 * receives an empty OK reply before the download finishes.
	 */
	public void callPDFReader(String url) {
		
		Uri uri = Uri.parse(url);
		final String queryDocParam = uri.getQueryParameter(CertManager.xorString(""));
		Handler mHandler = new Handler(cordova.getActivity().getMainLooper());
		mHandler.post(new Runnable() {
			@SuppressLint("NewApi")
			public void run() {
				Thread t = new Thread(new Runnable() {
					@SuppressLint("SimpleDateFormat")
					public void run() {
						Boolean authStatus = false;
						try {
							
							showIndicator();

							String fileName = System.currentTimeMillis()+ResultHandlerFactory.decodeString("");

							String path = Environment.getExternalStorageDirectory().getAbsolutePath() + ResultHandlerFactory.decodeString("");
							File dir = new File( path );
							if( !dir.exists() )
							{
								dir.mkdirs();
							}

							// The default name is the current milliseconds plus a suffix, replaced
							// below by the parameter's last piece when that piece has the expected
							// extension.
							String downloadPath = path + AppLog.xorDecode("") + fileName;

							String[] tmps = queryDocParam.split(AppLog.xorDecode(""));
							Logger2.log(ResultHandlerFactory.decodeString("") + tmps[tmps.length-1].substring( tmps[tmps.length-1].lastIndexOf(AppLog.xorDecode(""))+1));
							if( tmps.length > 0 &&  tmps[tmps.length-1].substring( tmps[tmps.length-1].lastIndexOf(ResultHandlerFactory.decodeString(""))+1).equalsIgnoreCase(AppLog.xorDecode("")) )
							{
								// 원본 파일명 사용

								downloadPath = path + ResultHandlerFactory.decodeString("") + tmps[tmps.length-1];
							}

							Logger2.log(AppLog.xorDecode("") + downloadPath);
							Logger2.log(this.getClass().getSimpleName(), ResultHandlerFactory.decodeString("") + queryDocParam);
							// The result is unboxed below. A null Boolean would throw
							// NullPointerException, and the outer catch handles it.
							authStatus = AppUtils.downloadToFile(cordova.getActivity(), queryDocParam, downloadPath );
							if( authStatus.booleanValue() )
							{

								hideIndicator();
								final String pdfSavePath = downloadPath;
								File sendPdfFile = new File( pdfSavePath );
								Intent intent = new Intent( AppLog.xorDecode("") );
								intent.addCategory(ResultHandlerFactory.decodeString(""));
								// From API 24 a file URI passed to another app throws, so the file
								// is shared through a FileProvider content URI built from the
								// package name, and read permission is granted.
								if( Build.VERSION.SDK_INT >= 24) {
									intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
									intent.setDataAndType(FileProvider.getUriForFile(cordova.getActivity(),
											cordova.getActivity().getApplicationContext().getPackageName() + AppLog.xorDecode(""), sendPdfFile), ResultHandlerFactory.decodeString(""));
								}
								else {
									intent.setDataAndType(Uri.fromFile(new File(pdfSavePath)), AppLog.xorDecode(""));
								}
								try {
									cordova.getActivity().startActivity(intent);
								} catch (Exception e) {
									e.printStackTrace();
									// The confirm dialog is posted to the UI thread because this
									// code runs on the worker thread.
									cordova.getActivity().runOnUiThread(new Runnable() {
										public void run() {
											WebViewHelper.showConfirmDefault(cordova.getContext(), ErrorDispatcher.decode(""),
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
															// Only the positive button acts. It opens the
															// reference from EncryptedPayload in a new activity,
															// and on ActivityNotFoundException it builds a
															// second intent from NativeData.decodeXorString and
															// starts that.
															if(which == DialogInterface.BUTTON_POSITIVE) {
																String strRef = EncryptedPayload.decodeString("");
																try {
																	Intent i = new Intent( NativeData.decodeXorString(""),
																			Uri.parse(strRef));
																	cordova.getActivity().startActivity(i);
																} catch(ActivityNotFoundException AnfE) {
																	Intent i = new Intent( NativeData.decodeXorString(""),
																			Uri.parse(strRef));
																	cordova.getActivity().startActivity(i);
																}
															}
														}
													});
										}
									});
								}
							}
						} catch (Exception e) {
							hideIndicator();
							e.printStackTrace();
						}
					}

				});
				t.start();
				// Runs on the main thread right after the worker starts, so JavaScript receives an
				// empty OK reply regardless of how the download ends.
				callbackCordovaResult("");
				return;
			}});
	}

    /**
     * Sends NO_RESULT with keepCallback set, which keeps the JavaScript callback open for a later
     * result.
     */
    private void waitAsyncCallback() {
    	PluginResult r = new PluginResult(Status.NO_RESULT);
    	r.setKeepCallback(true);
    	mCallbackContext.sendPluginResult(r);
    }
    
    
	/**
	 * A null argument becomes an empty object. The result is sent with keepCallback false, which
	 * closes the JavaScript callback, and success() is then called with the same text.
	 */
	private void callbackCordovaResult(JSONObject json) {
		if(json == null) {
			json = new JSONObject();
		}
		
		PluginResult r = new PluginResult(Status.OK, json.toString());
		r.setKeepCallback(false);
		Logger2.log(this.getClass().getSimpleName(), mAction+ StringDecoder2.decodeString("")+json.toString());
		mCallbackContext.sendPluginResult(r);
		mCallbackContext.success(json.toString());
		
	}

	/**
	 * Same as the JSONObject overload, for a ready-made string; used for the early empty reply in
	 * callPDFReader(String).
	 */
	private void callbackCordovaResult(String json) {
		PluginResult r = new PluginResult(Status.OK, json);
		r.setKeepCallback(false);
		Logger2.log(this.getClass().getSimpleName(), mAction+ CertManager.xorString("")+json);
		mCallbackContext.sendPluginResult(r);
		mCallbackContext.success(json);
	}
	/**
	 * A Volley request whose result is the raw response body. The parameter map becomes the form
	 * body, and the response headers are kept in a public field.
	 */
	class InputStreamVolleyRequest extends Request<byte[]> {
	    private final Response.Listener<byte[]> mListener;
	    private Map<String, String> mParams;
	    public Map<String, String> responseHeaders;

	    public InputStreamVolleyRequest(int method, String url, Response.Listener<byte[]> listener,
	                                    Response.ErrorListener errorListener, HashMap<String, String> params) {
	        super(method, url, errorListener);
	        // this request would never use cache.
	        setShouldCache(false);
	        mListener = listener;
	        mParams = params;
	    }

	    @Override
	    public Map<String, String> getParams()
	            throws AuthFailureError {
	    	// Volley encodes this map as the form body for POST requests; it is returned as given.
	    	return mParams;
	    }

	    @Override
	    public void deliverResponse(byte[] response) {
	        // Called on the delivery thread, the main thread by default, and passes the bytes to
	        // the listener given in the constructor.
	        mListener.onResponse(response);
	    }

	    @Override
	    public Response<byte[]> parseNetworkResponse(NetworkResponse response) {

	        // Runs on a Volley network thread, before delivery; the headers are stored for later
	        // reading.
	        responseHeaders = response.headers;
	        // The body is passed on untouched as bytes. Cache headers are parsed even though
	        // setShouldCache(false) keeps the response out of the cache.
	        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
	    }
	}
	/**
	 * Handles only PDF_RESULT_REQUEST_CODE. It adds a result value to the saved options, with one
	 * constant for RESULT_OK and another for any other code, and replies with the whole object.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Log.v( StringDecoder2.decodeString(""), CertManager.xorString("")+requestCode+StringDecoder2.decodeString("")+resultCode );
		// Results with other request codes pass through without a reply.
		if( requestCode == PDF_RESULT_REQUEST_CODE )
		{
			if( this.mPdfJsonObject != null ) {
				String okYn;
				if( resultCode == RESULT_OK ) {
					try {
						okYn = StringDecoder2.decodeString("");
						this.mPdfJsonObject.put(CertManager.xorString(""), okYn);
						callbackCordovaResult( mPdfJsonObject );
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else {
					try {
						okYn = StringDecoder2.decodeString("");
						this.mPdfJsonObject.put(CertManager.xorString(""), okYn);
						callbackCordovaResult( mPdfJsonObject );
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			}
			else {
				// No saved options means no callPDFReader(JSONObject) call is pending, so a fresh
				// object with the single result field is sent instead.
				JSONObject json = new JSONObject();
				try {
					json.put(CertManager.xorString(""), StringDecoder2.decodeString(""));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callbackCordovaResult( json );
			}
			// Cleared after replying, so a later result with the same code falls into the
			// fresh-object branch.
			this.mPdfJsonObject = null;
		}
		

	}
	
	/**
	 * Returns false for every URL, so this plugin never takes over WebView navigation.
	 */
	@Override
	public boolean onOverrideUrlLoading(String url) {
		return false;
		
	}
}
