/*
 * Runs one authenticator discovery request and reports the result back to the calling app. start
 * stores the context and reads the request id and allowed AAID list from the intent, then posts a
 * "DISCOVER" message to discoveryHandler. The handler classes call back through the access methods
 * to match AAIDs and to finish. allowedAaids is created in handleIntent, filled by collectAaids,
 * and read by matchSupportedAaids, so that order matters. finishWithResult sends the matched AAIDs
 * to OnePassManager and clears the shared permission and config state.
 */
package com.dalleria.wellavik.onepass.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.priretec.fido.uaf.application.Authenticator;
import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.processor.AuthPubKey;
import com.dalleria.common.OPHandler;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.common.RaonResultCode;
import com.dalleria.wellavik.onepass.sdk.common.RaonUtil;
import com.dalleria.wellavik.onepass.sdk.settings.OPDataManager;
import com.dalleria.wellavik.onepass.sdk.structs.AuthenticatorList;
import com.dalleria.wellavik.onepass.sdk.structs.XorStringDecoder;

import java.util.ArrayList;

/**
 * 단말 검색 시작하기 위한 DiscoveryActivity 클래스
 *
 */
public class DiscoveryActivity {

    private static final String logTag = "OPDiscoveryActivity";
    /**
     * AAIDs the caller allowed, as read from the intent; release sets it to null.
     */
    private String[] aaidList;

    /**
     * Set from the available authenticator count in the matching steps but not read anywhere in
     * this class.
     */
    private int availableCount;
    private String requestId;

    private boolean hasOtherType = false;
    private boolean hasPrimaryType = false;
    private int mode;

    /**
     * AAIDs of the authenticators found on the device; collectAaids adds to it, so it must be
     * non-null first.
     */
    private ArrayList<String> allowedAaids = null;
    /**
     * AAIDs from aaidList that also appear in allowedAaids; null until matching runs.
     */
    private ArrayList<String> matchedAaids = null;

    /**
     * Offset added to the message code, so the discovery request is posted with what = messageBase
     * + 3500.
     */
    int messageBase = 0;
    Context appContext = null;

    OPHandler callbackHandler = new DiscoveryCallback(this);
    private OPHandler discoveryHandler = new DiscoveryResponseHandler(this);

    // Accessors used by the discovery handlers
    static int access$16900(DiscoveryActivity discoveryActivity, DiscoveryData data) {
        return discoveryActivity.matchSupportedAaids(data);
    }

    static void access$20800(DiscoveryActivity discoveryActivity, int resultCode, String resultMsg) {
        discoveryActivity.finishWithResult(resultCode, resultMsg);
    }

    public void start(Intent i, Context context) {
        OnePassLogger.d(logTag, XorStringDecoder.decode(""), AuthPubKey.decodeString(""));
        appContext = context;
        handleIntent(i);
        Message msg = new Message();
        msg.what = messageBase + 3500;
        Bundle b = new Bundle();
        b.putString("Type", "DISCOVER");
        msg.setData(b);
        // The work goes on asynchronously in the handler, so start returns before any result is
        // reported.
        discoveryHandler.sendMessage(msg);
        OnePassLogger.d(logTag, XorStringDecoder.decode(""), AuthPubKey.decodeString(""));
    }

    private void handleIntent(Intent intent) {
        OnePassLogger.d(logTag, XorStringDecoder.decode(""), AuthPubKey.decodeString(""));
        if (intent != null) {
            if (intent.hasExtra(XorStringDecoder.decode(""))) {
                // Without this extra requestId keeps its earlier value, which is null on a new
                // instance.
                requestId = intent.getStringExtra(AuthPubKey.decodeString(""));
            }
            if (requestId == null) {
                OnePassLogger.w(logTag, XorStringDecoder.decode(""), AuthPubKey.decodeString(""));
            }


            // Reset on every intent so a count from an earlier request is not kept.
            availableCount = 0;

            if (intent.hasExtra(XorStringDecoder.decode(""))) {
                aaidList = intent.getStringArrayExtra(AuthPubKey.decodeString(""));

                //실행하려는 Context 의 allow_aaids 를 SDK 에서 global 하게 사용하기 위해 저장한다.
                OPDataManager.setPermissions(aaidList);

                // Null or empty entries are skipped; the first AAID that IsRaonAuthenticator
                // rejects marks OPDataManager as connected and ends the scan. For ["", "X", "Y"]
                // with X rejected, Y is never checked.
                for (String str : aaidList)
                    if (str == null || str.isEmpty()) {
                        continue;
                    } else if (RaonUtil.IsRaonAuthenticator(str) == false) {
                        OPDataManager.setConnected(true);
                        // Not Raon Authenticator
                        break;
                    }
                checkAuthenticatorTypes();

                // Only created when the allowed-AAID extra is present, and an existing list is
                // kept rather than replaced.
                if (allowedAaids == null) {
                    allowedAaids = new ArrayList<String>();
                }
            }

            // Cleared so finishWithResult reports no supported AAIDs unless matching has run for
            // this request.
            matchedAaids = null;


        } else {
            OnePassLogger.e(logTag, XorStringDecoder.decode(""), AuthPubKey.decodeString(""));
        }
        OnePassLogger.d(logTag, XorStringDecoder.decode(""), AuthPubKey.decodeString(""));
        return;
    }

    /**
     * Returns how many allowedAaids entries have a case-insensitive match in aaidList, and stores
     * the matches in matchedAaids. The do/while(false) acts as a block that break can leave, so
     * empty or missing data gives 0. It expects aaidList and allowedAaids to be set already.
     */
    private int matchSupportedAaids(DiscoveryData data) {
        int count = 0;
        OnePassLogger.d(logTag, XorStringDecoder.decode(""), AuthPubKey.decodeString(""));
        do {
            if (this.aaidList.length <= 0 || data == null
                    || data.getAvailableAuthenticators() == null) {
                break;
            }

            availableCount = data.getAvailableAuthenticators().length;
            // availableCount ends up holding the allowed-list size, which replaces the value set
            // on the line above.
            int allowedAaidsCount = availableCount = allowedAaids.size();

            matchedAaids = new ArrayList<String>();

            // Each allowedAaids entry adds at most one match because of the break. The stored
            // string uses aaidList's spelling. For allowed ["a#1"] and aaidList ["A#1", "c#3"],
            // matchedAaids becomes ["A#1"] and count is 1. A duplicate allowed entry is matched
            // again.
            for (int i = 0; i < allowedAaidsCount; i++) {
                for (String str : this.aaidList) {
                    if (str.equalsIgnoreCase(allowedAaids.get(i))) {
                        matchedAaids.add(str);
                        count++;
                        break;
                    }
                }
            }

        } while (false);
        OnePassLogger.i(logTag, XorStringDecoder.decode(""), AuthPubKey.decodeString("") + count);
        OnePassLogger.d(logTag, XorStringDecoder.decode(""), AuthPubKey.decodeString(""));
        return count;
    }

    /**
     * Adds the AAID of every available authenticator to allowedAaids, with no de-duplication. It
     * always returns 0. With an empty aaidList or missing data nothing is added.
     */
    final int collectAaids(DiscoveryData data) {
        OnePassLogger.d(logTag, XorStringDecoder.decode(""), AuthPubKey.decodeString(""));
        do {
            if (this.aaidList.length <= 0 || data == null
                    || data.getAvailableAuthenticators() == null) {
                break;
            }
            availableCount = data.getAvailableAuthenticators().length;
            for (Authenticator authenticator : data.getAvailableAuthenticators()) {
                this.allowedAaids.add(authenticator.getAaid());
            }
        } while (false);
        OnePassLogger.d(logTag, XorStringDecoder.decode(""), AuthPubKey.decodeString(""));
        return 0;
    }

    private void finishWithResult(int resultCode, String resultMsg) {
        OnePassLogger.d(logTag, XorStringDecoder.decode(""), AuthPubKey.decodeString(""));
        // The typed code is only logged; the bundle carries the raw resultCode.
        int retCode = RaonResultCode.getTypedCode(resultCode);

        Bundle data = new Bundle();
        int allowedAaidCount = 0;
        boolean isSupportedDevice = false;
        // The "supportedaaids" array is only put when at least one AAID matched, so receivers must
        // handle its absence.
        if (matchedAaids != null && matchedAaids.size() > 0) {
            allowedAaidCount = matchedAaids.size();
            String[] allowedAaidList = new String[allowedAaidCount];
            allowedAaidList = matchedAaids.toArray(allowedAaidList);
            data.putStringArray("supportedaaids", allowedAaidList);
            isSupportedDevice = true;
        }

        OnePassLogger.i(logTag, XorStringDecoder.decode(""), AuthPubKey.decodeString("") + retCode + XorStringDecoder.decode("")
                + resultCode + AuthPubKey.decodeString(""));
        OnePassLogger.i(logTag, XorStringDecoder.decode(""), AuthPubKey.decodeString("") + resultMsg);
        OnePassLogger.i(logTag, XorStringDecoder.decode(""), AuthPubKey.decodeString("") + isSupportedDevice);

        data.putInt("resultCode", resultCode);
        data.putString("resultMsg", resultMsg);
        data.putInt("allowedaaidcount", allowedAaidCount);
        data.putBoolean("issupporteddevice", isSupportedDevice);

        // Shared permissions and config are cleared before the response goes to the app.
        release();
        OnePassManager.ResponseToApp(requestId, data);
        aaidList = null;
        allowedAaids = null;


        OnePassLogger.d(logTag, XorStringDecoder.decode(""), AuthPubKey.decodeString(""));
    }

    /**
     * Each AAID is tested for the first substring before the second, so an AAID containing both
     * sets only hasPrimaryType. The flags are only ever set to true here, never reset.
     */
    private void checkAuthenticatorTypes() {
        OnePassLogger.d(logTag, XorStringDecoder.decode(""), AuthPubKey.decodeString(""));
        for (String aaid : aaidList) {
            if (aaid.contains(XorStringDecoder.decode("")))
                hasPrimaryType = true;
            else if (aaid.contains(AuthPubKey.decodeString("")))
                hasOtherType = true;
        }

        OnePassLogger.d(logTag, XorStringDecoder.decode(""), AuthPubKey.decodeString(""));
    }
    private void release() {
        OnePassLogger.d(logTag, "release", XorStringDecoder.decode(""));
        OPDataManager.setPermissions((String[]) null);
        OPDataManager.setConfig((AuthenticatorList) null);
        aaidList = null;
        allowedAaids = null;
        OnePassLogger.d(logTag, "release", AuthPubKey.decodeString(""));
    }
}
