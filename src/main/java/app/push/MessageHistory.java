/*
 * Remembers recently seen message IDs so duplicates can be detected. The IDs live in an in-memory
 * list that is loaded once from private SharedPreferences and written back as a comma-joined
 * string after each new ID. The list keeps at most 101 entries, dropping the oldest first.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrira.pushagent.helper.IPHLog;
import com.zalrira.pushagent.helper.IPHString;

import java.util.ArrayList;

public class MessageHistory
{
    private static final String logTag = "a";

    private final int sizeLimit = 50 + 1;
    private final int historyLimit = 101;
    private ArrayList<String> messageList = null;
    private ArrayList<String> historyList = null;

    private static class InstanceHolder
    {
        private static final MessageHistory instance = new MessageHistory();
    }

    public static MessageHistory getInstance()
    {
        return InstanceHolder.instance;
    }

    private MessageHistory()
    {
    }

    public ArrayList<String> loadList(Context context, String name)
    {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("ZALRIRA_AGENT_EX", Context.MODE_PRIVATE);
        String alistString = prefs.getString(name, "0000000000000");
        // String.split discards the trailing empty element left by saveList's final comma, so a
        // saved list loads back with the same entries; a missing key yields one default entry.
        String[] array = alistString.split(",");
        ArrayList<String> result = new ArrayList<String>();

        for (int nRow = 0; nRow < array.length; ++nRow) {
            result.add(array[nRow]);
        }
        return result;
    }

    // Stored as a comma-terminated list of entries
    public void saveList(Context context, String name, ArrayList<String> alist)
    {
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("ZALRIRA_AGENT_EX", Context.MODE_PRIVATE).edit();

        StringBuilder temp = new StringBuilder();
        int size = alist.size();
        // Each entry is followed by a comma and an empty list is stored as an empty string; an ID
        // containing a comma would come back as several entries.
        for (int nRow = 0; nRow < size; ++nRow) {
            temp.append(alist.get(nRow)).append(",");
        }

        editor.putString(name, temp.toString());
        editor.apply();
    }

    // Returns true if msgId was seen before; otherwise records it, dropping the oldest entry when full
    public boolean isReceivedMessage(Context context, String msgId)
    {
        IPHLog.i(logTag, "isReceivedMessage(context, " + msgId + ")");

        // A null context or an empty ID counts as not seen and records nothing.
        if (null == context || IPHString.isEmpty(msgId)) {
            return false;
        }
        // The list is read from storage only on first use; after that the cached list is used and
        // is saved on each new ID.
        if (null == messageList) {
            messageList = loadList(context, "_dkfsptmvl_vntldkdlel");
        }

        boolean exist = false;
        int size = messageList.size();
        // The search runs from the newest entry back to the oldest.
        for (int ri = (size - 1); ri >= 0; --ri) {
            String rspMsgId = messageList.get(ri);
            if (rspMsgId.equals(msgId)) {
                exist = true;
                IPHLog.v(logTag, "=====> RSP[" + ri + "] :" + rspMsgId);
                break;
            }
        }

        if (!exist) {
            String tag = "_dkfsptmvl_vntldkdlel";

                // With 101 entries stored, the oldest is removed before the new ID is added, so
                // the size stays at 101.
                if (historyLimit <= messageList.size()) {
                    messageList.remove(0);
                }
                messageList.add(msgId);
                saveList(context, tag, messageList);
        }

        return exist;
    }
}
