/*
 * Builds RecordCandleBurn for Dagger by fetching an IconRepository from repoProvider on every
 * get() and constructing a new RecordCandleBurn with it. Only the provider is kept, so no instance
 * is shared through this class.
 */
package ru.nordelor.app.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordCandleBurn_Factory implements Factory<RecordCandleBurn> {
  private final Provider<IconRepository> repoProvider;

  public RecordCandleBurn_Factory(Provider<IconRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public RecordCandleBurn get() {
    // The repository is resolved per request, not at construction.
    return newInstance(repoProvider.get());
  }

  public static RecordCandleBurn_Factory create(Provider<IconRepository> repoProvider) {
    return new RecordCandleBurn_Factory(repoProvider);
  }

  /**
   * Direct construction for callers that already hold an IconRepository.
   */
  public static RecordCandleBurn newInstance(IconRepository repo) {
    return new RecordCandleBurn(repo);
  }
}
