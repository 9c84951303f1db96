/*
 * Supplies the NordelorDatabase to Dagger. get() resolves the Context at once, but it forwards the
 * DatabaseSeeder provider itself to AppModule.provideDatabase, so this factory never builds a
 * seeder. The module's result is checked for null before it is returned.
 */
package ru.nordelor.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.nordelor.app.data.local.DatabaseSeeder;
import ru.nordelor.app.data.local.NordelorDatabase;

/**
 * Supplies the NordelorDatabase from a Context and a source of DatabaseSeeder.
 */
public final class AppModule_ProvideDatabaseFactory implements Factory<NordelorDatabase> {
  private final Provider<Context> contextProvider;

  /**
   * Kept as a Provider and never called in this class; it is passed on whole so that
   * AppModule.provideDatabase decides when a DatabaseSeeder is obtained, or whether one is
   * obtained at all.
   */
  private final Provider<DatabaseSeeder> seederProvider;

  public AppModule_ProvideDatabaseFactory(Provider<Context> contextProvider,
      Provider<DatabaseSeeder> seederProvider) {
    this.contextProvider = contextProvider;
    this.seederProvider = seederProvider;
  }

  @Override
  public NordelorDatabase get() {
    // Only contextProvider is resolved here; seederProvider goes through unresolved.
    return provideDatabase(contextProvider.get(), seederProvider);
  }

  public static AppModule_ProvideDatabaseFactory create(Provider<Context> contextProvider,
      Provider<DatabaseSeeder> seederProvider) {
    return new AppModule_ProvideDatabaseFactory(contextProvider, seederProvider);
  }

  public static NordelorDatabase provideDatabase(Context context,
      Provider<DatabaseSeeder> seederProvider) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // instead of returning.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDatabase(context, seederProvider));
  }
}
