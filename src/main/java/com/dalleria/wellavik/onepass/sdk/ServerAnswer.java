package com.dalleria.wellavik.onepass.sdk;

import com.dalleria.wellavik.onepass.sdk.context.CustomChallengeContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to a UAF response: its result (the empty code is success, as the job list
 * answer has it), and the token, session key and custom challenge that a success carries.
 */
class ServerAnswer {
    int resultCode;
    String resultMsg;
    String jsonWebToken;
    String sessionKey;
    CustomChallengeContext customChallenge;

    static ServerAnswer parse(String jsonData) {
        ServerAnswer answer = new ServerAnswer();
        try {
            JSONObject json = new JSONObject(jsonData);
            String code = json.getString(OnePassManager.RESULT_CODE);
            answer.resultCode = "".equals(code) ? OnePassManager.RESULT_OK : Integer.parseInt(code);
            answer.resultMsg = json.optString(OnePassManager.RESULT_MSG, null);
            answer.jsonWebToken = json.optString(OnePassManager.RESULT_JWT, null);
            answer.sessionKey = json.optString(OnePassManager.RESULT_SESSIONKEY, null);
            if (json.has("customChallenge")) {
                answer.customChallenge = CustomChallengeContext.fromJSON(json.getString("customChallenge"));
            }
        } catch (JSONException | RuntimeException e) {
            answer.resultCode = 6020;
            answer.resultMsg = e.getMessage();
        }
        return answer;
    }
}
