package ru.nordelor.app.presentation.prayer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ru.nordelor.app.core.ui.IconImage
import ru.nordelor.app.core.ui.theme.OakSkin
import ru.nordelor.app.core.ui.theme.ParchmentDim
import ru.nordelor.app.core.util.KeepScreenOn
import ru.nordelor.app.core.util.NightMode
import ru.nordelor.app.presentation.prayer.candle.CandleLightOverlay
import ru.nordelor.app.presentation.prayer.candle.RealisticCandleLayer
import ru.nordelor.app.presentation.prayer.candle.ShrineBackdrop
import ru.nordelor.app.presentation.prayer.candle.rememberCandleState

private val OakBlack = Color(0xFF140C05)

@Composable
private fun PrayerContent(
    state: PrayerUiState.Content,
    onBack: () -> Unit,
    onAddPrayer: (Long) -> Unit,
    onFavorite: () -> Unit,
    onCandleToggle: () -> Unit,
    onLeave: (Long) -> Unit,
) {
    val candle = rememberCandleState(state.icon.id.toInt(), state.candleLit)
    val context = LocalContext.current
    val density = LocalDensity.current
    var boxSize by remember { mutableStateOf(IntSize.Zero) }
    var expanded by rememberSaveable { mutableStateOf(false) }
    var textVisible by rememberSaveable { mutableStateOf(true) }
    var prayerOpen by rememberSaveable { mutableStateOf(false) }
    var exitVisible by remember { mutableStateOf(false) }
    // The default is used until IconImage reports the real aspect. It resets for each icon.
    var iconAspect by remember(state.icon.id) { mutableStateOf(0.78f) }
    // The screen stays on while the candle burns or while the text is hidden.
    KeepScreenOn(state.candleLit || !textVisible)
    if (!textVisible) {
        NightMode(false, true)
    }
    // Keyed on both flags, so each tap restarts the 4-second timer before the exit label hides
    // again. Leaving the text-hidden mode cancels the timer.
    LaunchedEffect(exitVisible, textVisible) { if (exitVisible) { delay(4000); exitVisible = false } }

    // The icon band grows to 86% of the height with the text hidden and shrinks to 62% while the
    // prayer is expanded.
    val iconShare = when { !textVisible -> 0.86f; expanded -> 0.62f; else -> 0.78f }

    // Bottom edge of the fitted icon, used to place the prayer switch below it.
    val iconBottomPx = remember(boxSize, iconShare, iconAspect) {
        // Fit centres the icon inside a band iconShare tall, so the bottom is the band height plus
        // the fitted height, halved. Example: a 1000x2000 box with share 0.78 and aspect 0.78
        // gives a 1560 band and a 1282 image, so the bottom is at 1421.
        val top = boxSize.height * iconShare
        val height = minOf(top, boxSize.width / iconAspect)
        (top + height) / 2f
    }
    // Keyed on the icon id, so a different icon starts again at the standard prayer.
    var prayerIndex by rememberSaveable(state.icon.id) { mutableStateOf(0) }
    // Index 0 is the standard prayer; user prayers follow it.
    val chosen = state.userPrayers.getOrNull(prayerIndex - 1)

    // Keyed on the icon id, so onLeave runs both when the screen is left and when the icon
    // changes.
    DisposableEffect(state.icon.id) {
        onDispose { onLeave(candle.secondsForProgress) }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(OakBlack)
            .onSizeChanged { boxSize = it }
            .pointerInput(textVisible) {
                if (!textVisible) {
                    detectTapGestures {
                        exitVisible = !exitVisible
                    }
                }
            },
    ) {
        ShrineBackdrop(candle, lit = state.candleLit, modifier = Modifier.fillMaxSize())
        IconImage(
            path = state.icon.imagePath,
            title = state.icon.titleRu,
            description = state.icon.titleRu,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(iconShare)
                .align(Alignment.TopCenter)
                .graphicsLayer { alpha = 0.42f + 0.34f * candle.intensity },
            contentScale = ContentScale.Fit,
            onSize = { iconAspect = it },
        )
        // The band from 0.18 to 0.42 stays clear over the icon face. The top is darkened under the
        // bar, and the bottom is darkened behind the candle and text.
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0f to OakBlack.copy(alpha = 0.80f),
                        0.10f to OakBlack.copy(alpha = 0.35f),
                        0.18f to Color.Transparent,
                        0.42f to OakBlack.copy(alpha = 0.35f),
                        0.66f to OakBlack.copy(alpha = 0.88f),
                        1f to OakBlack,
                    ),
                ),
        )
        // The light centre is derived from the box size, so the overlay waits for the first
        // measure.
        if (boxSize != IntSize.Zero && state.candleLit) {
            CandleLightOverlay(
                state = candle,
                center = remember(boxSize) { Offset(boxSize.width / 2f, boxSize.height * 0.88f) },
                reach = with(density) { 240.dp.toPx() },
                modifier = Modifier.fillMaxSize(),
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(horizontal = 18.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (textVisible) {
                PrayerTopBar(
                    title = state.icon.titleRu,
                    isFavorite = state.icon.isFavorite,
                    onBack = onBack,
                    onFavorite = onFavorite,
                    onShare = { sharePrayer(context, state, chosen) },
                )
            }
            // When expanded, the scroll starts near the top and takes the free height. Otherwise
            // the weighted spacer pushes it down to the bottom.
            if (expanded) {
                Spacer(Modifier.height(8.dp))
            } else {
                Spacer(Modifier.weight(1f))
            }

            if (textVisible && prayerOpen) {
                val title = chosen?.title ?: state.icon.prayerTitle ?: state.icon.titleRu
                val text = chosen?.text ?: state.icon.prayerText ?: state.icon.description
                // The troparion belongs to the icon, so it is shown only with the standard prayer.
                val troparion = if (chosen == null) state.icon.troparion else null
                ParchmentScroll(
                    modifier = if (expanded) Modifier.fillMaxWidth().weight(1f) else Modifier.fillMaxWidth(),
                    title = title,
                    text = text,
                    troparion = troparion,
                    commemorationLabel = state.icon.commemorationLabel,
                    expanded = expanded,
                    onClick = { expanded = false; prayerOpen = false },
                    intensity = if (state.candleLit) candle.intensity else 0.40f,
                )
            }
            // This spacer keeps the scroll clear of the candle layer at the bottom.
            Spacer(modifier = Modifier.height(214.dp))
        }

        if (state.keepScreenHint) {
            Text(
                text = "Экран не погаснет, пока горит свеча",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .statusBarsPadding()
                    .padding(start = 32.dp, end = 32.dp, top = 64.dp),
                color = ParchmentDim,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center,
            )
        }

        if (!textVisible && exitVisible) {
            val src = remember { MutableInteractionSource() }
            Text(
                text = "Выйти",
                modifier = Modifier.align(Alignment.TopStart)
                    .statusBarsPadding()
                    .padding(24.dp)
                    .clickable(interactionSource = src, indication = null) {
                        textVisible = true
                        exitVisible = false
                    },
                color = OakSkin.gold,
                style = MaterialTheme.typography.labelLarge,
            )
        }

        val candleSource = remember { MutableInteractionSource() }
        // The candle layer comes after the column, so it is drawn over it and takes taps in its
        // area.
        RealisticCandleLayer(
            state = candle,
            lit = state.candleLit,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(236.dp)
                .navigationBarsPadding()
                .clickable(
                    interactionSource = candleSource,
                    indication = null,
                    onClickLabel = if (state.candleLit) "Погасить свечу" else "Затеплить свечу",
                    onClick = onCandleToggle,
                ),
        )

        // The switch is placed from iconBottomPx, so it waits for a measured box.
        if (textVisible && !prayerOpen && boxSize != IntSize.Zero) {
            // The label for index 0 comes first, so list positions match prayerIndex.
            val options = listOf("Уставная") + state.userPrayers.map { it.title }
            PrayerSwitch(
                options = options,
                index = prayerIndex,
                open = prayerOpen,
                onIndex = { prayerIndex = it; prayerOpen = true; expanded = true },
                onAdd = { addPrayerFor(onAddPrayer, state) },
                onToggle = { prayerOpen = !prayerOpen; expanded = prayerOpen },
                onClose = { textVisible = false; expanded = false; exitVisible = false },
                modifier = Modifier.align(Alignment.TopStart)
                    .padding(top = with(density) { iconBottomPx.toDp() } - 42.dp)
                    .padding(horizontal = 18.dp),
            )
        }

        if (!state.candleLit) {
            val lightSource = remember { MutableInteractionSource() }
            Text(
                text = "Зажечь свечу перед образом",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(bottom = 18.dp)
                    .clip(RoundedCornerShape(50))
                    .background(Color.Black.copy(alpha = 0.55f))
                    .clickable(interactionSource = lightSource, indication = null, onClick = onCandleToggle)
                    .padding(horizontal = 16.dp, vertical = 7.dp),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
