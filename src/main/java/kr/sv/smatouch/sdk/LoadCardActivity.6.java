package kr.sv.smatouch.sdk;

import android.app.Activity;

public class LoadCardActivity extends Activity {

    // Background exchange between the card and the load server; every outcome is reported
    // to the activity as a numbered message.
    class OnepassLoadClientThread implements Runnable {
        @Override
        public void run() {
            Application.decodeString("");
            Object client = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1829028693, null);
            try {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                        343456796, null);
            } catch (Exception ignored) {}
            Exception failure;
            int failedStage;
            exchange: {
                Object loadData;
                try {
                    Object packetFactory = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    byte dataLength = (byte) (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(126139317,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            -1444037710, null), 182370805, null)).intValue() / 2);
                    Object cardData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(126139317,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            -1444037710, null);
                    Object[] packetArgs = new Object[5];
                    packetArgs[4] = cardData;
                    packetArgs[3] = dataLength;
                    packetArgs[2] = (byte) 0;
                    packetArgs[1] = (byte) 0;
                    packetArgs[0] = 5;
                    byte[] request = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packetFactory, 1147781976,
                            packetArgs)});
                    byte[] response = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            1349239638, new Object[]{request});
                    int responseLength = response.length;
                    Object[] hexArgs = new Object[2];
                    hexArgs[1] = responseLength;
                    hexArgs[0] = response;
                    Object responseHex = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, hexArgs);
                    Object statusWord = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, -827866337,
                            new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex,
                            182370805, null)).intValue() - 4});
                    if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusWord, -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        String logTag = Application.decodeString("");
                        Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,
                                null), -600456419,
                                new Object[]{Application.decodeString("")}),
                                -600456419, new Object[]{statusWord}), 1241760602, null);
                        Object[] logArgs = new Object[2];
                        logArgs[1] = logMessage;
                        logArgs[0] = logTag;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, logArgs);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{2})).booleanValue();
                        return;
                    }
                    byte[] infoRequest = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(126139317,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            1536277432, null)});
                    byte[] infoResponse = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            1349239638, new Object[]{infoRequest});
                    int infoResponseLength = infoResponse.length;
                    Object[] infoHexArgs = new Object[2];
                    infoHexArgs[1] = infoResponseLength;
                    infoHexArgs[0] = infoResponse;
                    Object infoResponseHex = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, infoHexArgs);
                    if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(infoResponseHex,
                            -827866337,
                            new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(infoResponseHex,
                            182370805, null)).intValue() - 4}), -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        String logTag = Application.decodeString("");
                        Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,
                                null), -600456419,
                                new Object[]{Application.decodeString("")}),
                                -600456419, new Object[]{infoResponseHex}), 1241760602, null);
                        Object[] logArgs = new Object[2];
                        logArgs[1] = logMessage;
                        logArgs[0] = logTag;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, logArgs);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{2})).booleanValue();
                        return;
                    }
                    Object activityRef = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                    Object[] checkArgs = new Object[2];
                    checkArgs[1] = infoResponseHex;
                    checkArgs[0] = activityRef;
                    int cardState = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(720747449,
                            checkArgs);
                    if (cardState != 3) {
                        if (cardState == 2) {
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1418609078, null);
                            return;
                        }
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{6})).booleanValue();
                        return;
                    }
                    client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1349108521,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)})});
                    if (client == null) {
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{6})).booleanValue();
                        return;
                    }
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            502973222, new Object[]{Application.decodeString("")});
                    Object idInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    String idFormat = Application.decodeString("");
                    Object[] idFormatValues = {""};
                    Object[] idFormatArgs = new Object[2];
                    idFormatArgs[1] = idFormatValues;
                    idFormatArgs[0] = idFormat;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(idInfo, -1886731470,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, idFormatArgs)});
                    Object keyInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    String keyFormat = Application.decodeString("");
                    Object[] keyFormatValues = {""};
                    Object[] keyFormatArgs = new Object[2];
                    keyFormatArgs[1] = keyFormatValues;
                    keyFormatArgs[0] = keyFormat;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyInfo, 1216463663,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, keyFormatArgs)});
                    Object messageInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    Object[] messageArgs = new Object[3];
                    messageArgs[2] = null;
                    messageArgs[1] = messageInfo;
                    messageArgs[0] = 205;
                    Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, messageArgs);
                    Object reply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, 186368810,
                            new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client,
                            2122564397, new Object[]{message})});
                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -1195982341,
                            new Object[]{""})) {
                        // No reply: reconnect and send the same message once more
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, -25967821, null);
                        Object retryInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] retryArgs = new Object[2];
                        retryArgs[1] = message;
                        retryArgs[0] = retryInfo;
                        Object retryResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, retryArgs);
                        if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null)
                                == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult,
                                -115686610, null) == null) {
                            Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                            Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -421347764)});
                            Object[] closeArgs = new Object[3];
                            closeArgs[2] = cardReader;
                            closeArgs[1] = client;
                            closeArgs[0] = activity;
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -421347764)}), -982662367, new Object[]{6})).booleanValue();
                            return;
                        }
                        client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -115686610, null);
                        reply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null);
                    }
                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{11})).booleanValue();
                        return;
                    }
                    Object replyCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044,
                            new Object[]{reply});
                    if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        String logTag = Application.decodeString("");
                        Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,
                                null), -600456419,
                                new Object[]{Application.decodeString("")}),
                                -600456419, new Object[]{replyCode}), 1241760602, null);
                        Object[] logArgs = new Object[2];
                        logArgs[1] = logMessage;
                        logArgs[0] = logTag;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, logArgs);
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        // Map the server's error code to the message shown to the user
                        if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
                                new Object[]{Application.decodeString("")})
                                && !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode,
                                -1195982341,
                                new Object[]{Application.decodeString("")})) {
                            if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})) {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                        -421347764)}), -982662367, new Object[]{17})).booleanValue();
                            } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})) {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                        -421347764)}), -982662367, new Object[]{10})).booleanValue();
                            } else if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})
                                    && !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})) {
                                if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode,
                                        -1195982341,
                                        new Object[]{Application.decodeString("")})
                                        && !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode,
                                        -1195982341,
                                        new Object[]{Application.decodeString("")})) {
                                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode,
                                            -1195982341,
                                            new Object[]{Application.decodeString("")})) {
                                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                                -421347764)}), -982662367, new Object[]{18})).booleanValue();
                                    } else {
                                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                                -421347764)}), -982662367, new Object[]{6})).booleanValue();
                                    }
                                } else {
                                    Object innerActivity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                            -421347764);
                                    Object innerReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                            -421347764)});
                                    Object[] innerCloseArgs = new Object[3];
                                    innerCloseArgs[2] = innerReader;
                                    innerCloseArgs[1] = client;
                                    innerCloseArgs[0] = innerActivity;
                                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, innerCloseArgs);
                                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                            -421347764)}), -982662367, new Object[]{5})).booleanValue();
                                }
                            } else {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                        -421347764)}), -982662367, new Object[]{11})).booleanValue();
                            }
                        } else {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -421347764)}), -982662367, new Object[]{13})).booleanValue();
                        }
                        return;
                    }
                    Object purseInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    String purseFormat = Application.decodeString("");
                    Object[] purseFormatValues = {""};
                    Object[] purseFormatArgs = new Object[2];
                    purseFormatArgs[1] = purseFormatValues;
                    purseFormatArgs[0] = purseFormat;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(purseInfo, -1886731470,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, purseFormatArgs)});
                    Object amountInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    String amountFormat = Application.decodeString("");
                    Object[] amountFormatValues = {Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542,
                            new Object[]{0})};
                    Object[] amountFormatArgs = new Object[2];
                    amountFormatArgs[1] = amountFormatValues;
                    amountFormatArgs[0] = amountFormat;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(amountInfo, -662715589,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, amountFormatArgs)});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            -1676491975,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(379962168,
                            new Object[]{reply})});
                    Object keyBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,
                            null), -600456419,
                            new Object[]{Application.decodeString("")});
                    Object[] keyRange = new Object[2];
                    keyRange[1] = 402;
                    keyRange[0] = 386;
                    Object sessionKeyHex = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyBuilder,
                            -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply,
                            -2088582670, keyRange)}), 1241760602, null);
                    if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sessionKeyHex,
                            310493949, null), 182370805, null)).intValue() != 24) {
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{6})).booleanValue();
                        return;
                    }
                    Object keyPacketFactory = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    Object[] keyPacketArgs = new Object[5];
                    keyPacketArgs[4] = sessionKeyHex;
                    keyPacketArgs[3] = (byte) 0;
                    keyPacketArgs[2] = (byte) 0;
                    keyPacketArgs[1] = (byte) 0;
                    keyPacketArgs[0] = 65;
                    byte[] keyRequest = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyPacketFactory, 1147781976,
                            keyPacketArgs)});
                    byte[] keyResponse = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            1349239638, new Object[]{keyRequest});
                    int keyResponseLength = keyResponse.length;
                    Object[] keyHexArgs = new Object[2];
                    keyHexArgs[1] = keyResponseLength;
                    keyHexArgs[0] = keyResponse;
                    Object keyResponseHex = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, keyHexArgs);
                    if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyResponseHex,
                            -827866337,
                            new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyResponseHex,
                            182370805, null)).intValue() - 4}), -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{8})).booleanValue();
                        return;
                    }
                    Object cardInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    Object cardBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
                    Object[] headRange = new Object[2];
                    headRange[1] = 14;
                    headRange[0] = 0;
                    Object cardBuilderHead = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cardBuilder, -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyResponseHex,
                            -2088582670, headRange)});
                    Object[] tailRange = new Object[2];
                    tailRange[1] = 64;
                    tailRange[0] = 32;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cardInfo, 1216463663,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cardBuilderHead,
                            -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyResponseHex,
                            -2088582670, tailRange)}), 1241760602, null)});
                    Object authInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    Object[] keyPartRange = new Object[2];
                    keyPartRange[1] = 24;
                    keyPartRange[0] = 8;
                    Object keyPart = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sessionKeyHex, -2088582670, keyPartRange);
                    Object[] authMessageArgs = new Object[3];
                    authMessageArgs[2] = keyPart;
                    authMessageArgs[1] = authInfo;
                    authMessageArgs[0] = 205;
                    Object authMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, authMessageArgs);
                    Object authReply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, 186368810,
                            new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client,
                            2122564397, new Object[]{authMessage})});
                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReply, -1195982341,
                            new Object[]{""})) {
                        // No reply: reconnect and send the same message once more
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, -25967821, null);
                        Object retryInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] retryArgs = new Object[2];
                        retryArgs[1] = authMessage;
                        retryArgs[0] = retryInfo;
                        Object retryResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, retryArgs);
                        if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null)
                                == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult,
                                -115686610, null) == null) {
                            Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                            Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -421347764)});
                            Object[] closeArgs = new Object[3];
                            closeArgs[2] = cardReader;
                            closeArgs[1] = client;
                            closeArgs[0] = activity;
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -421347764)}), -982662367, new Object[]{6})).booleanValue();
                            return;
                        }
                        client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -115686610, null);
                        authReply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null);
                    }
                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReply, -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{11})).booleanValue();
                        return;
                    }
                    Object authReplyCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044,
                            new Object[]{authReply});
                    if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode, -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        String logTag = Application.decodeString("");
                        Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,
                                null), -600456419,
                                new Object[]{Application.decodeString("")}),
                                -600456419, new Object[]{authReplyCode}), 1241760602, null);
                        Object[] logArgs = new Object[2];
                        logArgs[1] = logMessage;
                        logArgs[0] = logTag;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, logArgs);
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        // Map the server's error code to the message shown to the user
                        if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode, -1195982341,
                                new Object[]{Application.decodeString("")})
                                && !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                -1195982341,
                                new Object[]{Application.decodeString("")})) {
                            if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})) {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                        -421347764)}), -982662367, new Object[]{15})).booleanValue();
                            } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})) {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                        -421347764)}), -982662367, new Object[]{16})).booleanValue();
                            } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})) {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                        -421347764)}), -982662367, new Object[]{17})).booleanValue();
                            } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})) {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                        -421347764)}), -982662367, new Object[]{9})).booleanValue();
                            } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})) {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                        -421347764)}), -982662367, new Object[]{10})).booleanValue();
                            } else if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})
                                    && !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})) {
                                if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                        -1195982341,
                                        new Object[]{Application.decodeString("")})
                                        && !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                        -1195982341,
                                        new Object[]{Application.decodeString("")})) {
                                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                            -1195982341,
                                            new Object[]{Application.decodeString("")})) {
                                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                                -421347764)}), -982662367, new Object[]{18})).booleanValue();
                                    } else {
                                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                                -421347764)}), -982662367, new Object[]{6})).booleanValue();
                                    }
                                } else {
                                    Object innerActivity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                            -421347764);
                                    Object innerReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                            -421347764)});
                                    Object[] innerCloseArgs = new Object[3];
                                    innerCloseArgs[2] = innerReader;
                                    innerCloseArgs[1] = client;
                                    innerCloseArgs[0] = innerActivity;
                                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, innerCloseArgs);
                                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                            -421347764)}), -982662367, new Object[]{5})).booleanValue();
                                }
                            } else {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                        -421347764)}), -982662367, new Object[]{11})).booleanValue();
                            }
                        } else {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -421347764)}), -982662367, new Object[]{13})).booleanValue();
                        }
                        return;
                    }
                    if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(646234933,
                            new Object[]{authReply}), 310493949, null), 182370805, null)).intValue() != 14) {
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{16})).booleanValue();
                        return;
                    }
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            -1886731470,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(646234933,
                            new Object[]{authReply})});
                    Object approvalInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    Object[] approvalRange = new Object[2];
                    approvalRange[1] = 368;
                    approvalRange[0] = 354;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(approvalInfo, -662715589,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReply,
                            -2088582670, approvalRange)});
                    Object payloadBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
                    Object[] firstRange = new Object[2];
                    firstRange[1] = 386;
                    firstRange[0] = 370;
                    Object payloadHead = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(payloadBuilder, -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReply,
                            -2088582670, firstRange)});
                    Object[] secondRange = new Object[2];
                    secondRange[1] = 410;
                    secondRange[0] = 402;
                    Object payloadMiddle = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(payloadHead, -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReply,
                            -2088582670, secondRange)});
                    String counterFormat = Application.decodeString("");
                    Object[] counterValues = {Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542,
                            new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(326614062,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            -269239219, null)})).intValue()})};
                    Object[] counterFormatArgs = new Object[2];
                    counterFormatArgs[1] = counterValues;
                    counterFormatArgs[0] = counterFormat;
                    Object payloadWithCounter = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(payloadMiddle,
                            -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, counterFormatArgs)}),
                            -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1533394509, null)});
                    Object[] lastRange = new Object[2];
                    lastRange[1] = 418;
                    lastRange[0] = 410;
                    loadData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(payloadWithCounter,
                            -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReply,
                            -2088582670, lastRange)}), 1241760602, null);
                    if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadData,
                            310493949, null), 182370805, null)).intValue() != 54) {
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{6})).booleanValue();
                        return;
                    }
                } catch (Exception caught) {
                    failure = caught;
                    failedStage = 0;
                    break exchange;
                }
                try {
                    Object packetFactory = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    Object[] packetArgs = new Object[5];
                    packetArgs[4] = loadData;
                    packetArgs[3] = (byte) 0;
                    packetArgs[2] = (byte) 0;
                    packetArgs[1] = (byte) 0;
                    packetArgs[0] = 66;
                    byte[] request = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packetFactory, 1147781976,
                            packetArgs)});
                    byte[] response = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            1349239638, new Object[]{request});
                    int responseLength = response.length;
                    Object[] hexArgs = new Object[2];
                    hexArgs[1] = responseLength;
                    hexArgs[0] = response;
                    Object responseHex = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, hexArgs);
                    if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex,
                            -827866337,
                            new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex,
                            182370805, null)).intValue() - 4}), -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{8})).booleanValue();
                        return;
                    }
                    Object[] balanceRange = new Object[2];
                    balanceRange[1] = 8;
                    balanceRange[0] = 0;
                    int balance = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1698120585,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, -2088582670,
                            balanceRange)});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(126139317,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            -1089750148,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-621102161,
                            new Object[]{balance})});
                    Object resultInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    Object resultBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
                    Object[] balanceHexRange = new Object[2];
                    balanceHexRange[1] = 8;
                    balanceHexRange[0] = 0;
                    Object resultHead = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultBuilder, -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, -2088582670,
                            balanceHexRange)});
                    String separatorFormat = Application.decodeString("");
                    Object[] separatorValues = {""};
                    Object[] separatorArgs = new Object[2];
                    separatorArgs[1] = separatorValues;
                    separatorArgs[0] = separatorFormat;
                    Object resultWithSeparator = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultHead, -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, separatorArgs)});
                    Object[] nextRange = new Object[2];
                    nextRange[1] = 16;
                    nextRange[0] = 8;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultInfo, 1216463663,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultWithSeparator,
                            -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, -2088582670,
                            nextRange)}), 1241760602, null)});
                    Object completeInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    Object[] completeArgs = new Object[3];
                    completeArgs[2] = null;
                    completeArgs[1] = completeInfo;
                    completeArgs[0] = 206;
                    Object completeMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, completeArgs);
                    Object completeReply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, 186368810,
                            new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client,
                            2122564397, new Object[]{completeMessage})});
                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(completeReply, -1195982341,
                            new Object[]{""})) {
                        // No reply: reconnect and send the same message once more
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, -25967821, null);
                        Object retryInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] retryArgs = new Object[2];
                        retryArgs[1] = completeMessage;
                        retryArgs[0] = retryInfo;
                        Object retryResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, retryArgs);
                        if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null)
                                == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult,
                                -115686610, null) == null) {
                            Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                            Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -421347764)});
                            Object[] closeArgs = new Object[3];
                            closeArgs[2] = cardReader;
                            closeArgs[1] = client;
                            closeArgs[0] = activity;
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -421347764)}), -982662367, new Object[]{8})).booleanValue();
                            return;
                        }
                        client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -115686610, null);
                        completeReply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null);
                    }
                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(completeReply, -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{11})).booleanValue();
                        return;
                    }
                    Object completeReplyCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044,
                            new Object[]{completeReply});
                    if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(completeReplyCode, -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        String logTag = Application.decodeString("");
                        Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,
                                null), -600456419,
                                new Object[]{Application.decodeString("")}),
                                -600456419, new Object[]{completeReplyCode}), 1241760602, null);
                        Object[] logArgs = new Object[2];
                        logArgs[1] = logMessage;
                        logArgs[0] = logTag;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, logArgs);
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(completeReplyCode, -1195982341,
                                new Object[]{Application.decodeString("")})) {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -421347764)}), -982662367, new Object[]{11})).booleanValue();
                        } else {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -421347764)}), -982662367, new Object[]{8})).booleanValue();
                        }
                        return;
                    }
                    Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                    Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    Object[] closeArgs = new Object[3];
                    closeArgs[2] = cardReader;
                    closeArgs[1] = client;
                    closeArgs[0] = activity;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            -982662367, new Object[]{5})).booleanValue();
                    return;
                } catch (Exception caught) {
                    failure = caught;
                    failedStage = 1;
                }
            }
            // Failure before the load command reports 6, failure after it reports 8
            String logTag = Application.decodeString("");
            Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,
                    null), -600456419,
                    new Object[]{Application.decodeString("")}),
                    -600456419,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(failure, 351257345, null)}),
                    1241760602, null);
            Object[] logArgs = new Object[2];
            logArgs[1] = logMessage;
            logArgs[0] = logTag;
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-600653058, logArgs);
            Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
            Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
            Object[] closeArgs = new Object[3];
            closeArgs[2] = cardReader;
            closeArgs[1] = client;
            closeArgs[0] = activity;
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
            if (failedStage != 0) {
                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                        -982662367, new Object[]{8})).booleanValue();
            } else {
                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                        -982662367, new Object[]{6})).booleanValue();
            }
        }
    }
}
