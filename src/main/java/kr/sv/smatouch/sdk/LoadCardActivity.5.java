package kr.sv.smatouch.sdk;

import android.app.Activity;

public class LoadCardActivity extends Activity {

    class TopPassLoadClientThread implements Runnable {
        // Every call below is dispatched through ReflectionBridge by numeric id.
        @Override
        public void run() {
            Application.decodeString("");
            Object createResolver = ReflectionBridge.newInstance(1829028693, null);
            try {
                ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)}), 343456796, null);
            } catch (Exception e) {
            }
            try {
                byte[] sendbyte = (byte[]) ReflectionBridge.invokeStaticMethod(1260241395, new Object[]{ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(-669729868, new Object[]{ReflectionBridge.getField(this, -667894521)}), 1147781976, new Object[]{Integer.valueOf(3), Byte.valueOf((byte) 0), Byte.valueOf((byte) 0), Byte.valueOf((byte) 0), ""})});
                byte[] response = (byte[]) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)}), 1349239638, new Object[]{sendbyte});
                Object SqcRes = ReflectionBridge.invokeStaticMethod(-557334034, new Object[]{response, Integer.valueOf(response.length)});
                Object resData = ReflectionBridge.invokeMethod(SqcRes, -827866337, new Object[]{Integer.valueOf(((Integer) ReflectionBridge.invokeMethod(SqcRes, 182370805, null)).intValue() - 4)});
                if (!((Boolean) ReflectionBridge.invokeMethod(resData, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                    String temp = Application.decodeString("");
                    Object message = ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(ReflectionBridge.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{resData}), 1241760602, null);
                    ReflectionBridge.invokeStaticMethod(537248570, new Object[]{temp, message});
                    ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(2)})).booleanValue();
                    return;
                }
                byte[] sendbyte2 = (byte[]) ReflectionBridge.invokeStaticMethod(1260241395, new Object[]{ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(-669729868, new Object[]{ReflectionBridge.getField(this, -667894521)}), 1147781976, new Object[]{Integer.valueOf(91), Byte.valueOf((byte) 0), Byte.valueOf((byte) 0), Byte.valueOf((byte) 0), ""})});
                byte[] response2 = (byte[]) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)}), 1349239638, new Object[]{sendbyte2});
                Object SqcRes2 = ReflectionBridge.invokeStaticMethod(-557334034, new Object[]{response2, Integer.valueOf(response2.length)});
                Object resData2 = ReflectionBridge.invokeMethod(SqcRes2, -827866337, new Object[]{Integer.valueOf(((Integer) ReflectionBridge.invokeMethod(SqcRes2, 182370805, null)).intValue() - 4)});
                if (!((Boolean) ReflectionBridge.invokeMethod(resData2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue() && !((Boolean) ReflectionBridge.invokeMethod(resData2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                    String temp = Application.decodeString("");
                    Object message = ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(ReflectionBridge.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{SqcRes2}), 1241760602, null);
                    ReflectionBridge.invokeStaticMethod(537248570, new Object[]{temp, message});
                    ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(2)})).booleanValue();
                    return;
                }
                Object hexData = ((Boolean) ReflectionBridge.invokeMethod(resData2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue() ? Application.decodeString("") : SqcRes2;
                if (((Integer) ReflectionBridge.invokeStaticMethod(720747449, new Object[]{ReflectionBridge.getField(this, -667894521), hexData})).intValue() == 3) {
                    ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1808251830, new Object[]{ReflectionBridge.getField(this, -667894521)}), 1216463663, new Object[]{ReflectionBridge.invokeStaticMethod(-251675388, new Object[]{ReflectionBridge.getField(this, -667894521), Integer.valueOf(221)})});
                    Object cardInfo = ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1808251830, new Object[]{ReflectionBridge.getField(this, -667894521)}), 1278000389, null);
                    if (cardInfo == null) {
                        ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(3)})).booleanValue();
                        return;
                    }
                    createResolver = ReflectionBridge.invokeStaticMethod(1349108521, new Object[]{ReflectionBridge.invokeStaticMethod(1808251830, new Object[]{ReflectionBridge.getField(this, -667894521)})});
                    if (createResolver == null) {
                        ReflectionBridge.invokeStaticMethod(790674303, new Object[]{ReflectionBridge.getField(this, -667894521), createResolver, ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)})});
                        ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                        return;
                    }
                    Object requestMsg = ReflectionBridge.invokeStaticMethod(-354761940, new Object[]{Integer.valueOf(221), ReflectionBridge.invokeStaticMethod(1808251830, new Object[]{ReflectionBridge.getField(this, -667894521)}), null});
                    Object CCR = ReflectionBridge.invokeMethod(createResolver, 186368810, new Object[]{(byte[]) ReflectionBridge.invokeMethod(createResolver, 2122564397, new Object[]{requestMsg})});
                    if (((Boolean) ReflectionBridge.invokeMethod(CCR, -1195982341, new Object[]{""})).booleanValue()) {
                        ReflectionBridge.invokeMethod(createResolver, -25967821, null);
                        Object resendResult = ReflectionBridge.invokeStaticMethod(2064499504, new Object[]{ReflectionBridge.invokeStaticMethod(1808251830, new Object[]{ReflectionBridge.getField(this, -667894521)}), requestMsg});
                        if (ReflectionBridge.invokeMethod(resendResult, -1784560847, null) == null || ReflectionBridge.invokeMethod(resendResult, -115686610, null) == null) {
                            ReflectionBridge.invokeStaticMethod(790674303, new Object[]{ReflectionBridge.getField(this, -667894521), createResolver, ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)})});
                            ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                            return;
                        }
                        createResolver = ReflectionBridge.invokeMethod(resendResult, -115686610, null);
                        CCR = ReflectionBridge.invokeMethod(resendResult, -1784560847, null);
                    }
                    if (((Boolean) ReflectionBridge.invokeMethod(CCR, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                        ReflectionBridge.invokeStaticMethod(790674303, new Object[]{ReflectionBridge.getField(this, -667894521), createResolver, ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)})});
                        ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(11)})).booleanValue();
                        return;
                    }
                    Object statusCode = ReflectionBridge.invokeStaticMethod(-536100044, new Object[]{CCR});
                    if (!((Boolean) ReflectionBridge.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                        String temp = Application.decodeString("");
                        Object message = ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(ReflectionBridge.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{statusCode}), 1241760602, null);
                        ReflectionBridge.invokeStaticMethod(537248570, new Object[]{temp, message});
                        ReflectionBridge.invokeStaticMethod(790674303, new Object[]{ReflectionBridge.getField(this, -667894521), createResolver, ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)})});
                        if (!((Boolean) ReflectionBridge.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue() && !((Boolean) ReflectionBridge.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                            if (((Boolean) ReflectionBridge.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(16)})).booleanValue();
                            } else if (!((Boolean) ReflectionBridge.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue() && !((Boolean) ReflectionBridge.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue() && !((Boolean) ReflectionBridge.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                if (((Boolean) ReflectionBridge.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                    ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(17)})).booleanValue();
                                } else if (((Boolean) ReflectionBridge.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                    ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(9)})).booleanValue();
                                } else if (((Boolean) ReflectionBridge.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                    ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(10)})).booleanValue();
                                } else if (((Boolean) ReflectionBridge.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                    ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(11)})).booleanValue();
                                } else if (!((Boolean) ReflectionBridge.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue() && !((Boolean) ReflectionBridge.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                    if (((Boolean) ReflectionBridge.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                        ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(18)})).booleanValue();
                                    } else {
                                        ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                                    }
                                } else {
                                    ReflectionBridge.invokeStaticMethod(790674303, new Object[]{ReflectionBridge.getField(this, -667894521), createResolver, ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)})});
                                    ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(5)})).booleanValue();
                                }
                            } else {
                                ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(15)})).booleanValue();
                            }
                        } else {
                            ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(13)})).booleanValue();
                        }
                        return;
                    }
                    ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1808251830, new Object[]{ReflectionBridge.getField(this, -667894521)}), -1886731470, new Object[]{ReflectionBridge.invokeStaticMethod(646234933, new Object[]{CCR})});
                    ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1808251830, new Object[]{ReflectionBridge.getField(this, -667894521)}), -662715589, new Object[]{ReflectionBridge.invokeMethod(CCR, -2088582670, new Object[]{Integer.valueOf(356), Integer.valueOf(370)})});
                    ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1808251830, new Object[]{ReflectionBridge.getField(this, -667894521)}), -1676491975, new Object[]{ReflectionBridge.invokeStaticMethod(379962168, new Object[]{CCR})});
                    ReflectionBridge.setStaticField(-469515484, true);
                    ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(12)})).booleanValue();
                    Object command3 = ReflectionBridge.invokeStaticMethod(-669729868, new Object[]{ReflectionBridge.getField(this, -667894521)});
                    String commandFormat = Application.decodeString("");
                    Object commandData = ReflectionBridge.invokeStaticMethod(240960237, new Object[]{commandFormat, new Object[]{ReflectionBridge.invokeStaticMethod(-1693793542, new Object[]{Integer.valueOf(((Integer) ReflectionBridge.invokeStaticMethod(326614062, new Object[]{ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1808251830, new Object[]{ReflectionBridge.getField(this, -667894521)}), -269239219, null)})).intValue())})}});
                    byte[] sendbyte3 = (byte[]) ReflectionBridge.invokeStaticMethod(1260241395, new Object[]{ReflectionBridge.invokeMethod(command3, 1147781976, new Object[]{Integer.valueOf(63), Byte.valueOf((byte) 0), Byte.valueOf((byte) 0), Byte.valueOf((byte) 0), commandData})});
                    byte[] response3 = (byte[]) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)}), 1349239638, new Object[]{sendbyte3});
                    Object SqcRes3 = ReflectionBridge.invokeStaticMethod(-557334034, new Object[]{response3, Integer.valueOf(response3.length)});
                    if (!((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(SqcRes3, -827866337, new Object[]{Integer.valueOf(((Integer) ReflectionBridge.invokeMethod(SqcRes3, 182370805, null)).intValue() - 4)}), -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                        ReflectionBridge.invokeStaticMethod(790674303, new Object[]{ReflectionBridge.getField(this, -667894521), createResolver, ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)})});
                        ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(2)})).booleanValue();
                        return;
                    }
                    Object transactionInfo = ReflectionBridge.invokeStaticMethod(1808251830, new Object[]{ReflectionBridge.getField(this, -667894521)});
                    Object sb = ReflectionBridge.newInstance(294503196, null);
                    String headerFormat = Application.decodeString("");
                    Object sbStep1 = ReflectionBridge.invokeMethod(sb, -600456419, new Object[]{ReflectionBridge.invokeStaticMethod(240960237, new Object[]{headerFormat, new Object[]{""}})});
                    Object sbStep2 = ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(sbStep1, -600456419, new Object[]{ReflectionBridge.invokeMethod(SqcRes3, -2088582670, new Object[]{Integer.valueOf(0), Integer.valueOf(2)})}), -600456419, new Object[]{ReflectionBridge.getStaticField(-758465278)});
                    Object sbStep3 = ReflectionBridge.invokeMethod(sbStep2, -600456419, new Object[]{ReflectionBridge.invokeMethod(SqcRes3, -2088582670, new Object[]{Integer.valueOf(2), Integer.valueOf(10)})});
                    ReflectionBridge.invokeMethod(transactionInfo, 1216463663, new Object[]{ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(sbStep3, -600456419, new Object[]{ReflectionBridge.invokeMethod(SqcRes3, -2088582670, new Object[]{Integer.valueOf(28), Integer.valueOf(60)})}), 1241760602, null)});
                    Object requestMsg2 = ReflectionBridge.invokeStaticMethod(-354761940, new Object[]{Integer.valueOf(205), ReflectionBridge.invokeStaticMethod(1808251830, new Object[]{ReflectionBridge.getField(this, -667894521)}), null});
                    Object CCR2 = ReflectionBridge.invokeMethod(createResolver, 186368810, new Object[]{(byte[]) ReflectionBridge.invokeMethod(createResolver, 2122564397, new Object[]{requestMsg2})});
                    if (((Boolean) ReflectionBridge.invokeMethod(CCR2, -1195982341, new Object[]{""})).booleanValue()) {
                        ReflectionBridge.invokeMethod(createResolver, -25967821, null);
                        Object resendResult = ReflectionBridge.invokeStaticMethod(2064499504, new Object[]{ReflectionBridge.invokeStaticMethod(1808251830, new Object[]{ReflectionBridge.getField(this, -667894521)}), requestMsg2});
                        if (ReflectionBridge.invokeMethod(resendResult, -1784560847, null) == null || ReflectionBridge.invokeMethod(resendResult, -115686610, null) == null) {
                            ReflectionBridge.invokeStaticMethod(790674303, new Object[]{ReflectionBridge.getField(this, -667894521), createResolver, ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)})});
                            ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                            return;
                        }
                        createResolver = ReflectionBridge.invokeMethod(resendResult, -115686610, null);
                        CCR2 = ReflectionBridge.invokeMethod(resendResult, -1784560847, null);
                    }
                    ReflectionBridge.setStaticField(-469515484, false);
                    if (((Boolean) ReflectionBridge.invokeMethod(CCR2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                        ReflectionBridge.invokeStaticMethod(790674303, new Object[]{ReflectionBridge.getField(this, -667894521), createResolver, ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)})});
                        ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(11)})).booleanValue();
                        return;
                    }
                    Object statusCode2 = ReflectionBridge.invokeStaticMethod(-536100044, new Object[]{CCR2});
                    if (!((Boolean) ReflectionBridge.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                        String temp = Application.decodeString("");
                        Object message = ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(ReflectionBridge.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{statusCode2}), 1241760602, null);
                        ReflectionBridge.invokeStaticMethod(537248570, new Object[]{temp, message});
                        ReflectionBridge.invokeStaticMethod(790674303, new Object[]{ReflectionBridge.getField(this, -667894521), createResolver, ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)})});
                        if (!((Boolean) ReflectionBridge.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue() && !((Boolean) ReflectionBridge.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                            if (((Boolean) ReflectionBridge.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(15)})).booleanValue();
                            } else if (((Boolean) ReflectionBridge.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(16)})).booleanValue();
                            } else if (((Boolean) ReflectionBridge.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(17)})).booleanValue();
                            } else if (((Boolean) ReflectionBridge.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(9)})).booleanValue();
                            } else if (((Boolean) ReflectionBridge.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(10)})).booleanValue();
                            } else if (!((Boolean) ReflectionBridge.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue() && !((Boolean) ReflectionBridge.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                if (!((Boolean) ReflectionBridge.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue() && !((Boolean) ReflectionBridge.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                    if (((Boolean) ReflectionBridge.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                        ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(18)})).booleanValue();
                                    } else {
                                        ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                                    }
                                } else {
                                    ReflectionBridge.invokeStaticMethod(790674303, new Object[]{ReflectionBridge.getField(this, -667894521), createResolver, ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)})});
                                    ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(5)})).booleanValue();
                                }
                            } else {
                                ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(11)})).booleanValue();
                            }
                        } else {
                            ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(13)})).booleanValue();
                        }
                        return;
                    }
                    if (((Integer) ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(646234933, new Object[]{CCR2}), 310493949, null), 182370805, null)).intValue() != 14) {
                        ReflectionBridge.invokeStaticMethod(790674303, new Object[]{ReflectionBridge.getField(this, -667894521), createResolver, ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)})});
                        ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(16)})).booleanValue();
                        return;
                    }
                    ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1808251830, new Object[]{ReflectionBridge.getField(this, -667894521)}), -1886731470, new Object[]{ReflectionBridge.invokeStaticMethod(646234933, new Object[]{CCR2})});
                    ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1808251830, new Object[]{ReflectionBridge.getField(this, -667894521)}), -662715589, new Object[]{ReflectionBridge.invokeMethod(CCR2, -2088582670, new Object[]{Integer.valueOf(354), Integer.valueOf(368)})});
                    ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1808251830, new Object[]{ReflectionBridge.getField(this, -667894521)}), -1676491975, new Object[]{ReflectionBridge.invokeStaticMethod(379962168, new Object[]{CCR2})});
                    Object keyBuilder = ReflectionBridge.newInstance(294503196, null);
                    Object keyBuilderStep1 = ReflectionBridge.invokeMethod(keyBuilder, -600456419, new Object[]{ReflectionBridge.invokeMethod(CCR2, -2088582670, new Object[]{Integer.valueOf(370), Integer.valueOf(386)})});
                    Object loadData = ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(keyBuilderStep1, -600456419, new Object[]{ReflectionBridge.invokeMethod(CCR2, -2088582670, new Object[]{Integer.valueOf(402), Integer.valueOf(418)})}), 1241760602, null);
                    if (((Integer) ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(loadData, 310493949, null), 182370805, null)).intValue() != 32) {
                        ReflectionBridge.invokeStaticMethod(790674303, new Object[]{ReflectionBridge.getField(this, -667894521), createResolver, ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)})});
                        ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                        ReflectionBridge.invokeStaticMethod(790674303, new Object[]{ReflectionBridge.getField(this, -667894521), createResolver, ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)})});
                        return;
                    }
                    try {
                        ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)}), 343456796, null);
                    } catch (Exception e) {
                    }
                    byte[] sendbyte4 = (byte[]) ReflectionBridge.invokeStaticMethod(1260241395, new Object[]{ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(-669729868, new Object[]{ReflectionBridge.getField(this, -667894521)}), 1147781976, new Object[]{Integer.valueOf(64), Byte.valueOf((byte) 0), Byte.valueOf((byte) 0), Byte.valueOf((byte) 0), loadData})});
                    byte[] response4 = (byte[]) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)}), 1349239638, new Object[]{sendbyte4});
                    Object SqcRes4 = ReflectionBridge.invokeStaticMethod(-557334034, new Object[]{response4, Integer.valueOf(response4.length)});
                    Object resData4 = ReflectionBridge.invokeMethod(SqcRes4, -827866337, new Object[]{Integer.valueOf(((Integer) ReflectionBridge.invokeMethod(SqcRes4, 182370805, null)).intValue() - 4)});
                    if (!((Boolean) ReflectionBridge.invokeMethod(resData4, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                        String temp = Application.decodeString("");
                        Object message = ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(ReflectionBridge.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{resData4}), 1241760602, null);
                        ReflectionBridge.invokeStaticMethod(537248570, new Object[]{temp, message});
                        ReflectionBridge.invokeStaticMethod(790674303, new Object[]{ReflectionBridge.getField(this, -667894521), createResolver, ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)})});
                        ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                        return;
                    }
                    int parsedValue = (Integer) ReflectionBridge.invokeStaticMethod(-1698120585, new Object[]{ReflectionBridge.invokeMethod(SqcRes4, -2088582670, new Object[]{Integer.valueOf(0), Integer.valueOf(8)})});
                    ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(126139317, new Object[]{ReflectionBridge.getField(this, -667894521)}), -1089750148, new Object[]{ReflectionBridge.invokeStaticMethod(-621102161, new Object[]{Integer.valueOf(parsedValue)})});
                    Object loadInfo = ReflectionBridge.invokeStaticMethod(1808251830, new Object[]{ReflectionBridge.getField(this, -667894521)});
                    Object infoBuilder = ReflectionBridge.newInstance(294503196, null);
                    Object infoBuilderStep1 = ReflectionBridge.invokeMethod(infoBuilder, -600456419, new Object[]{ReflectionBridge.invokeMethod(SqcRes4, -2088582670, new Object[]{Integer.valueOf(0), Integer.valueOf(8)})});
                    String tailFormat = Application.decodeString("");
                    Object infoBuilderStep2 = ReflectionBridge.invokeMethod(infoBuilderStep1, -600456419, new Object[]{ReflectionBridge.invokeStaticMethod(240960237, new Object[]{tailFormat, new Object[]{Application.decodeString("")}})});
                    ReflectionBridge.invokeMethod(loadInfo, 1216463663, new Object[]{ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(infoBuilderStep2, -600456419, new Object[]{ReflectionBridge.invokeMethod(SqcRes4, -2088582670, new Object[]{Integer.valueOf(8), Integer.valueOf(16)})}), 1241760602, null)});
                    Object requestMsg3 = ReflectionBridge.invokeStaticMethod(-354761940, new Object[]{Integer.valueOf(206), ReflectionBridge.invokeStaticMethod(1808251830, new Object[]{ReflectionBridge.getField(this, -667894521)}), null});
                    Object CCR3 = ReflectionBridge.invokeMethod(createResolver, 186368810, new Object[]{(byte[]) ReflectionBridge.invokeMethod(createResolver, 2122564397, new Object[]{requestMsg3})});
                    if (((Boolean) ReflectionBridge.invokeMethod(CCR3, -1195982341, new Object[]{""})).booleanValue()) {
                        ReflectionBridge.invokeMethod(createResolver, -25967821, null);
                        Object resendResult = ReflectionBridge.invokeStaticMethod(2064499504, new Object[]{ReflectionBridge.invokeStaticMethod(1808251830, new Object[]{ReflectionBridge.getField(this, -667894521)}), requestMsg3});
                        if (ReflectionBridge.invokeMethod(resendResult, -1784560847, null) == null || ReflectionBridge.invokeMethod(resendResult, -115686610, null) == null) {
                            ReflectionBridge.invokeStaticMethod(790674303, new Object[]{ReflectionBridge.getField(this, -667894521), createResolver, ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)})});
                            ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                            return;
                        }
                        createResolver = ReflectionBridge.invokeMethod(resendResult, -115686610, null);
                        CCR3 = ReflectionBridge.invokeMethod(resendResult, -1784560847, null);
                    }
                    if (((Boolean) ReflectionBridge.invokeMethod(CCR3, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                        ReflectionBridge.invokeStaticMethod(790674303, new Object[]{ReflectionBridge.getField(this, -667894521), createResolver, ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)})});
                        ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(11)})).booleanValue();
                        return;
                    }
                    Object statusCode3 = ReflectionBridge.invokeStaticMethod(-536100044, new Object[]{CCR3});
                    if (!((Boolean) ReflectionBridge.invokeMethod(statusCode3, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                        String temp = Application.decodeString("");
                        Object message = ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(ReflectionBridge.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{statusCode3}), 1241760602, null);
                        ReflectionBridge.invokeStaticMethod(537248570, new Object[]{temp, message});
                        ReflectionBridge.invokeStaticMethod(790674303, new Object[]{ReflectionBridge.getField(this, -667894521), createResolver, ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)})});
                        if (((Boolean) ReflectionBridge.invokeMethod(statusCode3, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                            ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(11)})).booleanValue();
                        } else {
                            ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                        }
                        return;
                    }
                    ReflectionBridge.invokeStaticMethod(790674303, new Object[]{ReflectionBridge.getField(this, -667894521), createResolver, ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)})});
                    ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(5)})).booleanValue();
                } else {
                    ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                }
                return;
            } catch (Exception tpex) {
                String temp = Application.decodeString("");
                Object message = ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(ReflectionBridge.invokeMethod(ReflectionBridge.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{ReflectionBridge.invokeMethod(tpex, 351257345, null)}), 1241760602, null);
                ReflectionBridge.invokeStaticMethod(-600653058, new Object[]{temp, message});
                ReflectionBridge.invokeStaticMethod(790674303, new Object[]{ReflectionBridge.getField(this, -667894521), createResolver, ReflectionBridge.invokeStaticMethod(-824329289, new Object[]{ReflectionBridge.getField(this, -667894521)})});
                ((Boolean) ReflectionBridge.invokeMethod(ReflectionBridge.invokeStaticMethod(1549581243, new Object[]{ReflectionBridge.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                return;
            }
        }
    }
}
