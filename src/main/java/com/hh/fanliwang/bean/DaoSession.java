/*
 * Holds one HistoryBeanDao per session. It is built from the master's shared config with this
 * session's identity scope and registered so the session's generic methods can handle HistoryBean
 * entities.
 */
package com.hh.fanliwang.bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one DaoMaster's database.
 */
public class DaoSession extends AbstractDaoSession {
    private final HistoryBeanDao historyBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so this session's identity scope does not change the config of
        // other sessions made from the same master.
        DaoConfig historyBeanDaoConfig = daoConfigMap.get(HistoryBeanDao.class).clone();
        historyBeanDaoConfig.initIdentityScope(type);
        historyBeanDao = new HistoryBeanDao(historyBeanDaoConfig, this);
        registerDao(HistoryBean.class, historyBeanDao);
    }

    public HistoryBeanDao getHistoryBeanDao() {
        return historyBeanDao;
    }
}
