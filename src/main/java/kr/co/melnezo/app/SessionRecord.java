package kr.co.melnezo.app;

import java.util.Calendar;
import java.util.Date;

public class SessionRecord {
    public String sender;
    public String recipient;
    public String content;
    public String title;
    public boolean active = false;
    public boolean pinned = false;
    public boolean inputExpanded = false;    // log list: input shown
    public boolean outputExpanded = false;   // log list: output shown
    public Date createdAt;
    public Date updatedAt;

    public SessionRecord() {
        this.title = ReportData.xorDecode("");
    }

    public SessionRecord(String sender, String recipient) {
        this.title = PushMessage.xorString("");
        this.createdAt = Calendar.getInstance().getTime();
        this.sender = sender;
        this.recipient = recipient;
    }

    public void setContent(String content) {
        this.updatedAt = Calendar.getInstance().getTime();
        this.content = content;
    }

    // Walks the string from the end, XOR-ing characters alternately with 4 and 20.
    public static String xorTransform(String input) {
        char[] result = new char[input.length()];
        for (int i = input.length() - 1; i >= 0; i--) {
            result[i] = (char) (input.charAt(i) ^ 4);
            if (i - 1 < 0) {
                break;
            } else {
                result[i - 1] = (char) (input.charAt(i - 1) ^ 20);
            }
            i--;
        }
        return new String(result);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decode(String s) {
        return s;
    }
}
