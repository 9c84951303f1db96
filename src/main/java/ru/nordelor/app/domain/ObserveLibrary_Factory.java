/*
 * Builds ObserveLibrary for Dagger. Each get() fetches an IconRepository from repoProvider and
 * constructs a new ObserveLibrary around it; this class keeps no instance between calls.
 */
package ru.nordelor.app.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveLibrary_Factory implements Factory<ObserveLibrary> {
  private final Provider<IconRepository> repoProvider;

  public ObserveLibrary_Factory(Provider<IconRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ObserveLibrary get() {
    // The repository is resolved here on every request.
    return newInstance(repoProvider.get());
  }

  public static ObserveLibrary_Factory create(Provider<IconRepository> repoProvider) {
    return new ObserveLibrary_Factory(repoProvider);
  }

  /**
   * Constructs directly from a given IconRepository, with no provider.
   */
  public static ObserveLibrary newInstance(IconRepository repo) {
    return new ObserveLibrary(repo);
  }
}
