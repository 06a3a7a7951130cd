package com.syravo.xg.adapters;

import android.os.SystemClock;

import com.google.gson.Gson;
import com.syravo.xg.interfaces.HomeAdapterListener;
import com.syravo.xg.models.DecorateModuleListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class XgselfrproductPageAdapterTest {

    @Test
    public void theSeckillModulesCountdownEndsOnceAndStops() {
        List<String> ends = new ArrayList<>();
        HomeAdapterListener listener = (HomeAdapterListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{HomeAdapterListener.class},
                (proxy, method, args) -> {
                    ends.add(method.getName());
                    return null;
                });
        DecorateModuleListModel module = new Gson().fromJson("{moduleType: '4', seckillNewPeopleModuleView: {needShow: true,"
                + " seckillInfo: {type: '2', beginTime: 3000, systemCurrentTime: 0}}}", DecorateModuleListModel.class);
        XgselfrproductPageAdapter adapter = new XgselfrproductPageAdapter(null, Collections.singletonList(module), 720, listener, null, null, null);
        adapter.setPositionSkillAndNewUser(0);
        adapter.setCurrentTimeFromSystemClock(SystemClock.elapsedRealtime());
        for (int second = 0; second < 5; second++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            adapter.setCurturnTimePlu();
        }
        assertEquals(0, module.getSeckillNewPeopleModuleView().getSeckillInfo().getCountDown());
        assertEquals(Collections.singletonList("onSkillAndNewUserCountDownUpdate"), ends);
    }
}
