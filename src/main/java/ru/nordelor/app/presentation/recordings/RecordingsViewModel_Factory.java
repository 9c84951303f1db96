/*
 * Builds recordings ViewModels for Dagger from five dependency providers held by the factory. get
 * pulls a value from every provider and hands them to newInstance, which calls the constructor.
 * create is the static entry point that wiring code uses to obtain a factory.
 */
package ru.nordelor.app.presentation.recordings;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import ru.nordelor.app.core.util.HintPrefs;
import ru.nordelor.app.data.recording.RecordingSession;
import ru.nordelor.app.domain.CalendarRepository;
import ru.nordelor.app.domain.RecordingRepository;

public final class RecordingsViewModel_Factory implements Factory<RecordingsViewModel> {
  private final Provider<RecordingRepository> repositoryProvider;

  private final Provider<RecordingSession> sessionProvider;

  private final Provider<CalendarRepository> calendarProvider;

  private final Provider<HintPrefs> hintsProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Only stores the providers and resolves none of them, so no dependency is created until get
   * runs.
   */
  public RecordingsViewModel_Factory(Provider<RecordingRepository> repositoryProvider,
      Provider<RecordingSession> sessionProvider, Provider<CalendarRepository> calendarProvider,
      Provider<HintPrefs> hintsProvider, Provider<Clock> clockProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.calendarProvider = calendarProvider;
    this.hintsProvider = hintsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public RecordingsViewModel get() {
    // Resolves all five providers on every call, in constructor order (repository, session,
    // calendar, hints, clock), and returns a new ViewModel. Whether the dependencies are shared
    // between calls depends on how each provider is scoped.
    return newInstance(repositoryProvider.get(), sessionProvider.get(), calendarProvider.get(), hintsProvider.get(), clockProvider.get());
  }

  public static RecordingsViewModel_Factory create(
      Provider<RecordingRepository> repositoryProvider,
      Provider<RecordingSession> sessionProvider, Provider<CalendarRepository> calendarProvider,
      Provider<HintPrefs> hintsProvider, Provider<Clock> clockProvider) {
    return new RecordingsViewModel_Factory(repositoryProvider, sessionProvider, calendarProvider, hintsProvider, clockProvider);
  }

  /**
   * Static so that callers already holding the resolved values can build the ViewModel without a
   * factory object.
   */
  public static RecordingsViewModel newInstance(RecordingRepository repository,
      RecordingSession session, CalendarRepository calendar, HintPrefs hints, Clock clock) {
    return new RecordingsViewModel(repository, session, calendar, hints, clock);
  }
}
