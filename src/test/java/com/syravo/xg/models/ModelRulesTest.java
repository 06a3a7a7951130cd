/*
 * JVM-only checks of model rules: the pay-type comparator, the natural order of search history,
 * coupon eligibility, and the cache key of a sized picture URL. Models come from JSON through the
 * app's shared Gson or from constructors, so the JSON keys must match the fields Gson maps.
 */
package com.syravo.xg.models;

import com.google.gson.reflect.TypeToken;
import com.syravo.xg.utils.GsonInstance;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ModelRulesTest {

    @Test
    public void theDefaultPayTypeComesFirstAndTheOthersKeepTheirOrder() {
        List<PayTypeModel> payTypes = GsonInstance.getInstance().fromJson(
                "[{\"payId\":\"1\"},{\"payId\":\"2\"},{\"payId\":\"3\",\"defaultPay\":true},{\"payId\":\"4\"}]",
                new TypeToken<List<PayTypeModel>>() {}.getType());
        // Collections.sort is stable, so when the comparator only ranks the default first, the
        // other ids keep their input order. [1,2,3*,4] becomes [3,1,2,4].
        Collections.sort(payTypes, new PayTypeModelComparator());
        List<String> ids = new ArrayList<>();
        for (PayTypeModel payType : payTypes) {
            ids.add(payType.getPayId());
        }
        assertEquals(Arrays.asList("3", "1", "2", "4"), ids);
    }

    @Test
    public void theNewestSearchComesFirst() {
        List<SearchHistoryIOModel> history = new ArrayList<>(Arrays.asList(
                new SearchHistoryIOModel("old", 100), new SearchHistoryIOModel("newest", 300), new SearchHistoryIOModel("middle", 200)));
        // The natural order puts the larger number first: 300, 200, 100 gives newest, middle, old.
        Collections.sort(history);
        assertEquals("newest", history.get(0).getSearchName());
        assertEquals("old", history.get(2).getSearchName());
    }

    @Test
    public void onlyACouponNotYetTakenCanBeTaken() {
        // A memberIsHasCouponType of "0" allows taking the coupon and "1" does not.
        assertTrue(GsonInstance.getInstance().fromJson("{\"memberIsHasCouponType\":\"0\"}", CouponActivityModel.class).canGetCoupon());
        assertFalse(GsonInstance.getInstance().fromJson("{\"memberIsHasCouponType\":\"1\"}", CouponActivityModel.class).canGetCoupon());
    }

    @Test
    public void aQiniuPictureKeepsOneCacheKeyWhateverSizeIsAsked() {
        // Both URLs differ only in the query, and the key drops the query, so widths 100 and 800
        // share one key.
        QiNiuImage small = new QiNiuImage("http://127.0.0.1/pictures/a.jpg?imageView2/1/w/100");
        QiNiuImage large = new QiNiuImage("http://127.0.0.1/pictures/a.jpg?imageView2/1/w/800");
        assertEquals("http://127.0.0.1/pictures/a.jpg", small.getCacheKey());
        assertEquals(small.getCacheKey(), large.getCacheKey());
    }
}
