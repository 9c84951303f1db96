/*
 * Builds KathismaListViewModel objects for Dagger: get() takes a BibleRepository from the stored
 * provider and hands it to newInstance, which calls the constructor, while create() wraps a
 * provider in a fresh factory.
 */
package ru.nordelor.app.presentation.bible;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.domain.BibleRepository;

public final class KathismaListViewModel_Factory implements Factory<KathismaListViewModel> {
  private final Provider<BibleRepository> repositoryProvider;

  public KathismaListViewModel_Factory(Provider<BibleRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KathismaListViewModel get() {
    // No instance is cached, so every call builds a new view model around the repository the
    // provider returns.
    return newInstance(repositoryProvider.get());
  }

  public static KathismaListViewModel_Factory create(Provider<BibleRepository> repositoryProvider) {
    return new KathismaListViewModel_Factory(repositoryProvider);
  }

  public static KathismaListViewModel newInstance(BibleRepository repository) {
    return new KathismaListViewModel(repository);
  }
}
