/*
 * Builds text request messages for a registration service, sends them over a KSNet connection and
 * pulls an auth code and a reference number from the reply. Both builders write '$'-separated
 * fields into a 250-byte buffer: service type, a timestamp, vendor and product tags, digits from
 * the millisecond clock, and fixed fields. They then prepend a header holding two four-digit
 * decimal lengths and a second timestamp. raProcIssue and raProcUpdateBill pair a builder with
 * sendRAmsg, which fills authCode and refNum, so the getters return null until a reply has been
 * parsed.
 */
package com.dalleria.crypto;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

public final class KSRmpZenbevex {
    /**
     * Holds the 13 lowest decimal digits of the millisecond clock as ASCII, least significant
     * first; each builder refills it.
     */
    private byte[] timeBuf = new byte[13];
    private KSNet sendSock;
    private String authCode;
    private String refNum;
    private String issueDate;
    private String signDate;

    /**
     * Shared by both builders. Most of these fields are copied with length(), which equals the
     * byte count only for single-byte characters.
     */
    private static String serviceType	       = "internet";
    private static String vendorName	       = "samplevendor";
    private static String brandName	       = "Mobisign";
    private static String productName	       = "zenbevex";
    private static String authTag			= "";
    private static String subPrefix		= "";
    private static String suffix 		= "";
    private static String extraField		= "";
    private static String siteInfo 		= "1 Sample Road, Example District";
    private static String memo			= "";
    private static String reserved		= "";

    public byte[] makeMSGIssue(){
        byte[] tmp;
        int ret = 0;

        // The whole body must fit in these 250 bytes.
        tmp = new byte[250];

        System.arraycopy(serviceType.getBytes(), 0, tmp, ret, serviceType.length());
        ret += serviceType.length();
        tmp[ret++] = '$';

        // issueDate is stored on the object as well as written into the message.
        issueDate = dateParsing();
        System.arraycopy(issueDate.getBytes(), 0, tmp, ret, issueDate.length());
        ret += issueDate.length();
        tmp[ret++] = '$';

        // An empty field, then the literal 1.
        tmp[ret++] = '$';
        tmp[ret++] = '1';
        tmp[ret++] = '$';

        System.arraycopy(vendorName.getBytes(), 0, tmp, ret, vendorName.length());
        ret += vendorName.length();
        tmp[ret++] = '$';

        System.arraycopy(productName.getBytes(), 0, tmp, ret, productName.getBytes().length);
        ret += productName.getBytes().length;
        tmp[ret++] = ('(');

        System.arraycopy(brandName.getBytes(), 0, tmp, ret, brandName.length());
        ret += brandName.length();
        tmp[ret++] = (')');

        // Repeated division by 10 writes the digits in reverse: a clock ending in ...456789 gives
        // a timeBuf starting 9,8,7,6,5,4.
        long time = new Date().getTime();
        for(int i = 0; i < 13 ; i++){
            long mod = (time % 10);
            time = time / 10;
            timeBuf[i] = (byte)(mod + 0x30);
        }
        tmp[ret++] = '$';
        tmp[ret++] = '0';
        tmp[ret++] = '4';
        // timeBuf[5] is the sixth-lowest digit of the clock.
        tmp[ret++] = timeBuf[5];

        // The 12 lowest digits, still reversed, are placed at the current offset.
        byte[] code = new byte[12];
        for(int i = 0; i < 12; i++)
        code[i] = timeBuf[i];
        System.arraycopy(code, 0, tmp, ret, 12);
        ret += authTag.length();

        tmp[ret++] = '$';

        // All 13 reversed digits follow as their own field.
        System.arraycopy(timeBuf, 0, tmp, ret, timeBuf.length);
        ret += timeBuf.length;
        tmp[ret++] = '$';
        tmp[ret++] = '0';
        tmp[ret++] = '4';
        tmp[ret++] = '$';

        System.arraycopy(suffix.getBytes(), 0, tmp, ret, suffix.length());
        ret += suffix.length();
        tmp[ret++] = '$';

        System.arraycopy(extraField.getBytes(), 0, tmp, ret, extraField.length());
        ret += extraField.length();
        tmp[ret++] = '$';

        System.arraycopy(subPrefix.getBytes(), 0, tmp, ret, subPrefix.length());
        ret += subPrefix.length();
        tmp[ret++] = '$';

        System.arraycopy(memo.getBytes(), 0, tmp, ret, memo.length());
        ret += memo.length();
        tmp[ret++] = '$';

        // Exactly 20 bytes of siteInfo are taken, so siteInfo must be at least that long in bytes.
        System.arraycopy(siteInfo.getBytes(), 0, tmp, ret, 20);
        ret += 20;
        tmp[ret++] = '$';

        System.arraycopy(reserved.getBytes(), 0, tmp, ret, reserved.length());
        ret += reserved.length();
        tmp[ret++] = '$';

        // Three more '$' close the body; the copy below drops the final one by taking ret - 1
        // bytes.
        tmp[ret++] = '$';
        tmp[ret++] = '$';
        tmp[ret++] = '$';

        // 29-byte header followed by the body without its last '$'
        byte[] data = new byte[ret + 28];
        // The first length field holds ret + 27, one less than the array size: with ret = 150 the
        // array has 178 bytes and this field reads 0177.
        int tmpInt = ret + 27;

        byte[] size = new byte[4];
        // Digits come out least significant first and are reversed into data[0..3]; only the
        // lowest four decimal digits are kept.
        for(int i = 0; i < 4; i++){
            int mod = 0;
            mod = tmpInt % 10;
            tmpInt /= 10;
            size[i] = (byte)(mod + 0x30);
        }
        data[0] = size[3];
        data[1] = size[2];
        data[2] = size[1];
        data[3] = size[0];
        data[4] = '2';
        data[5] = '0';
        // signDate is read again here, so it can differ from issueDate if the clock crosses a
        // second in between.
        signDate = dateParsing();
        System.arraycopy(signDate.getBytes(), 0, data, 6, signDate.length());
        // The header takes 15 bytes plus the length of signDate, so the 28 extra bytes allocated
        // leave room for the body only when signDate is 14 characters.
        int pos = 6 + signDate.length();
        data[pos++] = '0';
        data[pos++] = '0';
        data[pos++] = '0';
        data[pos++] = '1';

        // The second length field is the body length actually copied, ret - 1: with ret = 150 it
        // reads 0149.
        tmpInt = ret - 1;
        for(int i = 0; i < 4; i++){
            int mod = 0;
            mod = tmpInt % 10;
            tmpInt /= 10;
            size[i] = (byte)(mod + 0x30);
        }

        data[pos++] = size[3];
        data[pos++] = size[2];
        data[pos++] = size[1];
        data[pos++] = size[0];
        data[pos++] = '$';
        System.arraycopy(tmp, 0, data, pos, ret - 1);

        return data;
    }

    /**
     * Writes the same layout as makeMSGIssue; the one difference is that productName's length
     * comes from length() rather than its byte count.
     */
    public byte[] makeMSGUpdate(){
        byte[] tmp;
        int val = 0;

        tmp = new byte[250];


        System.arraycopy(serviceType.getBytes(), 0, tmp, val, serviceType.length());
        val += serviceType.length();
        tmp[val++] = '$';

        issueDate = dateParsing();
        System.arraycopy(issueDate.getBytes(), 0, tmp, val, issueDate.length());
        val += issueDate.length();
        tmp[val++] = '$';


        tmp[val++] = '$';
        tmp[val++] = '1';
        tmp[val++] = '$';

        System.arraycopy(vendorName.getBytes(), 0, tmp, val, vendorName.length());
        val += vendorName.length();
        tmp[val++] = '$';

        System.arraycopy(productName.getBytes(), 0, tmp, val, productName.length());
        val += productName.length();
        tmp[val++] = ('(');

        System.arraycopy(brandName.getBytes(), 0, tmp, val, brandName.length());
        val += brandName.length();
        tmp[val++] = (')');

        long time = new Date().getTime();
        for(int i = 0; i < 13 ; i++){
            long mod = (time % 10);
            time = time / 10;
            timeBuf[i] = (byte)(mod + 0x30);
        }
        tmp[val++] = '$';

        tmp[val++] = '0';
        tmp[val++] = '4';
        tmp[val++] = timeBuf[5];

        byte[] code = new byte[12];
        for(int i = 0; i < 12; i++)
        code[i] = timeBuf[i];
        System.arraycopy(code, 0, tmp, val, 12);
        val += authTag.length();
        tmp[val++] = '$';

        System.arraycopy(timeBuf, 0, tmp, val, timeBuf.length);
        val += timeBuf.length;
        tmp[val++] = '$';
        tmp[val++] = '0';
        tmp[val++] = '4';
        tmp[val++] = '$';

        System.arraycopy(suffix.getBytes(), 0, tmp, val, suffix.length());
        val += suffix.length();
        tmp[val++] = '$';

        System.arraycopy(extraField.getBytes(), 0, tmp, val, extraField.length());
        val += extraField.length();
        tmp[val++] = '$';

        System.arraycopy(subPrefix.getBytes(), 0, tmp, val, subPrefix.length());
        val += subPrefix.length();
        tmp[val++] = '$';

        System.arraycopy(memo.getBytes(), 0, tmp, val, memo.length());
        val += memo.length();
        tmp[val++] = '$';

        System.arraycopy(siteInfo.getBytes(), 0, tmp, val, 20);
        val += 20;
        tmp[val++] = '$';

        System.arraycopy(reserved.getBytes(), 0, tmp, val, reserved.length());
        val += reserved.length();
        tmp[val++] = '$';

        tmp[val++] = '$';
        tmp[val++] = '$';
        tmp[val++] = '$';

        // 29-byte header followed by the body without its last '$'
        byte[] data = new byte[val + 28];
        int tmpInt = val + 27;

        byte[] size = new byte[4];
        for(int i = 0; i < 4; i++){
            int mod = 0;
            mod = tmpInt % 10;
            tmpInt /= 10;
            size[i] = (byte)(mod + 0x30);
        }
        data[0] = size[3];
        data[1] = size[2];
        data[2] = size[1];
        data[3] = size[0];
        data[4] = '2';
        data[5] = '0';
        signDate = dateParsing();
        System.arraycopy(signDate.getBytes(), 0, data, 6, signDate.length());
        int pos = 6 + signDate.length();
        data[pos++] = '0';
        data[pos++] = '0';
        data[pos++] = '0';
        data[pos++] = '1';

        tmpInt = val - 1;
        for(int i = 0; i < 4; i++){
            int mod = 0;
            mod = tmpInt % 10;
            tmpInt /= 10;
            size[i] = (byte)(mod + 0x30);
        }

        data[pos++] = size[3];
        data[pos++] = size[2];
        data[pos++] = size[1];
        data[pos++] = size[0];
        data[pos++] = '$';
        System.arraycopy(tmp, 0, data, pos, val - 1);

        return data;
    }


    /**
     * Opens a new connection on each call and keeps it in sendSock. The reply starts with a
     * four-digit ASCII length, so at most 9999 body bytes follow, and readFully reads exactly that
     * many. A non-digit header, or a reply with too few '$' separators, closes the socket and
     * throws IOException.
     */
    public void sendRAmsg(byte[] reqMsg, String host, int port)
    throws IOException, Exception {
        byte[] recvMsg;
        int msgLength = 0;

        byte[] header = new byte[4];
        sendSock = new KSNet(host, port);

        sendSock.write(reqMsg);
        sendSock.readFully(header);

        byte[] len1 = new byte[4];
        len1[0] = (byte)(header[0]);
        len1[1] = (byte)(header[1]);
        len1[2] = (byte)(header[2]);
        len1[3] = (byte)(header[3]);

        for (int i = 0; i < len1.length; i++) {
            if (len1[i] < 0x30 || len1[i] > 0x39) {
                sendSock.close();
                throw new IOException("Invalid message length header");
            }
        }

        // The digits are weighted 1000, 100, 10 and 1, so a header of 0123 gives 123.
        msgLength += 0x03e8*(len1[0] - 0x30);
        msgLength += 0x0064*(len1[1] - 0x30);
        msgLength += 0x000a*(len1[2] - 0x30);
        msgLength += (len1[3] - 0x30);

        recvMsg = new byte[msgLength];
        sendSock.readFully(recvMsg);

        String token = new String(recvMsg);
        // last0, last1 and last2 are the last three '$' positions, searched backwards; authCode is
        // the 19 characters after the third-last one.
        int last0 = token.lastIndexOf(0x24);
        int last1 = token.lastIndexOf(0x24, last0 - 1);
        int last2 = token.lastIndexOf(0x24, last1 - 1);

        // Checked before substring, so a short reply raises IOException rather than a string index
        // error.
        if (last2 < 0 || last2 + 20 > token.length()) {
            sendSock.close();
            throw new IOException("Malformed response message");
        }

        authCode	= token.substring(last2 + 1,last2 + 20);
        // refNum is the 8 characters after the fourth-last '$'.
        int first0 = token.lastIndexOf(0x24, last2 - 1);
        if (first0 < 0 || first0 + 9 > token.length()) {
            sendSock.close();
            throw new IOException("Malformed response message");
        }
        refNum = token.substring(first0 + 1, first0 + 9);

        sendSock.close();

    }


    /**
     * Returns local time as year, month, day, hour, minute and second joined without separators.
     * Each field below 10 gets a prefix from KSDer.decodeString before the number.
     */
    public String dateParsing(){
        StringBuffer sb = new StringBuffer();
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);

        String strYear = Integer.toString(year);

        String strMonth = "";
        if(month < 10)
            strMonth = new String(KSDer.decodeString("") + Integer.toString(month));
        else
            strMonth = Integer.toString(month);

        String strDay = "";
        if(day < 10)
            strDay = new String(KSDer.decodeString("") + Integer.toString(day));
        else
            strDay = Integer.toString(day);

        String strHour = "";
        if(hour < 10)
            strHour = new String(KSDer.decodeString("") + Integer.toString(hour));
        else
            strHour = Integer.toString(hour);


        String strMinute = "";
        if(minute < 10)
            strMinute = new String(KSDer.decodeString("") + Integer.toString(minute));
        else
            strMinute = Integer.toString(minute);

        String strSecond = "";
        if(second < 10)
            strSecond = new String(KSDer.decodeString("") + Integer.toString(second));
        else
            strSecond = Integer.toString(second);

        sb.insert(0, strYear);
        sb.append(strMonth);
        sb.append(strDay);
        sb.append(strHour);
        sb.append(strMinute);
        sb.append(strSecond);

        return sb.toString();
    }


    /**
     * Builds then sends; authCode and refNum reflect this call only if it returns without an
     * exception.
     */
    public void raProcIssue(String host, int port)
    throws IOException, Exception {
        byte[] reqMsg;

        reqMsg = makeMSGIssue();

        sendRAmsg(reqMsg, host, port);
    }

    /**
     * Same sequence as raProcIssue, using the update message.
     */
    public void raProcUpdateBill(String host, int port)
    throws IOException, Exception {
        byte[] reqMsg;
        reqMsg = makeMSGUpdate();
        sendRAmsg(reqMsg, host, port);
    }


    public String getAuthCode() {
        return authCode;
    }

    public String getRefNum() {
        return refNum;
    }
 }
