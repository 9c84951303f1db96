/*
 * Builds ReaderPrefs for Dagger from a Context: create wraps a Context provider, and each get()
 * resolves that provider and calls newInstance, which simply runs the ReaderPrefs constructor.
 */
package ru.nordelor.app.core.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderPrefs_Factory implements Factory<ReaderPrefs> {
  private final Provider<Context> contextProvider;

  public ReaderPrefs_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReaderPrefs get() {
    // The Context is fetched when get() runs, not when the factory is constructed.
    return newInstance(contextProvider.get());
  }

  public static ReaderPrefs_Factory create(Provider<Context> contextProvider) {
    return new ReaderPrefs_Factory(contextProvider);
  }

  public static ReaderPrefs newInstance(Context context) {
    return new ReaderPrefs(context);
  }
}
