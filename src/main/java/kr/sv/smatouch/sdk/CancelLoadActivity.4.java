package kr.sv.smatouch.sdk;

import android.app.Activity;
import android.content.Intent;
import android.nfc.Tag;
import android.view.KeyEvent;

public class CancelLoadActivity extends Activity {

    // Builds the follow-up intent, fills its extras according to the request code and starts it.
    private void nextActivity(int requestCode, String result) {
        Object context = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1943618591, null);
        Object[] intentArgs = new Object[2];
        intentArgs[1] = LinkLoadActivity.class;
        Integer zero = 0;
        intentArgs[0] = context;
        Object intent = Application$LoadCardActivity$CashbeeLoadClientThread.construct(-202259691, intentArgs);
        if (Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1354415036) != null) {
            String sourceName = Application.decryptString("");
            Object sourceValue = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    1354415036), -931677179, null);
            Object[] sourceExtra = new Object[2];
            sourceExtra[1] = sourceValue;
            sourceExtra[0] = sourceName;
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, sourceExtra);
        }
        String requestName = Application.decryptString("");
        Object requestValue = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                -1849574465), -687096693, null);
        Object[] requestExtra = new Object[2];
        requestExtra[1] = requestValue;
        requestExtra[0] = requestName;
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, requestExtra);
        String detailName = Application.decryptString("");
        Object detailValue = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                -1849574465), -271008678, null);
        Object[] detailExtra = new Object[2];
        detailExtra[1] = detailValue;
        detailExtra[0] = detailName;
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, detailExtra);
        try {
            if (requestCode == 701) {
                if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1106820087)).intValue()
                        == 7) {
                    String resultName = Application.decryptString("");
                    String resultValue = Application.decryptString("");
                    Object[] resultExtra = new Object[2];
                    resultExtra[1] = resultValue;
                    resultExtra[0] = resultName;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, resultExtra);
                } else {
                    String resultName = Application.decryptString("");
                    String resultValue = Application.decryptString("");
                    Object[] resultExtra = new Object[2];
                    resultExtra[1] = resultValue;
                    resultExtra[0] = resultName;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, resultExtra);
                    String statusName = Application.decryptString("");
                    String statusValue = Application.decryptString("");
                    Object[] statusExtra = new Object[2];
                    statusExtra[1] = statusValue;
                    statusExtra[0] = statusName;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, statusExtra);
                }
            } else if (requestCode == 702) {
                String messageName = Application.decryptString("");
                Object[] messageExtra = new Object[2];
                messageExtra[1] = result;
                messageExtra[0] = messageName;
                Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, messageExtra);
                if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1106820087)).intValue()
                        == 7) {
                    String resultName = Application.decryptString("");
                    String resultValue = Application.decryptString("");
                    Object[] resultExtra = new Object[2];
                    resultExtra[1] = resultValue;
                    resultExtra[0] = resultName;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, resultExtra);
                } else {
                    String resultName = Application.decryptString("");
                    String resultValue = Application.decryptString("");
                    Object[] resultExtra = new Object[2];
                    resultExtra[1] = resultValue;
                    resultExtra[0] = resultName;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, resultExtra);
                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(result, -1195982341,
                            new Object[]{Application.decryptString("")})) {
                        String reqName = Application.decryptString("");
                        Object reqValue = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                -1849574465), -687096693, null);
                        Object[] reqExtra = new Object[2];
                        reqExtra[1] = reqValue;
                        reqExtra[0] = reqName;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, reqExtra);
                        String infoName = Application.decryptString("");
                        Object infoValue = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                -1849574465), -271008678, null);
                        Object[] infoExtra = new Object[2];
                        infoExtra[1] = infoValue;
                        infoExtra[0] = infoName;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, infoExtra);
                        String codeName = Application.decryptString("");
                        Object codeValue = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                -1849574465), -269239219, null);
                        Object[] codeExtra = new Object[2];
                        codeExtra[1] = codeValue;
                        codeExtra[0] = codeName;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, codeExtra);
                        String amountName = Application.decryptString("");
                        Object amountValue = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(162053256,
                                new Object[]{((Long) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-336871587,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                1354415036), -230310838, null)})).longValue()});
                        Object[] amountExtra = new Object[2];
                        amountExtra[1] = amountValue;
                        amountExtra[0] = amountName;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, amountExtra);
                    }
                }
            } else if (requestCode == 703) {
                String modeName = Application.decryptString("");
                String modeValue = Application.decryptString(((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        1106820087)).intValue() == 7
                        ? ""
                        : "");
                Object[] modeExtra = new Object[2];
                modeExtra[1] = modeValue;
                modeExtra[0] = modeName;
                Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, modeExtra);
            }
        } catch (Exception e) {
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(e, -1202208265, null);
        }
        if (intent != null) {
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1368801968, null);
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1231176570, new Object[]{872415232});
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1137132207, new Object[]{intent});
            Object[] transitionArgs = new Object[2];
            transitionArgs[1] = zero;
            transitionArgs[0] = zero;
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -743588530, transitionArgs);
        }
    }

    private void showConfirmDialog(String message) {
        try {
            Object[] dialogArgs = new Object[2];
            dialogArgs[1] = message;
            dialogArgs[0] = this;
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -222380713,
                    Application$LoadCardActivity$CashbeeLoadClientThread.construct(-1198736243, dialogArgs));
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    -222380713), 698072208,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.construct(1971240276, new Object[]{this})});
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    -222380713), -1893024626,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.construct(-1903248043, new Object[]{this})});
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    -222380713), 1623637143, null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setDetectCard(boolean detected) {
        Integer zero = 0;
        if (detected) {
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    220183529), 2101984310, new Object[]{zero});
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    -1778402321), -36060542, null), -1474575605, new Object[]{200});
        } else {
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    220183529), 2101984310, new Object[]{4});
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    -1778402321), -36060542, null), -1474575605, new Object[]{zero});
        }
    }

    private void cancelLoadCashbee(Tag tag) {
        try {
            Object loader = Application$LoadCardActivity$CashbeeLoadClientThread.construct(-21249349,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1943618591, null)});
            try {
                Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -359089219,
                        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(loader, 71155026, new Object[]{tag}));
            } catch (Exception e) {}
            try {
                if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -1849574465), -1606370270, null), -1195982341, new Object[]{Application.decryptString("")})) {
                    Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.construct(-955728866,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.construct(-488064063,
                            new Object[]{this})}), -443630553, null);
                } else {
                    Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.construct(-955728866,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.construct(-2083340965,
                            new Object[]{this})}), -443630553, null);
                }
            } catch (Exception e) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invoke(e, -1202208265, null);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        try {
            if (intent != null) {
                try {
                    Object action = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, 28818584, null);
                    Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1890665128,
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1650244761,
                            new Object[]{intent}));
                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application.decryptString(""),
                            -1195982341, new Object[]{action})) {
                        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 1125367129,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1890665128)});
                    } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application.decryptString(""),
                            -1195982341, new Object[]{action})) {
                        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 1125367129,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1890665128)});
                    }
                } catch (NullPointerException e) {
                    Application$LoadCardActivity$CashbeeLoadClientThread.invoke(e, -736379794, null);
                } catch (Exception e) {
                    Application$LoadCardActivity$CashbeeLoadClientThread.invoke(e, -1202208265, null);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key pressed down
        if (keyCode == 4 && ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(event, 1599913108, null))
                .intValue() == 0) {
            if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1106820087)).intValue() == 7) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 435600671,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 1360116716,
                        new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(802536790))
                        .intValue()})});
            } else {
                Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 435600671,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 1360116716,
                        new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(693157013))
                        .intValue()})});
            }
            return true;
        }
        Object[] keyArgs = new Object[2];
        keyArgs[1] = event;
        keyArgs[0] = keyCode;
        return (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 629783836, keyArgs);
    }

    @Override
    protected void onPause() {
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -783631075, null);
        if (Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1991621978) != null) {
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    1991621978), -920929186, new Object[]{this});
        }
    }
}
