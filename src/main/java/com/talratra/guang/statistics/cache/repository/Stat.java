/*
 * A Room entity for table_stat_event; each public field is a column, named by its ColumnInfo where
 * one is given.
 */
package com.talratra.guang.statistics.cache.repository;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored statistics event, waiting for upload (is_upload 0), in upload (1) or uploaded.
 */
@Entity(tableName = "table_stat_event")
public class Stat {

    /**
     * Room fills this in on insert while it is still 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "session_id")
    public String sessionId;

    @ColumnInfo(name = "event_name")
    public String eventName;

    public String content;

    @ColumnInfo(name = "stat_cache_time")
    public long statCacheTime;

    /**
     * The column is named is_upload, so SQL queries must use that name rather than the field's.
     */
    @ColumnInfo(name = "is_upload")
    public boolean uploadEnable;

    @ColumnInfo(name = "uploaded")
    public boolean uploadSuccess;
}
