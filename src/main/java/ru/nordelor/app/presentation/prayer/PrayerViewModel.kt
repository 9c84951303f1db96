package ru.nordelor.app.presentation.prayer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.nordelor.app.core.util.HintPrefs
import ru.nordelor.app.domain.ObserveDefaultIconId
import ru.nordelor.app.domain.ObserveIcon
import ru.nordelor.app.domain.ObserveIconOfDay
import ru.nordelor.app.domain.RecordCandleBurn
import ru.nordelor.app.domain.ToggleFavorite
import ru.nordelor.app.domain.UserPrayerRepository

/**
 * Drives the prayer screen: the icon to show (explicit `iconId` nav arg, or — with no
 * arg — the icon of the day, falling back to the default icon), whether the candle is
 * lit, and the candle-lighting actions.
 */
@HiltViewModel
class PrayerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    observeIcon: ObserveIcon,
    observeIconOfDay: ObserveIconOfDay,
    observeDefaultIconId: ObserveDefaultIconId,
    clock: Clock,
    private val toggleFavorite: ToggleFavorite,
    private val recordCandleBurn: RecordCandleBurn,
    /** User-composed prayers, observed per resolved icon. */
    private val userPrayers: UserPrayerRepository,
    private val hints: HintPrefs,
) : ViewModel() {

    /**
     * A missing argument and any id of 0 or below both mean "no explicit icon", so the icon of the
     * day is used.
     */
    private val requestedId: Long = savedStateHandle[ARG_ICON_ID] ?: 0L

    private val candleLit = MutableStateFlow(false)

    /** One-time "screen stays on" hint shown right after the first candle is lit. */
    private val keepScreenHint = MutableStateFlow(false)

    /** Resolved icon id: the requested id, or today's icon of the day (else the default). */
    private val resolvedId: StateFlow<Long?> =
        if (requestedId > 0L) {
            flowOf(requestedId)
        } else {
            // The date is read once, when the ViewModel is built, so a screen left open past
            // midnight keeps the previous day's icon.
            observeIconOfDay(LocalDate.now(clock)).flatMapLatest { todayId ->
                if (todayId != null) flowOf(todayId) else observeDefaultIconId()
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * combine emits nothing until all four sources have emitted once; until then the initial
     * Loading stands.
     */
    val state: StateFlow<PrayerUiState> = combine(
        resolvedId.flatMapLatest { id ->
            if (id != null) observeIcon(id) else flowOf(null)
        },
        candleLit,
        resolvedId.flatMapLatest { id ->
            if (id != null) userPrayers.observeForIcon(id) else flowOf(emptyList())
        },
        keepScreenHint,
    ) { icon, lit, userPrayerList, keepScreen ->
        if (icon != null) {
            PrayerUiState.Content(icon, lit, keepScreen, userPrayerList)
        } else if (resolvedId.value != null) {
            PrayerUiState.NotFound
        } else {
            PrayerUiState.Loading
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), PrayerUiState.Loading)

    /** Toggles the candle; on the first lighting shows a one-time "screen stays on" hint. */
    fun onCandleToggle() {
        val lit = !candleLit.value
        candleLit.value = lit
        // The seen flag is stored before the hint shows, so the hint appears at most once, even if
        // the candle is toggled again.
        if (lit && !hints.seen("candle_keeps_screen")) {
            hints.markSeen("candle_keeps_screen")
            keepScreenHint.value = true
            viewModelScope.launch {
                // Turning the candle off does not cut this short; the hint stays for the full six
                // seconds.
                delay(6_000)
                keepScreenHint.value = false
            }
        }
    }

    fun onFavoriteClick() {
        val id = resolvedId.value ?: return
        viewModelScope.launch { toggleFavorite(id) }
    }

    /**
     * Call when the user leaves the prayer screen.
     *
     * Records [burnedSeconds] of candle time for the resolved icon.
     */
    fun onLeave(burnedSeconds: Long) {
        // Before the id resolves, the burn is dropped rather than queued.
        val id = resolvedId.value ?: return
        // The screen's ViewModel is cleared as it is left: the write must not be cancelled with it.
        viewModelScope.launch(NonCancellable) { recordCandleBurn(id, burnedSeconds) }
    }

    companion object {
        const val ARG_ICON_ID = "iconId"
    }
}
