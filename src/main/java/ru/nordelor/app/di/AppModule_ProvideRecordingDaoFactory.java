/*
 * Supplies RecordingDao to Dagger by resolving a NordelorDatabase from dbProvider on every get()
 * and handing it to AppModule.provideRecordingDao. The factory stores only that provider, so it
 * returns whatever the module produces on each call.
 */
package ru.nordelor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.nordelor.app.data.local.RecordingDao;
import ru.nordelor.app.data.local.NordelorDatabase;

public final class AppModule_ProvideRecordingDaoFactory implements Factory<RecordingDao> {
  private final Provider<NordelorDatabase> dbProvider;

  public AppModule_ProvideRecordingDaoFactory(Provider<NordelorDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public RecordingDao get() {
    // Resolution happens per call, not in the constructor, so construction touches no database.
    return provideRecordingDao(dbProvider.get());
  }

  public static AppModule_ProvideRecordingDaoFactory create(Provider<NordelorDatabase> dbProvider) {
    return new AppModule_ProvideRecordingDaoFactory(dbProvider);
  }

  public static RecordingDao provideRecordingDao(NordelorDatabase db) {
    // A null result from the module causes checkNotNullFromProvides to throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRecordingDao(db));
  }
}
