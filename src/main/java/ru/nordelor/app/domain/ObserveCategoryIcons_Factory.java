/*
 * Builds ObserveCategoryIcons for Dagger. get() resolves an IconRepository from repoProvider and
 * constructs a new ObserveCategoryIcons around it; nothing is cached, so each call returns a
 * different object.
 */
package ru.nordelor.app.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveCategoryIcons_Factory implements Factory<ObserveCategoryIcons> {
  private final Provider<IconRepository> repoProvider;

  public ObserveCategoryIcons_Factory(Provider<IconRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ObserveCategoryIcons get() {
    // The repository is obtained only when an instance is requested.
    return newInstance(repoProvider.get());
  }

  public static ObserveCategoryIcons_Factory create(Provider<IconRepository> repoProvider) {
    return new ObserveCategoryIcons_Factory(repoProvider);
  }

  /**
   * Lets callers that already hold an IconRepository construct the use case without a provider.
   */
  public static ObserveCategoryIcons newInstance(IconRepository repo) {
    return new ObserveCategoryIcons(repo);
  }
}
