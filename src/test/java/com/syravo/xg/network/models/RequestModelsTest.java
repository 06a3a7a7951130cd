/*
 * Checks request models by serializing them with a plain Gson: the wire value of the remind type,
 * the completeness check of the landing page, the copy that drops cleared filters, and the return
 * codes of the no-data rows. The assertions read JSON keys, so renaming a serialized field breaks
 * them.
 */
package com.syravo.xg.network.models;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.EnumRemindType;
import com.syravo.xg.network.models.requests.ActivityListRequest;
import com.syravo.xg.network.models.requests.AddRemindSaleRes;
import com.syravo.xg.network.models.requests.NoDataResquest;
import com.syravo.xg.network.models.requests.RemindsaleRequest;
import com.syravo.xg.network.models.requests.SaveLandingPageRequest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RequestModelsTest {

    private final Gson gson = new Gson();

    @Test
    public void remindTypeGoesOutAsOneBasedPosition() {
        JsonObject add = gson.toJsonTree(new AddRemindSaleRes("m1", EnumRemindType.Shop, "mcht9")).getAsJsonObject();
        // remindType goes out as a string: Shop gives "3" and ActivityStartSale gives "1".
        assertEquals("3", add.get("remindType").getAsString());
        assertEquals("mcht9", add.get("remindId").getAsString());
        JsonObject list = gson.toJsonTree(new RemindsaleRequest("m1", EnumRemindType.ActivityStartSale, 0)).getAsJsonObject();
        assertEquals("1", list.get("remindType").getAsString());
    }

    @Test
    public void landingPageIsEmptyWhenAnyFieldIsMissing() {
        SaveLandingPageRequest request = gson.fromJson(
                "{\"type\":\"1\",\"reqImei\":\"860000\",\"reqModel\":\"Pixel\",\"systemVersion\":\"15\"}",
                SaveLandingPageRequest.class);
        // With all four fields present the check is false. An empty string or a null in any one
        // field makes it true.
        assertFalse(request.hasParaEmpty());
        request.setReqImei("");
        assertTrue(request.hasParaEmpty());
        request.setReqImei("860000");
        request.setSystemVersion(null);
        assertTrue(request.hasParaEmpty());
    }

    @Test
    public void clearedFilterIsLeftOutOfTheCopySent() {
        ActivityListRequest screen = new ActivityListRequest();
        screen.setActivityId("a7");
        screen.setSalePriceSort("ASC");
        screen.setSalePriceMin("10");
        screen.setNamedes("red");
        // setClear(screen) runs after the filters are set and before memberId.
        // ActivityListRequestFrom then copies into a fresh object, which keeps activityId, the
        // sort and memberId but holds empty strings for the price minimum and the name text.
        screen.setClear(screen);
        screen.setMemberId("m1");
        ActivityListRequest sent = new ActivityListRequest();
        sent.ActivityListRequestFrom(screen);
        JsonObject json = gson.toJsonTree(sent).getAsJsonObject();
        assertEquals("a7", json.get("activityId").getAsString());
        assertEquals("ASC", json.get("salePriceSort").getAsString());
        assertEquals("m1", json.get("memberId").getAsString());
        assertEquals("", json.get("salePriceMin").getAsString());
        assertEquals("", sent.getNamedes());
    }

    @Test
    public void noDataRowsCarryTheirReturnCodes() {
        // Each factory sets its own EmptyPage return code, and the plain constructor leaves the
        // undefined one.
        assertEquals(EmptyPage.RETURNCODE_FIALED, NoDataResquest.getEroorInstance().getReturnCode());
        assertEquals(EmptyPage.RETURNCODE_SUCCESS, NoDataResquest.getEmptyInstance().getReturnCode());
        assertEquals(EmptyPage.RETURNCODE_UNDEFINED, new NoDataResquest().getReturnCode());
    }
}
