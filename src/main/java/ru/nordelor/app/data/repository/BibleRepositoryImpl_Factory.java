/*
 * Creates a BibleRepositoryImpl over a BibleStore: get fetches the store from its provider and
 * newInstance wraps it in a new repository, so repeated get calls return distinct repositories.
 */
package ru.nordelor.app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.data.local.BibleStore;

public final class BibleRepositoryImpl_Factory implements Factory<BibleRepositoryImpl> {
  private final Provider<BibleStore> storeProvider;

  public BibleRepositoryImpl_Factory(Provider<BibleStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public BibleRepositoryImpl get() {
    return newInstance(storeProvider.get());
  }

  /**
   * Static form of the constructor; the provider is stored, not called, until get runs.
   */
  public static BibleRepositoryImpl_Factory create(Provider<BibleStore> storeProvider) {
    return new BibleRepositoryImpl_Factory(storeProvider);
  }

  public static BibleRepositoryImpl newInstance(BibleStore store) {
    return new BibleRepositoryImpl(store);
  }
}
