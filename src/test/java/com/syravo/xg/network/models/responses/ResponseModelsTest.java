/*
 * Parses response models with the app's Gson and checks the sex label mapping and that clearLogin
 * resets the session fields.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.utils.GsonInstance;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class ResponseModelsTest {

    private static <T> T parse(String json, Class<T> type) {
        return GsonInstance.getInstance().fromJson(json, type);
    }

    @Test
    public void sexTypeShowsAsLabel() {
        // Only "1" gives the male label. "0" and "2" both give the female one, and a missing
        // sexType gives an empty string.
        assertEquals("男", sexOf("{\"sexType\":\"1\"}"));
        assertEquals("女", sexOf("{\"sexType\":\"0\"}"));
        assertEquals("女", sexOf("{\"sexType\":\"2\"}"));
        assertEquals("", sexOf("{}"));
    }

    private static String sexOf(String json) {
        UserInfoResponse info = parse(json, UserInfoResponse.class);
        return info.getSex(info.getSexType());
    }

    @Test
    public void clearLoginDropsTheSession() {
        LoginResponse login = parse("{\"memberId\":\"m1\",\"token\":\"t1\",\"type\":\"2\",\"bindMobileEmpty\":true}",
                LoginResponse.class);
        // After clearing, memberId, token and type are null and the bind flag is false, even
        // though the JSON set all four.
        login.clearLogin();
        assertNull(login.getMemberId());
        assertNull(login.getToken());
        assertNull(login.getType());
        assertFalse(login.isBindMobileEmpty());
    }
}
