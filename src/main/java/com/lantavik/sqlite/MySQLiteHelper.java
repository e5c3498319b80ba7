/*
 * Manages a local SQLite database holding one table of named map points, each row an autoincrement
 * id with name, dot and type text columns. SQLiteOpenHelper opens the database lazily on the first
 * readable or writable request. It runs onCreate once for a new file and onUpgrade when
 * DATABASE_VERSION rises. The query and write methods each fetch the database themselves, so
 * callers only need to construct the helper with a Context.
 */
package com.lantavik.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteHelper extends SQLiteOpenHelper {

    private static final String TABLE_NAME = "maps_table";// 表名
    private static final String DATABASE_NAME = "Maps.db";// 数据库名
    // 数据库中可以有多张数据表，这里只有一张。而表中的数据会有不同的字段，下面的内容，是对于字段名称的说明。
    public static final String NAME = "name";// 地址名
    public static final String DOT = "dot";// 坐标点
    public static final String TYPE = "type";// 坐标点分类
    public static final String UPDATENAME = "updatename";// 更新时间
    /**
     * Only ID, NAME, DOT and TYPE match columns created in onCreate; this name and the ones below
     * it are not columns of maps_table as created.
     */
    public static final String ISRED = "isred";// 是否有红点
    public static final String COUNT = "count";// 总数
    public static final String MAXMID = "maxmid";// 最大未读值id
    public static final String FID = "fid";
    public static final String ID = "id";
    public static final String PROPERTY = "property";// 性质
    public static final String INDUSTRY = "industry";// 行业

    public static final String LAT = "latitude";// 纬度
    public static final String LONG = "longitude";// 经度

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops the table and so discards
     * every stored row.
     */
    private static final int DATABASE_VERSION = 1;// 数据库版本

    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);// 创建数据库DATABASE_NAME
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建数据表
        String sql = "CREATE TABLE maps_table (id INTEGER primary key autoincrement, name text, dot text, type text);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading keeps no data: whatever the old and new versions are, the table is dropped and
        // rebuilt empty through onCreate.
        String sql = "DROP TABLE IF EXISTS maps_table";
        db.execSQL(sql);
        onCreate(db);
    }

    // 数据查询
    public Cursor select() {
        // The Cursor covers every column and row and is returned open and unread, so the caller
        // must iterate it and close it.
        SQLiteDatabase db = this.getReadableDatabase();// 获取可读数据库
        //对应于"select id, name, dot, type from maps_table;"
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null, null);
        //cursor 游标对象
        //getColumnIndex(String name)获取某字段的数据
        //moveToNext() 判断是否还有下一条数据
        return cursor;
    }

    // 数据添加
    public long insert(String mapname, String dot, String maptype) {
        SQLiteDatabase db = this.getWritableDatabase();//获取可写数据库
        ContentValues cv = new ContentValues();
        cv.put(NAME, mapname);
        cv.put(DOT, dot);
        cv.put(TYPE, maptype);
        //对应于 "insert into maps_table(name,dot,type) values (mapname,dot,maptype);"
        long row = db.insert(TABLE_NAME, null, cv);// 用来向表中插入指定的数据，返回相应的行号
        // SQLiteDatabase.insert gives the new row id, or -1 when the insert fails, and that value
        // is passed through unchanged.
        return row;
    }

    // delete删除数据
    public void delete(int id) {// 删除单个数据
        SQLiteDatabase db = this.getWritableDatabase();
        String where = ID + " = ?";//对应sql语句中的 where id =?
        // The id goes in as a bound argument rather than into the SQL text. If no row has that id,
        // nothing is deleted and no error is raised.
        String[] whereValue = { Integer.toString(id) };
        db.delete(TABLE_NAME, where, whereValue);
    }

    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row, but the AUTOINCREMENT counter is kept, so later
        // inserts do not reuse old ids.
        db.delete(TABLE_NAME, null, null);
    }

    // 数据更新
    public void update(int id, String name, String dot, String maptype) {
        SQLiteDatabase db = this.getWritableDatabase();
        String where = ID + " = ?";
        String[] whereValue = { Integer.toString(id) };
        ContentValues cv = new ContentValues();
        cv.put(NAME, name);
        cv.put(DOT, dot);
        cv.put(TYPE, maptype);
        // All three text columns are overwritten, so a null argument stores NULL instead of
        // keeping the old value; an unknown id updates zero rows.
        db.update(TABLE_NAME, cv, where, whereValue);
    }

}
