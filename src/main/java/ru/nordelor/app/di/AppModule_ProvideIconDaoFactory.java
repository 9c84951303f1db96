/*
 * Supplies IconDao to Dagger. Each get() takes a NordelorDatabase from dbProvider and hands it to
 * AppModule.provideIconDao. No instance is kept, so repeated calls repeat both steps.
 */
package ru.nordelor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.nordelor.app.data.local.IconDao;
import ru.nordelor.app.data.local.NordelorDatabase;

public final class AppModule_ProvideIconDaoFactory implements Factory<IconDao> {
  private final Provider<NordelorDatabase> dbProvider;

  public AppModule_ProvideIconDaoFactory(Provider<NordelorDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public IconDao get() {
    // The database is fetched on each call, not at construction.
    return provideIconDao(dbProvider.get());
  }

  public static AppModule_ProvideIconDaoFactory create(Provider<NordelorDatabase> dbProvider) {
    return new AppModule_ProvideIconDaoFactory(dbProvider);
  }

  public static IconDao provideIconDao(NordelorDatabase db) {
    // A null from the module method is turned into a NullPointerException here rather than
    // returned.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideIconDao(db));
  }
}
