package kr.sv.smatouch.sdk;

import static kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread.getField;
import static kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod;
import static kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod;
import static kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread.newInstance;
import static kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread.setFlag;

import android.app.Activity;

// Excerpt of a larger class. It holds the card-loading worker thread. Its calls go through the
// helper class Application$LoadCardActivity$CashbeeLoadClientThread, which dispatches them by numeric code.
public class LoadCardActivity extends Activity {

    class CashbeeLoadClientThread implements Runnable {
        @Override
        public void run() {
            Application.decodeString("");
            Object connection = newInstance(1829028693, null);
            try {
                invokeMethod(invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)}), 343456796, null);
            } catch (Exception e) {
            }
            Exception error;
            // 0 when the first stage failed, 1 when the second stage failed
            int failedStep;
            stages:
            {
                Object authValue;
                try {
                    byte[] request = (byte[]) invokeStaticMethod(1260241395, new Object[]{invokeMethod(invokeStaticMethod(-669729868, new Object[]{getField(this, 222477156)}), 1147781976, new Object[]{4, (byte) 0, (byte) 0, (byte) 0, ""})});
                    byte[] responseBytes = (byte[]) invokeMethod(invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)}), 1349239638, new Object[]{request});
                    Object response = invokeStaticMethod(-557334034, new Object[]{responseBytes, responseBytes.length});
                    Object statusWord = invokeMethod(response, -827866337, new Object[]{((Integer) invokeMethod(response, 182370805, null)).intValue() - 4});
                    if (!(Boolean) invokeMethod(statusWord, -1195982341, new Object[]{Application.decodeString("")})) {
                        invokeStaticMethod(537248570, new Object[]{Application.decodeString(""), invokeMethod(invokeMethod(invokeMethod(newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{statusWord}), 1241760602, null)});
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{2})).booleanValue();
                        return;
                    }
                    request = (byte[]) invokeStaticMethod(1260241395, new Object[]{invokeMethod(invokeStaticMethod(-669729868, new Object[]{getField(this, 222477156)}), 1147781976, new Object[]{91, (byte) 0, (byte) 0, (byte) 0, ""})});
                    responseBytes = (byte[]) invokeMethod(invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)}), 1349239638, new Object[]{request});
                    response = invokeStaticMethod(-557334034, new Object[]{responseBytes, responseBytes.length});
                    statusWord = invokeMethod(response, -827866337, new Object[]{((Integer) invokeMethod(response, 182370805, null)).intValue() - 4});
                    if (!(Boolean) invokeMethod(statusWord, -1195982341, new Object[]{Application.decodeString("")})
                            && !(Boolean) invokeMethod(statusWord, -1195982341, new Object[]{Application.decodeString("")})) {
                        invokeStaticMethod(537248570, new Object[]{Application.decodeString(""), invokeMethod(invokeMethod(invokeMethod(newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{response}), 1241760602, null)});
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{2})).booleanValue();
                        return;
                    }
                    Object cardInfo = ((Boolean) invokeMethod(statusWord, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()
                            ? Application.decodeString("")
                            : response;
                    int deviceStatusCode = (Integer) invokeStaticMethod(720747449, new Object[]{getField(this, 222477156), cardInfo});
                    if (deviceStatusCode != 3) {
                        if (deviceStatusCode == 2) {
                            invokeMethod(this, 508541797, null);
                            return;
                        }
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{6})).booleanValue();
                        return;
                    }
                    if ((Boolean) invokeMethod(invokeStaticMethod(126139317, new Object[]{getField(this, 222477156)}), -559758553, null)) {
                        setFlag(-469515484, true);
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{12})).booleanValue();
                    }
                    Object commandBuilder = invokeStaticMethod(-669729868, new Object[]{getField(this, 222477156)});
                    String format = Application.decodeString("");
                    Object[] formatArgs = {invokeStaticMethod(-1693793542, new Object[]{((Integer) invokeStaticMethod(326614062, new Object[]{invokeMethod(invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)}), -269239219, null)})).intValue()})};
                    Object amountText = invokeStaticMethod(240960237, new Object[]{format, formatArgs});
                    request = (byte[]) invokeStaticMethod(1260241395, new Object[]{invokeMethod(commandBuilder, 1147781976, new Object[]{63, (byte) 0, (byte) 0, (byte) 0, amountText})});
                    responseBytes = (byte[]) invokeMethod(invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)}), 1349239638, new Object[]{request});
                    Object loadResponse = invokeStaticMethod(-557334034, new Object[]{responseBytes, responseBytes.length});
                    if (!(Boolean) invokeMethod(invokeMethod(loadResponse, -827866337, new Object[]{((Integer) invokeMethod(loadResponse, 182370805, null)).intValue() - 4}), -1195982341, new Object[]{Application.decodeString("")})) {
                        invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{2})).booleanValue();
                        return;
                    }
                    connection = invokeStaticMethod(1349108521, new Object[]{invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)})});
                    if (connection == null) {
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{6})).booleanValue();
                        return;
                    }
                    invokeMethod(invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)}), 502973222, new Object[]{Application.decodeString("")});
                    Object loadInfo = invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)});
                    invokeMethod(loadInfo, -1886731470, new Object[]{invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})});
                    loadInfo = invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)});
                    Object builder = newInstance(294503196, null);
                    builder = invokeMethod(builder, -600456419, new Object[]{invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})});
                    builder = invokeMethod(builder, -600456419, new Object[]{invokeMethod(loadResponse, -2088582670, new Object[]{0, 2})});
                    builder = invokeMethod(builder, -600456419, new Object[]{invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})});
                    builder = invokeMethod(builder, -600456419, new Object[]{invokeMethod(loadResponse, -2088582670, new Object[]{2, 10})});
                    invokeMethod(loadInfo, 1216463663, new Object[]{invokeMethod(invokeMethod(builder, -600456419, new Object[]{invokeMethod(loadResponse, -2088582670, new Object[]{28, 60})}), 1241760602, null)});
                    Object loadMessage = invokeStaticMethod(-354761940, new Object[]{205, invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)}), null});
                    Object reply = invokeMethod(connection, 186368810, new Object[]{(byte[]) invokeMethod(connection, 2122564397, new Object[]{loadMessage})});
                    if ((Boolean) invokeMethod(reply, -1195982341, new Object[]{""})) {
                        // Empty reply: close the connection and try again on a new one
                        invokeMethod(connection, -25967821, null);
                        Object retry = invokeStaticMethod(2064499504, new Object[]{invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)}), loadMessage});
                        if (invokeMethod(retry, -1784560847, null) == null || invokeMethod(retry, -115686610, null) == null) {
                            invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                            ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{6})).booleanValue();
                            return;
                        }
                        connection = invokeMethod(retry, -115686610, null);
                        reply = invokeMethod(retry, -1784560847, null);
                    }
                    setFlag(-469515484, false);
                    if ((Boolean) invokeMethod(reply, -1195982341, new Object[]{Application.decodeString("")})) {
                        invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{11})).booleanValue();
                        return;
                    }
                    Object replyCode = invokeStaticMethod(-536100044, new Object[]{reply});
                    if (!(Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                        invokeStaticMethod(537248570, new Object[]{Application.decodeString(""), invokeMethod(invokeMethod(invokeMethod(newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{replyCode}), 1241760602, null)});
                        invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                        if (!(Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})
                                && !(Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                            if ((Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                                ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{15})).booleanValue();
                            } else if ((Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                                ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{16})).booleanValue();
                            } else if ((Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                                ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{17})).booleanValue();
                            } else if ((Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                                ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{9})).booleanValue();
                            } else if ((Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                                ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{10})).booleanValue();
                            } else if (!(Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})
                                    && !(Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                                if (!(Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})
                                        && !(Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                                    if ((Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{18})).booleanValue();
                                    } else {
                                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{6})).booleanValue();
                                    }
                                } else {
                                    invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                                    ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{5})).booleanValue();
                                }
                            } else {
                                ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{11})).booleanValue();
                            }
                        } else {
                            ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{13})).booleanValue();
                        }
                        return;
                    }
                    if (((Integer) invokeMethod(invokeMethod(invokeStaticMethod(646234933, new Object[]{reply}), 310493949, null), 182370805, null)).intValue() != 14) {
                        invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{16})).booleanValue();
                        return;
                    }
                    invokeMethod(invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)}), -1886731470, new Object[]{invokeStaticMethod(646234933, new Object[]{reply})});
                    loadInfo = invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)});
                    invokeMethod(loadInfo, -662715589, new Object[]{invokeMethod(reply, -2088582670, new Object[]{354, 368})});
                    invokeMethod(invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)}), -1676491975, new Object[]{invokeStaticMethod(379962168, new Object[]{reply})});
                    builder = invokeMethod(newInstance(294503196, null), -600456419, new Object[]{invokeMethod(reply, -2088582670, new Object[]{370, 386})});
                    authValue = invokeMethod(invokeMethod(builder, -600456419, new Object[]{invokeMethod(reply, -2088582670, new Object[]{402, 418})}), 1241760602, null);
                    if (((Integer) invokeMethod(invokeMethod(authValue, 310493949, null), 182370805, null)).intValue() != 32) {
                        invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{6})).booleanValue();
                        return;
                    }
                } catch (Exception ex) {
                    error = ex;
                    failedStep = 0;
                    break stages;
                }
                try {
                    byte[] request = (byte[]) invokeStaticMethod(1260241395, new Object[]{invokeMethod(invokeStaticMethod(-669729868, new Object[]{getField(this, 222477156)}), 1147781976, new Object[]{64, (byte) 0, (byte) 0, (byte) 0, authValue})});
                    byte[] responseBytes = (byte[]) invokeMethod(invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)}), 1349239638, new Object[]{request});
                    Object response = invokeStaticMethod(-557334034, new Object[]{responseBytes, responseBytes.length});
                    Object statusWord = invokeMethod(response, -827866337, new Object[]{((Integer) invokeMethod(response, 182370805, null)).intValue() - 4});
                    if (!(Boolean) invokeMethod(statusWord, -1195982341, new Object[]{Application.decodeString("")})) {
                        invokeStaticMethod(537248570, new Object[]{Application.decodeString(""), invokeMethod(invokeMethod(invokeMethod(newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{statusWord}), 1241760602, null)});
                        invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{8})).booleanValue();
                        return;
                    }
                    int headerValue = (Integer) invokeStaticMethod(-1698120585, new Object[]{invokeMethod(response, -2088582670, new Object[]{0, 8})});
                    invokeMethod(invokeStaticMethod(126139317, new Object[]{getField(this, 222477156)}), -1089750148, new Object[]{invokeStaticMethod(-621102161, new Object[]{headerValue})});
                    Object loadInfo = invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)});
                    Object builder = invokeMethod(newInstance(294503196, null), -600456419, new Object[]{invokeMethod(response, -2088582670, new Object[]{0, 8})});
                    builder = invokeMethod(builder, -600456419, new Object[]{invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})});
                    invokeMethod(loadInfo, 1216463663, new Object[]{invokeMethod(invokeMethod(builder, -600456419, new Object[]{invokeMethod(response, -2088582670, new Object[]{8, 16})}), 1241760602, null)});
                    Object loadMessage = invokeStaticMethod(-354761940, new Object[]{206, invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)}), authValue});
                    Object reply = invokeMethod(connection, 186368810, new Object[]{(byte[]) invokeMethod(connection, 2122564397, new Object[]{loadMessage})});
                    if ((Boolean) invokeMethod(reply, -1195982341, new Object[]{""})) {
                        // Empty reply: close the connection and try again on a new one
                        invokeMethod(connection, -25967821, null);
                        Object retry = invokeStaticMethod(2064499504, new Object[]{invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)}), loadMessage});
                        if (invokeMethod(retry, -1784560847, null) == null || invokeMethod(retry, -115686610, null) == null) {
                            invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                            ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{8})).booleanValue();
                            return;
                        }
                        connection = invokeMethod(retry, -115686610, null);
                        reply = invokeMethod(retry, -1784560847, null);
                    }
                    if ((Boolean) invokeMethod(reply, -1195982341, new Object[]{Application.decodeString("")})) {
                        invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{11})).booleanValue();
                        return;
                    }
                    Object replyCode = invokeStaticMethod(-536100044, new Object[]{reply});
                    if (!(Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                        invokeStaticMethod(537248570, new Object[]{Application.decodeString(""), invokeMethod(invokeMethod(invokeMethod(newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{replyCode}), 1241760602, null)});
                        invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                        if ((Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                            ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{11})).booleanValue();
                        } else {
                            ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{8})).booleanValue();
                        }
                        return;
                    }
                    invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                    ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{5})).booleanValue();
                    return;
                } catch (Exception ex) {
                    error = ex;
                    failedStep = 1;
                }
            }
            invokeStaticMethod(-600653058, new Object[]{Application.decodeString(""), invokeMethod(invokeMethod(invokeMethod(newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{invokeMethod(error, 351257345, null)}), 1241760602, null)});
            invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
            if (failedStep != 0) {
                ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{8})).booleanValue();
            } else {
                ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{6})).booleanValue();
            }
        }
    }
}
