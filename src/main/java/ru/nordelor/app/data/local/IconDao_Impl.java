/*
 * Turns IconDao calls into SQL on a Room database and maps each result row back into IconEntity
 * objects. Writes are suspend calls made through CoroutinesRoom.execute, each inside a
 * transaction, using adapters and shared statements built once in the constructor. One-shot reads
 * are suspend calls that release their query object when done. The observe methods and search
 * return Flows that emit once and rerun their query whenever a listed table changes.
 * observeFullById also runs four batched follow-up queries and joins the icon's category,
 * subcategory, commemorations and tags in memory into an IconFull. All paths share one
 * RoomDatabase and one Converters instance for the source column.
 */
package ru.nordelor.app.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import ru.nordelor.app.domain.IconSource;

/**
 * Each write shape gets one adapter or shared statement, created in the constructor and reused on
 * every call, so SQL text is built only once per instance. Each reader maps the seventeen icons
 * columns by name into the IconEntity constructor in the same fixed order. A column change
 * therefore has to be mirrored in the five entity bind routines, in the update statements'
 * eighteenth placeholder, and in every row reader below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IconDao_Impl implements IconDao {
  // The database used by every adapter, shared statement, transaction and flow in this class; it
  // supplies the connection, the transaction calls and the invalidation tracking that drives the
  // Flow results.
  private final RoomDatabase __db;

  // A single converter instance used by all bind routines and row readers, so the source column is
  // always written through sourceToString and read back through stringToSource on the same object.
  private final Converters __converters = new Converters();

  // Used only by insertAll. Its OR REPLACE clause makes SQLite delete any existing row that
  // clashes on a unique key and write the new row in its place, so a bulk load never fails on a
  // duplicate id.
  private final EntityInsertionAdapter<IconEntity> __insertionAdapterOfIconEntity;

  // Used only by insert. OR ABORT makes a clashing row fail the statement with a constraint
  // exception, which rolls back the surrounding transaction instead of overwriting the stored row.
  private final EntityInsertionAdapter<IconEntity> __insertionAdapterOfIconEntity_1;

  // Used only by update. It finds the row by id and rewrites all seventeen columns from the
  // entity, so every field of the passed entity is stored, not just the changed ones.
  private final EntityDeletionOrUpdateAdapter<IconEntity> __updateAdapterOfIconEntity;

  // Shared statement behind toggleFavorite; acquire hands out the one compiled copy when it is
  // free, and release must follow so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfToggleFavorite;

  // Shared statement behind addCandleTime; it adds to the stored total in SQL rather than writing
  // a value computed in memory.
  private final SharedSQLiteStatement __preparedStmtOfAddCandleTime;

  // Shared statement behind deleteUser; its SQL deletes only rows whose source column holds the
  // USER literal.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  // Shared statement behind restoreState; it overwrites the favorite flag and candle total of one
  // row with absolute values.
  private final SharedSQLiteStatement __preparedStmtOfRestoreState;

  // Used only by upsertAll. It pairs a plain INSERT with a plain UPDATE keyed on id; Room's
  // upsertion adapter tries the insert first and runs the update when the insert hits a
  // unique-constraint failure, so a known row is updated in place rather than deleted and
  // reinserted as OR REPLACE would.
  private final EntityUpsertionAdapter<IconEntity> __upsertionAdapterOfIconEntity;

  // Builds every adapter and shared statement against the given database. Nothing here touches the
  // database yet: each object only supplies SQL text and a bind routine that runs later when a
  // method uses it.
  public IconDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIconEntity = new EntityInsertionAdapter<IconEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) sends an id of 0 to the table as NULL, which for an auto-assigned integer
        // key lets SQLite pick the next rowid instead of storing 0; any other id is written as
        // given. The column list fixes the placeholder positions that bind below must follow.
        return "INSERT OR REPLACE INTO `icons` (`id`,`category_id`,`subcategory_id`,`title_ru`,`title_cu`,`description`,`image_path`,`source`,`oklad_mask_path`,`prayer_title`,`prayer_text`,`troparion`,`kontakion`,`commemoration_label`,`aspect_ratio`,`is_favorite`,`candle_seconds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the entity into placeholders 1 to 17 in the exact order of the column list above; a
      // shifted index would write a value into the wrong column without any error for columns of
      // compatible type.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IconEntity entity) {
        // Feeds the nullif placeholder, so an entity built with id 0 becomes a new row rather than
        // row 0.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCategoryId());
        // The statement's bindLong and bindString need a value, so each nullable field is checked
        // first and sent as bindNull when absent; subcategory_id is the only nullable number.
        if (entity.getSubcategoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getSubcategoryId());
        }
        // Titles, description and commemoration label are bound without a null check, so the
        // entity is expected to carry non-null text for them.
        statement.bindString(4, entity.getTitleRu());
        statement.bindString(5, entity.getTitleCu());
        statement.bindString(6, entity.getDescription());
        // Image path, oklad mask path, prayer title, prayer text, troparion and kontakion are
        // optional text, each bound as NULL when missing.
        if (entity.getImagePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImagePath());
        }
        // The converter turns the IconSource value into the text stored in the source column; the
        // same text is what the queries compare against the literals USER and BUNDLED.
        final String _tmp = __converters.sourceToString(entity.getSource());
        statement.bindString(8, _tmp);
        if (entity.getOkladMaskPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getOkladMaskPath());
        }
        if (entity.getPrayerTitle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPrayerTitle());
        }
        if (entity.getPrayerText() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPrayerText());
        }
        if (entity.getTroparion() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTroparion());
        }
        if (entity.getKontakion() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getKontakion());
        }
        statement.bindString(14, entity.getCommemorationLabel());
        // The float aspect ratio is widened to a double for binding and later read back with
        // getFloat, so values round-trip at float precision.
        statement.bindDouble(15, entity.getAspectRatio());
        // SQLite has no boolean type; the flag is stored as 1 for true and 0 for false, which is
        // what the is_favorite = 1 filters below rely on.
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        // The running candle total in seconds is written as stored on the entity; addCandleTime is
        // the path that increments it in SQL.
        statement.bindLong(17, entity.getCandleSeconds());
      }
    };
    this.__insertionAdapterOfIconEntity_1 = new EntityInsertionAdapter<IconEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same column list and nullif rule as the replacing adapter; the two differ only in
        // conflict handling, so a duplicate key here throws instead of overwriting.
        return "INSERT OR ABORT INTO `icons` (`id`,`category_id`,`subcategory_id`,`title_ru`,`title_cu`,`description`,`image_path`,`source`,`oklad_mask_path`,`prayer_title`,`prayer_text`,`troparion`,`kontakion`,`commemoration_label`,`aspect_ratio`,`is_favorite`,`candle_seconds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds identically to the replacing adapter, placeholder for placeholder, so both insert
      // paths store an entity the same way.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IconEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCategoryId());
        if (entity.getSubcategoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getSubcategoryId());
        }
        statement.bindString(4, entity.getTitleRu());
        statement.bindString(5, entity.getTitleCu());
        statement.bindString(6, entity.getDescription());
        if (entity.getImagePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImagePath());
        }
        // Same conversion of the source value to its stored text as in every other bind routine.
        final String _tmp = __converters.sourceToString(entity.getSource());
        statement.bindString(8, _tmp);
        if (entity.getOkladMaskPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getOkladMaskPath());
        }
        if (entity.getPrayerTitle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPrayerTitle());
        }
        if (entity.getPrayerText() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPrayerText());
        }
        if (entity.getTroparion() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTroparion());
        }
        if (entity.getKontakion() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getKontakion());
        }
        statement.bindString(14, entity.getCommemorationLabel());
        statement.bindDouble(15, entity.getAspectRatio());
        // Favorite flag again stored as 1 or 0.
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        statement.bindLong(17, entity.getCandleSeconds());
      }
    };
    this.__updateAdapterOfIconEntity = new EntityDeletionOrUpdateAdapter<IconEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Eighteen placeholders: the first seventeen set every column, the last selects the row.
        // UPDATE OR ABORT fails the statement if the new values break a unique constraint.
        return "UPDATE OR ABORT `icons` SET `id` = ?,`category_id` = ?,`subcategory_id` = ?,`title_ru` = ?,`title_cu` = ?,`description` = ?,`image_path` = ?,`source` = ?,`oklad_mask_path` = ?,`prayer_title` = ?,`prayer_text` = ?,`troparion` = ?,`kontakion` = ?,`commemoration_label` = ?,`aspect_ratio` = ?,`is_favorite` = ?,`candle_seconds` = ? WHERE `id` = ?";
      }

      // Binds the seventeen column values like the insert adapters, then the id a second time for
      // the WHERE clause.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IconEntity entity) {
        // The id is also part of the SET list, so it is rewritten with its own value; with an
        // entity of id 42, positions 1 and 18 both receive 42.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCategoryId());
        if (entity.getSubcategoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getSubcategoryId());
        }
        statement.bindString(4, entity.getTitleRu());
        statement.bindString(5, entity.getTitleCu());
        statement.bindString(6, entity.getDescription());
        if (entity.getImagePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImagePath());
        }
        // Source converted to its stored text exactly as on insert, so an update keeps the row
        // visible to the USER and BUNDLED filters.
        final String _tmp = __converters.sourceToString(entity.getSource());
        statement.bindString(8, _tmp);
        if (entity.getOkladMaskPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getOkladMaskPath());
        }
        if (entity.getPrayerTitle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPrayerTitle());
        }
        if (entity.getPrayerText() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPrayerText());
        }
        if (entity.getTroparion() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTroparion());
        }
        if (entity.getKontakion() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getKontakion());
        }
        statement.bindString(14, entity.getCommemorationLabel());
        statement.bindDouble(15, entity.getAspectRatio());
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        statement.bindLong(17, entity.getCandleSeconds());
        // Position 18 feeds WHERE id = ?; with no row of that id the update changes nothing and
        // raises no error.
        statement.bindLong(18, entity.getId());
      }
    };
    this.__preparedStmtOfToggleFavorite = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // NOT flips the stored flag in one statement, with no read first: 1 becomes 0 and 0
        // becomes 1, so two calls restore the original value. An unknown id changes no row.
        final String _query = "UPDATE icons SET is_favorite = NOT is_favorite WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfAddCandleTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The increment happens inside SQLite, so concurrent calls add up rather than overwrite
        // each other: a row at 120 seconds given 30 ends at 150. The first placeholder is the
        // seconds, the second the id.
        final String _query = "UPDATE icons SET candle_seconds = candle_seconds + ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The source condition means only user-added rows can be removed through this statement; a
        // BUNDLED row with the matching id is left in place and the call reports 0 rows.
        final String _query = "DELETE FROM icons WHERE id = ? AND source = 'USER'";
        return _query;
      }
    };
    this.__preparedStmtOfRestoreState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Writes absolute values rather than deltas, so calling it twice with the same arguments
        // leaves the same state. Placeholder order is favorite, seconds, id.
        final String _query = "UPDATE icons SET is_favorite = ?, candle_seconds = ? WHERE id = ?";
        return _query;
      }
    };
    // The upsertion adapter receives a ready insert adapter and update adapter and decides per
    // entity which one to run.
    this.__upsertionAdapterOfIconEntity = new EntityUpsertionAdapter<IconEntity>(
        new EntityInsertionAdapter<IconEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A plain INSERT with no conflict clause, so a duplicate key raises the constraint
        // exception that triggers the update fallback; nullif again turns id 0 into an
        // auto-assigned key.
        return "INSERT INTO `icons` (`id`,`category_id`,`subcategory_id`,`title_ru`,`title_cu`,`description`,`image_path`,`source`,`oklad_mask_path`,`prayer_title`,`prayer_text`,`troparion`,`kontakion`,`commemoration_label`,`aspect_ratio`,`is_favorite`,`candle_seconds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Same seventeen bindings as the other insert paths.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IconEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCategoryId());
        if (entity.getSubcategoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getSubcategoryId());
        }
        statement.bindString(4, entity.getTitleRu());
        statement.bindString(5, entity.getTitleCu());
        statement.bindString(6, entity.getDescription());
        if (entity.getImagePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImagePath());
        }
        final String _tmp = __converters.sourceToString(entity.getSource());
        statement.bindString(8, _tmp);
        if (entity.getOkladMaskPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getOkladMaskPath());
        }
        if (entity.getPrayerTitle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPrayerTitle());
        }
        if (entity.getPrayerText() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPrayerText());
        }
        if (entity.getTroparion() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTroparion());
        }
        if (entity.getKontakion() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getKontakion());
        }
        statement.bindString(14, entity.getCommemorationLabel());
        statement.bindDouble(15, entity.getAspectRatio());
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        statement.bindLong(17, entity.getCandleSeconds());
      }
    }, new EntityDeletionOrUpdateAdapter<IconEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Plain UPDATE keyed on id with the same eighteen placeholders as the standalone update
        // adapter, but without OR ABORT.
        return "UPDATE `icons` SET `id` = ?,`category_id` = ?,`subcategory_id` = ?,`title_ru` = ?,`title_cu` = ?,`description` = ?,`image_path` = ?,`source` = ?,`oklad_mask_path` = ?,`prayer_title` = ?,`prayer_text` = ?,`troparion` = ?,`kontakion` = ?,`commemoration_label` = ?,`aspect_ratio` = ?,`is_favorite` = ?,`candle_seconds` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IconEntity entity) {
        // Positions 1 to 17 carry the columns and position 18 repeats the id for the WHERE clause,
        // matching the standalone update binding.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCategoryId());
        if (entity.getSubcategoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getSubcategoryId());
        }
        statement.bindString(4, entity.getTitleRu());
        statement.bindString(5, entity.getTitleCu());
        statement.bindString(6, entity.getDescription());
        if (entity.getImagePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImagePath());
        }
        final String _tmp = __converters.sourceToString(entity.getSource());
        statement.bindString(8, _tmp);
        if (entity.getOkladMaskPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getOkladMaskPath());
        }
        if (entity.getPrayerTitle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPrayerTitle());
        }
        if (entity.getPrayerText() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPrayerText());
        }
        if (entity.getTroparion() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTroparion());
        }
        if (entity.getKontakion() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getKontakion());
        }
        statement.bindString(14, entity.getCommemorationLabel());
        statement.bindDouble(15, entity.getAspectRatio());
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        statement.bindLong(17, entity.getCandleSeconds());
        statement.bindLong(18, entity.getId());
      }
    });
  }

  // Inserts the whole list in one transaction on Room's transaction dispatcher and returns the row
  // ids in input order. Conflicting rows are replaced through the OR REPLACE adapter; an empty
  // list writes nothing.
  @Override
  public Object insertAll(final List<IconEntity> items,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        // All rows share one transaction, so a failure on any item rolls back the items already
        // written in this call.
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfIconEntity.insertAndReturnIdsList(items);
          // Marking success before endTransaction is what makes the inserts permanent; if an
          // exception skips this line, endTransaction in the finally block rolls everything back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts one entity through the OR ABORT adapter and returns its row id; when the id is 0 the
  // returned value is the key SQLite assigned.
  @Override
  public Object insert(final IconEntity item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // A unique-key clash throws here, before setTransactionSuccessful, so the transaction is
          // rolled back and the exception reaches the calling coroutine.
          final Long _result = __insertionAdapterOfIconEntity_1.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites one row matched by id; the count of changed rows is not returned, so a missing row
  // passes silently.
  @Override
  public Object update(final IconEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity and runs the UPDATE once; the transaction gives it the same
          // commit-or-rollback treatment as the inserts.
          __updateAdapterOfIconEntity.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Flips is_favorite for one row inside a transaction; the caller gets no indication of whether a
  // row matched.
  @Override
  public Object toggleFavorite(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire returns the shared compiled statement when no other call holds it, otherwise a
        // fresh one, so concurrent calls never share bound arguments.
        final SupportSQLiteStatement _stmt = __preparedStmtOfToggleFavorite.acquire();
        int _argIndex = 1;
        // The argument is bound before the try, and the outer finally releases the statement
        // whatever happens inside.
        _stmt.bindLong(_argIndex, id);
        try {
          // The nested try keeps the order needed by the library: the transaction ends before the
          // statement is released back to the shared slot.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing frees the shared slot; a statement never released would force every later
          // call to compile a new one.
          __preparedStmtOfToggleFavorite.release(_stmt);
        }
      }
    }, $completion);
  }

  // Adds a number of seconds to one row's candle total; a negative value lowers the total, since
  // the SQL adds whatever is bound.
  @Override
  public Object addCandleTime(final long id, final long seconds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfAddCandleTime.acquire();
        int _argIndex = 1;
        // Index 1 is the increment and index 2 the id, matching the order of the placeholders in
        // the UPDATE text.
        _stmt.bindLong(_argIndex, seconds);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete runs the increment; its row count is discarded here, unlike in
            // deleteUser.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfAddCandleTime.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes one user-added icon and returns how many rows went away: 1 when a USER row had that
  // id, 0 when the id is unknown or belongs to a BUNDLED row.
  @Override
  public Object deleteUser(final long id, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows the DELETE removed, which becomes the
            // call's result once the transaction is marked successful.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The shared statement goes back to its slot even when the delete throws.
          __preparedStmtOfDeleteUser.release(_stmt);
        }
      }
    }, $completion);
  }

  // Overwrites one row's favorite flag and candle total with given values, for example favorite
  // true and 300 seconds stores 1 and 300.
  @Override
  public Object restoreState(final long id, final boolean favorite, final long seconds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRestoreState.acquire();
        int _argIndex = 1;
        // The boolean goes in as 1 or 0 to match how the entity adapters store the flag.
        final int _tmp = favorite ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // Seconds at index 2 and the id at index 3 follow the SET-then-WHERE placeholder order.
        _stmt.bindLong(_argIndex, seconds);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRestoreState.release(_stmt);
        }
      }
    }, $completion);
  }

  // Inserts new entities and updates known ones in a single transaction; a failure rolls back the
  // whole list.
  @Override
  public Object upsertAll(final List<IconEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity is inserted or, on a unique clash, updated in place, so existing rows keep
          // their identity instead of being deleted first.
          __upsertionAdapterOfIconEntity.upsert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Builds a Flow of one icon with its category, subcategory, commemorations and tags, or null
  // when no icon has the id. The whole read runs in one transaction, so the main row and the four
  // relation queries see the same state.
  @Override
  public Flow<IconFull> observeFullById(final long id) {
    // One placeholder for the id; the query object is acquired once and kept for the life of the
    // flow.
    final String _sql = "SELECT * FROM icons WHERE id = ?";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument; it is returned
    // to the pool in finalize below, not after each run, because the flow reruns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The flow reruns when any of these six tables changes, since the result draws on all of them;
    // a change to an unrelated table does not trigger a new emission.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"categories", "subcategories",
        "commemorations", "icon_tags", "tags", "icons"}, new Callable<IconFull>() {
      @Override
      @Nullable
      public IconFull call() throws Exception {
        // Wrapping the five queries in one transaction keeps the icon row and its relations
        // consistent with each other.
        __db.beginTransaction();
        try {
          // Main query for the icon row; the relation maps are filled from it before any object is
          // built.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // getColumnIndexOrThrow resolves each column by name and throws if the result lacks
            // one, so a renamed column fails loudly here rather than reading the wrong data.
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
            // Parent-key maps, one per relation: single relations start as key to null and are
            // filled later, collection relations start as key to an empty list and gain items.
            final LongSparseArray<CategoryEntity> _collectionCategory = new LongSparseArray<CategoryEntity>();
            final LongSparseArray<SubcategoryEntity> _collectionSubcategory = new LongSparseArray<SubcategoryEntity>();
            final LongSparseArray<ArrayList<CommemorationEntity>> _collectionCommemorations = new LongSparseArray<ArrayList<CommemorationEntity>>();
            final LongSparseArray<ArrayList<TagEntity>> _collectionTags = new LongSparseArray<ArrayList<TagEntity>>();
            // First pass only collects keys from every returned row; the IconFull is built in a
            // second pass once the relations are loaded.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfCategoryId);
              // The category key is recorded with a null placeholder that the category fetch later
              // replaces with the loaded entity.
              _collectionCategory.put(_tmpKey, null);
              final Long _tmpKey_1;
              // A NULL subcategory_id adds no key, so no subcategory query is run for an icon
              // without one.
              if (_cursor.isNull(_cursorIndexOfSubcategoryId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfSubcategoryId);
              }
              if (_tmpKey_1 != null) {
                _collectionSubcategory.put(_tmpKey_1, null);
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              // The containsKey check keeps an already created list, so a repeated key never
              // resets the items collected for it.
              if (!_collectionCommemorations.containsKey(_tmpKey_2)) {
                _collectionCommemorations.put(_tmpKey_2, new ArrayList<CommemorationEntity>());
              }
              // Tags are keyed by the icon id as well, because both the commemorations and the tag
              // junction reference the icon.
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionTags.containsKey(_tmpKey_3)) {
                _collectionTags.put(_tmpKey_3, new ArrayList<TagEntity>());
              }
            }
            // Rewinds the cursor before the relation fetches so the second pass reads rows from
            // the start again.
            _cursor.moveToPosition(-1);
            // Each fetch fills its map in place with one IN query; the order of the four calls
            // does not matter, since they touch separate maps.
            __fetchRelationshipcategoriesAsruNordelorAppDataLocalCategoryEntity(_collectionCategory);
            __fetchRelationshipsubcategoriesAsruNordelorAppDataLocalSubcategoryEntity(_collectionSubcategory);
            __fetchRelationshipcommemorationsAsruNordelorAppDataLocalCommemorationEntity(_collectionCommemorations);
            __fetchRelationshiptagsAsruNordelorAppDataLocalTagEntity(_collectionTags);
            final IconFull _result;
            // Only the first row becomes the result; with no matching icon the flow emits null.
            if (_cursor.moveToFirst()) {
              final IconEntity _tmpIcon;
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
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfSource);
              final IconSource _tmpSource;
              // The stored source text is turned back into an IconSource by the shared converter.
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
              _tmpCommemorationLabel = _cursor.getString(_cursorIndexOfCommemorationLabel);
              final float _tmpAspectRatio;
              _tmpAspectRatio = _cursor.getFloat(_cursorIndexOfAspectRatio);
              final boolean _tmpIsFavorite;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
              // Any non-zero stored value reads as true, so 1 becomes favorite and 0 does not.
              _tmpIsFavorite = _tmp_1 != 0;
              final long _tmpCandleSeconds;
              _tmpCandleSeconds = _cursor.getLong(_cursorIndexOfCandleSeconds);
              _tmpIcon = new IconEntity(_tmpId,_tmpCategoryId,_tmpSubcategoryId,_tmpTitleRu,_tmpTitleCu,_tmpDescription,_tmpImagePath,_tmpSource,_tmpOkladMaskPath,_tmpPrayerTitle,_tmpPrayerText,_tmpTroparion,_tmpKontakion,_tmpCommemorationLabel,_tmpAspectRatio,_tmpIsFavorite,_tmpCandleSeconds);
              final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfCategoryId);
              final CategoryEntity _tmpCategory;
              // A category key with no matching categories row was never replaced in the map, so
              // the category here is null in that case.
              _tmpCategory = _collectionCategory.get(_tmpKey_4);
              final SubcategoryEntity _tmpSubcategory;
              final Long _tmpKey_5;
              if (_cursor.isNull(_cursorIndexOfSubcategoryId)) {
                _tmpKey_5 = null;
              } else {
                _tmpKey_5 = _cursor.getLong(_cursorIndexOfSubcategoryId);
              }
              // Uses the same null check as the key collection pass: no subcategory id means no
              // lookup and a null subcategory.
              if (_tmpKey_5 != null) {
                _tmpSubcategory = _collectionSubcategory.get(_tmpKey_5);
              } else {
                _tmpSubcategory = null;
              }
              final ArrayList<CommemorationEntity> _tmpCommemorationsCollection;
              final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
              // The list always exists for this icon because the first pass created it, so an icon
              // without commemorations gets an empty list, not null.
              _tmpCommemorationsCollection = _collectionCommemorations.get(_tmpKey_6);
              final ArrayList<TagEntity> _tmpTagsCollection;
              final long _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
              // Same rule for tags: an untagged icon yields an empty list.
              _tmpTagsCollection = _collectionTags.get(_tmpKey_7);
              _result = new IconFull(_tmpIcon,_tmpCategory,_tmpSubcategory,_tmpCommemorationsCollection,_tmpTagsCollection);
            } else {
              _result = null;
            }
            // Marks the read-only transaction successful before the cursor closes and the
            // transaction ends in the outer finally.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query object is released only when the callable is garbage collected, since the flow
      // may run it many times before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits icons sorted by Russian title, optionally limited to one category and optionally to
  // favorites; a null categoryId means every category.
  @Override
  public Flow<List<IconEntity>> observeLibrary(final Long categoryId, final boolean favoritesOnly) {
    // Each filter switches itself off: ? IS NULL is true for a null category, and ? = 0 is true
    // when favoritesOnly is false. With categoryId null and favoritesOnly true, only rows with
    // is_favorite = 1 from all categories match.
    final String _sql = "\n"
            + "        SELECT * FROM icons\n"
            + "        WHERE (? IS NULL OR category_id = ?)\n"
            + "          AND (? = 0 OR is_favorite = 1)\n"
            + "        ORDER BY title_ru\n"
            + "        ";
    // Three placeholders even though there are two parameters, because the category id appears
    // twice in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The category is bound at both index 1 and index 2 with the same value; binding only one
    // would leave the other unset and break the filter.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, categoryId);
    }
    _argIndex = 2;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, categoryId);
    }
    _argIndex = 3;
    // favoritesOnly travels as 1 or 0 into the ? = 0 test.
    final int _tmp = favoritesOnly ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Watches only the icons table; no transaction is needed for this single query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"icons"}, new Callable<List<IconEntity>>() {
      @Override
      @NonNull
      public List<IconEntity> call() throws Exception {
        // Each emission runs the query afresh with the same bound arguments.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // The list is sized from the cursor's row count so it does not have to grow while
          // filling.
          final List<IconEntity> _result = new ArrayList<IconEntity>(_cursor.getCount());
          // Every row becomes one IconEntity; the list keeps the ORDER BY title_ru order.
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
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSource);
            final IconSource _tmpSource;
            // The stored source text is converted back through the shared converter, as in every
            // reader.
            _tmpSource = __converters.stringToSource(_tmp_1);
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
            _tmpCommemorationLabel = _cursor.getString(_cursorIndexOfCommemorationLabel);
            final float _tmpAspectRatio;
            // Aspect ratio is read as a float, matching the float it was bound from.
            _tmpAspectRatio = _cursor.getFloat(_cursorIndexOfAspectRatio);
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            // Non-zero means favorite.
            _tmpIsFavorite = _tmp_2 != 0;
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

      // Released only when the callable is collected, because the flow reuses the query object for
      // every rerun.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the icons of one subcategory sorted by Russian title; rows with a NULL subcategory_id
  // never equal the bound id and are left out.
  @Override
  public Flow<List<IconEntity>> observeBySubcategory(final long subcategoryId) {
    final String _sql = "SELECT * FROM icons WHERE subcategory_id = ? ORDER BY title_ru";
    // One placeholder, the subcategory id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subcategoryId);
    // Reruns only when the icons table changes; changes to the subcategories table itself do not
    // trigger it.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"icons"}, new Callable<List<IconEntity>>() {
      @Override
      @NonNull
      public List<IconEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Sized to the row count before filling.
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
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSource);
            final IconSource _tmpSource;
            // Source text mapped back to IconSource.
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

      // The pooled query object is returned once the flow's callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits icons carrying a tag whose name equals the argument exactly, sorted by Russian title.
  @Override
  public Flow<List<IconEntity>> observeByTag(final String tag) {
    // Joins icons to tags through icon_tags; without DISTINCT, an icon linked to the same tag name
    // more than once appears once per link.
    final String _sql = "\n"
            + "        SELECT i.* FROM icons i\n"
            + "        INNER JOIN icon_tags it ON it.icon_id = i.id\n"
            + "        INNER JOIN tags t ON t.id = it.tag_id\n"
            + "        WHERE t.name = ?\n"
            + "        ORDER BY i.title_ru\n"
            + "        ";
    // One placeholder, the tag name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The name must match the stored tag name exactly; there is no pattern matching here, unlike
    // search.
    _statement.bindString(_argIndex, tag);
    // All three joined tables are watched, so adding or removing a tag link also refreshes the
    // list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"icons",
        "icon_tags", "tags"}, new Callable<List<IconEntity>>() {
      @Override
      @NonNull
      public List<IconEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // i.* returns the icon columns under their plain names, so the same name lookups as the
          // other readers work on this join.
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
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSource);
            final IconSource _tmpSource;
            // Source text mapped back to IconSource.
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

      // Query object released when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the icon with the lowest id, or null while the table is empty.
  @Override
  public Flow<IconEntity> observeFirst() {
    // ORDER BY id LIMIT 1 picks the smallest key.
    final String _sql = "SELECT * FROM icons ORDER BY id LIMIT 1";
    // No arguments, so the pooled object is acquired with a count of zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"icons"}, new Callable<IconEntity>() {
      @Override
      @Nullable
      public IconEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final IconEntity _result;
          // moveToFirst fails on an empty result, which is where the null emission comes from.
          if (_cursor.moveToFirst()) {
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
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSource);
            final IconSource _tmpSource;
            // Source text mapped back to IconSource.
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
            _tmpCommemorationLabel = _cursor.getString(_cursorIndexOfCommemorationLabel);
            final float _tmpAspectRatio;
            _tmpAspectRatio = _cursor.getFloat(_cursorIndexOfAspectRatio);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final long _tmpCandleSeconds;
            _tmpCandleSeconds = _cursor.getLong(_cursorIndexOfCandleSeconds);
            _result = new IconEntity(_tmpId,_tmpCategoryId,_tmpSubcategoryId,_tmpTitleRu,_tmpTitleCu,_tmpDescription,_tmpImagePath,_tmpSource,_tmpOkladMaskPath,_tmpPrayerTitle,_tmpPrayerText,_tmpTroparion,_tmpKontakion,_tmpCommemorationLabel,_tmpAspectRatio,_tmpIsFavorite,_tmpCandleSeconds);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits up to nine icons that have any candle time, highest total first.
  @Override
  public Flow<List<IconEntity>> observeRecent() {
    // The candle_seconds > 0 filter drops icons never lit; rows with equal totals come in no order
    // the query fixes.
    final String _sql = "SELECT * FROM icons WHERE candle_seconds > 0 ORDER BY candle_seconds DESC LIMIT 9";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"icons"}, new Callable<List<IconEntity>>() {
      @Override
      @NonNull
      public List<IconEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Holds at most nine entries because of the LIMIT.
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
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSource);
            final IconSource _tmpSource;
            // Source text mapped back to IconSource.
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

      // Released when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits up to sixty icons whose Russian title, description or prayer text contains the query,
  // sorted by Russian title.
  @Override
  public Flow<List<IconEntity>> search(final String query) {
    // Each LIKE wraps the query in % wildcards for a substring match; a % or _ inside the query
    // itself also acts as a wildcard. SQLite's default LIKE ignores case only for ASCII letters,
    // and a NULL prayer_text never matches its clause.
    final String _sql = "\n"
            + "        SELECT * FROM icons\n"
            + "        WHERE title_ru LIKE '%' || ? || '%'\n"
            + "           OR description LIKE '%' || ? || '%'\n"
            + "           OR prayer_text LIKE '%' || ? || '%'\n"
            + "        ORDER BY title_ru\n"
            + "        LIMIT 60\n"
            + "        ";
    // Three placeholders, one per searched column.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The same query string is bound at all three positions; an empty string matches every row
    // with non-null title or description, up to the limit.
    _statement.bindString(_argIndex, query);
    _argIndex = 2;
    _statement.bindString(_argIndex, query);
    _argIndex = 3;
    _statement.bindString(_argIndex, query);
    // Watches only the icons table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"icons"}, new Callable<List<IconEntity>>() {
      @Override
      @NonNull
      public List<IconEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Sized from the row count, at most sixty.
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
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSource);
            final IconSource _tmpSource;
            // Source text mapped back to IconSource.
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

      // Released when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads one icon by id once and returns it, or null when no row has that id.
  @Override
  public Object byId(final long id, final Continuation<? super IconEntity> $completion) {
    final String _sql = "SELECT * FROM icons WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // A cancellation signal is created for the one-shot read alongside the coroutine call.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs outside a transaction on Room's query dispatcher.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<IconEntity>() {
      @Override
      @Nullable
      public IconEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final IconEntity _result;
          // No row means a null result.
          if (_cursor.moveToFirst()) {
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
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSource);
            final IconSource _tmpSource;
            // Source text mapped back to IconSource.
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
            _tmpCommemorationLabel = _cursor.getString(_cursorIndexOfCommemorationLabel);
            final float _tmpAspectRatio;
            _tmpAspectRatio = _cursor.getFloat(_cursorIndexOfAspectRatio);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final long _tmpCandleSeconds;
            _tmpCandleSeconds = _cursor.getLong(_cursorIndexOfCandleSeconds);
            _result = new IconEntity(_tmpId,_tmpCategoryId,_tmpSubcategoryId,_tmpTitleRu,_tmpTitleCu,_tmpDescription,_tmpImagePath,_tmpSource,_tmpOkladMaskPath,_tmpPrayerTitle,_tmpPrayerText,_tmpTroparion,_tmpKontakion,_tmpCommemorationLabel,_tmpAspectRatio,_tmpIsFavorite,_tmpCandleSeconds);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // One-shot reads release the pooled query object right after use, unlike the flows,
          // which keep it until collection.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the number of rows in the icons table.
  @Override
  public Object count(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM icons";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // COUNT(*) yields a single unnamed column, read by position 0.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // COUNT always returns one row, so this fallback of 0 only covers an empty cursor.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          // Query object returned to the pool after the single read.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the user-added icons sorted by Russian title.
  @Override
  public Flow<List<IconEntity>> observeUserIcons() {
    // Matches only rows whose stored source text is exactly USER, the same literal deleteUser
    // uses.
    final String _sql = "SELECT * FROM icons WHERE source = 'USER' ORDER BY title_ru";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns whenever the icons table changes, including when deleteUser removes a row.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"icons"}, new Callable<List<IconEntity>>() {
      @Override
      @NonNull
      public List<IconEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSource);
            final IconSource _tmpSource;
            // Source text mapped back to IconSource.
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

      // Released when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the user-added icons once, ordered by id rather than by title as in observeUserIcons.
  @Override
  public Object userIcons(final Continuation<? super List<IconEntity>> $completion) {
    // Same USER filter as the observing variant; the order follows the keys.
    final String _sql = "SELECT * FROM icons WHERE source = 'USER' ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<IconEntity>>() {
      @Override
      @NonNull
      public List<IconEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // An empty table yields an empty list, never null.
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
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSource);
            final IconSource _tmpSource;
            // Source text mapped back to IconSource.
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
          // Released after the single read.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns BUNDLED icons that carry any user state, that is a favorite flag or candle time; these
  // are the two columns restoreState writes.
  @Override
  public Object bundledWithState(final Continuation<? super List<IconEntity>> $completion) {
    // The OR in parentheses keeps the BUNDLED condition applied to both state checks; an icon with
    // is_favorite 0 and candle_seconds 0 is left out.
    final String _sql = "SELECT * FROM icons WHERE source = 'BUNDLED' AND (is_favorite = 1 OR candle_seconds > 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<IconEntity>>() {
      @Override
      @NonNull
      public List<IconEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Sized from the row count; no ORDER BY, so the list order is not fixed.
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
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSource);
            final IconSource _tmpSource;
            // Source text mapped back to IconSource.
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
          // Released after the single read.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns one icon whose Russian title equals the argument exactly, or null when none does.
  @Override
  public Object byTitle(final String title, final Continuation<? super IconEntity> $completion) {
    // LIMIT 1 returns a single row even when several icons share the title; which one is not fixed
    // by the query.
    final String _sql = "SELECT * FROM icons WHERE title_ru = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Exact equality, so a different case or extra spaces give no match.
    _statement.bindString(_argIndex, title);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<IconEntity>() {
      @Override
      @Nullable
      public IconEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final IconEntity _result;
          // No matching title means a null result.
          if (_cursor.moveToFirst()) {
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
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSource);
            final IconSource _tmpSource;
            // Source text mapped back to IconSource.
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
            _tmpCommemorationLabel = _cursor.getString(_cursorIndexOfCommemorationLabel);
            final float _tmpAspectRatio;
            _tmpAspectRatio = _cursor.getFloat(_cursorIndexOfAspectRatio);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final long _tmpCandleSeconds;
            _tmpCandleSeconds = _cursor.getLong(_cursorIndexOfCandleSeconds);
            _result = new IconEntity(_tmpId,_tmpCategoryId,_tmpSubcategoryId,_tmpTitleRu,_tmpTitleCu,_tmpDescription,_tmpImagePath,_tmpSource,_tmpOkladMaskPath,_tmpPrayerTitle,_tmpPrayerText,_tmpTroparion,_tmpKontakion,_tmpCommemorationLabel,_tmpAspectRatio,_tmpIsFavorite,_tmpCandleSeconds);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the single read.
          _statement.release();
        }
      }
    }, $completion);
  }

  // The one Converters instance is created in this class's field, so the database is asked to
  // supply no converter objects.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Replaces each null placeholder in the map with the CategoryEntity whose id equals the key,
  // using one IN query; keys with no matching row stay null.
  private void __fetchRelationshipcategoriesAsruNordelorAppDataLocalCategoryEntity(
      @NonNull final LongSparseArray<CategoryEntity> _map) {
    // No keys means no query at all.
    if (_map.isEmpty()) {
      return;
    }
    // Above 999 keys the map is split into smaller maps, this method runs on each, and the results
    // are merged back, so each IN list here holds at most 999 placeholders.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipcategoriesAsruNordelorAppDataLocalCategoryEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column list fixes the positions 0 to 5 read below, so the reads can use indexes
    // instead of name lookups.
    _stringBuilder.append("SELECT `id`,`title_ru`,`title_cu`,`description`,`cover_asset`,`sort_order` FROM `categories` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Appends one ? per key, comma separated; with three keys the clause becomes IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of keys, since the query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's key order, one per placeholder starting at index 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing, and the method then leaves the map
      // untouched.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only rows whose id is a requested key are stored.
        if (_map.containsKey(_tmpKey)) {
          final CategoryEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final String _tmpTitleRu;
          _tmpTitleRu = _cursor.getString(1);
          final String _tmpTitleCu;
          _tmpTitleCu = _cursor.getString(2);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(3);
          final String _tmpCoverAsset;
          // cover_asset is the one nullable column of a category.
          if (_cursor.isNull(4)) {
            _tmpCoverAsset = null;
          } else {
            _tmpCoverAsset = _cursor.getString(4);
          }
          final int _tmpSortOrder;
          _tmpSortOrder = _cursor.getInt(5);
          _item_1 = new CategoryEntity(_tmpId,_tmpTitleRu,_tmpTitleCu,_tmpDescription,_tmpCoverAsset,_tmpSortOrder);
          // Putting under an existing key replaces the null placeholder with the loaded category.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills subcategory placeholders the same way as the category fetch: null entries keyed by
  // subcategory id become SubcategoryEntity values, and unmatched keys stay null.
  private void __fetchRelationshipsubcategoriesAsruNordelorAppDataLocalSubcategoryEntity(
      @NonNull final LongSparseArray<SubcategoryEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // The same split into batches of at most 999 keys, with results merged back into this map.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipsubcategoriesAsruNordelorAppDataLocalSubcategoryEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns 0 to 4 in this list are the positions read below.
    _stringBuilder.append("SELECT `id`,`category_id`,`title_ru`,`description`,`sort_order` FROM `subcategories` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds every subcategory key in the map's order.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing id column leaves all placeholders null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows for keys not in the map are skipped.
        if (_map.containsKey(_tmpKey)) {
          final SubcategoryEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final long _tmpCategoryId;
          _tmpCategoryId = _cursor.getLong(1);
          final String _tmpTitleRu;
          _tmpTitleRu = _cursor.getString(2);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(3);
          final int _tmpSortOrder;
          _tmpSortOrder = _cursor.getInt(4);
          _item_1 = new SubcategoryEntity(_tmpId,_tmpCategoryId,_tmpTitleRu,_tmpDescription,_tmpSortOrder);
          // Replaces the placeholder for this subcategory id.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each icon's list the commemorations whose icon_id equals the map key; an icon with
  // none keeps the empty list it was given.
  private void __fetchRelationshipcommemorationsAsruNordelorAppDataLocalCommemorationEntity(
      @NonNull final LongSparseArray<ArrayList<CommemorationEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // true marks this as a collection relation, so merging adds items to lists instead of
      // replacing single values.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipcommemorationsAsruNordelorAppDataLocalCommemorationEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filters on icon_id, the child's reference to its icon, rather than on the commemoration's
    // own id. No ORDER BY, so list order follows whatever order SQLite returns.
    _stringBuilder.append("SELECT `id`,`icon_id`,`month`,`day`,`pascha_offset`,`is_always`,`label` FROM `commemorations` WHERE `icon_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Icon ids are bound one per placeholder.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is icon_id, which groups the rows by their icon.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "icon_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A missing list means the row belongs to an icon that was not requested, and the row is
        // skipped.
        final ArrayList<CommemorationEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CommemorationEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final long _tmpIconId;
          _tmpIconId = _cursor.getLong(1);
          // month, day and pascha_offset may each be NULL and stay null in the entity rather than
          // becoming 0.
          final Integer _tmpMonth;
          if (_cursor.isNull(2)) {
            _tmpMonth = null;
          } else {
            _tmpMonth = _cursor.getInt(2);
          }
          final Integer _tmpDay;
          if (_cursor.isNull(3)) {
            _tmpDay = null;
          } else {
            _tmpDay = _cursor.getInt(3);
          }
          final Integer _tmpPaschaOffset;
          if (_cursor.isNull(4)) {
            _tmpPaschaOffset = null;
          } else {
            _tmpPaschaOffset = _cursor.getInt(4);
          }
          final boolean _tmpIsAlways;
          final int _tmp;
          _tmp = _cursor.getInt(5);
          // is_always is stored as an integer; any non-zero value reads as true.
          _tmpIsAlways = _tmp != 0;
          final String _tmpLabel;
          _tmpLabel = _cursor.getString(6);
          _item_1 = new CommemorationEntity(_tmpId,_tmpIconId,_tmpMonth,_tmpDay,_tmpPaschaOffset,_tmpIsAlways,_tmpLabel);
          // Adds to the list already held in the map, so the IconFull built afterwards sees the
          // filled list.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each icon's list the tags linked to it through icon_tags; an untagged icon keeps
  // its empty list.
  private void __fetchRelationshiptagsAsruNordelorAppDataLocalTagEntity(
      @NonNull final LongSparseArray<ArrayList<TagEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Same batching as the other fetches, with true for list merging.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshiptagsAsruNordelorAppDataLocalTagEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The join yields the tag's id and name plus the icon id from the junction table, in positions
    // 0, 1 and 2.
    _stringBuilder.append("SELECT `tags`.`id` AS `id`,`tags`.`name` AS `name`,_junction.`icon_id` FROM `icon_tags` AS _junction INNER JOIN `tags` ON (_junction.`tag_id` = `tags`.`id`) WHERE _junction.`icon_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each icon id fills one IN placeholder.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        // Position 2 is the junction's icon_id, the key that finds the icon's list; this method
        // reads it by position without a name lookup.
        _tmpKey = _cursor.getLong(2);
        final ArrayList<TagEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows for icons not in the map are ignored.
        if (_tmpRelation != null) {
          final TagEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final String _tmpName;
          _tmpName = _cursor.getString(1);
          // Each linked tag becomes a TagEntity added to that icon's list, so a tag linked to two
          // icons is built once per icon.
          _item_1 = new TagEntity(_tmpId,_tmpName);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
