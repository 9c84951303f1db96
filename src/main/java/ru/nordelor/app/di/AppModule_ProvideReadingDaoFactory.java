/*
 * Supplies ReadingDao to Dagger. get() asks dbProvider for a NordelorDatabase and calls
 * AppModule.provideReadingDao with it. Nothing is cached, so each call resolves the database and
 * invokes the module method again.
 */
package ru.nordelor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.nordelor.app.data.local.ReadingDao;
import ru.nordelor.app.data.local.NordelorDatabase;

public final class AppModule_ProvideReadingDaoFactory implements Factory<ReadingDao> {
  private final Provider<NordelorDatabase> dbProvider;

  public AppModule_ProvideReadingDaoFactory(Provider<NordelorDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ReadingDao get() {
    // The database is obtained only when a DAO is requested.
    return provideReadingDao(dbProvider.get());
  }

  public static AppModule_ProvideReadingDaoFactory create(Provider<NordelorDatabase> dbProvider) {
    return new AppModule_ProvideReadingDaoFactory(dbProvider);
  }

  public static ReadingDao provideReadingDao(NordelorDatabase db) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException,
    // so callers never receive null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideReadingDao(db));
  }
}
