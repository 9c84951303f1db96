/*
 * Builds ObserveCategory for Dagger by resolving an IconRepository from repoProvider on each get()
 * and passing it to the constructor. No instance is kept, so every call returns a new one.
 */
package ru.nordelor.app.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveCategory_Factory implements Factory<ObserveCategory> {
  private final Provider<IconRepository> repoProvider;

  public ObserveCategory_Factory(Provider<IconRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ObserveCategory get() {
    // Each call asks the provider again rather than reusing an earlier repository.
    return newInstance(repoProvider.get());
  }

  public static ObserveCategory_Factory create(Provider<IconRepository> repoProvider) {
    return new ObserveCategory_Factory(repoProvider);
  }

  /**
   * Direct construction from a given repository, skipping the provider.
   */
  public static ObserveCategory newInstance(IconRepository repo) {
    return new ObserveCategory(repo);
  }
}
