package kr.sv.smatouch.sdk;

import android.app.Activity;

public class LoadCardActivity extends Activity {
    class TmoneyLoadClientThread implements Runnable {
        // T-money load recovery. Every path ends by posting a result code; once the load session
        // has been opened it is released before returning.
        public void loadRecovery_Tmoney() {
            Application.decrypt("");
            Object tmoneyLoadReqData = ReflectionInvoker.newInstance(1829028693, (Object[]) null);
            try {
                if (!((Boolean) ReflectionInvoker.invokeStaticMethod(523942787, new Object[]{ReflectionInvoker.getField(this, -476988574)})).booleanValue()) {
                    ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(-824329289, new Object[]{ReflectionInvoker.getField(this, -476988574)}), 1214626873, (Object[]) null);
                    ((Boolean) ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(1549581243, new Object[]{ReflectionInvoker.getField(this, -476988574)}), -982662367, new Object[]{6})).booleanValue();
                    return;
                }
                Object tmoneyService2 = ReflectionInvoker.invokeStaticMethod(-669729868, new Object[]{ReflectionInvoker.getField(this, -476988574)});
                byte[] out2 = (byte[]) ReflectionInvoker.invokeStaticMethod(1260241395, new Object[]{ReflectionInvoker.invokeMethod(tmoneyService2, 1147781976, new Object[]{49, (byte) 0, (byte) 0, (byte) 0, ReflectionInvoker.invokeStaticMethod(240960237, new Object[]{Application.decrypt(""), new Object[]{ReflectionInvoker.invokeStaticMethod(-1693793542, new Object[]{((Integer) ReflectionInvoker.invokeStaticMethod(326614062, new Object[]{ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(1808251830, new Object[]{ReflectionInvoker.getField(this, -476988574)}), -269239219, (Object[]) null)})).intValue()})}})})});
                byte[] sharpOut2 = (byte[]) ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(-824329289, new Object[]{ReflectionInvoker.getField(this, -476988574)}), 1349239638, new Object[]{out2});
                Object tmoneyStream2 = ReflectionInvoker.invokeStaticMethod(-557334034, new Object[]{sharpOut2, sharpOut2.length});
                if (!((Boolean) ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeMethod(tmoneyStream2, -827866337, new Object[]{((Integer) ReflectionInvoker.invokeMethod(tmoneyStream2, 182370805, (Object[]) null)).intValue() - 4}), -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                    ((Boolean) ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(1549581243, new Object[]{ReflectionInvoker.getField(this, -476988574)}), -982662367, new Object[]{8})).booleanValue();
                    return;
                }
                tmoneyLoadReqData = ReflectionInvoker.invokeStaticMethod(1349108521, new Object[]{ReflectionInvoker.invokeStaticMethod(1808251830, new Object[]{ReflectionInvoker.getField(this, -476988574)})});
                if (tmoneyLoadReqData != null) {
                    Object tmoneyLoadRequest = ReflectionInvoker.newInstance(1569506031, (Object[]) null);
                    ReflectionInvoker.invokeStaticMethod(-2059420631, new Object[]{tmoneyLoadRequest, ReflectionInvoker.invokeStaticMethod(1808251830, new Object[]{ReflectionInvoker.getField(this, -476988574)})});
                    ReflectionInvoker.invokeMethod(tmoneyLoadRequest, -1886731470, new Object[]{ReflectionInvoker.invokeStaticMethod(240960237, new Object[]{Application.decrypt(""), new Object[]{""}})});
                    ReflectionInvoker.invokeMethod(tmoneyLoadRequest, 502973222, new Object[]{Application.decrypt("")});
                    ReflectionInvoker.invokeMethod(tmoneyLoadRequest, 1216463663, new Object[]{ReflectionInvoker.invokeStaticMethod(240960237, new Object[]{Application.decrypt(""), new Object[]{""}})});
                    ReflectionInvoker.invokeMethod(tmoneyLoadRequest, -1867399984, new Object[]{ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(1808251830, new Object[]{ReflectionInvoker.getField(this, -476988574)}), 860537654, (Object[]) null)});
                    ReflectionInvoker.invokeMethod(tmoneyLoadRequest, -1899381553, new Object[]{Application.decrypt(((Boolean) ReflectionInvoker.invokeStaticMethod(523942787, new Object[]{ReflectionInvoker.getField(this, -476988574)})).booleanValue() ? "" : "")});
                    Object tmoneyMerchantData = ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeMethod(ReflectionInvoker.newInstance(294503196, (Object[]) null), -600456419, new Object[]{ReflectionInvoker.invokeStaticMethod(240960237, new Object[]{Application.decrypt(""), new Object[]{""}})}), -600456419, new Object[]{ReflectionInvoker.invokeMethod(tmoneyStream2, -2088582670, new Object[]{0, 12})}), -600456419, new Object[]{ReflectionInvoker.invokeMethod(tmoneyStream2, -2088582670, new Object[]{30, 38})}), -600456419, new Object[]{ReflectionInvoker.invokeStaticMethod(240960237, new Object[]{Application.decrypt(""), new Object[]{""}})});
                    ReflectionInvoker.invokeMethod(tmoneyLoadRequest, 1216463663, new Object[]{ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeMethod(tmoneyMerchantData, -600456419, new Object[]{ReflectionInvoker.invokeMethod(tmoneyStream2, -2088582670, new Object[]{38, 46})}), 1241760602, (Object[]) null)});
                    Object sharpService2 = ReflectionInvoker.invokeStaticMethod(-354761940, new Object[]{223, tmoneyLoadRequest, null});
                    Object sharpStream3 = ReflectionInvoker.invokeMethod(tmoneyLoadReqData, 186368810, new Object[]{(byte[]) ReflectionInvoker.invokeMethod(tmoneyLoadReqData, 2122564397, new Object[]{sharpService2})});
                    if (((Boolean) ReflectionInvoker.invokeMethod(sharpStream3, -1195982341, new Object[]{""})).booleanValue()) {
                        ReflectionInvoker.invokeMethod(tmoneyLoadReqData, -25967821, (Object[]) null);
                        Object errorInfo2 = ReflectionInvoker.invokeStaticMethod(2064499504, new Object[]{tmoneyLoadRequest, sharpService2});
                        if (ReflectionInvoker.invokeMethod(errorInfo2, -1784560847, (Object[]) null) == null || ReflectionInvoker.invokeMethod(errorInfo2, -115686610, (Object[]) null) == null) {
                            ReflectionInvoker.invokeStaticMethod(790674303, new Object[]{ReflectionInvoker.getField(this, -476988574), tmoneyLoadReqData, ReflectionInvoker.invokeStaticMethod(-824329289, new Object[]{ReflectionInvoker.getField(this, -476988574)})});
                            ((Boolean) ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(1549581243, new Object[]{ReflectionInvoker.getField(this, -476988574)}), -982662367, new Object[]{6})).booleanValue();
                            return;
                        }
                        tmoneyLoadReqData = ReflectionInvoker.invokeMethod(errorInfo2, -115686610, (Object[]) null);
                        sharpStream3 = ReflectionInvoker.invokeMethod(errorInfo2, -1784560847, (Object[]) null);
                    }
                    if (((Boolean) ReflectionInvoker.invokeMethod(sharpStream3, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                        ReflectionInvoker.invokeStaticMethod(790674303, new Object[]{ReflectionInvoker.getField(this, -476988574), tmoneyLoadReqData, ReflectionInvoker.invokeStaticMethod(-824329289, new Object[]{ReflectionInvoker.getField(this, -476988574)})});
                        ((Boolean) ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(1549581243, new Object[]{ReflectionInvoker.getField(this, -476988574)}), -982662367, new Object[]{11})).booleanValue();
                        return;
                    }
                    Object sharpStream = ReflectionInvoker.invokeStaticMethod(-536100044, new Object[]{sharpStream3});
                    if (!((Boolean) ReflectionInvoker.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                        String logText = Application.decrypt("");
                        Object logMessage = ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeMethod(ReflectionInvoker.newInstance(294503196, (Object[]) null), -600456419, new Object[]{Application.decrypt("")}), -600456419, new Object[]{sharpStream}), 1241760602, (Object[]) null);
                        ReflectionInvoker.invokeStaticMethod(537248570, new Object[]{logText, logMessage});
                        ReflectionInvoker.invokeStaticMethod(790674303, new Object[]{ReflectionInvoker.getField(this, -476988574), tmoneyLoadReqData, ReflectionInvoker.invokeStaticMethod(-824329289, new Object[]{ReflectionInvoker.getField(this, -476988574)})});
                        if (((Boolean) ReflectionInvoker.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue() || ((Boolean) ReflectionInvoker.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                            ((Boolean) ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(1549581243, new Object[]{ReflectionInvoker.getField(this, -476988574)}), -982662367, new Object[]{13})).booleanValue();
                        } else if (((Boolean) ReflectionInvoker.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                            ((Boolean) ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(1549581243, new Object[]{ReflectionInvoker.getField(this, -476988574)}), -982662367, new Object[]{15})).booleanValue();
                        } else if (((Boolean) ReflectionInvoker.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                            ((Boolean) ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(1549581243, new Object[]{ReflectionInvoker.getField(this, -476988574)}), -982662367, new Object[]{16})).booleanValue();
                        } else if (((Boolean) ReflectionInvoker.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                            ((Boolean) ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(1549581243, new Object[]{ReflectionInvoker.getField(this, -476988574)}), -982662367, new Object[]{17})).booleanValue();
                        } else if (((Boolean) ReflectionInvoker.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                            ((Boolean) ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(1549581243, new Object[]{ReflectionInvoker.getField(this, -476988574)}), -982662367, new Object[]{9})).booleanValue();
                        } else if (((Boolean) ReflectionInvoker.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                            ((Boolean) ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(1549581243, new Object[]{ReflectionInvoker.getField(this, -476988574)}), -982662367, new Object[]{10})).booleanValue();
                        } else if (((Boolean) ReflectionInvoker.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                            ((Boolean) ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(1549581243, new Object[]{ReflectionInvoker.getField(this, -476988574)}), -982662367, new Object[]{14})).booleanValue();
                        } else if (((Boolean) ReflectionInvoker.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue() || ((Boolean) ReflectionInvoker.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                            ((Boolean) ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(1549581243, new Object[]{ReflectionInvoker.getField(this, -476988574)}), -982662367, new Object[]{11})).booleanValue();
                        } else if (((Boolean) ReflectionInvoker.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue() || ((Boolean) ReflectionInvoker.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                            ReflectionInvoker.invokeStaticMethod(790674303, new Object[]{ReflectionInvoker.getField(this, -476988574), tmoneyLoadReqData, ReflectionInvoker.invokeStaticMethod(-824329289, new Object[]{ReflectionInvoker.getField(this, -476988574)})});
                            ((Boolean) ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(1549581243, new Object[]{ReflectionInvoker.getField(this, -476988574)}), -982662367, new Object[]{5})).booleanValue();
                        } else {
                            ((Boolean) ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(1549581243, new Object[]{ReflectionInvoker.getField(this, -476988574)}), -982662367, new Object[]{6})).booleanValue();
                        }
                        ReflectionInvoker.invokeStaticMethod(790674303, new Object[]{ReflectionInvoker.getField(this, -476988574), tmoneyLoadReqData, ReflectionInvoker.invokeStaticMethod(-824329289, new Object[]{ReflectionInvoker.getField(this, -476988574)})});
                        return;
                    }
                    ReflectionInvoker.invokeStaticMethod(790674303, new Object[]{ReflectionInvoker.getField(this, -476988574), tmoneyLoadReqData, ReflectionInvoker.invokeStaticMethod(-824329289, new Object[]{ReflectionInvoker.getField(this, -476988574)})});
                    ((Boolean) ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(1549581243, new Object[]{ReflectionInvoker.getField(this, -476988574)}), -982662367, new Object[]{5})).booleanValue();
                    return;
                }
                ((Boolean) ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(1549581243, new Object[]{ReflectionInvoker.getField(this, -476988574)}), -982662367, new Object[]{6})).booleanValue();
            } catch (Exception ex) {
                ReflectionInvoker.invokeStaticMethod(-600653058, new Object[]{Application.decrypt(""), ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeMethod(ReflectionInvoker.newInstance(294503196, (Object[]) null), -600456419, new Object[]{Application.decrypt("")}), -600456419, new Object[]{ReflectionInvoker.invokeMethod(ex, 351257345, (Object[]) null)}), 1241760602, (Object[]) null)});
                ReflectionInvoker.invokeStaticMethod(790674303, new Object[]{ReflectionInvoker.getField(this, -476988574), tmoneyLoadReqData, ReflectionInvoker.invokeStaticMethod(-824329289, new Object[]{ReflectionInvoker.getField(this, -476988574)})});
                ((Boolean) ReflectionInvoker.invokeMethod(ReflectionInvoker.invokeStaticMethod(1549581243, new Object[]{ReflectionInvoker.getField(this, -476988574)}), -982662367, new Object[]{8})).booleanValue();
            }
        }
    }
}
