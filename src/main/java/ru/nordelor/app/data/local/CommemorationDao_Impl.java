/*
 * Implements CommemorationDao on top of a RoomDatabase: an insertion adapter writes commemoration
 * rows, a one-shot suspend query reads them back by icon, and two Flow queries join commemorations
 * with icons. The suspend methods run a Callable through CoroutinesRoom.execute and deliver its
 * result to the caller's Continuation. The Flow methods hand their Callable to
 * CoroutinesRoom.createFlow, which runs it again whenever the listed tables change. Each reader
 * walks a Cursor row by row, turns SQL NULL into null and stored integers into booleans, and
 * closes the cursor in a finally block.
 */
package ru.nordelor.app.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import ru.nordelor.app.domain.IconSource;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommemorationDao_Impl implements CommemorationDao {
  // Every query, transaction and Flow in this class runs against this database, and createFlow
  // relies on its change tracking to know when to requery.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertAll call; it prepares the INSERT OR
  // REPLACE statement and binds each entity into it.
  private final EntityInsertionAdapter<CommemorationEntity> __insertionAdapterOfCommemorationEntity;

  // Used only when reading icon rows, to turn the stored source text into an IconSource.
  private final Converters __converters = new Converters();

  public CommemorationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommemorationEntity = new EntityInsertionAdapter<CommemorationEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) stores NULL instead of an id of 0, so an unsaved entity with id 0 lets the
        // database supply the key, while an id such as 7 is written as 7; OR REPLACE overwrites an
        // existing row that collides on a key instead of failing.
        return "INSERT OR REPLACE INTO `commemorations` (`id`,`icon_id`,`month`,`day`,`pascha_offset`,`is_always`,`label`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CommemorationEntity entity) {
        // Bind positions 1 to 7 follow the column list in the query above; changing one order
        // without the other would write values into the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getIconId());
        // Month, day and pascha offset are nullable and bound as SQL NULL when absent, so a row
        // can hold a fixed date, an offset, or neither.
        if (entity.getMonth() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getMonth());
        }
        if (entity.getDay() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getDay());
        }
        if (entity.getPaschaOffset() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getPaschaOffset());
        }
        // The flag is stored as 1 or 0; the readers below treat any nonzero value as true.
        final int _tmp = entity.isAlways() ? 1 : 0;
        statement.bindLong(6, _tmp);
        // The label is bound without a null check, so it is expected to be non-null.
        statement.bindString(7, entity.getLabel());
      }
    };
  }

  // Suspends until the whole list is written. The explicit transaction makes the batch
  // all-or-nothing: if any insert throws, setTransactionSuccessful is skipped and endTransaction
  // rolls back every row from this call. An empty list commits an empty transaction.
  @Override
  public Object insertAll(final List<CommemorationEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCommemorationEntity.insert(items);
          // Must run after all inserts and before endTransaction; without it the finally block
          // would roll the batch back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns every commemoration row for one icon, or an empty list when it has none. The statement
  // is acquired and bound before execute and released after the cursor closes, so it is used for
  // exactly one query.
  @Override
  public Object forIcon(final long iconId,
      final Continuation<? super List<CommemorationEntity>> $completion) {
    final String _sql = "SELECT * FROM commemorations WHERE icon_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, iconId);
    // Lets cancelling the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the query runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CommemorationEntity>>() {
      @Override
      public List<CommemorationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once before the loop, so the mapping does not depend on
          // the column order of SELECT *; a missing column throws instead of reading the wrong
          // data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_id");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfPaschaOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "pascha_offset");
          final int _cursorIndexOfIsAlways = CursorUtil.getColumnIndexOrThrow(_cursor, "is_always");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          // The cursor count presizes the list, and rows are added in cursor order.
          final List<CommemorationEntity> _result = new ArrayList<CommemorationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CommemorationEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIconId;
            _tmpIconId = _cursor.getLong(_cursorIndexOfIconId);
            final Integer _tmpMonth;
            // isNull is checked first because reading a NULL with getInt gives 0, which could not
            // be told apart from a stored 0.
            if (_cursor.isNull(_cursorIndexOfMonth)) {
              _tmpMonth = null;
            } else {
              _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            }
            final Integer _tmpDay;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmpDay = null;
            } else {
              _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            }
            final Integer _tmpPaschaOffset;
            if (_cursor.isNull(_cursorIndexOfPaschaOffset)) {
              _tmpPaschaOffset = null;
            } else {
              _tmpPaschaOffset = _cursor.getInt(_cursorIndexOfPaschaOffset);
            }
            final boolean _tmpIsAlways;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAlways);
            // Matches the 1 or 0 written by the adapter; any nonzero value reads as true.
            _tmpIsAlways = _tmp != 0;
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            _item = new CommemorationEntity(_tmpId,_tmpIconId,_tmpMonth,_tmpDay,_tmpPaschaOffset,_tmpIsAlways,_tmpLabel);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing hands the statement back to RoomSQLiteQuery's pool, so it must not be
          // touched after this point.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the icons that have a commemoration on the given month and day, and emits again when
  // either table changes. Because of the inner join, an icon with two commemorations on that date
  // appears twice and an icon with none is absent. Rows stored only with a pascha offset have NULL
  // month and day, and NULL never equals a bound value, so they never match here.
  @Override
  public Flow<List<IconEntity>> observeForDay(final int month, final int day) {
    final String _sql = "\n"
            + "        SELECT i.* FROM icons i\n"
            + "        INNER JOIN commemorations c ON c.icon_id = i.id\n"
            + "        WHERE c.month = ? AND c.day = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Month goes to the first placeholder and day to the second, matching their order in the WHERE
    // clause.
    _statement.bindLong(_argIndex, month);
    _argIndex = 2;
    _statement.bindLong(_argIndex, day);
    // Changes to either named table rerun the Callable; the same bound statement is reused on
    // every rerun, so it is not released after each query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"icons",
            "commemorations"}, new Callable<List<IconEntity>>() {
      @Override
      public List<IconEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns of i.* are found by name, so the icons table's column order does not matter.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfSubcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory_id");
          final int _cursorIndexOfTitleRu = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ru");
          final int _cursorIndexOfTitleCu = CursorUtil.getColumnIndexOrThrow(_cursor, "title_cu");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfOkladMaskPath = CursorUtil.getColumnIndexOrThrow(_cursor, "oklad_mask_path");
          final int _cursorIndexOfPrayerTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "prayer_title");
          final int _cursorIndexOfPrayerText = CursorUtil.getColumnIndexOrThrow(_cursor, "prayer_text");
          final int _cursorIndexOfTroparion = CursorUtil.getColumnIndexOrThrow(_cursor, "troparion");
          final int _cursorIndexOfKontakion = CursorUtil.getColumnIndexOrThrow(_cursor, "kontakion");
          final int _cursorIndexOfCommemorationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "commemoration_label");
          final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspect_ratio");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfCandleSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "candle_seconds");
          final List<IconEntity> _result = new ArrayList<IconEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IconEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpSubcategoryId;
            if (_cursor.isNull(_cursorIndexOfSubcategoryId)) {
              _tmpSubcategoryId = null;
            } else {
              _tmpSubcategoryId = _cursor.getLong(_cursorIndexOfSubcategoryId);
            }
            final String _tmpTitleRu;
            _tmpTitleRu = _cursor.getString(_cursorIndexOfTitleRu);
            final String _tmpTitleCu;
            _tmpTitleCu = _cursor.getString(_cursorIndexOfTitleCu);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final IconSource _tmpSource;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSource);
            // The stored text is not an IconSource yet; Converters.stringToSource maps it.
            _tmpSource = __converters.stringToSource(_tmp);
            final String _tmpOkladMaskPath;
            if (_cursor.isNull(_cursorIndexOfOkladMaskPath)) {
              _tmpOkladMaskPath = null;
            } else {
              _tmpOkladMaskPath = _cursor.getString(_cursorIndexOfOkladMaskPath);
            }
            final String _tmpPrayerTitle;
            if (_cursor.isNull(_cursorIndexOfPrayerTitle)) {
              _tmpPrayerTitle = null;
            } else {
              _tmpPrayerTitle = _cursor.getString(_cursorIndexOfPrayerTitle);
            }
            final String _tmpPrayerText;
            if (_cursor.isNull(_cursorIndexOfPrayerText)) {
              _tmpPrayerText = null;
            } else {
              _tmpPrayerText = _cursor.getString(_cursorIndexOfPrayerText);
            }
            final String _tmpTroparion;
            if (_cursor.isNull(_cursorIndexOfTroparion)) {
              _tmpTroparion = null;
            } else {
              _tmpTroparion = _cursor.getString(_cursorIndexOfTroparion);
            }
            final String _tmpKontakion;
            if (_cursor.isNull(_cursorIndexOfKontakion)) {
              _tmpKontakion = null;
            } else {
              _tmpKontakion = _cursor.getString(_cursorIndexOfKontakion);
            }
            final String _tmpCommemorationLabel;
            // Unlike the other optional text columns, this one is read without a null check.
            _tmpCommemorationLabel = _cursor.getString(_cursorIndexOfCommemorationLabel);
            final float _tmpAspectRatio;
            _tmpAspectRatio = _cursor.getFloat(_cursorIndexOfAspectRatio);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final long _tmpCandleSeconds;
            _tmpCandleSeconds = _cursor.getLong(_cursorIndexOfCandleSeconds);
            _item = new IconEntity(_tmpId,_tmpCategoryId,_tmpSubcategoryId,_tmpTitleRu,_tmpTitleCu,_tmpDescription,_tmpImagePath,_tmpSource,_tmpOkladMaskPath,_tmpPrayerTitle,_tmpPrayerText,_tmpTroparion,_tmpKontakion,_tmpCommemorationLabel,_tmpAspectRatio,_tmpIsFavorite,_tmpCandleSeconds);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this Callable is finalized, because the Flow may query
      // with it many times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits one DatedIcon for each commemoration with is_always equal to 0, together with its icon's
  // id, title and image path, and emits again when either table changes. Month, day and pascha
  // offset stay nullable, so callers can tell fixed-date rows from offset rows.
  @Override
  public Flow<List<DatedIcon>> observeDated() {
    final String _sql = "\n"
            + "        SELECT c.month AS month, c.day AS day, c.pascha_offset AS paschaOffset,\n"
            + "               i.id AS iconId, i.title_ru AS title, i.image_path AS imagePath\n"
            + "        FROM commemorations c\n"
            + "        INNER JOIN icons i ON i.id = c.icon_id\n"
            + "        WHERE c.is_always = 0\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"commemorations", "icons"}, new Callable<List<DatedIcon>>() {
      @Override
      public List<DatedIcon> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // There is no name lookup here: columns are read by position 0 to 5, in the order of the
          // SELECT aliases, so reordering that list would shift every field.
          final List<DatedIcon> _result = new ArrayList<DatedIcon>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatedIcon _item;
            final Integer _tmpMonth;
            if (_cursor.isNull(0)) {
              _tmpMonth = null;
            } else {
              _tmpMonth = _cursor.getInt(0);
            }
            final Integer _tmpDay;
            if (_cursor.isNull(1)) {
              _tmpDay = null;
            } else {
              _tmpDay = _cursor.getInt(1);
            }
            final Integer _tmpPaschaOffset;
            if (_cursor.isNull(2)) {
              _tmpPaschaOffset = null;
            } else {
              _tmpPaschaOffset = _cursor.getInt(2);
            }
            final long _tmpIconId;
            _tmpIconId = _cursor.getLong(3);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(4);
            final String _tmpImagePath;
            if (_cursor.isNull(5)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(5);
            }
            _item = new DatedIcon(_tmpMonth,_tmpDay,_tmpPaschaOffset,_tmpIconId,_tmpTitle,_tmpImagePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Held until the Callable is finalized, for the same reason as in observeForDay.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
