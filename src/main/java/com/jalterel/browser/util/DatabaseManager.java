/*
 * Gives the rest of the app one access point to the greenDAO tables for downloads, browsing
 * history, bookmarks, news collections, weather, search history, users, accounts and several
 * stored settings. getInstance builds one shared object on the first call, taking the DaoSession
 * from the application class and caching one DAO per table. Every later call returns that object
 * and ignores its context. Each method is a thin query or write on one DAO. Several save methods
 * first look up an existing row, so that insertOrReplace overwrites it instead of adding a
 * duplicate. Search and invite settings are read back by fixed keys.
 */
package com.jalterel.browser.util;

import android.content.Context;
import android.text.TextUtils;

import com.jalterel.browser.R;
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
import com.jalterel.browser.ui.ElephantApplicationLike;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.greendao.gen.AccountEntityDao;
import com.jalterel.greendao.gen.BookMarkEntityDao;
import com.jalterel.greendao.gen.CollectionEntityDao;
import com.jalterel.greendao.gen.DaoSession;
import com.jalterel.greendao.gen.HistoryEntityDao;
import com.jalterel.greendao.gen.InviteSettingEntityDao;
import com.jalterel.greendao.gen.NavBarEntityDao;
import com.jalterel.greendao.gen.ReadConfigEntityDao;
import com.jalterel.greendao.gen.SearchConfigEntityDao;
import com.jalterel.greendao.gen.SearchHistoryEntityDao;
import com.jalterel.greendao.gen.TasksManagerModelDao;
import com.jalterel.greendao.gen.TodayWeatherEntityDao;
import com.jalterel.greendao.gen.UserEntityDao;

import java.util.List;

public class DatabaseManager {
    private static final String TAG = DatabaseManager.class.getSimpleName();
    /**
     * Set once by getInstance and never reset, so the DAO fields below stay bound to the first
     * DaoSession obtained.
     */
    private static DatabaseManager instance = null;

    private DaoSession daoSession;
    private TasksManagerModelDao tasksManagerDao;
    private HistoryEntityDao historyDao;
    private BookMarkEntityDao bookMarkDao;
    private CollectionEntityDao collectionDao;
    private TodayWeatherEntityDao weatherDao;

    private SearchHistoryEntityDao searchHistoryDao;
    private UserEntityDao userDao;
    private AccountEntityDao accountDao;

    private ReadConfigEntityDao readConfigDao;
    private SearchConfigEntityDao searchConfigDao;
    private NavBarEntityDao navBarDao;
    private InviteSettingEntityDao inviteSettingDao;

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance(Context context) {

        if (instance == null) {
            instance = new DatabaseManager();
            // All DAO fields are taken from this one session. If the application has no session
            // yet, the calls on the following lines fail.
            instance.daoSession = ElephantApplicationLike.getDaoSession(context);
            instance.tasksManagerDao = instance.daoSession.getTasksManagerModelDao();
            instance.historyDao = instance.daoSession.getHistoryEntityDao();
            instance.bookMarkDao = instance.daoSession.getBookMarkEntityDao();
            instance.collectionDao = instance.daoSession.getCollectionEntityDao();
            instance.weatherDao = instance.daoSession.getTodayWeatherEntityDao();

            instance.searchHistoryDao = instance.daoSession.getSearchHistoryEntityDao();
            instance.userDao = instance.daoSession.getUserEntityDao();
            instance.accountDao = instance.daoSession.getAccountEntityDao();


            instance.readConfigDao = instance.daoSession.getReadConfigEntityDao();
            instance.searchConfigDao = instance.daoSession.getSearchConfigEntityDao();
            instance.navBarDao = instance.daoSession.getNavBarEntityDao();
            instance.inviteSettingDao = instance.daoSession.getInviteSettingEntityDao();
        }

        return instance;
    }

    /* 下载管理 */
    public List<DownloadTask> getAllTasks() {
        // 查询所有
        return tasksManagerDao.loadAll();
    }

    public void clearTasks() {
        tasksManagerDao.deleteAll();
    }

    public void deleteTask(DownloadTask downloadTask) {
        tasksManagerDao.delete(downloadTask);
    }

    /**
     * Inserts nothing and returns null when url or path is empty, or when building or inserting
     * throws. An empty name is replaced by a string resource formatted with the task id.
     */
    public DownloadTask addTask(int taskId, String url, String name,
                                String mime, String path, long size) {
        DownloadTask task = null;
        try {
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(path)) {
                task = new DownloadTask();
                // The int id is widened to long for the entity. getTask later matches on this same
                // taskId property.
                task.setTaskId((long) taskId);
                task.setStatus(taskId);
                // The fallback name reads a string resource through UserSession.application, so
                // that field must be set whenever name is empty.
                task.setName(TextUtils.isEmpty(name) ? UserSession.application.getString(R.string.tasks_manager_name, taskId) : name);
                task.setUrl(url);
                task.setMimeType(mime);
                task.setPath(path);
                task.setSize(size);
                tasksManagerDao.insertInTx(task);
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            task = null;
        }
        return task;
    }

    /**
     * Splits at the first dot only, counts stored tasks whose name starts with the part before it,
     * and inserts that count in parentheses. For example, 'clip.tar.gz' with two stored names
     * beginning 'clip' gives 'clip(2).tar.gz'. A name with no dot gets the count appended, and
     * with no match the input comes back unchanged. The match is a prefix LIKE, so a stored
     * 'clips.mp4' is counted too. A null taskName throws NullPointerException.
     */
    public String getTaskNameWithCount(String taskName) {
        String[] names = taskName.split("\\.", 2);
        List<DownloadTask> list = tasksManagerDao.queryBuilder().where(TasksManagerModelDao.Properties.name.like(names[0] + "%")).build().list();
        if (list != null && list.size() > 0) {
            return names[0] + "(" + list.size() + ")" + (names.length > 1 ? "." + names[1] : "");
        }
        return taskName;
    }

    /**
     * Returns the first task whose taskId matches, or null when none does.
     */
    public DownloadTask getTask(int taskId) {
        List<DownloadTask> list = tasksManagerDao.queryBuilder().where(TasksManagerModelDao.Properties.taskId.eq(taskId)).build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /* 历史记录 */
    public void saveHistory(HistoryEntity entity) {
        // Looks up an earlier visit to the same url. If one exists, that row keeps its key and is
        // updated in place, so each url keeps one history entry. Otherwise the passed entity
        // itself is inserted.
        List<HistoryEntity> list = historyDao.queryBuilder().where(HistoryEntityDao.Properties.url.eq(entity.url)).build().list();
        HistoryEntity history = (list != null && list.size() > 0) ? list.get(0) : entity;
        history.setTitle(entity.title);
        // The visit time is always reset to now, and getHistory sorts on it newest first.
        history.setTime(System.currentTimeMillis());
        historyDao.insertOrReplace(history);
    }

    public List<HistoryEntity> getHistory() {
        return historyDao.queryBuilder().orderDesc(HistoryEntityDao.Properties.time).build().list();
    }

    /**
     * Passing null clears the whole history rather than doing nothing.
     */
    public void deleteHistory(HistoryEntity entity) {
        if (entity != null) {
            historyDao.delete(entity);
        } else {
            historyDao.deleteAll();
        }
    }

    /* 书签 */
    public boolean addBookMark(BookMarkEntity markEntity) {
        // Inserts only when no bookmark has both the same url and the same title, so the same url
        // under a new title becomes a second bookmark. Returns true only when a row was written,
        // stamped with the current time for newest-first ordering.
        boolean result = false;
        List<BookMarkEntity> list = bookMarkDao.queryBuilder().where(BookMarkEntityDao.Properties.url.eq(markEntity.url), BookMarkEntityDao.Properties.title.eq(markEntity.title)).build().list();
        if (list == null || list.size() <= 0) {
            result = true;
            markEntity.setTime(System.currentTimeMillis());
            bookMarkDao.insertOrReplace(markEntity);
        }
        return result;
    }

    /**
     * update writes by the entity's key, so the entity should come from a stored row.
     */
    public void updateBookMark(BookMarkEntity markEntity) {
        bookMarkDao.update(markEntity);
    }

    public List<BookMarkEntity> getBookMarks() {
        return bookMarkDao.queryBuilder().orderDesc(BookMarkEntityDao.Properties.time).build().list();
    }

    public void deleteBookMark(BookMarkEntity entity) {
        bookMarkDao.delete(entity);
    }

    public void clearBookMarks() {
        bookMarkDao.deleteAll();
    }


    /* 收藏 */
    public boolean toggleCollection(CollectionEntity collectionEntity) {
        // Works as a switch keyed on newsId. An existing collection with that id is deleted and
        // false is returned. Otherwise the passed entity is stamped with the current time,
        // inserted, and true is returned. The result is therefore the new collected state.
        boolean result = true;
        List<CollectionEntity> list = collectionDao.queryBuilder().where(CollectionEntityDao.Properties.newsId.eq(collectionEntity.newsId)).build().list();
        if (list != null && list.size() > 0) {
            CollectionEntity entity = list.get(0);
            collectionDao.delete(entity);
            result = false;
        } else {
            result = true;
            collectionEntity.setTime(System.currentTimeMillis());
            collectionDao.insertInTx(collectionEntity);
        }
        return result;
    }

    public void deleteCollection(CollectionEntity collectionEntity) {
        collectionDao.delete(collectionEntity);
    }

    /**
     * True when at least one collection row has this newsId, the same test toggleCollection uses
     * to decide between delete and insert.
     */
    public boolean isCollected(String newsId) {
        List<CollectionEntity> list = collectionDao.queryBuilder().where(CollectionEntityDao.Properties.newsId.eq(newsId)).build().list();
        return list != null && list.size() > 0;
    }

    public List<CollectionEntity> getCollections() {
        return collectionDao.queryBuilder().orderDesc(CollectionEntityDao.Properties.time).build().list();
    }


    /* 天气 */
    public void saveWeather(TodayWeatherEntity entity) {
        weatherDao.insertOrReplace(entity);
    }

    public TodayWeatherEntity getWeather(String name) {
        // Both conditions must hold, the name matching and the id property equal to 1L; otherwise
        // null is returned. A weather row saved under another id is never found here.
        List<TodayWeatherEntity> list = weatherDao.queryBuilder().where(TodayWeatherEntityDao.Properties.name.eq(name), TodayWeatherEntityDao.Properties.id.eq(1L)).build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /* 搜索历史 */
    public void saveSearchHistory(SearchHistoryEntity entity) {
        // Matches an earlier entry with the same keyword or the same url. When one is found, only
        // its createTime is refreshed: the new entity's other fields are dropped and the stored
        // keyword and url stay as they were. For example, saving keyword 'news' when a row with
        // keyword 'news' exists moves that row to the top of getSearchHistory without adding a
        // second one.
        List<SearchHistoryEntity> list = searchHistoryDao.queryBuilder().whereOr(
                SearchHistoryEntityDao.Properties.keyword.eq(entity.keyword),
                SearchHistoryEntityDao.Properties.url.eq(entity.url)).build().list();
        SearchHistoryEntity history = (list != null && list.size() > 0) ? list.get(0) : entity;
        history.createTime = System.currentTimeMillis();
        searchHistoryDao.insertOrReplace(history);
    }

    public List<SearchHistoryEntity> getSearchHistory() {
        return searchHistoryDao.queryBuilder().orderDesc(SearchHistoryEntityDao.Properties.createTime).build().list();
    }


    public void clearSearchHistory() {
        searchHistoryDao.deleteAll();
    }
    /* 用户 */
    public void saveUser(UserEntity entity) {
        // A user already stored under this token lends its _id to the incoming entity, so
        // insertOrReplace overwrites that row instead of adding another.
        UserEntity user = getUserByToken(entity.getToken());
        if (user != null) {
            entity.set_id(user.get_id());
        } else {
            // Only a token not seen before creates an account row. That row is keyed with the
            // incoming user's _id as it stands before the user insert.
            AccountEntity accountEntity = new AccountEntity();
            accountEntity.setId(entity.get_id());
            saveAccount(accountEntity);
        }
        userDao.insertOrReplace(entity);
    }

    public void saveAccount(AccountEntity entity) {
        accountDao.insertOrReplace(entity);
    }

    public AccountEntity getAccount(Long id) {
        return accountDao.load(id);
    }

    public UserEntity getUserByToken(String token) {
        // unique() gives null when no user has this token.
        return userDao.queryBuilder().where(UserEntityDao.Properties.token.eq(token)).build().unique();
    }

    /* 阅读设置 */
    public void saveReadConfig(ReadConfigEntity entity) {
        readConfigDao.insertOrReplace(entity);
    }

    public ReadConfigEntity getReadConfig(Long id) {
        return readConfigDao.load(id);
    }


    /* 搜索设置 */
    public void saveSearchConfig(SearchConfigEntity searchConfigEntity) {
        searchConfigDao.insertOrReplace(searchConfigEntity);
    }

    public SearchConfigEntity getSearchConfig() {
        // Reads a fixed key, so a config is returned only if it was saved with key 300.
        // saveSearchConfig does not set that key itself.
        return searchConfigDao.load(300L);
    }

    /* 底部菜单 */
    public void saveNavBars(List<NavBarEntity> entities) {
        // A null or empty list leaves the stored bars untouched. Otherwise all existing rows are
        // deleted first, so afterwards the table holds only the given entities.
        if (null != entities && entities.size() > 0) {
            navBarDao.deleteAll();
            for (NavBarEntity entity : entities) {
                navBarDao.insertOrReplace(entity);
            }
        }
    }

    public List<NavBarEntity> getNavBars() {
        return navBarDao.loadAll();
    }


    /* 邀请设置 */
    public void saveInviteSetting(InviteSettingEntity entity) {
        // Forcing the key to 400 keeps the table to one row, which each save overwrites and
        // getInviteSetting reads.
        entity._id = 400L;
        inviteSettingDao.insertOrReplace(entity);
    }

    public InviteSettingEntity getInviteSetting() {
        return inviteSettingDao.load(400L);
    }
}
