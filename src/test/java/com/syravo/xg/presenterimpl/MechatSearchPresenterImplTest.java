/*
 * Runs MechatSearchPresenterImpl against BackendServer with a recording view. It checks that the
 * loaded filter groups mark the first value of the group named in initParam as selected. The test
 * reaches the presenter through setPresenter, which the presenter's constructor must call on the
 * view. showEmptyView marks the end of a load: the test resets empty to null, loads, and waits
 * until it is set again.
 */
package com.syravo.xg.presenterimpl;

import com.syravo.backend.BackendServer;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.contract.MechatSearchContract;
import com.syravo.xg.models.MechatListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A shop's search filters, loaded through the backend stand-in, with the filter in force marked. */
@RunWith(RobolectricTestRunner.class)
public class MechatSearchPresenterImplTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh EventBus keeps subscribers from earlier tests out of this one, and the server is
        // stopped after each test.
        Screens.freshEventBus();
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static class SearchView implements MechatSearchContract.View {
        MechatSearchContract.MechatSearchPresenter presenter;
        List<MechatListModel> groups;
        /**
         * Boolean rather than boolean, so null can mean that no load has finished yet.
         */
        Boolean empty;

        @Override
        public void setAdapterData(List<MechatListModel> mDatas) {
            groups = mDatas;
        }

        @Override
        public void clearAdapterData() {
        }

        @Override
        public void showEmptyView(boolean networkOff, boolean isEmpty) {
            // Either flag counts as empty, so false means the groups arrived.
            empty = networkOff || isEmpty;
        }

        @Override
        public void setPresenter(MechatSearchContract.MechatSearchPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void showToast(String msg) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void addSubscription(Subscription subscription) {
        }

        @Override
        public void handleErrorMsg(boolean isShow, String code, String errorMsg) {
        }

        @Override
        public boolean isActive() {
            return true;
        }
    }

    @Test
    public void theFiltersComeBackWithTheValueOfTheGroupInForceSelected() {
        SearchView view = new SearchView();
        new MechatSearchPresenterImpl(view);
        // Type brandId with value b1 should mark the first brand value as selected. In this data
        // the brand group is first, and the next group's first value stays unselected.
        view.presenter.initParam("m1", "brandId", "b1");
        view.presenter.getShopProductScreeningConditions("");
        OrderSession.waitFor(() -> view.empty != null);

        assertFalse(view.empty);
        assertEquals("brandId", view.groups.get(0).getType());
        assertTrue(view.groups.get(0).getDataList().get(0).isSelect());
        assertFalse(view.groups.get(1).getDataList().get(0).isSelect());

        view.empty = null;
        // Changing the type to classId with the same value leaves the first brand value
        // unselected.
        view.presenter.initParam("m1", "classId", "b1");
        view.presenter.getShopProductScreeningConditions("");
        OrderSession.waitFor(() -> view.empty != null);
        assertFalse(view.groups.get(0).getDataList().get(0).isSelect());
    }
}
