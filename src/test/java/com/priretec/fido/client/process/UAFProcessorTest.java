package com.priretec.fido.client.process;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.MatchCriteria;
import com.priretec.fido.uaf.protocol.Policy;
import com.priretec.fido.uaf.util.Base64URLHelper;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

/** The rules that the client applies to a request before it reaches the ASM: the final challenge and the policy. */
public class UAFProcessorTest {

    private static AuthenticatorInfo info(String aaid, long userVerification, String... keyIDs) {
        AuthenticatorInfo info = new AuthenticatorInfo();
        info.aaid = aaid;
        info.userVerification = userVerification;
        info.keyIDs = keyIDs.length == 0 ? null : keyIDs;
        return info;
    }

    private static MatchCriteria aaid(String... aaids) {
        MatchCriteria criteria = new MatchCriteria();
        criteria.aaid = aaids;
        return criteria;
    }

    @Test
    public void finalChallengeBindsAppChallengeAndFacet() {
        String encoded = UAFProcessor.buildFinalChallenge("https://rp.example/app", "Y2hhbA", "android:apk-key-hash:abc", null);
        JsonObject params = JsonParser.parseString(
                new String(Base64URLHelper.decode(encoded), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("https://rp.example/app", params.get("appID").getAsString());
        assertEquals("Y2hhbA", params.get("challenge").getAsString());
        assertEquals("android:apk-key-hash:abc", params.get("facetID").getAsString());
        assertEquals(0, params.getAsJsonObject("channelBinding").size());
    }

    @Test
    public void policyPicksTheSetsThatAuthenticatorsFill() {
        AuthenticatorInfo finger = info("0012#0001", 2, "a2V5");
        AuthenticatorInfo pin = info("0012#0002", 4);
        AuthenticatorInfo[] candidates = {finger, pin};

        Policy policy = new Policy();
        policy.accepted = new MatchCriteria[][] {{aaid("0012#0001"), aaid("0012#0002")}, {aaid("9999#0001")}, {aaid("0012#0002")}};
        AuthenticatorInfo[][] sets = UAFProcessor.match(policy, candidates, false);
        assertEquals(2, sets.length);
        assertArrayEquals(new AuthenticatorInfo[] {finger, pin}, sets[0]);
        assertArrayEquals(new AuthenticatorInfo[] {pin}, sets[1]);

        // authentication needs a registered key in every authenticator of the set
        assertEquals(0, UAFProcessor.match(policy, candidates, true).length);
        policy.accepted = new MatchCriteria[][] {{aaid("0012#0002")}, {aaid("0012#0001")}};
        sets = UAFProcessor.match(policy, candidates, true);
        assertEquals(1, sets.length);
        assertArrayEquals(new AuthenticatorInfo[] {finger}, sets[0]);

        // a disallowed authenticator fills no set
        policy.disallowed = new MatchCriteria[] {aaid("0012#0002")};
        sets = UAFProcessor.match(policy, candidates, false);
        assertEquals(1, sets.length);
        assertArrayEquals(new AuthenticatorInfo[] {finger}, sets[0]);

        // user verification that the authenticator does not offer
        MatchCriteria face = new MatchCriteria();
        face.userVerification = 16L;
        policy.disallowed = null;
        policy.accepted = new MatchCriteria[][] {{face}};
        assertEquals(0, UAFProcessor.match(policy, candidates, false).length);
    }
}
