package com.allania.horoscope.model;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session over the database that DaoMaster opens, holding the one DAO of this schema.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig currentUserDaoConfig;
    private final CurrentUserDao currentUserDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Each session gets its own copy of the config, so its identity scope is its own.
        currentUserDaoConfig = daoConfigMap.get(CurrentUserDao.class).clone();
        currentUserDaoConfig.initIdentityScope(type);
        currentUserDao = new CurrentUserDao(currentUserDaoConfig, this);
        registerDao(CurrentUser.class, currentUserDao);
    }

    public CurrentUserDao getCurrentUserDao() {
        return currentUserDao;
    }
}
