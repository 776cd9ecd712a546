/*
 * Turns server replies and other strings into SDK structures: info records, descriptors, key
 * pairs, secure-channel parameters and job lists. It also handles a delimited key/value string
 * that is not JSON, and maps a result code to a message. Methods keep nothing between calls except
 * through parseServerResponse, which initializes the OPLoggerManager instance and writes
 * authenticators, tags, a connected flag and session fields into OPDataManager. Each parser
 * rejects null or empty input with OPException code 6021, and each JSON parser turns JSONException
 * into OPException code 6020. resolveMessage does not throw on a null context; it returns an empty
 * message instead.
 */
package com.dalleria.wellavik.onepass.sdk.common;

import android.content.Context;

import com.priretec.fido.uaf.application.SendUAFResponse;
import com.priretec.fido.uaf.processor.RegReq;
import com.dalleria.common.error.OPException;
import com.dalleria.common.logger.OPLoggerManager;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.context.InfoSecureChannelContext;
import com.dalleria.wellavik.onepass.sdk.settings.OPDataManager;
import com.dalleria.wellavik.onepass.sdk.settings.OPJobListManager;
import com.dalleria.wellavik.onepass.sdk.structs.AuthenticatorEntry;
import com.dalleria.wellavik.onepass.sdk.structs.AuthenticatorList;
import com.dalleria.wellavik.onepass.sdk.structs.DescriptorData;
import com.dalleria.wellavik.onepass.sdk.structs.KeyPairResult;
import com.dalleria.wellavik.onepass.sdk.structs.XorStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

    private static final String token = "";

    /**
     * Copies up to three optional string fields from one JSON object into a new XorStringDecoder.
     * A field whose key is absent keeps whatever XorStringDecoder initializes it to, instead of
     * causing a failure.
     */
    public static XorStringDecoder parseInfo(JSONObject jsonInfo) throws OPException {
        OnePassLogger.d("", SendUAFResponse.decode(""),
                RegReq.decode(""));

        // A null object is rejected before any field is read, with code 6021, the same empty-input
        // code the other parsers use.
        if (jsonInfo == null) {
            OnePassLogger.e("",
                    SendUAFResponse.decode(""),
                    RegReq.decode(""));
            OnePassLogger.d("", SendUAFResponse.decode(""),
                    RegReq.decode(""));

            throw new OPException(SendUAFResponse.decode(""),
                    6021);
        }

        XorStringDecoder xorStringDecoder = new XorStringDecoder();

        // Any JSONException from these reads becomes OPException 6020 carrying the JSON message,
        // so a partially filled result is never returned.
        try {
            if (jsonInfo.has(RegReq.decode(""))) {
                xorStringDecoder.tertiary = jsonInfo.getString(SendUAFResponse.decode(""));
            }

            if (jsonInfo.has(RegReq.decode(""))) {
                xorStringDecoder.primary = jsonInfo.getString(SendUAFResponse.decode(""));
            }

            if (jsonInfo.has(RegReq.decode(""))) {
                xorStringDecoder.secondary = jsonInfo.getString(SendUAFResponse.decode(""));
            }
        } catch (JSONException e) {
            OnePassLogger.e("", RegReq.decode(""),
                    SendUAFResponse.decode("") + e.getMessage());
            OnePassLogger.d("", RegReq.decode(""),
                    SendUAFResponse.decode(""));

            throw new OPException(e.getMessage(), 6020);
        }

        OnePassLogger.d("", RegReq.decode(""),
                SendUAFResponse.decode(""));

        return xorStringDecoder;
    }

    /**
     * Builds a raw ArrayList holding one XorStringDecoder per array element, in array order,
     * filling the same three optional fields that parseInfo fills. An empty array yields an empty
     * list, not an error.
     */
    public static ArrayList parseInfoArray(JSONArray jsonInfos) throws OPException {
        OnePassLogger.d("", SendUAFResponse.decode(""),
                RegReq.decode(""));

        if (jsonInfos == null) {
            OnePassLogger.e("",
                    SendUAFResponse.decode(""),
                    RegReq.decode(""));
            OnePassLogger.d("", SendUAFResponse.decode(""),
                    RegReq.decode(""));

            throw new OPException(SendUAFResponse.decode(""),
                    6021);
        }

        // Every element must be a JSON object: if one is not, getJSONObject throws, the whole
        // parse aborts with 6020, and the entries already built are discarded.
        int length = jsonInfos.length();
        ArrayList itemInfos = new ArrayList();

        OnePassLogger.i("", RegReq.decode(""),
                SendUAFResponse.decode("") + length);

        for (int i = 0; i < length; i++) {
            try {
                JSONObject jsonObject = jsonInfos.getJSONObject(i);
                XorStringDecoder itemInfo = new XorStringDecoder();

                if (jsonObject.has(RegReq.decode(""))) {
                    itemInfo.secondary = jsonObject.getString(SendUAFResponse.decode(""));
                }

                if (jsonObject.has(RegReq.decode(""))) {
                    itemInfo.tertiary = jsonObject.getString(SendUAFResponse.decode(""));
                }

                if (jsonObject.has(RegReq.decode(""))) {
                    itemInfo.primary = jsonObject.getString(SendUAFResponse.decode(""));
                }

                itemInfos.add(itemInfo);
            } catch (JSONException e) {
                OnePassLogger.e("", RegReq.decode(""),
                        SendUAFResponse.decode("") + e.getMessage());
                OnePassLogger.d("", RegReq.decode(""),
                        SendUAFResponse.decode(""));

                throw new OPException(e.getMessage(), 6020);
            }
        }

        OnePassLogger.d("", RegReq.decode(""),
                SendUAFResponse.decode(""));

        return itemInfos;
    }

    /**
     * Parses a JSON string into DescriptorData with an optional id, an optional type and a
     * description that is never null after a successful parse. The raw input is logged before it
     * is validated, so a null input is logged as well.
     */
    public static DescriptorData parseDescriptor(String jsonDescriptor) throws OPException {
        OnePassLogger.d("", SendUAFResponse.decode(""),
                RegReq.decode(""));
        OnePassLogger.i("", SendUAFResponse.decode(""),
                RegReq.decode("") + jsonDescriptor);

        DescriptorData descriptorData = new DescriptorData();

        // The DescriptorData created above is discarded when the input is null or empty, and the
        // call fails with 6021.
        if (jsonDescriptor == null || jsonDescriptor.isEmpty()) {
            OnePassLogger.e("", SendUAFResponse.decode(""),
                    RegReq.decode(""));
            OnePassLogger.e("", SendUAFResponse.decode(""),
                    RegReq.decode(""));
            OnePassLogger.d("", SendUAFResponse.decode(""),
                    RegReq.decode(""));

            throw new OPException(SendUAFResponse.decode(""),
                    6021);
        }

        try {
            // Malformed JSON text throws here and is reported as 6020, the same code a failing
            // field read gets.
            JSONObject jobj = new JSONObject(jsonDescriptor);

            if (jobj.has(RegReq.decode(""))) {
                descriptorData.id = jobj.getString(SendUAFResponse.decode(""));
            }

            if (jobj.has(RegReq.decode(""))) {
                descriptorData.type = jobj.getString(SendUAFResponse.decode(""));
            }

            // Unlike id and type, description falls back to a literal value when its key is
            // absent, so callers and the log line below always get a non-null string.
            if (jobj.has("")) {
                descriptorData.description = jobj.getString("");
            } else {
                descriptorData.description = "";
            }
        } catch (JSONException e) {
            OnePassLogger.e("", RegReq.decode(""),
                    SendUAFResponse.decode("") + e.getMessage());
            OnePassLogger.d("", RegReq.decode(""),
                    SendUAFResponse.decode(""));
            throw new OPException(e.getMessage(), 6020);
        }

        OnePassLogger.i("", RegReq.decode(""),
                SendUAFResponse.decode("") + descriptorData.description);

        OnePassLogger.d("", RegReq.decode(""),
                SendUAFResponse.decode(""));

        return descriptorData;
    }


    /**
     * Parses a delimited key/value string, not JSON, into DescriptorData. The outer tokenizer
     * splits the string into entries, the inner one splits each entry into a key and a value, and
     * selected keys are then copied from the map into the result.
     */
    public static DescriptorData parseTokens(String fallbackInfo) throws OPException {
        OnePassLogger.d("", SendUAFResponse.decode(""),
                RegReq.decode(""));

        if (fallbackInfo == null || fallbackInfo.isEmpty()) {
            OnePassLogger.e("", SendUAFResponse.decode(""),
                    RegReq.decode(""));
            OnePassLogger.e("", SendUAFResponse.decode(""),
                    RegReq.decode(""));
            OnePassLogger.d("", SendUAFResponse.decode(""),
                    RegReq.decode(""));

            throw new OPException(SendUAFResponse.decode(""),
                    6021);
        }

        OnePassLogger.i("", RegReq.decode(""),
                SendUAFResponse.decode("") + fallbackInfo);

        DescriptorData descriptorData = new DescriptorData();
        // StringTokenizer skips runs of delimiters, so consecutive separators create no empty
        // entries. A string made only of delimiters yields an empty map and a DescriptorData with
        // nothing filled in.
        StringTokenizer extraToken = new StringTokenizer(fallbackInfo, RegReq.decode(""));
        HashMap<String, String> map = new HashMap<>();

        while (extraToken.hasMoreTokens()) {
            String token = extraToken.nextToken();
            // Only the first two pieces of an entry are used. An entry split into key, value and a
            // third piece keeps key to value and drops the rest, and an entry holding just a key
            // maps that key to null.
            StringTokenizer keyValueToken = new StringTokenizer(token, SendUAFResponse.decode(""));

            String key = null;
            String value = null;

            if (keyValueToken.hasMoreTokens()) {
                key = keyValueToken.nextToken();
            }

            if (keyValueToken.hasMoreTokens()) {
                value = keyValueToken.nextToken();
            }

            // A later entry with the same key overwrites an earlier one, because HashMap.put
            // replaces the value; for example, two entries for one key leave only the second
            // value.
            if (key != null && !key.isEmpty()) {
                map.put(key, value);
            }
        }

        String kiProvider = map.get(RegReq.decode(""));

        // id is replaced only by a non-empty value, while description below accepts an empty one.
        // A key that has no value maps to null and is skipped in both cases.
        if (kiProvider != null && !kiProvider.isEmpty()) {
            descriptorData.id = kiProvider;
        }

        String description = map.get("");

        if (description != null) {
            descriptorData.description = description;
        }

        String kiType = map.get(SendUAFResponse.decode(""));

        // type is assigned only when the checked key maps to a non-null value; otherwise it keeps
        // its initial value.
        if (kiType != null) {
            descriptorData.type = map.get(RegReq.decode(""));
        }

        OnePassLogger.i("", SendUAFResponse.decode(""),
                RegReq.decode("") + descriptorData.id);
        OnePassLogger.d("", SendUAFResponse.decode(""),
                RegReq.decode(""));

        return descriptorData;
    }

    /**
     * Parses the server's job-list response into an OPJobListManager and, as side effects, sets up
     * server logging and stores state in OPDataManager. The steps run in a fixed order: result
     * code check, job fields, logger setup, the required authenticator array, authenticator
     * entries, extension tags, and finally the session fields after the try block.
     */
    public static OPJobListManager parseServerResponse(String response, Context context) throws OPException {
        OPLoggerManager opLoggerManager;

        OnePassLogger.d("",
                SendUAFResponse.decode(""),
                RegReq.decode(""));

        OPJobListManager jobListManager = new OPJobListManager();
        // The context is checked before the response, so a null context fails with 6015 even when
        // the response is also empty. The context is needed later for OPLoggerManager and
        // AuthenticatorList.
        if (context == null) {
            throw new OPException(SendUAFResponse.decode(""),
                    6015);
        }

        if (response == null || response.isEmpty()) {
            OnePassLogger.e("", RegReq.decode(""),
                    SendUAFResponse.decode(""));
            OnePassLogger.d("", RegReq.decode(""),
                    SendUAFResponse.decode(""));

            throw new OPException(RegReq.decode(""), 6021);
        }

        try {
            JSONObject rootObject = new JSONObject(response);
            String claimCode = rootObject.getString("");

            // Any result code other than the expected success value aborts, using the server's
            // message and that code as the OPException code. The code must be numeric: otherwise
            // Integer.valueOf throws NumberFormatException, which neither catch below handles. The
            // OPException thrown here is not caught by those catches either.
            if (!"".equals(claimCode)) {
                String claimMessage = rootObject.getString("");
                OnePassLogger.e("", SendUAFResponse.decode(""),
                        RegReq.decode("") + claimMessage);
                OnePassLogger.d("", SendUAFResponse.decode(""),
                        RegReq.decode(""));

                throw new OPException(claimMessage, Integer.valueOf(claimCode));
            }

            JSONObject resultObject = rootObject.getJSONObject("");
            // Each getString and getJSONArray here is required: a missing key throws
            // JSONException, and the whole response fails with 6020. Only the payload field is
            // optional.
            jobListManager.setMainJob(resultObject.getString(SendUAFResponse.decode("")));

            JSONArray jobListArray = resultObject.getJSONArray(RegReq.decode(""));
            // If parseJobs or any later step throws IndexOutOfBoundsException, the catch below
            // maps it to 6030.
            jobListManager.parseJobs(jobListArray);
            jobListManager.setJobListId(resultObject.getString(""));
            jobListManager.setTransactionType(resultObject.getString(SendUAFResponse.decode("")));
            jobListManager.setIssueKind(resultObject.getString(RegReq.decode("")));
            jobListManager.setSortOrder(resultObject.getString(SendUAFResponse.decode("")));

            if (resultObject.has(RegReq.decode(""))) {
                jobListManager.setPayload(resultObject.getString(SendUAFResponse.decode("")));
            }

            // The logger is configured from the result object before the authenticator key is
            // checked. It is therefore initialized even when the response is then rejected with
            // 6029.
            opLoggerManager = OPLoggerManager.getInstance(context, RegReq.decode(""));

            opLoggerManager.initLoggerWithServer(resultObject);

            // The authenticator array is mandatory: without it the call fails with 6029 instead of
            // the generic JSON code 6020.
            if (!resultObject.has(SendUAFResponse.decode(""))) {
                OnePassLogger.e("", RegReq.decode(""),
                        SendUAFResponse.decode(""));
                OnePassLogger.d("", RegReq.decode(""),
                        SendUAFResponse.decode(""));

                throw new OPException(RegReq.decode(""),
                        6029);
            }

            AuthenticatorList authenticatorList = new AuthenticatorList(context);
            JSONArray authenticatorJob = resultObject.getJSONArray(RegReq.decode(""));

            for (int i = 0; i < authenticatorJob.length(); i++) {
                JSONObject authenticatorData = authenticatorJob.getJSONObject(i);
                AuthenticatorEntry authenticatorEntry = new AuthenticatorEntry();

                // Name, type and value are required for every entry, and a missing one fails the
                // whole response. When their keys are absent, extra is left unset and label
                // becomes a literal default.
                authenticatorEntry.name = authenticatorData.getString(SendUAFResponse.decode(""));
                authenticatorEntry.type = authenticatorData.getString(RegReq.decode(""));

                if (authenticatorData.has(SendUAFResponse.decode(""))) {
                    authenticatorEntry.extra = authenticatorData.getString(RegReq.decode(""));
                }

                if (authenticatorData.has(SendUAFResponse.decode(""))) {
                    authenticatorEntry.label = authenticatorData.getString(RegReq.decode(""));
                } else {
                    OnePassLogger.i("",
                            SendUAFResponse.decode(""),
                            authenticatorEntry.name + RegReq.decode(""));
                    authenticatorEntry.label = "";
                }

                authenticatorEntry.value = authenticatorData.getString(SendUAFResponse.decode(""));
                // Any entry with a non-empty name that RaonUtil does not recognize marks
                // OPDataManager as connected. This method never sets the flag back to false, so an
                // earlier true stays set after a response without such an entry.
                if (authenticatorEntry.name != null && !authenticatorEntry.name.isEmpty() &&
                        !RaonUtil.IsRaonAuthenticator(authenticatorEntry.name)) {
                    OPDataManager.setConnected(true);
                }

                authenticatorList.add(authenticatorEntry);
            }

            // The config is stored before the extension is parsed. A JSONException in the
            // extension block therefore leaves the new config saved while session id, language and
            // user name are not updated. Tags are cleared first, so tags from an earlier response
            // do not survive.
            OPDataManager.setConfig(authenticatorList);
            OPDataManager.setTags((String[]) null);

            if (resultObject.has(SendUAFResponse.decode(""))) {
                JSONObject extensionObject = resultObject.getJSONObject(RegReq.decode(""));

                if (extensionObject.has(SendUAFResponse.decode(""))) {
                    JSONArray tagsArray = extensionObject.getJSONArray(RegReq.decode(""));
                    ArrayList<String> tags = new ArrayList<>();

                    for (int j = 0; j < tagsArray.length(); j++) {
                        OnePassLogger.i("",
                                SendUAFResponse.decode(""),
                                RegReq.decode("") + tagsArray.getString(j));
                        tags.add(tagsArray.getString(j));
                    }

                    // An empty tags array leaves tags null, which lets the payload fallback after
                    // the try block apply. For example, two tag strings give a two-element array,
                    // and the payload is then ignored.
                    if (tags.size() != 0) {
                        OPDataManager.setTags((String[]) tags.toArray(new String[tags.size()]));
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e("",
                    SendUAFResponse.decode(""),
                    RegReq.decode("") + e.getMessage());
            OnePassLogger.d("",
                    SendUAFResponse.decode(""),
                    RegReq.decode(""));

            throw new OPException(e.getMessage(), 6030);
        } catch (JSONException e) {
            OnePassLogger.e("",
                    SendUAFResponse.decode(""),
                    RegReq.decode("") + e.getMessage());
            OnePassLogger.d("",
                    SendUAFResponse.decode(""),
                    RegReq.decode(""));

            throw new OPException(e.getMessage(), 6020);
        }

        // These run only after the whole try block has succeeded. They copy the job list's
        // transaction type, issue kind and sort order into OPDataManager's session id, language
        // and user name.
        OPDataManager.setSessionId(jobListManager.getTransactionType());
        OPDataManager.setLanguage(jobListManager.getIssueKind());
        OPDataManager.setUserName(jobListManager.getSortOrder());
        // The payload becomes the single tag only when the extension supplied no tags.
        if (OPDataManager.getTags() == null && jobListManager.getPayload() != null) {
            OPDataManager.setTags(new String[]{jobListManager.getPayload()});
        }

        OnePassLogger.d("",
                SendUAFResponse.decode(""),
                RegReq.decode(""));

        return jobListManager;
    }

    /**
     * Reads a public key and a private key string from a JSON object into KeyPairResult. Both keys
     * are required, so a missing one fails with 6020 and no partial result is returned.
     */
    public static KeyPairResult parseKeyPair(String json) throws OPException {
        OnePassLogger.d("", RegReq.decode(""),
                SendUAFResponse.decode(""));
        OnePassLogger.i("", RegReq.decode(""),
                SendUAFResponse.decode(""));

        if (json == null || json.isEmpty()) {
            OnePassLogger.e("", RegReq.decode(""),
                    SendUAFResponse.decode(""));
            OnePassLogger.d("", RegReq.decode(""),
                    SendUAFResponse.decode(""));

            throw new OPException(RegReq.decode(""), 6021);
        }

        KeyPairResult keyPairResult = new KeyPairResult();

        try {
            JSONObject jsonObject = new JSONObject(json);

            keyPairResult.setPublicKey(jsonObject.getString(""));
            keyPairResult.setPrivateKey(jsonObject.getString(""));
        } catch (JSONException e) {
            OnePassLogger.e("",
                    SendUAFResponse.decode(""),
                    RegReq.decode("") + e.getMessage());
            OnePassLogger.d("",
                    SendUAFResponse.decode(""),
                    RegReq.decode(""));

            throw new OPException(e.getMessage(), 6020);
        }

        OnePassLogger.d("",
                SendUAFResponse.decode(""),
                RegReq.decode(""));

        return keyPairResult;
    }

    /**
     * Validates a server reply and extracts a nonce and a server public key into a new
     * InfoSecureChannelContext, checking the result code first and a required key second. The
     * input is logged in full before the null check.
     */
    public static InfoSecureChannelContext parseSecureChannel(String json) throws OPException {
        OnePassLogger.d("", RegReq.decode(""),
                SendUAFResponse.decode(""));
        OnePassLogger.i("", RegReq.decode(""),
                SendUAFResponse.decode("") + json);

        if (json == null || json.isEmpty()) {
            OnePassLogger.e("", RegReq.decode(""),
                    SendUAFResponse.decode(""));
            OnePassLogger.d("", RegReq.decode(""),
                    SendUAFResponse.decode(""));

            throw new OPException(RegReq.decode(""), 6021);
        }

        InfoSecureChannelContext secureChannelContext;

        try {
            JSONObject jsonObj = new JSONObject(json);
            String code = jsonObj.getString("");
            String successCode = "";

            // A non-success code raises the server's message with that code. The code must be
            // numeric for Integer.valueOf, and this OPException is not caught by the catches
            // below.
            if (!successCode.equals(code)) {
                String errorMessage = jsonObj.getString("");

                OnePassLogger.e("", SendUAFResponse.decode(""),
                        RegReq.decode("") + errorMessage);
                OnePassLogger.d("", SendUAFResponse.decode(""),
                        RegReq.decode(""));

                throw new OPException(errorMessage, Integer.valueOf(code));
            }

            // The required-key check runs on the nested object and fails with 6029, while nonce
            // and server key are read from the top-level object. A missing nested object throws
            // JSONException and gives 6020.
            if (!jsonObj.getJSONObject("")
                    .has(SendUAFResponse.decode(""))) {
                OnePassLogger.e("", RegReq.decode(""),
                        SendUAFResponse.decode(""));
                OnePassLogger.d("", RegReq.decode(""),
                        SendUAFResponse.decode(""));

                throw new OPException(RegReq.decode(""),
                        6029);
            }

            // The context is created only after every check has passed. If either read throws, it
            // is discarded, so callers never receive one with only the nonce set.
            secureChannelContext = new InfoSecureChannelContext();
            secureChannelContext.setNonce(jsonObj.getString(RegReq.decode("")));
            secureChannelContext.setServerPuk(jsonObj.getString(SendUAFResponse.decode("")));
        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e("",
                    SendUAFResponse.decode(""),
                    RegReq.decode("") + e.getMessage());
            OnePassLogger.d("",
                    SendUAFResponse.decode(""),
                    RegReq.decode(""));

            throw new OPException(e.getMessage(), 6030);
        } catch (JSONException e) {
            OnePassLogger.e("",
                    SendUAFResponse.decode(""),
                    RegReq.decode("") + e.getMessage());
            OnePassLogger.d("",
                    SendUAFResponse.decode(""),
                    RegReq.decode(""));

            throw new OPException(e.getMessage(), 6020);
        }

        OnePassLogger.d("",
                SendUAFResponse.decode(""),
                RegReq.decode(""));

        return secureChannelContext;
    }

    /**
     * Maps a result code string to a message from the app's resources, looking up each resource ID
     * by name through RaonUtil.getResourceID with the given context. Every code outside the listed
     * cases gets the default message.
     */
    public static String resolveMessage(String resultCode, Context context) {
        OnePassLogger.d("", RegReq.decode(""),
                SendUAFResponse.decode(""));
        OnePassLogger.i("", RegReq.decode(""),
                SendUAFResponse.decode("") + resultCode);

        String resultMessage = "";

        // Without a context no resource can be resolved, so an empty message is returned instead
        // of throwing.
        if (context == null) {
            return resultMessage;
        }

        // resultCode must not be null, because a switch on a null String throws
        // NullPointerException. Matching is on exact text, so a code with a leading zero or
        // surrounding spaces, such as "01", falls to the default case.
        switch (resultCode) {
            case "1":
                resultMessage = context.getString(RaonUtil.getResourceID(RegReq.decode(""),
                        SendUAFResponse.decode(""), context));

                break;
            case "2":
                resultMessage = context.getString(RaonUtil.getResourceID(RegReq.decode(""),
                        SendUAFResponse.decode(""), context));

                break;
            case "3":
                resultMessage = context.getString(RaonUtil.getResourceID(RegReq.decode(""),
                        SendUAFResponse.decode(""), context));

                break;
            case "4":
                resultMessage = context.getString(RaonUtil.getResourceID(RegReq.decode(""),
                        SendUAFResponse.decode(""), context));

                break;
            case "5":
                resultMessage = context.getString(RaonUtil.getResourceID(RegReq.decode(""),
                        SendUAFResponse.decode(""), context));

                break;
            case "6":
                resultMessage = context.getString(RaonUtil.getResourceID(RegReq.decode(""),
                        SendUAFResponse.decode(""), context));

                break;
            case "7":
                resultMessage = context.getString(RaonUtil.getResourceID(RegReq.decode(""),
                        SendUAFResponse.decode(""), context));

                break;
            default:
                resultMessage = context.getString(RaonUtil.getResourceID(RegReq.decode(""),
                        SendUAFResponse.decode(""), context));

                break;
        }

        OnePassLogger.d("", RegReq.decode(""),
                SendUAFResponse.decode(""));

        return resultMessage;
    }

}
