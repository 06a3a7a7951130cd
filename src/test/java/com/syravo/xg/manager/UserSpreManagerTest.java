/*
 * Writes a login, a base URL and a permission flag through the UserSpreManager singleton, then
 * builds a second instance by reflection. The second instance must read back the same values, so
 * they have to outlive the first object. The device id is read before the second instance exists;
 * it must be 32 characters and come back unchanged.
 */
package com.syravo.xg.manager;

import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.utils.GsonInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class UserSpreManagerTest {

    @Test
    public void storedValuesSurviveANewInstance() throws Exception {
        UserSpreManager first = UserSpreManager.getInstance();
        first.setLoginResponseCache(GsonInstance.getInstance().fromJson("{\"memberId\":\"m7\",\"token\":\"t7\"}", LoginResponse.class));
        first.setBaseUrl("http://127.0.0.1:1/appService/");
        first.setAPPLYPermission(false);
        String deviceId = first.getDeviceId();

        // The constructor is not public, so setAccessible is needed. newInstance skips getInstance
        // and its cached object.
        Constructor<UserSpreManager> constructor = UserSpreManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        UserSpreManager second = constructor.newInstance();
        assertEquals("m7", second.getUserId());
        assertEquals("t7", second.getToken());
        assertEquals("http://127.0.0.1:1/appService/", second.getBaseUrl());
        assertFalse(second.isAPPLYPermission());
        assertEquals(32, deviceId.length());
        assertEquals(deviceId, second.getDeviceId());
    }
}
