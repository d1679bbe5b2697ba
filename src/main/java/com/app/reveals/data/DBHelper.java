/*
 * Defines the SQLite schema for seven tables, creates them on a fresh database, and on any version
 * change drops and recreates all of them. STICKERS, MY_FAVS and RECENTS point at ITEMS._id through
 * T1_id, and MY_STICKERS points at MY_ITEMS._id through T5_id. getHelper hands out one shared
 * helper, and onOpen turns on foreign key enforcement for each writable connection.
 */
package com.app.reveals.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "reveals";
    /**
     * Raising this value makes onUpgrade run on existing installs, which throws away every row in
     * every table.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String T1 = "ITEMS";
    public static final String T2 = "STICKERS";
    public static final String T3 = "MY_FAVS";
    public static final String T4 = "RECENTS";
    public static final String T5 = "MY_ITEMS";
    public static final String T6 = "MY_STICKERS";
    public static final String T7 = "KEYBOARD_RECENTS";

    /**
     * The FOREIGN KEY clauses below spell out "T1_id", "T5_id", "ITEMS" and "MY_ITEMS" as
     * literals, so renaming these constants or tables alone leaves the clauses pointing at the old
     * names.
     */
    public static final String T1_ID = "T1_id";
    public static final String T5_ID = "T5_id";

    public static final String ID_COLUMN = "_id";
    public static final String ITEM_ID_COLUMN = "ITEM_ID_COLUMN";
    public static final String STICKER_ID_COLUMN = "STICKER_ID_COLUMN";
    public static final String NAME_COLUMN = "NAME_COLUMN";
    public static final String IMAGE_COLUMN = "IMAGE_COLUMN";
    public static final String IMAGE_KEYBOARD_COLUMN = "IMAGE_KEYBOARD_COLUMN";
    public static final String IMAGE_CONTENT_TYPE_COLUMN = "IMAGE_CONTENT_TYPE_COLUMN";
    public static final String ENTORNO_COLUMN = "ENTORNO_COLUMN";
    public static final String SECURITY_DOMAIN_COLUMN = "SECURITY_DOMAIN_COLUMN";
    public static final String DELETED_COLUMN = "DELETED_COLUMN";
    public static final String CREACION_COLUMN = "CREACION_COLUMN";
    public static final String POSITION_COLUMN = "POSITION_COLUMN";
    public static final String CATEGORIA_ID_COLUMN = "CATEGORIA_ID_COLUMN";
    public static final String CATEGORIA_NOMBRE_COLUMN = "CATEGORIA_NOMBRE_COLUMN";
    public static final String EMPRESA_ID_COLUMN = "EMPRESA_ID_COLUMN";
    public static final String COMPRADO_COLUMN = "COMPRADO_COLUMN";
    public static final String EMPRESA_NOMBRE_COLUMN = "EMPRESA_NOMBRE_COLUMN";
    public static final String PADRE_ID_COLUMN = "PADRE_ID_COLUMN";
    public static final String PADRE_NOMBRE_COLUMN = "PADRE_NOMBRE_COLUMN";
    public static final String PRECIO_COLUMN = "PRECIO_COLUMN";
    public static final String RESOURCE_COLUMN = "RESOURCE_COLUMN";

    /**
     * Set lazily by getHelper; the public constructor still allows other, separate instances.
     */
    private static DBHelper instance;

    /**
     * ITEM_ID_COLUMN is UNIQUE, so inserting an existing item id violates the constraint.
     * POSITION_COLUMN has no default here, so every insert must supply it.
     */
    public static final String EXEC_T1 = "CREATE TABLE "+T1+" ("+ID_COLUMN+" INTEGER PRIMARY KEY AUTOINCREMENT, "+ITEM_ID_COLUMN+" INTEGER NOT NULL UNIQUE, "+NAME_COLUMN+" TEXT NOT NULL, "+IMAGE_COLUMN+" TEXT NOT NULL, "+IMAGE_KEYBOARD_COLUMN+" TEXT NOT NULL, "+IMAGE_CONTENT_TYPE_COLUMN+" TEXT NOT NULL, "+ENTORNO_COLUMN+" TEXT, "+SECURITY_DOMAIN_COLUMN+" TEXT, "+DELETED_COLUMN+" TEXT, "+PRECIO_COLUMN+" DOUBLE NOT NULL DEFAULT 0.0, "+CREACION_COLUMN+" TEXT NOT NULL, "+PADRE_ID_COLUMN+" TEXT, "+CATEGORIA_ID_COLUMN+" INTEGER NOT NULL, "+CATEGORIA_NOMBRE_COLUMN+" TEXT, "+EMPRESA_ID_COLUMN+" INTEGER NOT NULL, "+COMPRADO_COLUMN+" BOOLEAN NOT NULL DEFAULT FALSE, "+EMPRESA_NOMBRE_COLUMN+" TEXT, "+POSITION_COLUMN+" INTEGER NOT NULL, "+PADRE_NOMBRE_COLUMN+" TEXT )";
    /**
     * Same columns as ITEMS, except that POSITION_COLUMN defaults to 0 when an insert omits it.
     */
    public static final String EXEC_T5 = "CREATE TABLE "+T5+" ("+ID_COLUMN+" INTEGER PRIMARY KEY AUTOINCREMENT, "+ITEM_ID_COLUMN+" INTEGER NOT NULL UNIQUE, "+NAME_COLUMN+" TEXT NOT NULL, "+IMAGE_COLUMN+" TEXT NOT NULL, "+IMAGE_KEYBOARD_COLUMN+" TEXT NOT NULL, "+IMAGE_CONTENT_TYPE_COLUMN+" TEXT NOT NULL, "+ENTORNO_COLUMN+" TEXT, "+SECURITY_DOMAIN_COLUMN+" TEXT, "+DELETED_COLUMN+" TEXT, "+PRECIO_COLUMN+" DOUBLE NOT NULL DEFAULT 0.0, "+CREACION_COLUMN+" TEXT NOT NULL, "+PADRE_ID_COLUMN+" TEXT, "+CATEGORIA_ID_COLUMN+" INTEGER NOT NULL, "+CATEGORIA_NOMBRE_COLUMN+" TEXT, "+EMPRESA_ID_COLUMN+" INTEGER NOT NULL, "+COMPRADO_COLUMN+" BOOLEAN NOT NULL DEFAULT FALSE, "+EMPRESA_NOMBRE_COLUMN+" TEXT, "+POSITION_COLUMN+" INTEGER NOT NULL DEFAULT 0, "+PADRE_NOMBRE_COLUMN+" TEXT )";
    /**
     * Unlike the other sticker tables, STICKER_ID_COLUMN here is neither NOT NULL nor UNIQUE, so
     * one sticker id can appear in several rows.
     */
    public static final String EXEC_T2 = "CREATE TABLE "+T2+" ("+ID_COLUMN+" INTEGER PRIMARY KEY AUTOINCREMENT, "+STICKER_ID_COLUMN+" INTEGER, "+T1_ID+" INTEGER, "+NAME_COLUMN+" TEXT, "+IMAGE_COLUMN+" TEXT NOT NULL, "+IMAGE_CONTENT_TYPE_COLUMN+" TEXT NOT NULL, "+ENTORNO_COLUMN+" TEXT, "+SECURITY_DOMAIN_COLUMN+" TEXT, "+DELETED_COLUMN+" TEXT, "+" FOREIGN KEY (T1_id) REFERENCES ITEMS("+ID_COLUMN+") )";
    public static final String EXEC_T6 = "CREATE TABLE "+T6+" ("+ID_COLUMN+" INTEGER PRIMARY KEY AUTOINCREMENT, "+STICKER_ID_COLUMN+" INTEGER NOT NULL UNIQUE, "+T5_ID+" INTEGER, "+NAME_COLUMN+" TEXT, "+IMAGE_COLUMN+" TEXT NOT NULL, "+IMAGE_CONTENT_TYPE_COLUMN+" TEXT NOT NULL, "+ENTORNO_COLUMN+" TEXT, "+SECURITY_DOMAIN_COLUMN+" TEXT, "+CREACION_COLUMN+" DATETIME DEFAULT CURRENT_TIMESTAMP, "+DELETED_COLUMN+" TEXT, "+" FOREIGN KEY (T5_id) REFERENCES MY_ITEMS("+ID_COLUMN+") )";
    /**
     * MY_FAVS and RECENTS hold the same columns in a different order; CREACION_COLUMN is filled
     * with the insertion time when omitted.
     */
    public static final String EXEC_T3 = "CREATE TABLE "+T3+" ("+ID_COLUMN+" INTEGER PRIMARY KEY AUTOINCREMENT, "+STICKER_ID_COLUMN+" INTEGER NOT NULL UNIQUE, "+T1_ID+" INTEGER, "+NAME_COLUMN+" TEXT, "+IMAGE_COLUMN+" TEXT NOT NULL, "+IMAGE_CONTENT_TYPE_COLUMN+" TEXT NOT NULL, "+ENTORNO_COLUMN+" TEXT, "+DELETED_COLUMN+" TEXT, "+CREACION_COLUMN+" DATETIME DEFAULT CURRENT_TIMESTAMP, "+SECURITY_DOMAIN_COLUMN+" TEXT, "+" FOREIGN KEY (T1_id) REFERENCES ITEMS("+ID_COLUMN+") )";
    public static final String EXEC_T4 = "CREATE TABLE "+T4+" ("+ID_COLUMN+" INTEGER PRIMARY KEY AUTOINCREMENT, "+STICKER_ID_COLUMN+" INTEGER NOT NULL UNIQUE, "+T1_ID+" INTEGER, "+NAME_COLUMN+" TEXT, "+IMAGE_COLUMN+" TEXT NOT NULL, "+IMAGE_CONTENT_TYPE_COLUMN+" TEXT NOT NULL, "+ENTORNO_COLUMN+" TEXT, "+SECURITY_DOMAIN_COLUMN+" TEXT, "+CREACION_COLUMN+" DATETIME DEFAULT CURRENT_TIMESTAMP, "+DELETED_COLUMN+" TEXT, "+" FOREIGN KEY (T1_id) REFERENCES ITEMS("+ID_COLUMN+") )";
    /**
     * RESOURCE_COLUMN is UNIQUE, so storing the same resource twice violates the constraint.
     */
    public static final String EXEC_KEYBOARD_RECENT = "CREATE TABLE "+T7+" ("+ID_COLUMN+" INTEGER PRIMARY KEY AUTOINCREMENT, "+CREACION_COLUMN+" DATETIME DEFAULT CURRENT_TIMESTAMP, "+RESOURCE_COLUMN+" TEXT NOT NULL UNIQUE )";


    public static final String EXEC_FK = "PRAGMA foreign_keys=ON;";

    /**
     * Prefix joined to a table name in onUpgrade, giving for example "DROP TABLE IF EXISTS ITEMS".
     */
    public static final String EXEC_DELETED = "DROP TABLE IF EXISTS ";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each parent table (ITEMS, MY_ITEMS) is created before the tables whose foreign keys
        // reference it.
        db.execSQL(EXEC_T1);
        db.execSQL(EXEC_T2);
        db.execSQL(EXEC_T3);
        db.execSQL(EXEC_T4);
        db.execSQL(EXEC_T5);
        db.execSQL(EXEC_T6);
        db.execSQL(EXEC_KEYBOARD_RECENT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Old and new version numbers are ignored: every upgrade discards all data. IF EXISTS
        // keeps a missing table from aborting the drop. onOpen runs only after the upgrade, so
        // foreign key checks are still off on this connection, and dropping ITEMS before its child
        // tables does not trip them.
        db.execSQL(String.format("%s%s", EXEC_DELETED, T1));
        db.execSQL(String.format("%s%s", EXEC_DELETED, T2));
        db.execSQL(String.format("%s%s", EXEC_DELETED, T3));
        db.execSQL(String.format("%s%s", EXEC_DELETED, T4));
        db.execSQL(String.format("%s%s", EXEC_DELETED, T5));
        db.execSQL(String.format("%s%s", EXEC_DELETED, T6));
        db.execSQL(String.format("%s%s", EXEC_DELETED, T7));
        // Rebuilds the full schema with empty tables.
        onCreate(db);
    }

    /**
     * synchronized so that concurrent first calls build only one helper. The Context from the
     * first call is kept for as long as the instance lives; later contexts are ignored.
     */
    public static synchronized DBHelper getHelper(Context context) {
        if (instance == null)
            instance = new DBHelper(context);
        return instance;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            db.execSQL(EXEC_FK);
        }
    }
}
