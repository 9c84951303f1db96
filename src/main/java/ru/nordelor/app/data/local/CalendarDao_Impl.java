/*
 * Implements CalendarDao over Room's SQLite database for the calendar_events table, offering one
 * batched write, one live query and two one-shot reads. Writes go through an upsertion adapter
 * that binds each CalendarEventEntity field to a numbered parameter, trying an INSERT first and an
 * UPDATE on a key conflict. Reads map each cursor row back to a CalendarEventEntity by looking up
 * columns by name, turning SQL NULL into Java null and passing kind and fasting through one shared
 * Converters instance. Every database call is wrapped by CoroutinesRoom, so results arrive as
 * suspend results or a Flow.
 */
package ru.nordelor.app.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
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

import ru.nordelor.app.domain.EventKind;
import ru.nordelor.app.domain.FastingLevel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarDao_Impl implements CalendarDao {
  // Database that every query, the transaction in upsertAll and both adapters' statements run
  // against.
  private final RoomDatabase __db;

  // Combines the INSERT and UPDATE adapters below: Room's upsert tries the insert for each entity
  // and, when it fails on a unique constraint, runs the update for that entity instead.
  private final EntityUpsertionAdapter<CalendarEventEntity> __upsertionAdapterOfCalendarEventEntity;

  // One converter instance shared by both binders and both row-reading methods for the kind and
  // fasting columns.
  private final Converters __converters = new Converters();

  public CalendarDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfCalendarEventEntity = new EntityUpsertionAdapter<CalendarEventEntity>(new EntityInsertionAdapter<CalendarEventEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) writes NULL instead of an id of 0, so an unsaved entity (id 0) is inserted
        // without a fixed id and the key column supplies the value. The fourteen placeholders
        // follow this column order, which the bind indexes 1 to 14 below must match.
        return "INSERT INTO `calendar_events` (`id`,`month`,`day`,`pascha_offset`,`span_days`,`end_month`,`end_day`,`kind`,`priority`,`title_ru`,`title_cu`,`description`,`fasting`,`icon_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CalendarEventEntity entity) {
        // Parameter indexes are 1-based and mirror the column list; the id is bound as-is and
        // nullif in the SQL decides whether 0 becomes NULL.
        statement.bindLong(1, entity.getId());
        // Nullable Integer fields (month, day, pascha offset, end month, end day) are bound as
        // NULL when absent, because unboxing a null into bindLong would throw a
        // NullPointerException.
        if (entity.getMonth() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getMonth());
        }
        if (entity.getDay() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getDay());
        }
        if (entity.getPaschaOffset() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getPaschaOffset());
        }
        // spanDays has no null branch, so it is always written as a number.
        statement.bindLong(5, entity.getSpanDays());
        if (entity.getEndMonth() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getEndMonth());
        }
        if (entity.getEndDay() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getEndDay());
        }
        // kind is turned into text by the converter and bound without a null check, so
        // kindToString is expected to return a non-null string for every EventKind.
        final String _tmp = __converters.kindToString(entity.getKind());
        statement.bindString(8, _tmp);
        statement.bindLong(9, entity.getPriority());
        // Both titles and the description are bound as strings with no null branch, so these
        // columns always receive a value.
        statement.bindString(10, entity.getTitleRu());
        statement.bindString(11, entity.getTitleCu());
        statement.bindString(12, entity.getDescription());
        // fasting may convert to null, which is stored as SQL NULL; reading back hands that null
        // to stringToFast.
        final String _tmp_1 = __converters.fastToString(entity.getFasting());
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_1);
        }
        // A missing icon id is stored as NULL in icon_id.
        if (entity.getIconId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getIconId());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<CalendarEventEntity>(__db) {
      @Override
      protected String createQuery() {
        // The UPDATE rewrites all fourteen columns, including id, on the row whose id equals the
        // entity's; it runs only after the insert hit a conflict.
        return "UPDATE `calendar_events` SET `id` = ?,`month` = ?,`day` = ?,`pascha_offset` = ?,`span_days` = ?,`end_month` = ?,`end_day` = ?,`kind` = ?,`priority` = ?,`title_ru` = ?,`title_cu` = ?,`description` = ?,`fasting` = ?,`icon_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CalendarEventEntity entity) {
        // Parameters 1 to 14 bind the same values in the same order as the insert binder, keeping
        // both statements in step with the column list.
        statement.bindLong(1, entity.getId());
        if (entity.getMonth() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getMonth());
        }
        if (entity.getDay() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getDay());
        }
        if (entity.getPaschaOffset() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getPaschaOffset());
        }
        statement.bindLong(5, entity.getSpanDays());
        if (entity.getEndMonth() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getEndMonth());
        }
        if (entity.getEndDay() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getEndDay());
        }
        final String _tmp = __converters.kindToString(entity.getKind());
        statement.bindString(8, _tmp);
        statement.bindLong(9, entity.getPriority());
        statement.bindString(10, entity.getTitleRu());
        statement.bindString(11, entity.getTitleCu());
        statement.bindString(12, entity.getDescription());
        final String _tmp_1 = __converters.fastToString(entity.getFasting());
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_1);
        }
        if (entity.getIconId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getIconId());
        }
        // Parameter 15 feeds the WHERE clause with the entity's own id, so the row is matched by
        // key and its id is rewritten to the same value.
        statement.bindLong(15, entity.getId());
      }
    });
  }

  @Override
  public Object upsertAll(final List<CalendarEventEntity> items,
      final Continuation<? super Unit> $completion) {
    // true tells CoroutinesRoom the block is transactional, so it runs on the database's
    // transaction dispatcher; the block still opens the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All items are written inside one transaction, so either every entity is inserted or
        // updated, or, if any statement throws, none of them are.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfCalendarEventEntity.upsert(items);
          // Marking success before endTransaction is what commits; when an exception skips this
          // line, endTransaction rolls the batch back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs on every exit path so the transaction is never left open.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<CalendarEventEntity>> observeAll() {
    // No WHERE or ORDER BY: the whole table is emitted in whatever order SQLite returns it.
    final String _sql = "SELECT * FROM calendar_events";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow reruns the Callable whenever Room sees the calendar_events table change, emitting
    // a fresh list each time; false means the reads are not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"calendar_events"}, new Callable<List<CalendarEventEntity>>() {
      @Override
      public List<CalendarEventEntity> call() throws Exception {
        // The same statement object is reused on every rerun, which is why it is released only in
        // finalize below and not after the first query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so SELECT * column order does not matter;
          // getColumnIndexOrThrow throws if the table lacks any of them.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfPaschaOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "pascha_offset");
          final int _cursorIndexOfSpanDays = CursorUtil.getColumnIndexOrThrow(_cursor, "span_days");
          final int _cursorIndexOfEndMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "end_month");
          final int _cursorIndexOfEndDay = CursorUtil.getColumnIndexOrThrow(_cursor, "end_day");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfTitleRu = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ru");
          final int _cursorIndexOfTitleCu = CursorUtil.getColumnIndexOrThrow(_cursor, "title_cu");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFasting = CursorUtil.getColumnIndexOrThrow(_cursor, "fasting");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_id");
          // Sized to the row count; an empty table yields an empty list, never null.
          final List<CalendarEventEntity> _result = new ArrayList<CalendarEventEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CalendarEventEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Integer _tmpMonth;
            // isNull is checked first so a stored NULL month stays null instead of reading as a
            // number; the other nullable columns follow the same pattern.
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
            final int _tmpSpanDays;
            // span_days has no null check, matching the insert side that always writes a value.
            _tmpSpanDays = _cursor.getInt(_cursorIndexOfSpanDays);
            final Integer _tmpEndMonth;
            if (_cursor.isNull(_cursorIndexOfEndMonth)) {
              _tmpEndMonth = null;
            } else {
              _tmpEndMonth = _cursor.getInt(_cursorIndexOfEndMonth);
            }
            final Integer _tmpEndDay;
            if (_cursor.isNull(_cursorIndexOfEndDay)) {
              _tmpEndDay = null;
            } else {
              _tmpEndDay = _cursor.getInt(_cursorIndexOfEndDay);
            }
            final String _tmpKind;
            // kind is read without a null check and then mapped to an EventKind by the shared
            // converter.
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final EventKind _tmpKind_1;
            _tmpKind_1 = __converters.stringToKind(_tmpKind);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpTitleRu;
            _tmpTitleRu = _cursor.getString(_cursorIndexOfTitleRu);
            final String _tmpTitleCu;
            _tmpTitleCu = _cursor.getString(_cursorIndexOfTitleCu);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmp;
            // A NULL fasting cell is passed on as null, leaving stringToFast to decide what null
            // maps to.
            if (_cursor.isNull(_cursorIndexOfFasting)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFasting);
            }
            final FastingLevel _tmpFasting;
            _tmpFasting = __converters.stringToFast(_tmp);
            final Long _tmpIconId;
            if (_cursor.isNull(_cursorIndexOfIconId)) {
              _tmpIconId = null;
            } else {
              _tmpIconId = _cursor.getLong(_cursorIndexOfIconId);
            }
            // Arguments follow the CalendarEventEntity constructor order, which matches the column
            // order of the insert statement.
            _item = new CalendarEventEntity(_tmpId,_tmpMonth,_tmpDay,_tmpPaschaOffset,_tmpSpanDays,_tmpEndMonth,_tmpEndDay,_tmpKind_1,_tmpPriority,_tmpTitleRu,_tmpTitleCu,_tmpDescription,_tmpFasting,_tmpIconId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run even if mapping a row throws; the statement stays
          // alive for the next rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing in finalize ties the pooled statement's lifetime to the Callable, which the
        // Flow keeps for every rerun.
        _statement.release();
      }
    });
  }

  @Override
  public Object byId(final long id, final Continuation<? super CalendarEventEntity> $completion) {
    final String _sql = "SELECT * FROM calendar_events WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // acquire(_sql, 1) reserved one argument slot, filled here with the requested id.
    _statement.bindLong(_argIndex, id);
    // The cancellation signal lets the running query stop when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CalendarEventEntity>() {
      @Override
      public CalendarEventEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfPaschaOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "pascha_offset");
          final int _cursorIndexOfSpanDays = CursorUtil.getColumnIndexOrThrow(_cursor, "span_days");
          final int _cursorIndexOfEndMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "end_month");
          final int _cursorIndexOfEndDay = CursorUtil.getColumnIndexOrThrow(_cursor, "end_day");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfTitleRu = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ru");
          final int _cursorIndexOfTitleCu = CursorUtil.getColumnIndexOrThrow(_cursor, "title_cu");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFasting = CursorUtil.getColumnIndexOrThrow(_cursor, "fasting");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_id");
          final CalendarEventEntity _result;
          // Only the first row is read; when no row matches the id, the method resolves to null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Integer _tmpMonth;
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
            final int _tmpSpanDays;
            _tmpSpanDays = _cursor.getInt(_cursorIndexOfSpanDays);
            final Integer _tmpEndMonth;
            if (_cursor.isNull(_cursorIndexOfEndMonth)) {
              _tmpEndMonth = null;
            } else {
              _tmpEndMonth = _cursor.getInt(_cursorIndexOfEndMonth);
            }
            final Integer _tmpEndDay;
            if (_cursor.isNull(_cursorIndexOfEndDay)) {
              _tmpEndDay = null;
            } else {
              _tmpEndDay = _cursor.getInt(_cursorIndexOfEndDay);
            }
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final EventKind _tmpKind_1;
            _tmpKind_1 = __converters.stringToKind(_tmpKind);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpTitleRu;
            _tmpTitleRu = _cursor.getString(_cursorIndexOfTitleRu);
            final String _tmpTitleCu;
            _tmpTitleCu = _cursor.getString(_cursorIndexOfTitleCu);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFasting)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFasting);
            }
            final FastingLevel _tmpFasting;
            _tmpFasting = __converters.stringToFast(_tmp);
            final Long _tmpIconId;
            if (_cursor.isNull(_cursorIndexOfIconId)) {
              _tmpIconId = null;
            } else {
              _tmpIconId = _cursor.getLong(_cursorIndexOfIconId);
            }
            _result = new CalendarEventEntity(_tmpId,_tmpMonth,_tmpDay,_tmpPaschaOffset,_tmpSpanDays,_tmpEndMonth,_tmpEndDay,_tmpKind_1,_tmpPriority,_tmpTitleRu,_tmpTitleCu,_tmpDescription,_tmpFasting,_tmpIconId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Unlike observeAll, this statement runs once, so it is released right after its single
          // query, together with the cursor.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object count(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM calendar_events";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns one row even for an empty table, so the else branch only guards
          // against a missing row; getInt(0) reads that single unnamed column by position.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Empty because the only converter used, Converters, is constructed by this class itself rather
  // than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
