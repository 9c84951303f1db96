/*
 * Supplies PrayerbookDao to Dagger by resolving a NordelorDatabase from dbProvider on each get()
 * and passing it to AppModule.providePrayerbookDao. This class holds only the provider, never a
 * DAO, so every call goes back to the module.
 */
package ru.nordelor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.nordelor.app.data.local.PrayerbookDao;
import ru.nordelor.app.data.local.NordelorDatabase;

public final class AppModule_ProvidePrayerbookDaoFactory implements Factory<PrayerbookDao> {
  private final Provider<NordelorDatabase> dbProvider;

  public AppModule_ProvidePrayerbookDaoFactory(Provider<NordelorDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PrayerbookDao get() {
    // Deferring dbProvider.get() to this point keeps factory creation free of database work.
    return providePrayerbookDao(dbProvider.get());
  }

  public static AppModule_ProvidePrayerbookDaoFactory create(Provider<NordelorDatabase> dbProvider) {
    return new AppModule_ProvidePrayerbookDaoFactory(dbProvider);
  }

  public static PrayerbookDao providePrayerbookDao(NordelorDatabase db) {
    // checkNotNullFromProvides rejects a null return from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePrayerbookDao(db));
  }
}
