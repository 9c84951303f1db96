/*
 * Builds ToggleFavorite for Dagger. Each get() resolves an IconRepository from repoProvider and
 * passes it to a new ToggleFavorite, so repeated calls return separate objects.
 */
package ru.nordelor.app.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToggleFavorite_Factory implements Factory<ToggleFavorite> {
  private final Provider<IconRepository> repoProvider;

  public ToggleFavorite_Factory(Provider<IconRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ToggleFavorite get() {
    // The provider is asked for the repository on every call.
    return newInstance(repoProvider.get());
  }

  public static ToggleFavorite_Factory create(Provider<IconRepository> repoProvider) {
    return new ToggleFavorite_Factory(repoProvider);
  }

  /**
   * Static path that constructs from a given repository without a provider.
   */
  public static ToggleFavorite newInstance(IconRepository repo) {
    return new ToggleFavorite(repo);
  }
}
