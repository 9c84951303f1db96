/*
 * Builds LoadReadings for Dagger. Each get() fetches a CalendarRepository from repoProvider and
 * passes it to the constructor, so every call yields a new LoadReadings.
 */
package ru.nordelor.app.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadReadings_Factory implements Factory<LoadReadings> {
  private final Provider<CalendarRepository> repoProvider;

  public LoadReadings_Factory(Provider<CalendarRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public LoadReadings get() {
    // The repository is resolved per call, not held by this factory.
    return newInstance(repoProvider.get());
  }

  public static LoadReadings_Factory create(Provider<CalendarRepository> repoProvider) {
    return new LoadReadings_Factory(repoProvider);
  }

  /**
   * Static path that constructs directly from a repository already at hand, with no provider
   * involved.
   */
  public static LoadReadings newInstance(CalendarRepository repo) {
    return new LoadReadings(repo);
  }
}
