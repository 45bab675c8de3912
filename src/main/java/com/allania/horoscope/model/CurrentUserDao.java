/*
 * Maps CurrentUser entities to the CURRENT_USER table for greenDAO, which drives the read and
 * write methods below during its queries, inserts and updates. The Properties ordinals, the column
 * order in createTable, the 1-based bind positions in both bindValues methods and the cursor
 * offsets in readEntity all follow one column order, so a column must be added or moved in every
 * one of them at once. Strings that may be absent are stored as SQL NULL and read back as null.
 * The login flag is stored as an integer 0 or 1.
 */
package com.allania.horoscope.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CURRENT_USER".
*/
public class CurrentUserDao extends AbstractDao<CurrentUser, Long> {

    public static final String TABLENAME = "CURRENT_USER";

    /**
     * Properties of entity CurrentUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, entity field name, primary-key flag and
         * column name; only Id is the primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property HeadUrl = new Property(3, String.class, "headUrl", false, "HEAD_URL");
        public final static Property Login = new Property(4, boolean.class, "login", false, "LOGIN");
        public final static Property Token = new Property(5, String.class, "token", false, "TOKEN");
        public final static Property AccountNum = new Property(6, String.class, "accountNum", false, "ACCOUNT_NUM");
        public final static Property AccountType = new Property(7, String.class, "accountType", false, "ACCOUNT_TYPE");
        public final static Property StarId = new Property(8, int.class, "starId", false, "STAR_ID");
        public final static Property SexId = new Property(9, int.class, "sexId", false, "SEX_ID");
        public final static Property Birthday = new Property(10, String.class, "birthday", false, "BIRTHDAY");
        public final static Property DescWord = new Property(11, String.class, "descWord", false, "DESC_WORD");
        public final static Property CreatedAt = new Property(12, String.class, "createdAt", false, "CREATED_AT");
    }


    /**
     * greenDAO calls this constructor when no session is attached to the DAO.
     */
    public CurrentUserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * greenDAO calls this constructor when the DAO is created by a DaoSession, which is passed to
     * the superclass.
     */
    public CurrentUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads "CREATE TABLE IF NOT EXISTS", so calling it
        // again on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENT_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"USER_ID\" TEXT NOT NULL ," + // 1: userId
                "\"NICKNAME\" TEXT NOT NULL ," + // 2: nickname
                "\"HEAD_URL\" TEXT," + // 3: headUrl
                "\"LOGIN\" INTEGER NOT NULL ," + // 4: login
                "\"TOKEN\" TEXT," + // 5: token
                "\"ACCOUNT_NUM\" TEXT," + // 6: accountNum
                "\"ACCOUNT_TYPE\" TEXT," + // 7: accountType
                "\"STAR_ID\" INTEGER NOT NULL ," + // 8: starId
                "\"SEX_ID\" INTEGER NOT NULL ," + // 9: sexId
                "\"BIRTHDAY\" TEXT," + // 10: birthday
                "\"DESC_WORD\" TEXT," + // 11: descWord
                "\"CREATED_AT\" TEXT);"); // 12: createdAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is missing does nothing instead of raising an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENT_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CurrentUser entity) {
        // Clearing first matters because nullable fields are only bound when non-null; a slot that
        // is left unbound then stays NULL instead of keeping the value from the previous entity
        // that used this statement.
        stmt.clearBindings();
        // Bind positions are the property ordinal plus one, so id (ordinal 0) goes to 1 and token
        // (ordinal 5) goes to 6.
        stmt.bindLong(1, entity.getId());
        // userId and nickname are bound without a null check because their columns are NOT NULL,
        // so the entity must already hold values for them.
        stmt.bindString(2, entity.getUserId());
        stmt.bindString(3, entity.getNickname());
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(4, headUrl);
        }
        // true is written as 1 and false as 0, matching the INTEGER column that readEntity turns
        // back into a boolean.
        stmt.bindLong(5, entity.getLogin() ? 1L: 0L);
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
 
        String accountNum = entity.getAccountNum();
        if (accountNum != null) {
            stmt.bindString(7, accountNum);
        }
 
        String accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindString(8, accountType);
        }
        stmt.bindLong(9, entity.getStarId());
        stmt.bindLong(10, entity.getSexId());
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(11, birthday);
        }
 
        String descWord = entity.getDescWord();
        if (descWord != null) {
            stmt.bindString(12, descWord);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(13, createdAt);
        }
    }

    /**
     * This overload mirrors the one above for a raw Android SQLiteStatement; the two must bind the
     * same values at the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CurrentUser entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getUserId());
        stmt.bindString(3, entity.getNickname());
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(4, headUrl);
        }
        stmt.bindLong(5, entity.getLogin() ? 1L: 0L);
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
 
        String accountNum = entity.getAccountNum();
        if (accountNum != null) {
            stmt.bindString(7, accountNum);
        }
 
        String accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindString(8, accountType);
        }
        stmt.bindLong(9, entity.getStarId());
        stmt.bindLong(10, entity.getSexId());
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(11, birthday);
        }
 
        String descWord = entity.getDescWord();
        if (descWord != null) {
            stmt.bindString(12, descWord);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(13, createdAt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it sits at offset and not at
        // column 0 of the cursor.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CurrentUser readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin, so the cursor can hold other columns first;
        // with offset 0, headUrl is column 3.
        CurrentUser entity = new CurrentUser( //
            cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // userId
            cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // headUrl
            cursor.getShort(offset + 4) != 0, // login
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // token
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // accountNum
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // accountType
            cursor.getInt(offset + 8), // starId
            cursor.getInt(offset + 9), // sexId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // birthday
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // descWord
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // createdAt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CurrentUser entity, int offset) {
        // Fills an existing entity from the same column layout used by the constructor-based
        // readEntity above, overwriting every field.
        entity.setId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.getString(offset + 1));
        entity.setNickname(cursor.getString(offset + 2));
        entity.setHeadUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogin(cursor.getShort(offset + 4) != 0);
        entity.setToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAccountNum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAccountType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStarId(cursor.getInt(offset + 8));
        entity.setSexId(cursor.getInt(offset + 9));
        entity.setBirthday(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDescWord(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreatedAt(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CurrentUser entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, it is the SQLite rowid, so the row id returned by
        // the insert becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CurrentUser entity) {
        // The id is a primitive long, so any entity has a key; null comes back only when the
        // entity itself is null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CurrentUser entity) {
        // This always throws, so callers must not use it to check whether an entity has been
        // stored.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update calls for this entity type.
        return true;
    }
    
}
