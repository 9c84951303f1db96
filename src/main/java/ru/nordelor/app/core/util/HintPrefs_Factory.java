/*
 * Hands Dagger a way to build HintPrefs: get() asks the held provider for a Context on every call
 * and passes it to newInstance, which runs the HintPrefs constructor directly.
 */
package ru.nordelor.app.core.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HintPrefs_Factory implements Factory<HintPrefs> {
  private final Provider<Context> contextProvider;

  public HintPrefs_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HintPrefs get() {
    // Nothing is cached here, so each call yields a new HintPrefs.
    return newInstance(contextProvider.get());
  }

  public static HintPrefs_Factory create(Provider<Context> contextProvider) {
    return new HintPrefs_Factory(contextProvider);
  }

  public static HintPrefs newInstance(Context context) {
    return new HintPrefs(context);
  }
}
