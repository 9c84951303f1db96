/*
 * Builds ObserveIconOfDay for Dagger by fetching an IconRepository from repoProvider on every
 * get() and constructing a new ObserveIconOfDay with it. The factory stores only the provider,
 * never a use case.
 */
package ru.nordelor.app.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveIconOfDay_Factory implements Factory<ObserveIconOfDay> {
  private final Provider<IconRepository> repoProvider;

  public ObserveIconOfDay_Factory(Provider<IconRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ObserveIconOfDay get() {
    // The provider is consulted on each call, not once.
    return newInstance(repoProvider.get());
  }

  public static ObserveIconOfDay_Factory create(Provider<IconRepository> repoProvider) {
    return new ObserveIconOfDay_Factory(repoProvider);
  }

  /**
   * Constructs straight from a supplied repository, without going through a provider.
   */
  public static ObserveIconOfDay newInstance(IconRepository repo) {
    return new ObserveIconOfDay(repo);
  }
}
