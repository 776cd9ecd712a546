package kr.sv.smatouch.sdk;

import android.app.Activity;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import java.io.IOException;
import java.util.ArrayList;
import kr.sv.smatouch.sdk.smartcard.CardTransRecord;
import kr.sv.smatouch.sdk.utils.SocketClient;

public class CancelLoadActivity extends Activity {

    /**
     * Show alert message dialog
     *
     * @param message - message string
     */
    private void showAlertDialog(String message) {
        try {
            try {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1221704638, new Object[]{false});
                Object[] builderArgs = new Object[2];
                builderArgs[1] = message;
                builderArgs[0] = this;
                Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1554561991,
                        Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(2069740544, builderArgs));
                Object builder = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1554561991);
                Object[] messageArgs = new Object[2];
                messageArgs[1] = message;
                messageArgs[0] = this;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -1766409209,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(497204164, messageArgs)});
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        1554561991), 1771682820, null);
            } catch (Exception e) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private void disconnect(SocketClient client, IsoDep dep) {
        try {
            if (false) {
                throw (IOException) null;
            }
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, -25967821, null);
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(dep, 1214626873, null);
        } catch (IOException e) {
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -378486115, null);
        }
    }

    private void sendCardReocrd(Tag tag) {
        try {
            Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1076315170);
            Object readerId = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1354415036);
            Object[] readArgs = new Object[3];
            readArgs[2] = 7;
            readArgs[1] = readerId;
            readArgs[0] = tag;
            Object records = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cardReader, 536656837, readArgs);
            if (records == null) {
                return;
            }
            if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1267710914,
                    new Object[]{records})) {
                return;
            }
            if (Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1970487989) == null) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -1849574465), -2144682959, new Object[]{Application.decodeString("")});
                Object logView = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1849574465);
                String format = Application.decodeString("");
                Object[] formatValues = {Application.decodeString("")};
                Object[] formatArgs = new Object[2];
                formatArgs[1] = formatValues;
                formatArgs[0] = format;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(logView, -1886731470,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, formatArgs)});
                String resultFormat = Application.decodeString("");
                Object[] resultValues = {Application.decodeString("")};
                Object[] resultArgs = new Object[2];
                resultArgs[1] = resultValues;
                resultArgs[0] = resultFormat;
                Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1502854472,
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, resultArgs));
            } else {
                Object logText = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -1849574465), -532103863, null), 310493949, null);
                Object logView = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1849574465);
                Object textBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
                // keep the text except its last four characters
                int start = ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(logText, 182370805, null))
                        .intValue() - 4;
                int end = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(logText, 182370805,
                        null);
                Object[] rangeArgs = new Object[2];
                rangeArgs[1] = end;
                rangeArgs[0] = start;
                Object appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(textBuilder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(logText, -2088582670,
                        rangeArgs)});
                Object recordValue = ((Object[]) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1067336716))[3];
                String padding = Application.decodeString("");
                Object[] padArgs = new Object[3];
                padArgs[2] = padding;
                padArgs[1] = 10;
                padArgs[0] = recordValue;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(logView, -1886731470,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended,
                        -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1851671226, padArgs)}),
                        1241760602, null)});
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -1849574465), 2080817856, new Object[]{Application.decodeString("")});
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -1849574465), -2144682959, new Object[]{Application.decodeString("")});
            }
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-955728866,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1811922255, new Object[]{this})}),
                    -443630553, null);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private boolean checkRecordData(ArrayList<CardTransRecord> list) {
        try {
            if (list == null) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 862764022,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1360116716,
                        new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1072676172))
                        .intValue()})});
                return false;
            }
            String format = Application.decodeString("");
            Object[] formatValues = {Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542,
                    new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(list,
                    722123686, null)).intValue()})};
            Object[] formatArgs = new Object[2];
            formatArgs[1] = formatValues;
            formatArgs[0] = format;
            Object countText = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, formatArgs);
            if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(list,
                    -415777880, new Object[]{0}), -1278297175, null), -1195982341,
                    new Object[]{Application.decodeString("")})) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 862764022,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1360116716,
                        new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(418889037))
                        .intValue()})});
                return false;
            }
            Object header = ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(list,
                    -415777880, new Object[]{Integer.valueOf(0)}), -1278297175, null), -1195982341,
                    new Object[]{Application.decodeString("")}))
                    .booleanValue() ? Application.decodeString("") : countText;
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    -1849574465), 1216463663,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,
                    null), -600456419, new Object[]{header}), -600456419,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-646988470,
                    new Object[]{list})}), 1241760602, null)});
            return true;
        } catch (Exception e) {
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 862764022,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1360116716,
                    new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1854161581))
                    .intValue()})});
            return false;
        }
    }
}
