/*
 * Reads and writes the app's SQLite tables through one writable database that it gets from
 * DBHelper: catalogue items (ITEMS), the user's items and their stickers (MY_ITEMS, MY_STICKERS),
 * per-item stickers (STICKERS), favourites (MY_FAVS) and recently used stickers (RECENTS). The
 * constructor opens the database, so callers can query or write as soon as the object exists;
 * close() releases the helper, and open() can reacquire it. Model-level methods copy Relevan or
 * Sticker fields into ContentValues and hand them to a ContentValues overload that runs a single
 * insert, update or delete. Inserts return the new row id, and updates and deletes return the
 * number of rows touched. Query methods return raw Cursors, which the caller reads by column name
 * and closes.
 */
package com.app.reveals.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

import com.app.reveals.model.Relevan;
import com.app.reveals.model.Sticker;
import com.app.reveals.utils.DateUtils;

public class RelevansDBDAO {

	/**
	 * Kept so that open() can ask DBHelper for a helper again if dbHelper is null.
	 */
	private Context context;

	// Database fields
	protected SQLiteDatabase database;
	private DBHelper dbHelper;

	/**
	 * Calling open() here means database is set before any query or write, so a failure to open
	 * the database surfaces as an SQLException from the constructor.
	 */
	public RelevansDBDAO(Context context) {
		this.context = context;
		this.dbHelper = DBHelper.getHelper(this.context);
		open();
	}

	/**
	 * Replaces database with whatever the helper returns now, so calling this after close() gives
	 * the DAO a usable handle again.
	 */
	public void open() throws SQLException {
		if (dbHelper == null) {
			dbHelper = DBHelper.getHelper(context);
		}
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Only the helper is closed; the database field keeps pointing at the closed handle until
	 * open() is called again.
	 */
	public void close() {
		dbHelper.close();
	}

	/** Select */

	// Get a list of all the items in the ITEMS table
	public synchronized Cursor getItemsDB() {
		// No selection and no ORDER BY, so every ITEMS row comes back in SQLite's storage order.
		// The column lists in these queries are not in the same order (POSITION_COLUMN and
		// EMPRESA_NOMBRE_COLUMN swap places, for example), so callers should look columns up by
		// name rather than by index.
		return database.query("ITEMS", new String[] { BaseColumns._ID,
				"ITEM_ID_COLUMN", "NAME_COLUMN", "IMAGE_COLUMN",
				"IMAGE_KEYBOARD_COLUMN", "IMAGE_CONTENT_TYPE_COLUMN",
				"ENTORNO_COLUMN", "SECURITY_DOMAIN_COLUMN",
				"DELETED_COLUMN", "PRECIO_COLUMN", "CREACION_COLUMN",
				"PADRE_ID_COLUMN", "PADRE_NOMBRE_COLUMN",
				"CATEGORIA_NOMBRE_COLUMN", "CATEGORIA_ID_COLUMN",
				"COMPRADO_COLUMN", "POSITION_COLUMN", "EMPRESA_NOMBRE_COLUMN",
				"EMPRESA_ID_COLUMN" }, null, null, null, null, null);
	}

	// Get a list of all the items in the ITEMS table, newest first
	public synchronized Cursor getItemsNewDB() {
		// Same columns as getItemsDB(), sorted by _ID descending. Rows with _ID 3, 7 and 5 come
		// back in the order 7, 5, 3.
		return database.query("ITEMS", new String[] { BaseColumns._ID,
				"ITEM_ID_COLUMN", "NAME_COLUMN", "IMAGE_COLUMN",
				"IMAGE_KEYBOARD_COLUMN", "IMAGE_CONTENT_TYPE_COLUMN",
				"ENTORNO_COLUMN", "SECURITY_DOMAIN_COLUMN",
				"DELETED_COLUMN", "PRECIO_COLUMN", "CREACION_COLUMN",
				"PADRE_ID_COLUMN", "PADRE_NOMBRE_COLUMN",
				"CATEGORIA_NOMBRE_COLUMN", "CATEGORIA_ID_COLUMN",
				"COMPRADO_COLUMN", "POSITION_COLUMN", "EMPRESA_NOMBRE_COLUMN",
				"EMPRESA_ID_COLUMN" }, null, null, null, null, BaseColumns._ID + " DESC");
	}

	// Get a list of all the items with PRECIO=0 in the ITEMS table
	public synchronized Cursor getItemsFreeDB() {
		// The price filter is bound as the text "0.0", and SQLite compares it against whatever
		// insertItem stored from relevan.getPrecio().
		return database.query("ITEMS", new String[] { BaseColumns._ID,
				"ITEM_ID_COLUMN", "NAME_COLUMN", "IMAGE_COLUMN",
				"IMAGE_KEYBOARD_COLUMN", "IMAGE_CONTENT_TYPE_COLUMN",
				"ENTORNO_COLUMN", "SECURITY_DOMAIN_COLUMN",
				"DELETED_COLUMN", "PRECIO_COLUMN", "CREACION_COLUMN",
				"PADRE_ID_COLUMN", "PADRE_NOMBRE_COLUMN",
				"CATEGORIA_NOMBRE_COLUMN", "CATEGORIA_ID_COLUMN",
				"COMPRADO_COLUMN", "EMPRESA_NOMBRE_COLUMN",
				"POSITION_COLUMN", "EMPRESA_ID_COLUMN" },
				"PRECIO_COLUMN" + " =?", new String[] { "0.0" }, null, null, null);
	}

	// Get a list of all the items in the MY_ITEMS table, ordered by position
	public synchronized Cursor getMyItemsDB() {
		// Rows with POSITION_COLUMN values 2, 0 and 1 come back in the order 0, 1, 2. Those
		// positions are written by insertMyItem and changed later by updateMyItem.
		return database.query("MY_ITEMS", new String[] { BaseColumns._ID,
				"ITEM_ID_COLUMN", "NAME_COLUMN", "IMAGE_COLUMN",
				"IMAGE_KEYBOARD_COLUMN", "IMAGE_CONTENT_TYPE_COLUMN",
				"ENTORNO_COLUMN", "SECURITY_DOMAIN_COLUMN",
				"DELETED_COLUMN", "PRECIO_COLUMN", "CREACION_COLUMN",
				"PADRE_ID_COLUMN", "PADRE_NOMBRE_COLUMN",
				"CATEGORIA_NOMBRE_COLUMN", "CATEGORIA_ID_COLUMN",
				"COMPRADO_COLUMN", "EMPRESA_NOMBRE_COLUMN",
				"POSITION_COLUMN", "EMPRESA_ID_COLUMN" }, null, null, null, null,
				"POSITION_COLUMN" + " ASC");
	}

	// Get the items whose ITEM_ID contains the given id in the ITEMS table
	public synchronized Cursor getItemsDB(int id) {
		// This is a substring match on the id's decimal text, not an equality test. For id 3 the
		// argument is "%3%", which matches ITEM_ID_COLUMN values 3, 13 and 31.
		return database.query("ITEMS", new String[] { BaseColumns._ID,
				"ITEM_ID_COLUMN", "NAME_COLUMN", "IMAGE_COLUMN",
				"IMAGE_KEYBOARD_COLUMN", "IMAGE_CONTENT_TYPE_COLUMN",
				"ENTORNO_COLUMN", "SECURITY_DOMAIN_COLUMN",
				"DELETED_COLUMN", "PRECIO_COLUMN", "CREACION_COLUMN",
				"PADRE_ID_COLUMN", "PADRE_NOMBRE_COLUMN",
				"CATEGORIA_NOMBRE_COLUMN", "CATEGORIA_ID_COLUMN",
				"COMPRADO_COLUMN", "EMPRESA_NOMBRE_COLUMN",
				"POSITION_COLUMN", "EMPRESA_ID_COLUMN" }, "ITEM_ID_COLUMN"
				+ " LIKE ?", new String[] { "%" + id + "%" }, null, null, null);
	}

	// Get a list of purchased items in the ITEMS table
	public synchronized Cursor getPurchasedItemsDB() {
		// COMPRADO_COLUMN holds relevan.isComprado() as written by insertItem and updateItem, so
		// purchased rows are the ones stored with a value above 0.
		return database.query("ITEMS", new String[] { BaseColumns._ID,
				"ITEM_ID_COLUMN", "NAME_COLUMN", "IMAGE_COLUMN",
				"IMAGE_KEYBOARD_COLUMN", "IMAGE_CONTENT_TYPE_COLUMN",
				"ENTORNO_COLUMN", "SECURITY_DOMAIN_COLUMN",
				"DELETED_COLUMN", "PRECIO_COLUMN", "CREACION_COLUMN",
				"PADRE_ID_COLUMN", "PADRE_NOMBRE_COLUMN",
				"CATEGORIA_NOMBRE_COLUMN", "CATEGORIA_ID_COLUMN",
				"POSITION_COLUMN", "COMPRADO_COLUMN",
				"EMPRESA_NOMBRE_COLUMN", 
				"EMPRESA_ID_COLUMN" }, "COMPRADO_COLUMN"
				+ " > ?", new String[] { "0" }, null, null, null);
	}
	
	// Get a list of all the items that have "name" in it's name in the
	// ITEMS table
	public synchronized Cursor getItemsDB(String name) {
		// Substring search: "%" + name + "%" means any % or _ inside name also acts as a wildcard,
		// and a null name becomes the text "null". This column list has no COMPRADO_COLUMN.
		return database.query("ITEMS", new String[] { BaseColumns._ID,
				"ITEM_ID_COLUMN", "NAME_COLUMN", "IMAGE_COLUMN",
				"IMAGE_KEYBOARD_COLUMN", "IMAGE_CONTENT_TYPE_COLUMN",
				"ENTORNO_COLUMN", "SECURITY_DOMAIN_COLUMN",
				"DELETED_COLUMN", "PRECIO_COLUMN", "CREACION_COLUMN",
				"PADRE_ID_COLUMN", "PADRE_NOMBRE_COLUMN",
				"CATEGORIA_NOMBRE_COLUMN", "CATEGORIA_ID_COLUMN",
				"EMPRESA_NOMBRE_COLUMN", "POSITION_COLUMN",
				"EMPRESA_ID_COLUMN" }, "NAME_COLUMN" + " LIKE ?",
				new String[] { "%" + name + "%" }, null, null, null);
	}

	// Get a list of all the items that have "name" in it's name in the
	// ITEMS table
	public synchronized Cursor getItemsDBByName(String name) {
		// Uses the same LIKE filter as getItemsDB(String) but also returns COMPRADO_COLUMN.
		return database.query("ITEMS", new String[] { BaseColumns._ID,
				"ITEM_ID_COLUMN", "NAME_COLUMN", "IMAGE_COLUMN",
				"IMAGE_KEYBOARD_COLUMN", "IMAGE_CONTENT_TYPE_COLUMN",
				"ENTORNO_COLUMN", "SECURITY_DOMAIN_COLUMN",
				"DELETED_COLUMN", "PRECIO_COLUMN", "CREACION_COLUMN",
				"PADRE_ID_COLUMN", "PADRE_NOMBRE_COLUMN",
				"CATEGORIA_NOMBRE_COLUMN", "POSITION_COLUMN",
				"CATEGORIA_ID_COLUMN", "COMPRADO_COLUMN",
				"EMPRESA_NOMBRE_COLUMN", "EMPRESA_ID_COLUMN" },
				"NAME_COLUMN" + " LIKE ?", new String[] { "%" + name + "%" }, null, null,
				null);
	}

	// Get the stickers of the given item in the STICKERS table
	public synchronized Cursor getStickersById(int idItem) {
		// T1_id is the parent id that insertSticker stored, and deleteStickers filters on the same
		// column. The int is passed as a text argument.
		return database.query("STICKERS", new String[] { BaseColumns._ID,
				"STICKER_ID_COLUMN", "NAME_COLUMN", "IMAGE_COLUMN",
				"IMAGE_CONTENT_TYPE_COLUMN", "ENTORNO_COLUMN",
				"SECURITY_DOMAIN_COLUMN", "T1_id", "DELETED_COLUMN" },
				"T1_id=?", new String[] { String.valueOf(idItem) }, null, null, null);
	}

	// Get a list of all the items in the MY_FAVS table
	public synchronized Cursor getFavs() {
		// Returns every favourite with no ordering. POSITION_COLUMN, which updateFav sets, is not
		// among the returned columns.
		return database.query("MY_FAVS", new String[] { BaseColumns._ID,
				"STICKER_ID_COLUMN", "NAME_COLUMN", "IMAGE_COLUMN",
				"IMAGE_CONTENT_TYPE_COLUMN", "ENTORNO_COLUMN",
				"SECURITY_DOMAIN_COLUMN", "T1_id", "DELETED_COLUMN" },
				null, null, null, null, null);
	}

	// Get the favourites matching the given image and sticker id in the MY_FAVS table
	public synchronized Cursor getFavsById(int idSticker, String imagen) {
		// Both the image and the sticker id must match. This is the same key that deleteMyFav
		// uses, whereas updateFav matches on T1_id and sticker id instead.
		return database.query("MY_FAVS", new String[] { BaseColumns._ID,
				"STICKER_ID_COLUMN", "NAME_COLUMN", "IMAGE_COLUMN",
				"IMAGE_CONTENT_TYPE_COLUMN", "ENTORNO_COLUMN",
				"SECURITY_DOMAIN_COLUMN", "T1_id", "DELETED_COLUMN" },
				"IMAGE_COLUMN" + "=? AND " + "STICKER_ID_COLUMN" + "=?", new String[] {
						imagen, String.valueOf(idSticker) }, null, null, null);
	}

	// Get the 20 most recent entries in the RECENTS table
	public synchronized Cursor getRecents() {
		// Returns at most 20 rows, newest CREACION_COLUMN first. updateRecents refreshes that
		// column, which moves an entry back to the top.
		return database.query("RECENTS", new String[] { BaseColumns._ID,
				"STICKER_ID_COLUMN", "NAME_COLUMN", "IMAGE_COLUMN",
				"IMAGE_CONTENT_TYPE_COLUMN", "ENTORNO_COLUMN",
				"SECURITY_DOMAIN_COLUMN", "CREACION_COLUMN", "T1_id",
				"DELETED_COLUMN" }, null, null, null, null, "CREACION_COLUMN"
				+ " DESC", "20");
	}

	/** Insert */

	// Create a new item
	public long insertItem(Relevan relevan, int pos) {
		// Copies every Relevan field plus the caller's pos into one ITEMS row. The result is the
		// new row id, or -1 when SQLiteDatabase.insert fails.
		ContentValues initialValues = new ContentValues();
		initialValues.put("ITEM_ID_COLUMN", relevan.getId());
		initialValues.put("NAME_COLUMN", relevan.getNombre());
		initialValues.put("IMAGE_COLUMN", relevan.getImagen());
		initialValues.put("IMAGE_KEYBOARD_COLUMN", relevan.getImagen_keyboard());
		initialValues.put("IMAGE_CONTENT_TYPE_COLUMN", relevan.getImagenContentType());
		initialValues.put("ENTORNO_COLUMN", relevan.getEntorno());
		initialValues.put("SECURITY_DOMAIN_COLUMN", relevan.getSecurityDomain());
		initialValues.put("DELETED_COLUMN", relevan.getDeleted());
		initialValues.put("PRECIO_COLUMN", relevan.getPrecio());
		initialValues.put("CREACION_COLUMN", relevan.getCreacion());
		initialValues.put("PADRE_ID_COLUMN", relevan.getPadreId());
		initialValues.put("PADRE_NOMBRE_COLUMN", relevan.getPadreNombre());
		initialValues.put("EMPRESA_ID_COLUMN", relevan.getEmpresaId());
		initialValues.put("EMPRESA_NOMBRE_COLUMN", relevan.getEmpresaNombre());
		initialValues.put("CATEGORIA_ID_COLUMN", relevan.getCategoriaId());
		initialValues.put("CATEGORIA_NOMBRE_COLUMN", relevan.getCategoriaNombre());
		initialValues.put("POSITION_COLUMN", pos);
		// Android stores a boolean ContentValues entry as 1 or 0, which is what
		// getPurchasedItemsDB's "> 0" filter selects on.
		initialValues.put("COMPRADO_COLUMN", relevan.isComprado());

		return insertItem(initialValues);
	}

	// Create a new myItem with the stickers that belong to it
	public long insertMyItem(Relevan relevan, int pos) {

		// Builds the same column set as insertItem but writes it to MY_ITEMS.
		ContentValues initialValues = new ContentValues();
		initialValues.put("ITEM_ID_COLUMN", relevan.getId());
		initialValues.put("NAME_COLUMN", relevan.getNombre());
		initialValues.put("IMAGE_COLUMN", relevan.getImagen());
		initialValues.put("IMAGE_KEYBOARD_COLUMN", relevan.getImagen_keyboard());
		initialValues.put("IMAGE_CONTENT_TYPE_COLUMN", relevan.getImagenContentType());
		initialValues.put("ENTORNO_COLUMN", relevan.getEntorno());
		initialValues.put("SECURITY_DOMAIN_COLUMN", relevan.getSecurityDomain());
		initialValues.put("DELETED_COLUMN", relevan.getDeleted());
		initialValues.put("PRECIO_COLUMN", relevan.getPrecio());
		initialValues.put("CREACION_COLUMN", relevan.getCreacion());
		initialValues.put("PADRE_ID_COLUMN", relevan.getPadreId());
		initialValues.put("PADRE_NOMBRE_COLUMN", relevan.getPadreNombre());
		initialValues.put("EMPRESA_ID_COLUMN", relevan.getEmpresaId());
		initialValues.put("EMPRESA_NOMBRE_COLUMN", relevan.getEmpresaNombre());
		initialValues.put("CATEGORIA_ID_COLUMN", relevan.getCategoriaId());
		initialValues.put("CATEGORIA_NOMBRE_COLUMN", relevan.getCategoriaNombre());
		initialValues.put("POSITION_COLUMN", pos);
		initialValues.put("COMPRADO_COLUMN", relevan.isComprado());

		final long id = insertMyItem(initialValues);

		// SQLiteDatabase.insert returns -1 on failure, so stickers are written only when the item
		// row exists to link them to.
		if (id != -1){
			// Add new stickers
			for (Sticker sticker : relevan.getStickers()) {
				// The link is the new MY_ITEMS row id, not relevan.getId(). Each sticker's row id
				// is only logged. Nothing runs in a transaction, so the item row and any stickers
				// already written stay in place if a later sticker insert fails.
				final long id_sticker = insertMySticker(sticker, id);
				Log.d("DAO", "ID_STICKER: " + id_sticker);
			}
		}
		return id;
	}
	
	// Create a new sticker given an ID_ITEM
	public long insertMySticker(Sticker sticker, long id) {
		// Writes to MY_STICKERS and puts the parent in T5_id, the column insertMyItem fills with
		// the MY_ITEMS row id.
		ContentValues initialValues = new ContentValues();
		initialValues.put("STICKER_ID_COLUMN", sticker.getId());
		initialValues.put("T5_id", id);
		initialValues.put("NAME_COLUMN", sticker.getNombre());
		initialValues.put("IMAGE_COLUMN", sticker.getImagen());
		initialValues.put("IMAGE_CONTENT_TYPE_COLUMN", sticker.getImagenContentType());
		initialValues.put("ENTORNO_COLUMN", sticker.getEntorno());
		initialValues.put("SECURITY_DOMAIN_COLUMN", sticker.getSecurityDomain());
		initialValues.put("DELETED_COLUMN", sticker.getDeleted());

		return insertMySticker(initialValues);
	}

	// Create a new sticker given an ID_ITEM
	public long insertSticker(Sticker sticker, long id) {
		// Writes to STICKERS and puts the parent in T1_id, the column that getStickersById,
		// updateSticker and deleteStickers filter on.
		ContentValues initialValues = new ContentValues();
		initialValues.put("STICKER_ID_COLUMN", sticker.getId());
		initialValues.put("T1_id", id);
		initialValues.put("NAME_COLUMN", sticker.getNombre());
		initialValues.put("IMAGE_COLUMN", sticker.getImagen());
		initialValues.put("IMAGE_CONTENT_TYPE_COLUMN", sticker.getImagenContentType());
		initialValues.put("ENTORNO_COLUMN", sticker.getEntorno());
		initialValues.put("SECURITY_DOMAIN_COLUMN", sticker.getSecurityDomain());
		initialValues.put("DELETED_COLUMN", sticker.getDeleted());

		return insertSticker(initialValues);
	}

	// Create a new favourite
	public long insertFav(Sticker sticker) {
		// CREACION_COLUMN is stamped with the current DateUtils time, and T1_id is taken from the
		// sticker's own parent id rather than passed in.
		ContentValues initialValues = new ContentValues();
		initialValues.put("STICKER_ID_COLUMN", sticker.getId());
		initialValues.put("NAME_COLUMN", sticker.getNombre());
		initialValues.put("IMAGE_COLUMN", sticker.getImagen());
		initialValues.put("IMAGE_CONTENT_TYPE_COLUMN", sticker.getImagenContentType());
		initialValues.put("ENTORNO_COLUMN", sticker.getEntorno());
		initialValues.put("SECURITY_DOMAIN_COLUMN", sticker.getSecurityDomain());
		initialValues.put("DELETED_COLUMN", sticker.getDeleted());
		initialValues.put("CREACION_COLUMN", DateUtils.getDateTime());
		initialValues.put("T1_id", sticker.getParentId());

		return insertFav(initialValues);
	}

	// Update a sticker of the given ID_ITEM
	public long updateSticker(Sticker sticker, int idItem) {
		// Leaves T1_id unchanged and matches on idItem plus sticker id. The result is the number
		// of STICKERS rows changed, which is 0 when no such pair exists.
		ContentValues initialValues = new ContentValues();
		initialValues.put("STICKER_ID_COLUMN", sticker.getId());
		initialValues.put("NAME_COLUMN", sticker.getNombre());
		initialValues.put("IMAGE_COLUMN", sticker.getImagen());
		initialValues.put("IMAGE_CONTENT_TYPE_COLUMN", sticker.getImagenContentType());
		initialValues.put("ENTORNO_COLUMN", sticker.getEntorno());
		initialValues.put("SECURITY_DOMAIN_COLUMN", sticker.getSecurityDomain());
		initialValues.put("DELETED_COLUMN", sticker.getDeleted());

		return updateSticker(initialValues, idItem, sticker.getId());
	}

	// Update the position of a favourite
	public long updateFav(Sticker sticker) {
		// Only POSITION_COLUMN changes, on the row keyed by the sticker's parent id and its own
		// id.
		ContentValues initialValues = new ContentValues();
		initialValues.put("POSITION_COLUMN", sticker.getPosition());

		return updateFav(initialValues, sticker.getParentId(), sticker.getId());
	}

	// Update an item
	public long updateItem(Relevan relevan) {

		// POSITION_COLUMN is deliberately absent, so an update keeps the row's position.
		// ITEM_ID_COLUMN is rewritten with the value it is matched on, and the result is 0 if no
		// ITEMS row has that id.
		ContentValues initialValues = new ContentValues();
		initialValues.put("ITEM_ID_COLUMN", relevan.getId());
		initialValues.put("NAME_COLUMN", relevan.getNombre());
		initialValues.put("IMAGE_COLUMN", relevan.getImagen());
		initialValues.put("IMAGE_KEYBOARD_COLUMN", relevan.getImagen_keyboard());
		initialValues.put("IMAGE_CONTENT_TYPE_COLUMN", relevan.getImagenContentType());
		initialValues.put("ENTORNO_COLUMN", relevan.getEntorno());
		initialValues.put("SECURITY_DOMAIN_COLUMN", relevan.getSecurityDomain());
		initialValues.put("DELETED_COLUMN", relevan.getDeleted());
		initialValues.put("PRECIO_COLUMN", relevan.getPrecio());
		initialValues.put("CREACION_COLUMN", relevan.getCreacion());
		initialValues.put("PADRE_ID_COLUMN", relevan.getPadreId());
		initialValues.put("PADRE_NOMBRE_COLUMN", relevan.getPadreNombre());
		initialValues.put("EMPRESA_ID_COLUMN", relevan.getEmpresaId());
		initialValues.put("EMPRESA_NOMBRE_COLUMN", relevan.getEmpresaNombre());
		initialValues.put("CATEGORIA_ID_COLUMN", relevan.getCategoriaId());
		initialValues.put("CATEGORIA_NOMBRE_COLUMN", relevan.getCategoriaNombre());
		initialValues.put("COMPRADO_COLUMN", relevan.isComprado());

		return updateItem(initialValues, relevan.getId());
	}

	// Update the position of a myItem
	public long updateMyItem(Relevan relevan) {
		// Only POSITION_COLUMN is written, which is the value getMyItemsDB sorts on.
		ContentValues initialValues = new ContentValues();
		initialValues.put("POSITION_COLUMN", relevan.getPosition());

		return updateMyItem(initialValues, relevan.getId());
	}

	// Create a new recent entry
	public long insertRecents(Sticker sticker) {
		// Stamping CREACION_COLUMN with the current time puts the new entry at the top of
		// getRecents.
		ContentValues initialValues = new ContentValues();
		initialValues.put("STICKER_ID_COLUMN", sticker.getId());
		initialValues.put("T1_id", sticker.getParentId());
		initialValues.put("NAME_COLUMN", sticker.getNombre());
		initialValues.put("IMAGE_COLUMN", sticker.getImagen());
		initialValues.put("IMAGE_CONTENT_TYPE_COLUMN", sticker.getImagenContentType());
		initialValues.put("ENTORNO_COLUMN", sticker.getEntorno());
		initialValues.put("SECURITY_DOMAIN_COLUMN", sticker.getSecurityDomain());
		initialValues.put("CREACION_COLUMN", DateUtils.getDateTime());
		initialValues.put("DELETED_COLUMN", sticker.getDeleted());

		return insertRecents(initialValues);
	}

	// Update a recent entry and refresh its creation date
	public long updateRecents(Sticker sticker) {
		// STICKER_ID_COLUMN and T1_id are left unchanged, because the id and image identify the
		// row. The result is 0 when no recent entry matches, so nothing is inserted in that case.
		ContentValues initialValues = new ContentValues();
		initialValues.put("NAME_COLUMN", sticker.getNombre());
		initialValues.put("IMAGE_COLUMN", sticker.getImagen());
		initialValues.put("IMAGE_CONTENT_TYPE_COLUMN", sticker.getImagenContentType());
		initialValues.put("ENTORNO_COLUMN", sticker.getEntorno());
		initialValues.put("SECURITY_DOMAIN_COLUMN", sticker.getSecurityDomain());
		initialValues.put("CREACION_COLUMN", DateUtils.getDateTime());
		initialValues.put("DELETED_COLUMN", sticker.getDeleted());

		return updateRecents(initialValues, sticker.getId(), sticker.getImagen());
	}

	/**
	 * SQLiteDatabase.update returns an int row count, which is widened to long here.
	 */
	public long updateRecents(ContentValues values, int idItem, String imagen) {
		return database.update("RECENTS", values, "STICKER_ID_COLUMN"
				+ "=? AND " + "IMAGE_COLUMN" + "=?",
				new String[] { String.valueOf(idItem), imagen });
	}

	public long updateItem(ContentValues values, int idItem) {
		// Matches on the ITEMS ITEM_ID_COLUMN value, not on _ID.
		return database.update("ITEMS", values, "ITEM_ID_COLUMN" + "=?",
				new String[] { String.valueOf(idItem) });
	}

	public long updateMyItem(ContentValues values, int idItem) {
		// Matches on MY_ITEMS ITEM_ID_COLUMN, the value that insertMyItem copied from
		// relevan.getId().
		return database.update("MY_ITEMS", values, "ITEM_ID_COLUMN" + "=?",
				new String[] { String.valueOf(idItem) });
	}

	public long updateSticker(ContentValues values, int idItem, int idSticker) {
		// Both T1_id and STICKER_ID_COLUMN must match, so a sticker id that appears under two
		// items is updated only for the given item.
		return database.update("STICKERS", values, "T1_id" + "=? AND "
				+ "STICKER_ID_COLUMN" + "=?",
				new String[] { String.valueOf(idItem), String.valueOf(idSticker) });
	}

	public long updateFav(ContentValues values, int idItem, int idSticker) {
		// Keyed on T1_id and sticker id, unlike getFavsById and deleteMyFav, which key on image
		// and sticker id.
		return database.update("MY_FAVS", values, "T1_id" + "=? AND "
				+ "STICKER_ID_COLUMN" + "=?",
				new String[] { String.valueOf(idItem), String.valueOf(idSticker) });
	}

	// Create a new item with the given values
	public synchronized long insertItem(ContentValues values) {
		// SQLiteDatabase.insert reports failure as -1 instead of throwing, so callers must check
		// the result, as insertMyItem does.
		return database.insert("ITEMS", null, values);
	}

	// Create a new myItem with the given values
	public synchronized long insertMyItem(ContentValues values) {
		// Returns the MY_ITEMS row id that insertMyItem uses as the T5_id for the item's stickers.
		return database.insert("MY_ITEMS", null, values);
	}
	
	// Create a new my sticker with the given values
	public synchronized long insertMySticker(ContentValues values) {
		return database.insert("MY_STICKERS", null, values);
	}

	// Create a new sticker with the given values
	public synchronized long insertSticker(ContentValues values) {
		return database.insert("STICKERS", null, values);
	}

	/**
	 * Removes every STICKERS row under the item and returns how many were deleted, which is 0 when
	 * there were none.
	 */
	public synchronized long deleteStickers(int idItem) {
		return database.delete("STICKERS", "T1_id" + "=?",
				new String[] { String.valueOf(idItem) });
	}

	// Delete the item with the given row id
	public synchronized long deleteItem(String id) {
		// Matches the local _ID row id as text, not ITEM_ID_COLUMN, so callers pass the _ID read
		// from a query cursor.
		return database.delete("ITEMS", BaseColumns._ID + "=?",
				new String[] { id });
	}

	// Create a new recent entry with the given values
	public synchronized long insertRecents(ContentValues values) {
		// Returns the RECENTS row id, or -1 when the insert fails.
		return database.insert("RECENTS", null, values);
	}

	// Delete the favourite matching the given image and sticker id
	public synchronized long deleteMyFav(String imagen, int idSticker) {
		// Deletes every MY_FAVS row with this image and sticker id and returns the count. A null
		// imagen matches nothing, because "= NULL" is never true in SQL.
		return database.delete("MY_FAVS", "IMAGE_COLUMN" + "=? AND "
				+ "STICKER_ID_COLUMN" + "=?", new String[] { imagen, String.valueOf(idSticker) });
	}

	// Create a new favourite with the given values
	public synchronized long insertFav(ContentValues values) {
		// Returns the MY_FAVS row id, or -1 on failure.
		return database.insert("MY_FAVS", null, values);
	}

}
