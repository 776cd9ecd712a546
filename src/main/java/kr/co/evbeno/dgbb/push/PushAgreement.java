/*
 * Holds one boolean per push-consent category, filled from a JSON object. setData checks each
 * PushAgreementCode key and sets the flag true only when the value equals a fixed decoded
 * constant. The is* accessors return those flags. The get* accessors ignore instance state and
 * return the category's group code from PushAgreementCode. Two static string helpers are included:
 * decodeText applies an alternating XOR, and decodeXor returns its input.
 */
package kr.co.evbeno.dgbb.push;

import kr.co.evbeno.dgbb.comm.data.NotiBankData;
import kr.co.melnezo.app.PushMessage;

import org.json.JSONException;
import org.json.JSONObject;

public
class PushAgreement {
    private boolean isPY_WD_NTI_RCV_AG_YN;
    private boolean isS_REPORT_RCV_AG_YN;
    private boolean isAD_EVENT_RCV_AG_YN;
    private boolean isDGB_NEW_ANCE_AG_YN;
    private boolean isLOAN_NTI_AG_YN;
    private boolean isFNE_TODAY_NTI_AG_YN;
    private boolean isFNE_SET_NTI_AG_YN;
    private boolean isB2B_NTI_AG_YN;
    private boolean isFXD_NTI_AG_YN;
    private boolean isPAY_APPR_RCV_AG_YN;
    private boolean isADDAUTH_RCV_AG_YN;
    private boolean isCMPN_PRDCT_EVNT_AG_YN;
    private boolean isCMPN_NEW_NTC_AG_YN;


    /**
     * A key absent from tmp leaves its flag unchanged, so repeated calls merge. A key that is
     * present always overwrites its flag: any other value, in any case spelling, sets it false. A
     * JSONException stops processing at the key that failed, keeping the flags already assigned.
     */
    public void setData(JSONObject tmp) {
        try{
            // The decoded constant is the receiver of equals, so a null from getString compares
            // false instead of throwing.
            if(tmp.has(PushAgreementCode.PY_WD_NTI_RCV_AG_YN.jsonKey)) isPY_WD_NTI_RCV_AG_YN = PushMessage.xorString("").equals(tmp.getString(PushAgreementCode.PY_WD_NTI_RCV_AG_YN.jsonKey));
            if(tmp.has(PushAgreementCode.S_REPORT_RCV_AG_YN.jsonKey)) isS_REPORT_RCV_AG_YN = NotiBankData.decodeXorString("").equals(tmp.getString(PushAgreementCode.S_REPORT_RCV_AG_YN.jsonKey));
            if(tmp.has(PushAgreementCode.AD_EVENT_RCV_AG_YN.jsonKey)) isAD_EVENT_RCV_AG_YN = PushMessage.xorString("").equals(tmp.getString(PushAgreementCode.AD_EVENT_RCV_AG_YN.jsonKey));
            if(tmp.has(PushAgreementCode.DGB_NEW_ANCE_AG_YN.jsonKey)) isDGB_NEW_ANCE_AG_YN = NotiBankData.decodeXorString("").equals(tmp.getString(PushAgreementCode.DGB_NEW_ANCE_AG_YN.jsonKey));
            if(tmp.has(PushAgreementCode.LOAN_NTI_AG_YN.jsonKey)) isLOAN_NTI_AG_YN = PushMessage.xorString("").equals(tmp.getString(PushAgreementCode.LOAN_NTI_AG_YN.jsonKey));
            if(tmp.has(PushAgreementCode.FNE_TODAY_NTI_AG_YN.jsonKey)) isFNE_TODAY_NTI_AG_YN = NotiBankData.decodeXorString("").equals(tmp.getString(PushAgreementCode.FNE_TODAY_NTI_AG_YN.jsonKey));
            if(tmp.has(PushAgreementCode.FNE_SET_NTI_AG_YN.jsonKey)) isFNE_SET_NTI_AG_YN = PushMessage.xorString("").equals(tmp.getString(PushAgreementCode.FNE_SET_NTI_AG_YN.jsonKey));
            if(tmp.has(PushAgreementCode.B2B_NTI_AG_YN.jsonKey)) isB2B_NTI_AG_YN = NotiBankData.decodeXorString("").equals(tmp.getString(PushAgreementCode.B2B_NTI_AG_YN.jsonKey));
            if(tmp.has(PushAgreementCode.FXD_NTI_AG_YN.jsonKey)) isFXD_NTI_AG_YN = PushMessage.xorString("").equals(tmp.getString(PushAgreementCode.FXD_NTI_AG_YN.jsonKey));
            if(tmp.has(PushAgreementCode.ADDAUTH_RCV_AG_YN.jsonKey)) isADDAUTH_RCV_AG_YN = NotiBankData.decodeXorString("").equals(tmp.getString(PushAgreementCode.ADDAUTH_RCV_AG_YN.jsonKey));
            if(tmp.has(PushAgreementCode.CMPN_PRDCT_EVNT_AG_YN.jsonKey)) isCMPN_PRDCT_EVNT_AG_YN = PushMessage.xorString("").equals(tmp.getString(PushAgreementCode.CMPN_PRDCT_EVNT_AG_YN.jsonKey));
            if(tmp.has(PushAgreementCode.CMPN_NEW_NTC_AG_YN.jsonKey)) isCMPN_NEW_NTC_AG_YN = NotiBankData.decodeXorString("").equals(tmp.getString(PushAgreementCode.CMPN_NEW_NTC_AG_YN.jsonKey));
            // PAY_APPR is read last even though its field is declared earlier; order matters only
            // in that an exception before this line leaves it unchanged.
            if(tmp.has(PushAgreementCode.PAY_APPR_RCV_AG_YN.jsonKey)) isPAY_APPR_RCV_AG_YN = PushMessage.xorString("").equals(tmp.getString(PushAgreementCode.PAY_APPR_RCV_AG_YN.jsonKey));

        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public boolean 	isPY_WD_NTI_RCV_AG_YN(){ return isPY_WD_NTI_RCV_AG_YN;}
    public boolean 	isS_REPORT_RCV_AG_YN(){ return isS_REPORT_RCV_AG_YN;}
    public boolean 	isAD_EVENT_RCV_AG_YN(){ return isAD_EVENT_RCV_AG_YN;}
    public boolean 	isDGB_NEW_ANCE_AG_YN(){ return isDGB_NEW_ANCE_AG_YN;}
    public boolean 	isLOAN_NTI_AG_YN(){ return isLOAN_NTI_AG_YN;}
    public boolean 	isFNE_TODAY_NTI_AG_YN(){ return isFNE_TODAY_NTI_AG_YN;}
    public boolean 	isFNE_SET_NTI_AG_YN(){ return isFNE_SET_NTI_AG_YN;}
    public boolean 	isB2B_NTI_AG_YN(){ return isB2B_NTI_AG_YN;}
    public boolean 	isFXD_NTI_AG_YN(){ return isFXD_NTI_AG_YN;}
    public boolean 	isPAY_APPR_RCV_AG_YN(){ return isPAY_APPR_RCV_AG_YN;}
    public boolean 	isADDAUTH_RCV_AG_YN(){ return isADDAUTH_RCV_AG_YN;}
    /**
     * Every get* method returns a constant from the enum, so all instances give the same code
     * regardless of setData.
     */
    public String 	getPY_WD_NTI_RCV_AG_YN(){ return PushAgreementCode.PY_WD_NTI_RCV_AG_YN.groupCode;}
    public String 	getS_REPORT_RCV_AG_YN(){ return PushAgreementCode.S_REPORT_RCV_AG_YN.groupCode;}
    public String 	getAD_EVENT_RCV_AG_YN(){ return PushAgreementCode.AD_EVENT_RCV_AG_YN.groupCode;}
    public String 	getDGB_NEW_ANCE_AG_YN(){ return PushAgreementCode.DGB_NEW_ANCE_AG_YN.groupCode;}
    public String 	getLOAN_NTI_AG_YN(){ return PushAgreementCode.LOAN_NTI_AG_YN.groupCode;}
    public String 	getFNE_TODAY_NTI_AG_YN(){ return PushAgreementCode.FNE_TODAY_NTI_AG_YN.groupCode;}
    public String 	getFNE_SET_NTI_AG_YN(){ return PushAgreementCode.FNE_SET_NTI_AG_YN.groupCode;}
    public String 	getB2B_NTI_AG_YN(){ return PushAgreementCode.B2B_NTI_AG_YN.groupCode;}
    public String 	getFXD_NTI_AG_YN(){ return PushAgreementCode.FXD_NTI_AG_YN.groupCode;}
    public String 	getPAY_APPR_RCV_AG_YN(){ return PushAgreementCode.PAY_APPR_RCV_AG_YN.groupCode;}
    public String 	getADDAUTH_RCV_AG_YN(){ return PushAgreementCode.ADDAUTH_RCV_AG_YN.groupCode;}
    public String 	getCMPN_PRDCT_EVNT_AG_YN(){ return PushAgreementCode.CMPN_PRDCT_EVNT_AG_YN.groupCode;}
    public String 	getCMPN_NEW_NTC_AG_YN(){ return PushAgreementCode.CMPN_NEW_NTC_AG_YN.groupCode;}

    /**
     * Works from the last character backwards, XORing with 0x69 and 0x2b in turn. The final
     * character always uses 0x69, so the pairing depends on the string's length. For length 3,
     * index 2 uses 0x69, index 1 uses 0x2b and index 0 uses 0x69. A final 'A' (0x41) becomes 0x28,
     * '('. An empty string skips the loop and returns empty. Because XOR undoes itself, applying
     * the method twice gives back the input.
     */
    public static String decodeText(final String text) {
        final char[] chars = new char[text.length()];
        int index = chars.length - 1;
        while (index >= 0) {
            chars[index] = (char) (text.charAt(index) ^ 0x69);
            // This guard stops the second step at index 0 for odd lengths, so index never reaches
            // -1 inside the array access.
            if (index - 1 >= 0) {
                --index;
                chars[index] = (char) (text.charAt(index) ^ 0x2b);
                --index;
            } else {
                break;
            }
        }
        return new String(chars);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decodeXor(String s) {
        // A null argument is returned as null.
        return s;
    }
}
