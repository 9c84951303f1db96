/*
 * Builds PrayerViewModel instances for Dagger from nine providers. They supply the saved state
 * handle, the icon, icon-of-day and default-icon-id observers, the clock, the favourite toggle,
 * the candle burn recorder, the user prayer repository and the hint preferences. The constructor
 * and create only keep the providers. get resolves all nine providers on each call and forwards
 * the values through newInstance to the PrayerViewModel constructor in one fixed order.
 */
package ru.nordelor.app.presentation.prayer;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import ru.nordelor.app.core.util.HintPrefs;
import ru.nordelor.app.domain.ObserveDefaultIconId;
import ru.nordelor.app.domain.ObserveIcon;
import ru.nordelor.app.domain.ObserveIconOfDay;
import ru.nordelor.app.domain.RecordCandleBurn;
import ru.nordelor.app.domain.ToggleFavorite;
import ru.nordelor.app.domain.UserPrayerRepository;

public final class PrayerViewModel_Factory implements Factory<PrayerViewModel> {
  /**
   * Read on every get like the other providers, so each view model receives whatever handle this
   * provider returns at that call rather than one captured when the factory was built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ObserveIcon> observeIconProvider;

  private final Provider<ObserveIconOfDay> observeIconOfDayProvider;

  private final Provider<ObserveDefaultIconId> observeDefaultIconIdProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<ToggleFavorite> toggleFavoriteProvider;

  private final Provider<RecordCandleBurn> recordCandleBurnProvider;

  private final Provider<UserPrayerRepository> userPrayersProvider;

  private final Provider<HintPrefs> hintsProvider;

  public PrayerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ObserveIcon> observeIconProvider,
      Provider<ObserveIconOfDay> observeIconOfDayProvider,
      Provider<ObserveDefaultIconId> observeDefaultIconIdProvider, Provider<Clock> clockProvider,
      Provider<ToggleFavorite> toggleFavoriteProvider,
      Provider<RecordCandleBurn> recordCandleBurnProvider,
      Provider<UserPrayerRepository> userPrayersProvider, Provider<HintPrefs> hintsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.observeIconProvider = observeIconProvider;
    this.observeIconOfDayProvider = observeIconOfDayProvider;
    this.observeDefaultIconIdProvider = observeDefaultIconIdProvider;
    this.clockProvider = clockProvider;
    this.toggleFavoriteProvider = toggleFavoriteProvider;
    this.recordCandleBurnProvider = recordCandleBurnProvider;
    this.userPrayersProvider = userPrayersProvider;
    this.hintsProvider = hintsProvider;
  }

  @Override
  public PrayerViewModel get() {
    // Java evaluates these arguments left to right, so the providers are called in declaration
    // order. If any provider throws, construction stops before a view model exists, and the
    // providers already called have still run.
    return newInstance(savedStateHandleProvider.get(), observeIconProvider.get(), observeIconOfDayProvider.get(), observeDefaultIconIdProvider.get(), clockProvider.get(), toggleFavoriteProvider.get(), recordCandleBurnProvider.get(), userPrayersProvider.get(), hintsProvider.get());
  }

  /**
   * Returns a new factory that holds the same nine providers in the same order. None of them is
   * read here.
   */
  public static PrayerViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ObserveIcon> observeIconProvider,
      Provider<ObserveIconOfDay> observeIconOfDayProvider,
      Provider<ObserveDefaultIconId> observeDefaultIconIdProvider, Provider<Clock> clockProvider,
      Provider<ToggleFavorite> toggleFavoriteProvider,
      Provider<RecordCandleBurn> recordCandleBurnProvider,
      Provider<UserPrayerRepository> userPrayersProvider, Provider<HintPrefs> hintsProvider) {
    return new PrayerViewModel_Factory(savedStateHandleProvider, observeIconProvider, observeIconOfDayProvider, observeDefaultIconIdProvider, clockProvider, toggleFavoriteProvider, recordCandleBurnProvider, userPrayersProvider, hintsProvider);
  }

  /**
   * Parameter order mirrors get and the PrayerViewModel constructor. All nine parameter types are
   * distinct, so a reordered constructor shows up as a compile error here instead of silently
   * swapped dependencies.
   */
  public static PrayerViewModel newInstance(SavedStateHandle savedStateHandle,
      ObserveIcon observeIcon, ObserveIconOfDay observeIconOfDay,
      ObserveDefaultIconId observeDefaultIconId, Clock clock, ToggleFavorite toggleFavorite,
      RecordCandleBurn recordCandleBurn, UserPrayerRepository userPrayers, HintPrefs hints) {
    return new PrayerViewModel(savedStateHandle, observeIcon, observeIconOfDay, observeDefaultIconId, clock, toggleFavorite, recordCandleBurn, userPrayers, hints);
  }
}
