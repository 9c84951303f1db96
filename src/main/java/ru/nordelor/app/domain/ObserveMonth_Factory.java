/*
 * Builds ObserveMonth for Dagger by resolving a CalendarRepository from repoProvider on each get()
 * and passing it to the constructor. No result is stored, so every call produces a new
 * ObserveMonth.
 */
package ru.nordelor.app.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveMonth_Factory implements Factory<ObserveMonth> {
  private final Provider<CalendarRepository> repoProvider;

  public ObserveMonth_Factory(Provider<CalendarRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ObserveMonth get() {
    // The repository is fetched at call time rather than held.
    return newInstance(repoProvider.get());
  }

  public static ObserveMonth_Factory create(Provider<CalendarRepository> repoProvider) {
    return new ObserveMonth_Factory(repoProvider);
  }

  /**
   * Static constructor path for callers that already have a CalendarRepository.
   */
  public static ObserveMonth newInstance(CalendarRepository repo) {
    return new ObserveMonth(repo);
  }
}
