/*
 * Creates TempleRepositoryImpl objects over a TempleStore: get fetches the store from its provider
 * and newInstance passes it to the repository constructor, yielding a new repository each call.
 */
package ru.nordelor.app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.data.local.TempleStore;

public final class TempleRepositoryImpl_Factory implements Factory<TempleRepositoryImpl> {
  private final Provider<TempleStore> storeProvider;

  public TempleRepositoryImpl_Factory(Provider<TempleStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public TempleRepositoryImpl get() {
    return newInstance(storeProvider.get());
  }

  /**
   * Static form of the constructor; it stores the provider without calling it.
   */
  public static TempleRepositoryImpl_Factory create(Provider<TempleStore> storeProvider) {
    return new TempleRepositoryImpl_Factory(storeProvider);
  }

  public static TempleRepositoryImpl newInstance(TempleStore store) {
    return new TempleRepositoryImpl(store);
  }
}
