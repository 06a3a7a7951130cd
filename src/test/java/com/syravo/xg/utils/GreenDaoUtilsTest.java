/*
 * Writes through the DaoSession of the GreenDaoUtils singleton and reads back through a new
 * DaoMaster session on the same "xg_cache.db" file. Because a new greenDAO session has its own
 * identity scope, the reads come from stored rows and not from entities cached by the writing
 * session. One test replaces the category rows as its loop does: it deletes only when rows exist,
 * then inserts the new list in one transaction. The other updates a GdtParaModel row, stores
 * DecorateInfo JSON under key 5, and inserts a Gson-parsed CustomListResponse to see its product
 * list come back.
 */
package com.syravo.xg.utils;

import com.syravo.greendao.DaoMaster;
import com.syravo.greendao.DaoSession;
import com.syravo.greendao.GdtParaModelDao;
import com.syravo.greendao.MainCategoryIdDao;
import com.syravo.xg.MyApplication;
import com.syravo.xg.models.GdtParaModel;
import com.syravo.xg.network.models.responses.CustomListResponse;
import com.syravo.xg.network.models.responses.DecorateInfo;
import com.syravo.xg.network.models.responses.MainCategoryId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GreenDaoUtilsTest {

    private static MainCategoryId category(String id, String name) {
        MainCategoryId category = new MainCategoryId();
        category.setId(id);
        category.setName(name);
        return category;
    }

    /**
     * A new helper, database and session are built on each call, so nothing read through them
     * comes from the session that did the writing.
     */
    private static DaoSession reopened() {
        return new DaoMaster(new DaoMaster.DevOpenHelper(MyApplication.getInstance(), "xg_cache.db").getWritableDb()).newSession();
    }

    @Test
    public void homeCategoriesAreReplacedAndReadBackAsFlashActivityCachesThem() {
        MainCategoryIdDao dao = GreenDaoUtils.getSingleTon().getmDaoSession().getMainCategoryIdDao();
        // Trace: on the first pass any existing rows are deleted and "1" is inserted. On the
        // second pass the count is 1, so deleteAll runs and "7" and "9" are inserted, which leaves
        // two rows.
        for (List<MainCategoryId> list : Arrays.asList(Arrays.asList(category("1", "old")), Arrays.asList(category("7", "推荐"), category("9", "女装")))) {
            if (dao.queryBuilder().count() > 0) {
                dao.deleteAll();
            }
            dao.insertInTx(list);
        }
        // The checks expect the rows back in insertion order: "7" first and "女装" second.
        List<MainCategoryId> stored = reopened().getMainCategoryIdDao().loadAll();
        assertEquals(2, stored.size());
        assertEquals("7", stored.get(0).getId());
        assertEquals("女装", stored.get(1).getName());
    }

    @Test
    public void keyedRowsUpdateAndModuleListsKeepTheirProducts() {
        DaoSession session = GreenDaoUtils.getSingleTon().getmDaoSession();
        GdtParaModel model = new GdtParaModel();
        model.setAppid("app1");
        session.getGdtParaModelDao().insert(model);
        model.setResponseSuccess(true);
        // update finds the row by the model's key, so the flag set after the insert has to reach
        // the same stored row that the appid query finds.
        session.getGdtParaModelDao().update(model);
        session.getDecorateInfoDao().insert(new DecorateInfo(5L, "{\"moduleType\":\"1\"}"));
        // The second product is an empty JSON object. It still counts, and the size check expects
        // both products to be kept.
        CustomListResponse list = GsonInstance.getInstance().fromJson("{\"name\":\"n\",\"productList\":[{\"productName\":\"coat\"},{}]}", CustomListResponse.class);
        session.getCustomListResponseDao().insertInTx(list);

        DaoSession fresh = reopened();
        GdtParaModel stored = fresh.getGdtParaModelDao().queryBuilder().where(GdtParaModelDao.Properties.Appid.eq("app1")).unique();
        assertTrue(stored.getResponseSuccess());
        assertEquals("{\"moduleType\":\"1\"}", fresh.getDecorateInfoDao().load(5L).getDecorateInfo());
        assertEquals(2, fresh.getCustomListResponseDao().loadAll().get(0).getProductList().size());
        assertEquals("coat", fresh.getCustomListResponseDao().loadAll().get(0).getProductList().get(0).getProductName());
    }
}
