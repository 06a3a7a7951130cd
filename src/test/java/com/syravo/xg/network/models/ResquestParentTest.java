/*
 * Rebuilds the envelope signature from the serialized ResquestParent and checks that it matches.
 * The signature is an MD5 over the token, timestamp, nonce and the compact JSON of the payload, in
 * that order, written as 32 lowercase hex digits.
 */
package com.syravo.xg.network.models;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syravo.xg.network.models.requests.MemberIdRequest;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static org.junit.Assert.assertEquals;

public class ResquestParentTest {

    @Test
    public void envelopeIsSignedOverTokenTimeNonceAndPayload() throws Exception {
        Gson gson = new Gson();
        ResquestParent<MemberIdRequest> parent = new ResquestParent<>(new MemberIdRequest("m42"), "tok");
        JsonObject json = gson.toJsonTree(parent).getAsJsonObject();
        assertEquals("m42", json.getAsJsonObject("reqData").get("memberId").getAsString());
        assertEquals(16, json.get("nonceStr").getAsString().length());
        // The payload JSON must match byte for byte, so the field order and spacing of the
        // serialized MemberIdRequest matter.
        String signed = "tok" + json.get("timeStamp").getAsLong() + json.get("nonceStr").getAsString() + "{\"memberId\":\"m42\"}";
        byte[] digest = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        // %032x restores leading zeros that BigInteger's number form drops.
        assertEquals(String.format("%032x", new BigInteger(1, digest)), json.get("signature").getAsString());
        assertEquals(parent.getSignature(), json.get("signature").getAsString());
    }
}
