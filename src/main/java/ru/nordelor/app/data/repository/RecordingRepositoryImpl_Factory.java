/*
 * Constructs RecordingRepositoryImpl from a RecordingDao and a RecordingSession. get asks the DAO
 * provider first, then the session provider, and passes both to newInstance. newInstance calls the
 * constructor, giving a new repository on every call. Whether the session it receives is shared
 * with RecordingService depends on how the session provider is bound.
 */
package ru.nordelor.app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.data.local.RecordingDao;
import ru.nordelor.app.data.recording.RecordingSession;

public final class RecordingRepositoryImpl_Factory implements Factory<RecordingRepositoryImpl> {
  private final Provider<RecordingDao> daoProvider;

  private final Provider<RecordingSession> sessionProvider;

  public RecordingRepositoryImpl_Factory(Provider<RecordingDao> daoProvider,
      Provider<RecordingSession> sessionProvider) {
    this.daoProvider = daoProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RecordingRepositoryImpl get() {
    return newInstance(daoProvider.get(), sessionProvider.get());
  }

  public static RecordingRepositoryImpl_Factory create(Provider<RecordingDao> daoProvider,
      Provider<RecordingSession> sessionProvider) {
    return new RecordingRepositoryImpl_Factory(daoProvider, sessionProvider);
  }

  public static RecordingRepositoryImpl newInstance(RecordingDao dao, RecordingSession session) {
    return new RecordingRepositoryImpl(dao, session);
  }
}
