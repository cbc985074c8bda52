/*
 * Builds and holds one greenDAO data-access object for each of the twelve entity types the app
 * stores. The constructor takes a shared map of per-DAO configurations and gives this session its
 * own copy of each. It attaches an identity-scope cache of the requested type to each copy, builds
 * the DAO on that copy, and registers the DAO under its entity class so the base session's generic
 * entity methods can find it. After construction the DAOs are read through the getters, and
 * clearAllIdentityScopes empties every cache at once.
 */
package com.jalterel.greendao.gen;

import com.jalterel.browser.download.DownloadTask;
import com.jalterel.browser.model.collection.BookMarkEntity;
import com.jalterel.browser.model.collection.CollectionEntity;
import com.jalterel.browser.model.collection.HistoryEntity;
import com.jalterel.browser.model.init.InviteSettingEntity;
import com.jalterel.browser.model.init.NavBarEntity;
import com.jalterel.browser.model.init.ReadConfigEntity;
import com.jalterel.browser.model.init.SearchConfigEntity;
import com.jalterel.browser.model.search.SearchHistoryEntity;
import com.jalterel.browser.model.user.AccountEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.model.weather.TodayWeatherEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session configuration copies. Each carries the identity scope that its DAO below uses
     * and that clearAllIdentityScopes empties, so each config and its DAO stay paired.
     */
    private final DaoConfig tasksManagerModelConfig;
    private final DaoConfig navBarEntityConfig;
    private final DaoConfig readConfigEntityConfig;
    private final DaoConfig searchConfigEntityConfig;
    private final DaoConfig inviteSettingEntityConfig;
    private final DaoConfig collectionEntityConfig;
    private final DaoConfig historyEntityConfig;
    private final DaoConfig bookMarkEntityConfig;
    private final DaoConfig userEntityConfig;
    private final DaoConfig accountEntityConfig;
    private final DaoConfig searchHistoryEntityConfig;
    private final DaoConfig todayWeatherEntityConfig;

    /**
     * One DAO per entity, each built on the matching config above with this session as its owner;
     * each is created once in the constructor and never replaced.
     */
    private final TasksManagerModelDao tasksManagerModelDao;
    private final NavBarEntityDao navBarEntityDao;
    private final ReadConfigEntityDao readConfigEntityDao;
    private final SearchConfigEntityDao searchConfigEntityDao;
    private final InviteSettingEntityDao inviteSettingEntityDao;
    private final CollectionEntityDao collectionEntityDao;
    private final HistoryEntityDao historyEntityDao;
    private final BookMarkEntityDao bookMarkEntityDao;
    private final UserEntityDao userEntityDao;
    private final AccountEntityDao accountEntityDao;
    private final SearchHistoryEntityDao searchHistoryEntityDao;
    private final TodayWeatherEntityDao todayWeatherEntityDao;

    /**
     * Every one of the twelve DAO classes needs an entry in daoConfigMap: a missing key makes get
     * return null, and the following clone throws NullPointerException. Whether loaded entities
     * are cached depends on type, because each config's identity scope is set up from it.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the map's entry untouched, so the identity scope created next is attached
        // to this session's copy and is not shared with other sessions built from the same map.
        tasksManagerModelConfig = daoConfigMap.get(TasksManagerModelDao.class).clone();
        tasksManagerModelConfig.initIdentityScope(type);

        navBarEntityConfig = daoConfigMap.get(NavBarEntityDao.class).clone();
        navBarEntityConfig.initIdentityScope(type);

        readConfigEntityConfig = daoConfigMap.get(ReadConfigEntityDao.class).clone();
        readConfigEntityConfig.initIdentityScope(type);

        searchConfigEntityConfig = daoConfigMap.get(SearchConfigEntityDao.class).clone();
        searchConfigEntityConfig.initIdentityScope(type);

        inviteSettingEntityConfig = daoConfigMap.get(InviteSettingEntityDao.class).clone();
        inviteSettingEntityConfig.initIdentityScope(type);

        collectionEntityConfig = daoConfigMap.get(CollectionEntityDao.class).clone();
        collectionEntityConfig.initIdentityScope(type);

        historyEntityConfig = daoConfigMap.get(HistoryEntityDao.class).clone();
        historyEntityConfig.initIdentityScope(type);

        bookMarkEntityConfig = daoConfigMap.get(BookMarkEntityDao.class).clone();
        bookMarkEntityConfig.initIdentityScope(type);

        userEntityConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityConfig.initIdentityScope(type);

        accountEntityConfig = daoConfigMap.get(AccountEntityDao.class).clone();
        accountEntityConfig.initIdentityScope(type);

        searchHistoryEntityConfig = daoConfigMap.get(SearchHistoryEntityDao.class).clone();
        searchHistoryEntityConfig.initIdentityScope(type);

        todayWeatherEntityConfig = daoConfigMap.get(TodayWeatherEntityDao.class).clone();
        todayWeatherEntityConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, because each DAO
        // takes its scope from the config it is given.
        tasksManagerModelDao = new TasksManagerModelDao(tasksManagerModelConfig, this);
        navBarEntityDao = new NavBarEntityDao(navBarEntityConfig, this);
        readConfigEntityDao = new ReadConfigEntityDao(readConfigEntityConfig, this);
        searchConfigEntityDao = new SearchConfigEntityDao(searchConfigEntityConfig, this);
        inviteSettingEntityDao = new InviteSettingEntityDao(inviteSettingEntityConfig, this);
        collectionEntityDao = new CollectionEntityDao(collectionEntityConfig, this);
        historyEntityDao = new HistoryEntityDao(historyEntityConfig, this);
        bookMarkEntityDao = new BookMarkEntityDao(bookMarkEntityConfig, this);
        userEntityDao = new UserEntityDao(userEntityConfig, this);
        accountEntityDao = new AccountEntityDao(accountEntityConfig, this);
        searchHistoryEntityDao = new SearchHistoryEntityDao(searchHistoryEntityConfig, this);
        todayWeatherEntityDao = new TodayWeatherEntityDao(todayWeatherEntityConfig, this);

        // Registration keys each DAO by entity class, which is how the base session's generic
        // insert, load and delete calls route an entity object to its DAO; DownloadTask objects
        // are routed to the TasksManagerModelDao instance.
        registerDao(DownloadTask.class, tasksManagerModelDao);
        registerDao(NavBarEntity.class, navBarEntityDao);
        registerDao(ReadConfigEntity.class, readConfigEntityDao);
        registerDao(SearchConfigEntity.class, searchConfigEntityDao);
        registerDao(InviteSettingEntity.class, inviteSettingEntityDao);
        registerDao(CollectionEntity.class, collectionEntityDao);
        registerDao(HistoryEntity.class, historyEntityDao);
        registerDao(BookMarkEntity.class, bookMarkEntityDao);
        registerDao(UserEntity.class, userEntityDao);
        registerDao(AccountEntity.class, accountEntityDao);
        registerDao(SearchHistoryEntity.class, searchHistoryEntityDao);
        registerDao(TodayWeatherEntity.class, todayWeatherEntityDao);
    }
    
    /**
     * Empties every config's identity-scope cache, so later loads build entities from the database
     * instead of returning previously cached instances. For a config whose type created no scope,
     * greenDAO's clear has no effect.
     */
    public void clearAllIdentityScopes() {
        tasksManagerModelConfig.clearIdentityScope();
        navBarEntityConfig.clearIdentityScope();
        readConfigEntityConfig.clearIdentityScope();
        searchConfigEntityConfig.clearIdentityScope();
        inviteSettingEntityConfig.clearIdentityScope();
        collectionEntityConfig.clearIdentityScope();
        historyEntityConfig.clearIdentityScope();
        bookMarkEntityConfig.clearIdentityScope();
        userEntityConfig.clearIdentityScope();
        accountEntityConfig.clearIdentityScope();
        searchHistoryEntityConfig.clearIdentityScope();
        todayWeatherEntityConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance created in the constructor, the same one for the whole life
     * of the session.
     */
    public TasksManagerModelDao getTasksManagerModelDao() {
        return tasksManagerModelDao;
    }

    public NavBarEntityDao getNavBarEntityDao() {
        return navBarEntityDao;
    }

    public ReadConfigEntityDao getReadConfigEntityDao() {
        return readConfigEntityDao;
    }

    public SearchConfigEntityDao getSearchConfigEntityDao() {
        return searchConfigEntityDao;
    }

    public InviteSettingEntityDao getInviteSettingEntityDao() {
        return inviteSettingEntityDao;
    }

    public CollectionEntityDao getCollectionEntityDao() {
        return collectionEntityDao;
    }

    public HistoryEntityDao getHistoryEntityDao() {
        return historyEntityDao;
    }

    public BookMarkEntityDao getBookMarkEntityDao() {
        return bookMarkEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

    public AccountEntityDao getAccountEntityDao() {
        return accountEntityDao;
    }

    public SearchHistoryEntityDao getSearchHistoryEntityDao() {
        return searchHistoryEntityDao;
    }

    public TodayWeatherEntityDao getTodayWeatherEntityDao() {
        return todayWeatherEntityDao;
    }

}
