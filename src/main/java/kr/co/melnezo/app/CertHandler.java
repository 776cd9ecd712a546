/*
 * Handles replies from the certificate service, and the UI steps that follow them, on this
 * handler's looper. Code 3701 parses a certificate list into SharedAppState.itemList, 3703 splits
 * a received certificate and key and saves them through the owner's protocol, and 3707 continues
 * with an app verification request. Codes 20000 to 20004 hide the owner's UI controller and show a
 * dialog or message. A reply with arg1 0 shows an error string. A good 3701 or 3703 reply chains
 * into 20001 or 20002 by sending that code to the owner's handler field. An IOException from any
 * branch is only logged.
 */
package kr.co.melnezo.app;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.selvetra.ks.KSCertificateLoader;
import com.daldator.stock.DaldatorLibrary;

import java.io.IOException;
import java.util.ArrayList;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.data.NativeData;

public class CertHandler extends Handler {
    /**
     * Source of context, UI controller and protocol through CertificateManager2's static getters,
     * and of the handler that receives the 20001 and 20002 follow-ups.
     */
    public final CertificateManager2 owner;

    public CertHandler(CertificateManager2 owner) {
        this.owner = owner;
    }

    /**
     * Failure path for the 3703 save reply when a length check fails; it shows the same string as
     * an arg1 0 or 102 reply.
     */
    private void showCertSaveFailure() {
        CertificateManager2.getUiController(this.owner).hide();
        WebViewHelper.showMessage(CertificateManager2.getContext(this.owner), CertificateManager2.getContext(this.owner).getString(R.string.lang_1204));
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 3701:
                    switch (msg.arg1) {
                        case 0:
                            // arg1 0 marks the shared state not ready and reports the error
                            // without reading any list.
                            SharedAppState.isReady = false;
                            CertificateManager2.getUiController(this.owner).hide();
                            WebViewHelper.showMessage(CertificateManager2.getContext(this.owner), CertificateManager2.getContext(this.owner).getString(R.string.lang_1203));
                            return;
                        case 1:
                            // The ready flag is set before the list is validated, so it stays true
                            // even when the checks below reject the data.
                            SharedAppState.isReady = true;
                            byte[] recvb = DaldatorLibrary.acnn.getCertList();
                            if (recvb == null || recvb.length < 4 || new String(recvb).equals(CertUtil.xorDecode(""))) {
                                WebViewHelper.showMessage(CertificateManager2.getContext(this.owner), CertificateManager2.getContext(this.owner).getString(R.string.lang_1203));
                                return;
                            }
                            // Big-endian count, followed by length-prefixed certificate blocks
                            int listcount = ((recvb[0] << 24) & 0xff000000) | 0 | ((recvb[1] << 16) & 16711680) | ((recvb[2] << 8) & 65280) | (recvb[3] & 255);
                            // The count above masks each shifted byte, so sign extension of a
                            // negative byte cannot spill into higher bits. For example, byte 0x80
                            // shifted by 16 gives 0xFF800000, and the 0x00FF0000 mask leaves
                            // 0x00800000. Bytes 00 00 00 02 give a count of 2, and parsing resumes
                            // at offset 4.
                            int recvi = 4;
                            // The list is cleared rather than replaced, so entries from an earlier
                            // reply never mix with this one; a failure partway through leaves the
                            // entries parsed so far.
                            if (SharedAppState.itemList == null) {
                                SharedAppState.itemList = new ArrayList<>();
                            } else {
                                SharedAppState.itemList.clear();
                            }
                            int j = 0;
                            // A negative count skips the loop entirely, leaving an empty list and
                            // showing nothing.
                            while (j < listcount) {
                                // Stops when fewer than 4 bytes remain for the next length prefix.
                                if (recvi + 4 > recvb.length) {
                                    WebViewHelper.showMessage(CertificateManager2.getContext(this.owner), CertificateManager2.getContext(this.owner).getString(R.string.lang_1203));
                                    return;
                                }
                                int k = recvi + 1;
                                int recvi3 = k + 1;
                                int recvi4 = recvi3 + 1;
                                // Same masked big-endian read as the count, at offsets recvi to
                                // recvi+3; recvi then moves past the prefix.
                                int recvlen = ((recvb[recvi] << 24) & 0xff000000) | 0 | ((recvb[k] << 16) & 16711680) | ((recvb[recvi3] << 8) & 65280) | (recvb[recvi4] & 255);
                                recvi = recvi4 + 1;
                                // Rejects negative lengths and lengths that run past the buffer.
                                // Comparing against length minus offset avoids int overflow of
                                // recvi plus recvlen. Example: with a 20-byte buffer, offset 8 and
                                // length 12, 12 ≤ 12 passes and the block consumes the rest
                                // exactly.
                                if (recvlen < 0 || recvlen > recvb.length - recvi) {
                                    WebViewHelper.showMessage(CertificateManager2.getContext(this.owner), CertificateManager2.getContext(this.owner).getString(R.string.lang_1203));
                                    return;
                                }
                                byte[] tempbyte = new byte[recvlen];
                                System.arraycopy(recvb, recvi, tempbyte, 0, recvlen);
                                recvi += recvlen;
                                StateHolder sData = new StateHolder();
                                // Each block is decoded into its own StateHolder before it is
                                // added.
                                CertUtil.parseCertInfo(sData, tempbyte);
                                j++;
                                SharedAppState.itemList.add(sData);
                            }
                            // Only a non-empty list moves on to the 20001 confirmation; otherwise
                            // the handler returns without any message.
                            if (SharedAppState.itemList.size() > 0) {
                                this.owner.handler.sendEmptyMessage(20001);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                case 3703:
                    switch (msg.arg1) {
                        case 1:
                            // Length-prefixed certificate followed by length-prefixed key
                            byte[] recvBytes2 = (byte[]) msg.obj;
                            // Eight bytes is the minimum: two 4-byte length prefixes around
                            // payloads that may be empty.
                            if (recvBytes2 == null || recvBytes2.length < 8) {
                                showCertSaveFailure();
                                return;
                            }
                            int derLength = (recvBytes2[0] << 24) & 0xff000000;
                            int derRecvLength = derLength | 0 | ((recvBytes2[1] << 16) & 16711680) | ((recvBytes2[2] << 8) & 65280) | (recvBytes2[3] & 255);
                            // Keeps at least 4 bytes after the certificate for the key length
                            // prefix. Example: a 20-byte reply with certificate length 6 passes (6
                            // ≤ 12), puts the key prefix at offsets 10 to 13, and allows a key of
                            // at most 6 bytes.
                            if (derRecvLength < 0 || derRecvLength > recvBytes2.length - 8) {
                                showCertSaveFailure();
                                return;
                            }
                            int recvi2 = 4 + derRecvLength;
                            byte[] derCertificate = new byte[derRecvLength];
                            System.arraycopy(recvBytes2, 4, derCertificate, 0, derRecvLength);
                            int keyLength = ((recvBytes2[recvi2] << 24) & 0xff000000) | 0;
                            int recvi3 = recvi2 + 1;
                            int keyLength2 = keyLength | ((recvBytes2[recvi3] << 16) & 16711680);
                            int recvi4 = recvi3 + 1;
                            int keyLength3 = keyLength2 | ((recvBytes2[recvi4] << 8) & 65280);
                            int recvi5 = recvi4 + 1;
                            int keyLength4 = keyLength3 | (recvBytes2[recvi5] & 255);
                            // The key must fit between offset recvi5 + 1 and the end; any bytes
                            // after the key are ignored.
                            if (keyLength4 < 0 || keyLength4 > recvBytes2.length - (recvi5 + 1)) {
                                showCertSaveFailure();
                                return;
                            }
                            byte[] derKeyBytes = new byte[keyLength4];
                            System.arraycopy(recvBytes2, recvi5 + 1, derKeyBytes, 0, keyLength4);
                            StateHolder sData2 = new StateHolder();
                            sData2.fileData = derKeyBytes;
                            // Resolves the storage path for the current context and writes both
                            // DER blocks there. If either call throws IOException, 20002 is not
                            // sent and the exception is only logged.
                            String localPath = KSCertificateLoader.getAbsolutePath("", "", CertificateManager2.getContext(this.owner));
                            CertificateManager2.getProtocol(this.owner).saveCertAndKey(localPath, derCertificate, derKeyBytes, CertificateManager2.getContext(this.owner));
                            // Success is reported through the owner's handler as 20002, which
                            // hides the UI and shows a message.
                            this.owner.handler.sendEmptyMessage(20002);
                            return;
                        case 0:
                        // Reply codes 0 and 102 both count as a save failure.
                        case 102:
                            CertificateManager2.getUiController(this.owner).hide();
                            WebViewHelper.showMessage(CertificateManager2.getContext(this.owner), CertificateManager2.getContext(this.owner).getString(R.string.lang_1204));
                            return;
                        default:
                            return;
                    }
                case 3707:
                    switch (msg.arg1) {
                        case 0:
                            CertificateManager2.getUiController(this.owner).hide();
                            WebViewHelper.showMessage(CertificateManager2.getContext(this.owner), CertificateManager2.getContext(this.owner).getString(R.string.lang_1202));
                            return;
                        case 1:
                            // A successful reply chains straight into the verification request,
                            // using the shared URL and key bytes.
                            DaldatorLibrary.acnn.appVerifyReq(SharedAppState.appUrl, SharedAppState.keyBytes);
                            return;
                        default:
                            return;
                    }
                // 20000 and 20001 show the same confirmation text but use different listeners;
                // 20001 is the one sent after a non-empty certificate list.
                case 20000:
                    CertificateManager2.getUiController(this.owner).hide();
                    WebViewHelper.showConfirmDefault(CertificateManager2.getContext(this.owner), CertificateManager2.getContext(this.owner).getString(R.string.lang_1153), new ConfirmClickListener(this));
                    return;
                case 20001:
                    CertificateManager2.getUiController(this.owner).hide();
                    WebViewHelper.showConfirmDefault(CertificateManager2.getContext(this.owner), CertificateManager2.getContext(this.owner).getString(R.string.lang_1153), new DialogClickListener(this));
                    return;
                case 20002:
                    CertificateManager2.getUiController(this.owner).hide();
                    WebViewHelper.showMessage(CertificateManager2.getContext(this.owner), CertificateManager2.getContext(this.owner).getString(R.string.lang_1124));
                    return;
                case 20003:
                    CertificateManager2.getUiController(this.owner).hide();
                    WebViewHelper.showMessage(CertificateManager2.getContext(this.owner), CertificateManager2.getContext(this.owner).getString(R.string.lang_1146));
                    return;
                // 20004 shows a different confirmation text, answered by CertInitConfirmListener.
                case 20004:
                    CertificateManager2.getUiController(this.owner).hide();
                    WebViewHelper.showConfirmDefault(CertificateManager2.getContext(this.owner), CertificateManager2.getContext(this.owner).getString(R.string.lang_1205), new CertInitConfirmListener(this));
                    return;
                default:
                    return;
            }
        } catch (IOException e) {
            // Only logs the exception; no message is shown to the user from here.
            Log.e(NativeData.decodeXorString(""), CertUtil.xorDecode("") + e.toString());
        }
    }
}
