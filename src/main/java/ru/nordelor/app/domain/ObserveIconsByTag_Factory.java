/*
 * Builds ObserveIconsByTag for Dagger by taking an IconRepository from repoProvider on each get()
 * and handing it to the constructor. Nothing is cached, so repeated calls return distinct objects.
 */
package ru.nordelor.app.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveIconsByTag_Factory implements Factory<ObserveIconsByTag> {
  private final Provider<IconRepository> repoProvider;

  public ObserveIconsByTag_Factory(Provider<IconRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ObserveIconsByTag get() {
    // Resolution happens per call, keeping factory construction free of repository work.
    return newInstance(repoProvider.get());
  }

  public static ObserveIconsByTag_Factory create(Provider<IconRepository> repoProvider) {
    return new ObserveIconsByTag_Factory(repoProvider);
  }

  /**
   * Static path that builds the use case from an existing repository, bypassing the provider.
   */
  public static ObserveIconsByTag newInstance(IconRepository repo) {
    return new ObserveIconsByTag(repo);
  }
}
