/*
 * Stores and loads Menu records in the menu table of a Room database. insertMenus hands a whole
 * list to a MenuInsertionAdapter inside one transaction, so the batch is written completely or not
 * at all. getMenus runs an unfiltered SELECT, copies each row's eleven columns onto a new Menu
 * through its setters and returns them in a list. Both methods use the RoomDatabase given to the
 * constructor, and each first checks that it is not being called from within a suspending
 * transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.alrolix.android.envbook.db.MenuDAO;
import com.alrolix.android.envbook.model.Menu;

import java.util.ArrayList;
import java.util.List;

public final class MenuDaoImpl implements MenuDAO {
    /**
     * Database used by both methods; the insertion adapter is bound to this same instance in the
     * constructor.
     */
    public final RoomDatabase __db;

    public final MenuInsertionAdapter __insertionAdapterOfMenu;

    public MenuDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfMenu = new MenuInsertionAdapter(db);
    }

    @Override
    public void insertMenus(List<Menu> menus) {
        // Fails fast if the caller is inside a suspending transaction, before a regular
        // transaction is opened here.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter binds and runs one INSERT OR REPLACE per list element. If any of them
            // throws, setTransactionSuccessful is never reached and endTransaction in the finally
            // block rolls back every row of the batch. An empty list commits an empty transaction.
            this.__insertionAdapterOfMenu.insert(menus);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Menu> getMenus() {
        // No WHERE and no ORDER BY, so every row comes back in whatever order SQLite yields, and
        // the sort column plays no part in ordering here. SQLite ignores case in table names, so
        // this reads the table the adapter writes as `Menu`.
        final String _sql = "SELECT * FROM menu";
        // Zero bind arguments because the query has no placeholders; the pooled statement goes
        // back through release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indexes are looked up by name once, before the loop, so the column order of SELECT *
            // does not matter. A missing column throws here, before any Menu is built.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "entrance");
            final int _cursorIndexOfEntranceIos = CursorUtil.getColumnIndexOrThrow(_cursor, "entranceIos");
            final int _cursorIndexOfEntranceAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "entranceAndroid");
            final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            // Sized from the row count; an empty table yields an empty list, never null.
            final List<Menu> _result = new ArrayList<Menu>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Menu _item;
                _item = new Menu();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final String _tmpIcon;
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                _item.setIcon(_tmpIcon);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpEntrance;
                _tmpEntrance = _cursor.getString(_cursorIndexOfEntrance);
                _item.setEntrance(_tmpEntrance);
                final String _tmpEntranceIos;
                _tmpEntranceIos = _cursor.getString(_cursorIndexOfEntranceIos);
                _item.setEntranceIos(_tmpEntranceIos);
                final String _tmpEntranceAndroid;
                _tmpEntranceAndroid = _cursor.getString(_cursorIndexOfEntranceAndroid);
                _item.setEntranceAndroid(_tmpEntranceAndroid);
                final int _tmpAvailable;
                // available and sort are read as ints and the rest as strings, matching how
                // MenuInsertionAdapter binds them.
                _tmpAvailable = _cursor.getInt(_cursorIndexOfAvailable);
                _item.setAvailable(_tmpAvailable);
                final int _tmpSort;
                _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                _item.setSort(_tmpSort);
                final String _tmpCreateDate;
                _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
                _item.setCreateDate(_tmpCreateDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the pooled statement
            // returned on every path.
            _cursor.close();
            _statement.release();
        }
    }
}
