/*
 * Supplies UserPrayerDao to Dagger by fetching a NordelorDatabase from dbProvider on each get()
 * and calling AppModule.provideUserPrayerDao with it. Only the provider is held, so no DAO is
 * reused between calls by this class.
 */
package ru.nordelor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.nordelor.app.data.local.NordelorDatabase;
import ru.nordelor.app.data.local.UserPrayerDao;

public final class AppModule_ProvideUserPrayerDaoFactory implements Factory<UserPrayerDao> {
  private final Provider<NordelorDatabase> dbProvider;

  public AppModule_ProvideUserPrayerDaoFactory(Provider<NordelorDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UserPrayerDao get() {
    // Fetching the database at call time keeps factory construction free of database work.
    return provideUserPrayerDao(dbProvider.get());
  }

  public static AppModule_ProvideUserPrayerDaoFactory create(Provider<NordelorDatabase> dbProvider) {
    return new AppModule_ProvideUserPrayerDaoFactory(dbProvider);
  }

  public static UserPrayerDao provideUserPrayerDao(NordelorDatabase db) {
    // A null from the module method leads checkNotNullFromProvides to throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserPrayerDao(db));
  }
}
