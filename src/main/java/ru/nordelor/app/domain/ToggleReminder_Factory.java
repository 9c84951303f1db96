/*
 * Builds ToggleReminder for Dagger by taking a CalendarRepository from repoProvider on each get()
 * and handing it to the constructor. Nothing is cached, so every call yields a new ToggleReminder.
 */
package ru.nordelor.app.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToggleReminder_Factory implements Factory<ToggleReminder> {
  private final Provider<CalendarRepository> repoProvider;

  public ToggleReminder_Factory(Provider<CalendarRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ToggleReminder get() {
    // The repository is fetched when an instance is requested, not when the factory is built.
    return newInstance(repoProvider.get());
  }

  public static ToggleReminder_Factory create(Provider<CalendarRepository> repoProvider) {
    return new ToggleReminder_Factory(repoProvider);
  }

  /**
   * Constructs directly from a CalendarRepository the caller already has, bypassing the provider.
   */
  public static ToggleReminder newInstance(CalendarRepository repo) {
    return new ToggleReminder(repo);
  }
}
