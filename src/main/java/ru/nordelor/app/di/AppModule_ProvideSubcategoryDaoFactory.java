/*
 * Supplies SubcategoryDao to Dagger. Each get() pulls a NordelorDatabase from dbProvider and
 * passes it to AppModule.provideSubcategoryDao. No result is stored, so every request repeats the
 * lookup and the module call.
 */
package ru.nordelor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.nordelor.app.data.local.NordelorDatabase;
import ru.nordelor.app.data.local.SubcategoryDao;

public final class AppModule_ProvideSubcategoryDaoFactory implements Factory<SubcategoryDao> {
  private final Provider<NordelorDatabase> dbProvider;

  public AppModule_ProvideSubcategoryDaoFactory(Provider<NordelorDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SubcategoryDao get() {
    // The database is resolved lazily here rather than when the factory is built.
    return provideSubcategoryDao(dbProvider.get());
  }

  public static AppModule_ProvideSubcategoryDaoFactory create(
      Provider<NordelorDatabase> dbProvider) {
    return new AppModule_ProvideSubcategoryDaoFactory(dbProvider);
  }

  public static SubcategoryDao provideSubcategoryDao(NordelorDatabase db) {
    // checkNotNullFromProvides stops a null DAO from the module by throwing a NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSubcategoryDao(db));
  }
}
