/*
 * Holds one instance of each of the seven DAOs for a single session on the cache database. The
 * constructor gives each DAO its own copy of the DaoConfig that DaoMaster registered, then sets up
 * an identity scope of the requested type in that copy. It then maps each entity class to its DAO,
 * so session-wide calls that take only an entity can find the right DAO. Callers reach a DAO
 * through its getter. The getters and the registerDao calls must cover the same classes that
 * DaoMaster registers.
 */
package com.syravo.greendao;

import com.syravo.xg.models.GdtParaModel;
import com.syravo.xg.models.ThemePavilionModel;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.CustomListResponse;
import com.syravo.xg.network.models.responses.DecorateInfo;
import com.syravo.xg.network.models.responses.MainCategoryId;
import com.syravo.xg.network.models.responses.MainCategoryResponse;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one database, sharing an identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final BundlePictureResponseDao bundlePictureResponseDao;
    private final CustomListResponseDao customListResponseDao;
    private final DecorateInfoDao decorateInfoDao;
    private final GdtParaModelDao gdtParaModelDao;
    private final MainCategoryIdDao mainCategoryIdDao;
    private final MainCategoryResponseDao mainCategoryResponseDao;
    private final ThemePavilionModelDao themePavilionModelDao;

    /**
     * daoConfigMap comes from DaoMaster, and type decides how loaded entities are cached within
     * this session.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Each DAO gets a config from config(), so sessions never share the DaoConfig objects held
        // in the master map.
        bundlePictureResponseDao = new BundlePictureResponseDao(config(daoConfigMap, BundlePictureResponseDao.class, type), this);
        customListResponseDao = new CustomListResponseDao(config(daoConfigMap, CustomListResponseDao.class, type), this);
        decorateInfoDao = new DecorateInfoDao(config(daoConfigMap, DecorateInfoDao.class, type), this);
        gdtParaModelDao = new GdtParaModelDao(config(daoConfigMap, GdtParaModelDao.class, type), this);
        mainCategoryIdDao = new MainCategoryIdDao(config(daoConfigMap, MainCategoryIdDao.class, type), this);
        mainCategoryResponseDao = new MainCategoryResponseDao(config(daoConfigMap, MainCategoryResponseDao.class, type), this);
        themePavilionModelDao = new ThemePavilionModelDao(config(daoConfigMap, ThemePavilionModelDao.class, type), this);
        // These entries link entity classes to DAOs for the session's generic methods. An entity
        // class left out here could only be used through its DAO directly.
        registerDao(BundlePictureResponse.class, bundlePictureResponseDao);
        registerDao(CustomListResponse.class, customListResponseDao);
        registerDao(DecorateInfo.class, decorateInfoDao);
        registerDao(GdtParaModel.class, gdtParaModelDao);
        registerDao(MainCategoryId.class, mainCategoryIdDao);
        registerDao(MainCategoryResponse.class, mainCategoryResponseDao);
        registerDao(ThemePavilionModel.class, themePavilionModelDao);
    }

    /**
     * Looks up the master config for one DAO class, clones it, and sets up an identity scope of
     * the given type on the clone.
     */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // A DAO class missing from the map makes get return null, and the clone call then throws a
        // NullPointerException.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        // Works on the clone, so setting up a scope here never changes the master map or any other
        // session.
        config.initIdentityScope(type);
        return config;
    }

    /**
     * Each getter returns the single DAO instance built in the constructor, which stays the same
     * for the life of the session.
     */
    public BundlePictureResponseDao getBundlePictureResponseDao() {
        return bundlePictureResponseDao;
    }

    public CustomListResponseDao getCustomListResponseDao() {
        return customListResponseDao;
    }

    public DecorateInfoDao getDecorateInfoDao() {
        return decorateInfoDao;
    }

    public GdtParaModelDao getGdtParaModelDao() {
        return gdtParaModelDao;
    }

    public MainCategoryIdDao getMainCategoryIdDao() {
        return mainCategoryIdDao;
    }

    public MainCategoryResponseDao getMainCategoryResponseDao() {
        return mainCategoryResponseDao;
    }

    public ThemePavilionModelDao getThemePavilionModelDao() {
        return themePavilionModelDao;
    }
}
