/*
 * Builds ObserveSubcategories for Dagger. get() pulls an IconRepository from repoProvider and
 * wraps it in a new ObserveSubcategories, so this factory returns a fresh object per call and
 * holds only the provider.
 */
package ru.nordelor.app.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveSubcategories_Factory implements Factory<ObserveSubcategories> {
  private final Provider<IconRepository> repoProvider;

  public ObserveSubcategories_Factory(Provider<IconRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ObserveSubcategories get() {
    // Each call goes back to the provider instead of reusing a repository.
    return newInstance(repoProvider.get());
  }

  public static ObserveSubcategories_Factory create(Provider<IconRepository> repoProvider) {
    return new ObserveSubcategories_Factory(repoProvider);
  }

  /**
   * Builds the use case straight from a supplied repository, skipping the provider.
   */
  public static ObserveSubcategories newInstance(IconRepository repo) {
    return new ObserveSubcategories(repo);
  }
}
