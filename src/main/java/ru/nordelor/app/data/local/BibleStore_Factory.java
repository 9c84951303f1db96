/*
 * Creates BibleStore objects for Dagger: the factory holds a Context provider, and get() resolves
 * it on each call before newInstance invokes the BibleStore constructor.
 */
package ru.nordelor.app.data.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BibleStore_Factory implements Factory<BibleStore> {
  private final Provider<Context> contextProvider;

  public BibleStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BibleStore get() {
    return newInstance(contextProvider.get());
  }

  public static BibleStore_Factory create(Provider<Context> contextProvider) {
    return new BibleStore_Factory(contextProvider);
  }

  /**
   * Static, so callers can build a BibleStore from a Context without a factory instance.
   */
  public static BibleStore newInstance(Context context) {
    return new BibleStore(context);
  }
}
