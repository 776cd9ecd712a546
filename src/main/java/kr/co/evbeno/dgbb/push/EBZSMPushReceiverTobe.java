/*
 * Handles incoming push broadcasts. It reads the sender, user and body byte arrays, turns the body
 * into a String and logs it. For the expected action it builds a PushMsg, and extractMessage
 * derives display text from the nested JSON in notiData. For each category equal to the app's
 * package name, and only when that text is non-empty, it starts the main activity with the text
 * and a fixed action. Any failure in onReceive is swallowed, so a bad broadcast simply starts
 * nothing.
 */
package kr.co.evbeno.dgbb.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zalrira.pushagent.daegubank.bean.PushMsg;

import kr.co.evbeno.dgbb.EBZSMMainActivity;
import kr.co.evbeno.dgbb.comm.data.NotiBankData;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.PreferenceStore;
import kr.co.melnezo.app.SasStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push 수신처리를 위한 Receiver
 */
public class EBZSMPushReceiverTobe extends BroadcastReceiver {
    public static final String pushActionName = SasStringDecoder.xorTransform("");
    private static final String logTag = EBZSMPushReceiverTobe.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // A single catch ignores every Exception. A missing body extra (null bytes in the String
        // constructor), an unknown charset name or a null action therefore ends handling without a
        // launch.
        try {
            byte[] sender = intent.getByteArrayExtra(NotiBankData.decodeXorString(""));
            byte[] decUserId = intent.getByteArrayExtra(SasStringDecoder.xorTransform(""));
            byte[] message = intent.getByteArrayExtra(NotiBankData.decodeXorString(""));//push body

            // String(byte[], String) throws UnsupportedEncodingException for an unrecognised
            // charset name, and the catch below swallows it.
            final String msg = new String(message, SasStringDecoder.xorTransform(""));
            Log.i(logTag, NotiBankData.decodeXorString("")+msg);


            if(intent.getAction().equals(SasStringDecoder.xorTransform(""))) {
                Logger2.log(logTag, NotiBankData.decodeXorString("")+intent.getAction());
                Bundle bundle = intent.getExtras();
                PushMsg newMessage = new PushMsg(bundle);
                Logger2.log(SasStringDecoder.xorTransform("") +newMessage.toString());
                Logger2.log(logTag, NotiBankData.decodeXorString("")+newMessage.msgId);
                Logger2.log(SasStringDecoder.xorTransform("")+intent.getCategories());
                // Computed once before the category loop; an empty result means no category can
                // trigger a launch.
                String logText = extractMessage(newMessage);
                if (intent.getCategories() != null && !intent.getCategories().isEmpty()) {
                    for (String category : intent.getCategories()) {
                        Logger2.log(NotiBankData.decodeXorString("") + category+SasStringDecoder.xorTransform("") + PreferenceStore.getInstance().loadBoolean1(context));
                        // Launching requires the broadcast to name this app's own package as a
                        // category, so pushes aimed at other packages are only logged.
                        if(category.equals(context.getPackageName())){
                            Logger2.log(NotiBankData.decodeXorString("") + EBZSMPushDialogTobe.dialogShowing);
                            if (!TextUtils.isEmpty(logText)) {
                                // FLAG_ACTIVITY_NEW_TASK is required because a receiver's Context
                                // is not an Activity; without it startActivity throws.
                                Intent invokeIntent = new Intent(context, EBZSMMainActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                invokeIntent.putExtra(SasStringDecoder.xorTransform(""), logText);

                                invokeIntent.setAction(NotiBankData.decodeXorString(""));

                                context.startActivity(invokeIntent);
                            }
                        }
                    }
                }
            }
        }catch (Exception p){}

    }
    /**
     * Walks notiData as nested JSON: the root holds a string that is itself JSON. That inner
     * object must carry a group code equal to ADDAUTH_RCV_AG_YN's, plus a non-empty item value and
     * another JSON string holding a detail value. Only then are the item and detail joined between
     * fixed pieces of text. Every other shape returns an empty string.
     */
    public String extractMessage(PushMsg newMessage) {
        try{
            JSONObject rootObject = new JSONObject(newMessage.notiData);
        if(rootObject.has(SasStringDecoder.xorTransform(""))){
            String tmpString = rootObject.getString(NotiBankData.decodeXorString(""));

            if(tmpString!=null && tmpString.length()>0){
                // The inner value is JSON stored as text, so it needs a second parse.
                JSONObject tmpObj = new JSONObject(tmpString);
                if(tmpObj.getString(SasStringDecoder.xorTransform("")).equals(PushAgreementCode.ADDAUTH_RCV_AG_YN.groupCode)){
                    String itemValue = tmpObj.getString(NotiBankData.decodeXorString(""));
                    if(itemValue!=null && itemValue.length()>0){
                        // tmpString and tmpObj are reused for a third level of nesting; the
                        // earlier inner object is no longer needed once itemValue is read.
                        tmpString = tmpObj.getString(SasStringDecoder.xorTransform(""));
                        tmpObj = new JSONObject(tmpString);
                        String detailValue = tmpObj.getString(NotiBankData.decodeXorString(""));
                        return SasStringDecoder.xorTransform("") + itemValue + NotiBankData.decodeXorString("") +detailValue+ SasStringDecoder.xorTransform("");
                    }
                }
            }
        }
        }catch (JSONException e){
            // A missing key makes getString throw JSONException, which ends here, and the method
            // returns the empty result below.
            Log.e(logTag, NotiBankData.decodeXorString("")+e.getMessage());
        }

        // Empty is the "nothing to show" signal that onReceive tests with TextUtils.isEmpty.
        return "";
    }
}
