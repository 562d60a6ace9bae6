package com.cyrilix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.cyrilix.config.FeatureFlags;
import com.cyrilix.config.GlobalState;
import com.cyrilix.beans.BaseRowEntity;
import com.cyrilix.beans.ChatBean;
import com.cyrilix.beans.MessageBean;
import com.cyrilix.beans.PeopleBean;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

public class DataBaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "data5.db";
    private static final int DATABASE_VERSION = 2;
    private static final boolean DEBUG = FeatureFlags.enabled;
    private static final String TAG = "DataBaseHelper";
    private Dao<ChatBean, Integer> chatDao = null;
    private Dao<PeopleBean, Integer> contactDao = null;
    private Dao<MessageBean, Integer> messageDao = null;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME + GlobalState.userType, null, DATABASE_VERSION);
    }

    public static long getMaxModTime(Dao dao, String table, String... selectArgs) {
        long maxTime;
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("select max(modTime) from ").append(table);
            for (String arg : selectArgs) {
                sql.append(arg);
            }
            String[] tables = (String[]) dao.queryRaw(sql.toString()).getResults().get(0);
            return tables[0] == null ? 0 : Long.parseLong(tables[0]);
        } catch (SQLException e) {
            e.printStackTrace();
            maxTime = 0;
        }
        return maxTime;
    }

    public static void writeAllToDatabase(Dao dao, List listBeans) {
        if (listBeans != null) {
            Iterator it = listBeans.iterator();
            while (it.hasNext()) {
                try {
                    dao.create(it.next());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void writeToDatabase(Dao dao, List<? extends BaseRowEntity> listBeans) {
        if (listBeans != null) {
            Iterator it = listBeans.iterator();
            while (it.hasNext()) {
                BaseRowEntity bean = (BaseRowEntity) it.next();
                try {
                    switch (bean.getOperateType()) {
                        case 0:
                            dao.create(bean);
                            break;
                        case 1:
                            dao.delete(bean);
                            dao.create(bean);
                            break;
                        case 2:
                            dao.delete(bean);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void close() {
        super.close();
        this.contactDao = null;
        this.messageDao = null;
        this.chatDao = null;
    }

    public Dao<ChatBean, Integer> getChatDao() {
        try {
            if (this.chatDao == null) {
                this.chatDao = getDao(ChatBean.class);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return this.chatDao;
    }

    public Dao<PeopleBean, Integer> getContactDao() {
        try {
            if (this.contactDao == null) {
                this.contactDao = getDao(PeopleBean.class);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return this.contactDao;
    }

    public Dao<MessageBean, Integer> getMessageDao() {
        try {
            if (this.messageDao == null) {
                this.messageDao = getDao(MessageBean.class);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return this.messageDao;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connect) {
        try {
            TableUtils.createTable(connect, PeopleBean.class);
            TableUtils.createTable(connect, MessageBean.class);
            TableUtils.createTable(connect, ChatBean.class);
        } catch (SQLException e) {
            Log.e(DataBaseHelper.class.getName(), "创建数据库失败", e);
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connect, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connect, PeopleBean.class, true);
            TableUtils.dropTable(connect, MessageBean.class, true);
            TableUtils.dropTable(connect, ChatBean.class, true);
            onCreate(database, connect);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
