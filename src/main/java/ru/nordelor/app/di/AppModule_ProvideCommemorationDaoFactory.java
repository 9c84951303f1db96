/*
 * Supplies CommemorationDao instances to Dagger by taking a NordelorDatabase from dbProvider and
 * passing it to AppModule.provideCommemorationDao. Nothing is cached here, so every get() asks the
 * provider for the database again and calls the module method anew.
 */
package ru.nordelor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.nordelor.app.data.local.CommemorationDao;
import ru.nordelor.app.data.local.NordelorDatabase;

public final class AppModule_ProvideCommemorationDaoFactory implements Factory<CommemorationDao> {
  private final Provider<NordelorDatabase> dbProvider;

  public AppModule_ProvideCommemorationDaoFactory(Provider<NordelorDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CommemorationDao get() {
    // The database is resolved at call time rather than in the constructor, so building this
    // factory does not open or create the database.
    return provideCommemorationDao(dbProvider.get());
  }

  public static AppModule_ProvideCommemorationDaoFactory create(
      Provider<NordelorDatabase> dbProvider) {
    return new AppModule_ProvideCommemorationDaoFactory(dbProvider);
  }

  public static CommemorationDao provideCommemorationDao(NordelorDatabase db) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null DAO never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCommemorationDao(db));
  }
}
