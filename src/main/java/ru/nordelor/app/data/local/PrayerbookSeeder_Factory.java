/*
 * Supplies PrayerbookSeeder instances for Dagger from three providers. Each get() resolves the
 * Context and the coroutine scope right away but passes the database provider on unresolved, so
 * the seeder controls when the database is obtained. Each get() returns a new seeder, and create()
 * and newInstance() let a factory or a seeder be built directly from the same inputs.
 */
package ru.nordelor.app.data.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PrayerbookSeeder_Factory implements Factory<PrayerbookSeeder> {
  private final Provider<Context> contextProvider;

  private final Provider<NordelorDatabase> databaseProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public PrayerbookSeeder_Factory(Provider<Context> contextProvider,
      Provider<NordelorDatabase> databaseProvider, Provider<CoroutineScope> scopeProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public PrayerbookSeeder get() {
    return newInstance(contextProvider.get(), databaseProvider, scopeProvider.get());
  }

  public static PrayerbookSeeder_Factory create(Provider<Context> contextProvider,
      Provider<NordelorDatabase> databaseProvider, Provider<CoroutineScope> scopeProvider) {
    return new PrayerbookSeeder_Factory(contextProvider, databaseProvider, scopeProvider);
  }

  public static PrayerbookSeeder newInstance(Context context,
      Provider<NordelorDatabase> databaseProvider, CoroutineScope scope) {
    return new PrayerbookSeeder(context, databaseProvider, scope);
  }
}
