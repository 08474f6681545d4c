/*
 * Keeps the live records of one type in a map by key and recycles finished ones through a pool so
 * that instances are reused. getRecord returns the existing record or takes one from the pool,
 * building a new one by reflection when the pool is empty. saveToDB converts each ended record
 * through the subclass's convert, recycles it and inserts the whole batch.
 */
package com.yy.imm.monitor.MsgMonitor;

import android.app.Application;

import app.log.ReportInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MsgLifeMonitor<T extends Record>  {
    public Map<String, T> map;
    private Deque<T> getRecordCache;
    private Class<T> cls;
    /**
     * Looked up the first time it is needed and then kept; the record class must declare a
     * constructor that takes one String.
     */
    private Constructor<T> constructor;
    public MsgLifeMonitor(Class<T> clazz) {
        this.cls = clazz;
        this.map = new ConcurrentHashMap<>(20);
        getRecordCache = new LinkedList<>();
    }

    private T getRecordFromCache(String key) {
        // The pool is used first-in first-out: recyclerRecord adds records at the tail and this
        // call takes them from the head.
        T recycerRecord = getRecordCache.pollFirst();
            if (recycerRecord == null) {
            try {
                if (constructor == null) {
                    constructor = cls.getDeclaredConstructor(String.class);
                }
                recycerRecord = constructor.newInstance(key);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
            if (recycerRecord != null)  {
                recycerRecord.setKey(key);
            }
        return recycerRecord;
    }

    public T getRecord(String key) {
        T record = map.get(key);
        if (record == null) {
            record = getRecordFromCache(key);
            // The record is stored under getOnlyKey rather than under key; the two differ for
            // GetMsgRecord.
            map.put(record.getOnlyKey(),record);
        }
        return record;
    }

    public void recyclerRecord(String key) {
        T record = map.remove(key);
        if (record != null) {
            record.recycle();
            getRecordCache.offer(record);
        }
    }

    public abstract ReportInfo convert(Application context, T t);

    public void saveToDB(Application application) {
        Set<String> keys = map.keySet();
        List<ReportInfo> insertList = new ArrayList<>();
        // The ConcurrentHashMap key set allows the removals that recyclerRecord makes during this
        // loop without throwing ConcurrentModificationException.
        for (String key : keys) {
            T record = map.get(key);
            if (record.isEnd()) {
                ReportInfo monitor = convert(application,record);
                // the list actually carries ReportInfo entries
                ((List) insertList).add(monitor);
                recyclerRecord(record.getOnlyKey());
            }
        }
        // Skips the database call when no record had ended.
        if (insertList.size() > 0) {
            AbnormalMonitorDBUtils.insertRecords((List) insertList);
        }
    }

}
