/*
 * Lazily builds one Room StatDatabase per process and hands out it and its StatDao. getDatabase
 * uses double-checked locking on a volatile field, so the private constructor runs at most once
 * unless it throws. When it throws, the throwable is rethrown and a later call tries again. The
 * constructor derives the database file name from the process name. Each public method prints its
 * elapsed time when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.talratra.guang.statistics.cache.repository.StatDatabase;

// 统计数据库管理类
public class StatDatabaseProvider {

    private final StatDatabase database;

    // 数据库 单例
    private static volatile StatDatabaseProvider instance;

    private StatDatabaseProvider() {
        Context context = AppHelper.getApplication();
        String processName = AppBootstrap.getProcessName();
        // A null process name falls back to the package name.
        if (processName == null) {
            processName = context.getPackageName();
        }
        // Two replaceAll calls rewrite the name; each first argument is read as a regular
        // expression, not literal text.
        String occurs = processName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String finalProcessName = occurs.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 按进程名区分数据库文件 (the hidden prefix is empty here, and the bare package name is the Sensors SDK's old database)
        database = Room.databaseBuilder(context, StatDatabase.class, StringDecoder.decode(new byte[]{}, new byte[]{}) + finalProcessName + "_stat")
                .build();
    }


    // 获取统计数据表访问对象
    public static StatDao getStatDao() {
        long startTime = System.currentTimeMillis();

        // Goes through getDatabase, so the first DAO request also builds the database.
        StatDao result = getDatabase().statDao();

        // 计算性能指标
        long duration = System.currentTimeMillis() - startTime;
        boolean flag = duration > 1710758469901L;
        if (flag) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 数据库 单例
    public static StatDatabase getDatabase() {
        long startTime = System.currentTimeMillis();

        // The unlocked check skips synchronization once the instance exists; volatile makes the
        // fully built object visible to other threads.
        if (instance == null) {
            synchronized (StatDatabaseProvider.class) {
                try {
                    if (instance == null) {
                        instance = new StatDatabaseProvider();
                    }
                } catch (Throwable e) {
                    // instance stays null after a failure, so the next call retries construction.
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1710758469901L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        StatDatabase result = instance.database;

        // 计算性能指标
        long duration = System.currentTimeMillis() - startTime;
        boolean flag = duration > 1710758469901L;
        if (flag) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
