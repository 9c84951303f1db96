/*
 * Fills the session field of an already built RecordingService: injectMembers asks the stored
 * provider for one RecordingSession and hands it to injectSession, which assigns it directly.
 */
package ru.nordelor.app.data.recording;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordingService_MembersInjector implements MembersInjector<RecordingService> {
  private final Provider<RecordingSession> sessionProvider;

  public RecordingService_MembersInjector(Provider<RecordingSession> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<RecordingService> create(
      Provider<RecordingSession> sessionProvider) {
    return new RecordingService_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(RecordingService instance) {
    injectSession(instance, sessionProvider.get());
  }

  /**
   * There is no null check, so a null session is stored as is and a null instance throws
   * NullPointerException.
   */
  public static void injectSession(RecordingService instance, RecordingSession session) {
    instance.session = session;
  }
}
