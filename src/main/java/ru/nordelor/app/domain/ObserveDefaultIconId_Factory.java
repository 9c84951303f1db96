/*
 * Builds ObserveDefaultIconId for Dagger. Each get() takes an IconRepository from repoProvider and
 * wraps it in a new ObserveDefaultIconId, so no two calls share an instance through this class.
 */
package ru.nordelor.app.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveDefaultIconId_Factory implements Factory<ObserveDefaultIconId> {
  private final Provider<IconRepository> repoProvider;

  public ObserveDefaultIconId_Factory(Provider<IconRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ObserveDefaultIconId get() {
    // Repository resolution is deferred to this call instead of the constructor.
    return newInstance(repoProvider.get());
  }

  public static ObserveDefaultIconId_Factory create(Provider<IconRepository> repoProvider) {
    return new ObserveDefaultIconId_Factory(repoProvider);
  }

  /**
   * Static constructor path for callers that already have an IconRepository in hand.
   */
  public static ObserveDefaultIconId newInstance(IconRepository repo) {
    return new ObserveDefaultIconId(repo);
  }
}
