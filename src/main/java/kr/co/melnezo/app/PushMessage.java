/*
 * Holds one push message: key, urgency, title, body, timestamps and flags for showing it in a log
 * list. Two constructors parse raw data. One splits the data into a title and a URL-decoded body.
 * The other keeps the data unchanged when it starts with a decoded prefix, and otherwise converts
 * separated key/value items into a JSON string. The no-argument constructor sets only tag, so both
 * dates stay null.
 */
package kr.co.melnezo.app;

import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class PushMessage {

    public String tag;

    public String key;
    public String title;
    public String value;
    public String body;
    public boolean urgent;
    public boolean enabled = false;
    public boolean consumed = false;
    public boolean inputExpanded = false;    // log list: input shown
    public boolean outputExpanded = false;   // log list: output shown

    public Date createdAt;
    public Date updatedAt;

    public PushMessage() {
        this.tag = StringTableA.decodeString("");
    }

    /**
     * Each call restamps updatedAt. createdAt is set only by the parsing constructors.
     */
    public void setValue(String string) {
        this.updatedAt = Calendar.getInstance().getTime();
        this.value = string;
    }

    // 끝에서부터 두 키를 번갈아 XOR 한다
    public static String xorString(String initialString) {
        int length = initialString.length();
        int i = length - 1;
        char[] ba = new char[length];
        while (i >= 0) {
            ba[i] = (char) (initialString.charAt(i) ^ 0x51);
            i--;
            if (i < 0) {
                break;
            }
            ba[i] = (char) (initialString.charAt(i) ^ 0x3e);
            i--;
        }
        return new String(ba);
    }

    /**
     * Only the first two split parts are used. body stays null when there is no second part or URL
     * decoding throws, and the error is then logged under tag.
     */
    public PushMessage(String key, boolean urgent, String data) {            // 메시지 파싱 - title, body 분리
        this.tag = TextViewWorker.xorDecode("");
        this.createdAt = Calendar.getInstance().getTime();
        this.key = key;
        this.urgent = urgent;

        String[] dataArray = data.split(StringTableA.decodeString(""));
        if (dataArray.length > 0) {
            this.title = dataArray[0];            // title
        }

        if (dataArray.length > 1) {
            // Every occurrence of a decoded substring is removed before URL decoding.
            String dataMessageString = dataArray[1].replace(TextViewWorker.xorDecode(""), "");
            try {
                dataMessageString = URLDecoder.decode(dataMessageString, StringTableA.decodeString(""));
                this.body = dataMessageString;                        // body

            } catch (Exception e) {
                Logger2.log(this.tag, e.toString());
            }
        }
    }

    // 정해진 접두어로 시작하면 data를 body에 그대로 저장
    // 그 외에는 data를 항목별로 나눠 json으로 변환하여 body에 저장
    public PushMessage(String key, boolean urgent, String title, String data) {
        this.tag = TextViewWorker.xorDecode("");
        this.createdAt = Calendar.getInstance().getTime();
        this.key = key;
        this.urgent = urgent;

        this.title = title;

        if (data.startsWith(StringTableA.decodeString(""))) {
            this.body = data;
        } else {
            // Each item is split into a key and a value. Items with fewer than two parts are
            // skipped and parts after the second are dropped. A repeated key keeps the later
            // value, because put overwrites.
            String[] item_array = data.split(TextViewWorker.xorDecode(""));
            JSONObject param_json_object = new JSONObject();

            try {
                for (int i = 0; i < item_array.length; i++) {
                    String[] item = item_array[i].split(StringTableA.decodeString(""));
                    if (item.length >= 2) {
                        param_json_object.put(
                                item[0],
                                item[1]);
                    }
                }
                this.body = param_json_object.toString();
            } catch (Exception e) {
                // On failure body stays null, and title, key and dates remain set.
                e.printStackTrace();
            }
        }
    }
}
