/*
 * Maps HistoryBean objects to and from table rows for greenDAO's AbstractDao, which calls the
 * hooks below. On insert or update, an entity's fields are bound to statement slots 1 and 2. Rows
 * are read back from a cursor starting at a given column offset. After an insert, the new row id
 * is written back into the entity. The Properties ordinals match the cursor offsets, so the column
 * order must stay _id then WORD.
 */
package com.hh.fanliwang.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO's access to the table HISTORY_BEAN: _id (key), WORD.
 */
public class HistoryBeanDao extends AbstractDao<HistoryBean, Long> {

    public static final String TABLENAME = "HISTORY_BEAN";

    /**
     * The columns, for queries.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Word = new Property(1, String.class, "word", false, "WORD");
    }

    public HistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, this can run against a database that already has the table
        // without failing; AUTOINCREMENT keeps ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"HISTORY_BEAN\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"WORD\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_BEAN\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, HistoryBean entity) {
        // Bindings are cleared first because the statement can be reused, and a skipped slot must
        // not keep the previous entity's value; a null id or word leaves its slot unbound, so it
        // is stored as NULL and SQLite assigns the id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(2, word);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HistoryBean entity) {
        // Wraps the platform statement so both bind paths share the one implementation above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected HistoryBean readEntity(Cursor cursor, int offset) {
        // The key is at offset and the word at offset + 1; a NULL column gives null, not an
        // exception.
        return new HistoryBean(readKey(cursor, offset), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected void readEntity(Cursor cursor, HistoryBean entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected Long updateKeyAfterInsert(HistoryBean entity, long rowId) {
        // The row id SQLite produced is kept in the entity so that later updates and deletes by
        // key find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(HistoryBean entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean hasKey(HistoryBean entity) {
        // False means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
