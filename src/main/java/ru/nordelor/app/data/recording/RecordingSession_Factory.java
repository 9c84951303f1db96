/*
 * Builds RecordingSession objects from three providers. get asks the context, DAO and clock
 * providers in that order, then passes the results to newInstance. newInstance calls the
 * constructor, so every get call yields a new session. create and the public constructor are
 * equivalent ways to build the factory.
 */
package ru.nordelor.app.data.recording;

import android.content.Context;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import ru.nordelor.app.data.local.RecordingDao;

public final class RecordingSession_Factory implements Factory<RecordingSession> {
  private final Provider<Context> contextProvider;

  private final Provider<RecordingDao> daoProvider;

  private final Provider<Clock> clockProvider;

  public RecordingSession_Factory(Provider<Context> contextProvider,
      Provider<RecordingDao> daoProvider, Provider<Clock> clockProvider) {
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public RecordingSession get() {
    // Java evaluates arguments left to right, so if an earlier provider throws, the later ones are
    // not asked.
    return newInstance(contextProvider.get(), daoProvider.get(), clockProvider.get());
  }

  public static RecordingSession_Factory create(Provider<Context> contextProvider,
      Provider<RecordingDao> daoProvider, Provider<Clock> clockProvider) {
    return new RecordingSession_Factory(contextProvider, daoProvider, clockProvider);
  }

  public static RecordingSession newInstance(Context context, RecordingDao dao, Clock clock) {
    return new RecordingSession(context, dao, clock);
  }
}
