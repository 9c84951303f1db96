/*
 * Builds ObserveIcon for Dagger. get() resolves an IconRepository from repoProvider and passes it
 * to a fresh ObserveIcon, so each request yields a new instance.
 */
package ru.nordelor.app.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveIcon_Factory implements Factory<ObserveIcon> {
  private final Provider<IconRepository> repoProvider;

  public ObserveIcon_Factory(Provider<IconRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ObserveIcon get() {
    // The repository is looked up only at this point.
    return newInstance(repoProvider.get());
  }

  public static ObserveIcon_Factory create(Provider<IconRepository> repoProvider) {
    return new ObserveIcon_Factory(repoProvider);
  }

  /**
   * Direct construction from a repository the caller already holds.
   */
  public static ObserveIcon newInstance(IconRepository repo) {
    return new ObserveIcon(repo);
  }
}
