/*
 * Produces PrayerbookRepositoryImpl instances: get takes one PrayerbookDao and one Clock from the
 * stored providers, DAO first, and hands them to newInstance, which constructs a new repository
 * each call.
 */
package ru.nordelor.app.data.repository;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import ru.nordelor.app.data.local.PrayerbookDao;

public final class PrayerbookRepositoryImpl_Factory implements Factory<PrayerbookRepositoryImpl> {
  private final Provider<PrayerbookDao> daoProvider;

  private final Provider<Clock> clockProvider;

  public PrayerbookRepositoryImpl_Factory(Provider<PrayerbookDao> daoProvider,
      Provider<Clock> clockProvider) {
    this.daoProvider = daoProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public PrayerbookRepositoryImpl get() {
    return newInstance(daoProvider.get(), clockProvider.get());
  }

  /**
   * Static equivalent of the constructor; providers are kept and first called in get.
   */
  public static PrayerbookRepositoryImpl_Factory create(Provider<PrayerbookDao> daoProvider,
      Provider<Clock> clockProvider) {
    return new PrayerbookRepositoryImpl_Factory(daoProvider, clockProvider);
  }

  public static PrayerbookRepositoryImpl newInstance(PrayerbookDao dao, Clock clock) {
    return new PrayerbookRepositoryImpl(dao, clock);
  }
}
