package kr.sv.smatouch.sdk;

import android.app.Activity;

public class LoadCardActivity extends Activity {

    private String preInitTopPass(int requestType) {
        Object result = "";
        Byte zeroByte = (byte) 0;
        build:
        {
            try {
                Object header = "";
                int attempt = 0;
                do {
                    byte[] commandBytes = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1716437683), 1147781976, new Object[]{25, (byte) 1, zeroByte, zeroByte, ""})});
                    byte[] responseBytes = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1484080097), 1349239638, new Object[]{commandBytes});
                    Object response = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, new Object[]{responseBytes, responseBytes.length});
                    Object status = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response, -827866337, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response, 182370805, null)).intValue() - 4});
                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status, -1195982341, new Object[]{Application.decodeString("")})) {
                        header = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response, -2088582670, new Object[]{0, 2});
                        Object block = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response, -2088582670, new Object[]{20, 28});
                        String kind;
                        if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(header, -1195982341, new Object[]{Application.decodeString("")})) {
                            kind = Application.decodeString("");
                        } else {
                            if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(header, -1195982341, new Object[]{Application.decodeString("")})) {
                                continue;
                            }
                            kind = Application.decodeString("");
                        }
                        if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(kind, -1195982341, new Object[]{Application.decodeString("")})) {
                            byte[] detailCommand = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1716437683), 1147781976, new Object[]{48, zeroByte, zeroByte, zeroByte, block})});
                            byte[] detailBytes = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1484080097), 1349239638, new Object[]{detailCommand});
                            Object detail = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, new Object[]{detailBytes, detailBytes.length});
                            Object detailStatus = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -827866337, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, 182370805, null)).intValue() - 4});
                            if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detailStatus, -1195982341, new Object[]{Application.decodeString("")})) {
                                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, new Object[]{Application.decodeString(""), Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{detailStatus}), 1241760602, null)});
                                if (requestType == 222) {
                                    return null;
                                }
                            }
                            if (requestType == 221) {
                                if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detailStatus, -1195982341, new Object[]{Application.decodeString("")})) {
                                    result = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{kind}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{0, 12})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{30, 38})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{38, ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, 182370805, null)).intValue() - 4})}), -600456419, new Object[]{detailStatus}), 1241760602, null);
                                    break build;
                                }
                                result = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})}), -600456419, new Object[]{detailStatus}), 1241760602, null);
                                break build;
                            }
                            if (requestType == 222) {
                                result = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{kind}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{0, 12})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{30, 38})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{38, ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, 182370805, null)).intValue() - 4})}), 1241760602, null);
                            }
                            break build;
                        }
                        if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(kind, -1195982341, new Object[]{Application.decodeString("")})) {
                            byte[] detailCommand = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1716437683), 1147781976, new Object[]{67, zeroByte, zeroByte, zeroByte, block})});
                            byte[] detailBytes = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1484080097), 1349239638, new Object[]{detailCommand});
                            Object detail = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, new Object[]{detailBytes, detailBytes.length});
                            Object detailStatus = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -827866337, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, 182370805, null)).intValue() - 4});
                            if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detailStatus, -1195982341, new Object[]{Application.decodeString("")})) {
                                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, new Object[]{Application.decodeString(""), Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{detailStatus}), 1241760602, null)});
                                if (requestType == 222) {
                                    return null;
                                }
                            }
                            if (requestType == 221) {
                                if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detailStatus, -1195982341, new Object[]{Application.decodeString("")})) {
                                    result = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{kind}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{0, 2})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{2, 10})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{28, ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, 182370805, null)).intValue() - 4})}), -600456419, new Object[]{detailStatus}), 1241760602, null);
                                } else {
                                    result = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})}), -600456419, new Object[]{detailStatus}), 1241760602, null);
                                }
                            } else if (requestType == 222) {
                                result = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{kind}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{0, 2})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{2, 10})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{28, ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, 182370805, null)).intValue() - 4})}), 1241760602, null);
                            }
                        }
                        break build;
                    }
                    if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status, -1195982341, new Object[]{Application.decodeString("")})) {
                        return null;
                    }
                } while (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(header, -1195982341, new Object[]{""})
                        && ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(header, -1195982341, new Object[]{Application.decodeString("")})
                        || (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(header, -1195982341, new Object[]{Application.decodeString("")}))
                        || (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -852313036, null)
                        || ++attempt < 3);
            } catch (Exception e) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
                return null;
            }
            return null;
        }
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(286964789, new Object[]{result});
    }
}
