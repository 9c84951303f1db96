/*
 * Supplies DatabaseSeeder instances for Dagger, and each get() builds a new seeder. The coroutine
 * scope is resolved on every get(), but the database provider is passed through unresolved, so the
 * database is obtained only when the seeder itself asks for it.
 */
package ru.nordelor.app.data.local;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class DatabaseSeeder_Factory implements Factory<DatabaseSeeder> {
  private final Provider<NordelorDatabase> databaseProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public DatabaseSeeder_Factory(Provider<NordelorDatabase> databaseProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.databaseProvider = databaseProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public DatabaseSeeder get() {
    return newInstance(databaseProvider, scopeProvider.get());
  }

  public static DatabaseSeeder_Factory create(Provider<NordelorDatabase> databaseProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new DatabaseSeeder_Factory(databaseProvider, scopeProvider);
  }

  public static DatabaseSeeder newInstance(Provider<NordelorDatabase> databaseProvider,
      CoroutineScope scope) {
    return new DatabaseSeeder(databaseProvider, scope);
  }
}
