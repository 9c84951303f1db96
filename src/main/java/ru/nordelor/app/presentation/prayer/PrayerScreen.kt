/*
 * Renders the prayer screen for one icon. PrayerRoute collects the view model state and hands its
 * callbacks to PrayerScreen, which branches between loading, not-found and content. PrayerContent
 * stacks, in drawing order, a backdrop, the fitted icon, a darkening gradient, candle light, a
 * text column, hints and the tappable candle, with later children drawn on top. Local flags
 * (textVisible, prayerOpen, expanded, prayerIndex) decide whether the parchment card or the prayer
 * switch row is shown, and never both at once. The candle state feeds the icon's brightness and
 * the card's border, and its progress seconds go to onLeave when the icon changes or the screen
 * leaves composition.
 */
package ru.nordelor.app.presentation.prayer

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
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
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import ru.nordelor.app.core.ui.IconImage
import ru.nordelor.app.core.ui.goldFiligreeBorder
import ru.nordelor.app.core.ui.theme.LocalSkin
import ru.nordelor.app.core.ui.theme.OakSkin
import ru.nordelor.app.core.ui.theme.Parchment
import ru.nordelor.app.core.ui.theme.ParchmentDim
import ru.nordelor.app.core.ui.theme.UstavFamily
import ru.nordelor.app.core.ui.theme.Vermilion
import ru.nordelor.app.core.ui.theme.VermilionDeep
import ru.nordelor.app.core.util.KeepScreenOn
import ru.nordelor.app.core.util.NightMode
import ru.nordelor.app.core.util.ShareIcon
import ru.nordelor.app.domain.UserPrayer
import ru.nordelor.app.presentation.prayer.candle.CandleLightOverlay
import ru.nordelor.app.presentation.prayer.candle.RealisticCandleLayer
import ru.nordelor.app.presentation.prayer.candle.ShrineBackdrop
import ru.nordelor.app.presentation.prayer.candle.rememberCandleState

// Collects the view model state and wires its actions into PrayerScreen.
@Composable
fun PrayerRoute(
    onBack: () -> Unit,
    onAddPrayer: (Long) -> Unit,
    viewModel: PrayerViewModel = hiltViewModel(),
) {
    // Lifecycle-aware collection stops updating the state while the lifecycle is below the started
    // state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    PrayerScreen(
        state = state,
        onBack = onBack,
        onAddPrayer = onAddPrayer,
        onFavorite = viewModel::onFavoriteClick,
        onCandleToggle = viewModel::onCandleToggle,
        onLeave = viewModel::onLeave,
    )
}

// Shows a loading indicator, a not-found message, or the prayer content depending on the UI state.
@Composable
fun PrayerScreen(
    state: PrayerUiState,
    onBack: () -> Unit,
    onAddPrayer: (Long) -> Unit,
    onFavorite: () -> Unit,
    onCandleToggle: () -> Unit,
    onLeave: (Long) -> Unit,
) {
    // The when is exhaustive over the three UI states, so a new state type has to be handled here.
    when (state) {
        PrayerUiState.Loading -> Box(
            modifier = Modifier.fillMaxSize().background(OakBlack),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(color = OakSkin.gold)
        }
        PrayerUiState.NotFound -> Box(
            modifier = Modifier.fillMaxSize().background(OakBlack),
            contentAlignment = Alignment.Center,
        ) {
            Text("Образ не найден", color = ParchmentDim, style = MaterialTheme.typography.headlineMedium)
        }
        is PrayerUiState.Content -> {
            PrayerContent(
                state = state,
                onBack = onBack,
                onAddPrayer = onAddPrayer,
                onFavorite = onFavorite,
                onCandleToggle = onCandleToggle,
                onLeave = onLeave,
            )
        }
    }
}

@Composable
private fun PrayerContent(
    state: PrayerUiState.Content,
    onBack: () -> Unit,
    onAddPrayer: (Long) -> Unit,
    onFavorite: () -> Unit,
    onCandleToggle: () -> Unit,
    onLeave: (Long) -> Unit,
) {
    // Candle animation state, keyed by the icon id converted to Int and by whether the candle is
    // lit. Its intensity drives several alphas below.
    val candle = rememberCandleState(state.icon.id.toInt(), state.candleLit)
    val context = LocalContext.current
    val density = LocalDensity.current
    // Stays IntSize.Zero until the first layout pass, so the candle overlay and the prayer switch
    // wait for a real size before they are placed.
    var boxSize by remember { mutableStateOf(IntSize.Zero) }
    // These three flags survive configuration changes. exitVisible and boxSize do not, because
    // both are rebuilt from scratch.
    var expanded by rememberSaveable { mutableStateOf(false) }
    var textVisible by rememberSaveable { mutableStateOf(true) }
    var prayerOpen by rememberSaveable { mutableStateOf(false) }
    var exitVisible by remember { mutableStateOf(false) }
    // Starts at 0.78 (width over height) and resets whenever the icon id changes. IconImage
    // reports the real ratio through onAspect.
    var iconAspect by remember(state.icon.id) { mutableStateOf(0.78f) }
    // Keeps the display awake while the candle burns or while fullscreen (text-hidden) mode is
    // active.
    KeepScreenOn(state.candleLit || !textVisible)
    // NightMode is composed only while the text is hidden, so it leaves composition as soon as the
    // text comes back.
    if (!textVisible) {
        NightMode(false, true)
    }
    // The effect restarts when either key changes. Once the exit label appears it is hidden again
    // after 4 seconds, and a tap that hides it first cancels the pending delay by changing the
    // key.
    LaunchedEffect(exitVisible, textVisible) { if (exitVisible) { delay(4000); exitVisible = false } }

    // Fraction of the screen height given to the icon: 0.86 in fullscreen, 0.62 while the card is
    // expanded and 0.78 otherwise. Fullscreen is checked first.
    val iconShare = when { !textVisible -> 0.86f; expanded -> 0.62f; else -> 0.78f }

    // Bottom edge of the fitted icon, used to place the prayer switch below it.
    val iconBottomPx = remember(boxSize, iconShare, iconAspect) {
        // The icon is fitted into a region of height top and centred vertically, so its bottom is
        // (top + fitted height) / 2. Example: a 1080×2400 box with share 0.78 gives top 1872 and
        // width/aspect ≈ 1384.6. The fitted height is min(1872, 1384.6) = 1384.6 and the bottom is
        // ≈ 1628.3 px.
        val top = boxSize.height * iconShare
        val height = minOf(top, boxSize.width / iconAspect)
        (top + height) / 2f
    }
    // Resets to the standard prayer whenever another icon is shown.
    var prayerIndex by rememberSaveable(state.icon.id) { mutableStateOf(0) }
    // Index 0 is the standard prayer; user prayers follow it.
    val chosen = state.userPrayers.getOrNull(prayerIndex - 1)

    // Runs onDispose when the icon id changes or the screen leaves composition, reporting the
    // candle's progress seconds to the view model once per icon visit.
    DisposableEffect(state.icon.id) {
        onDispose { onLeave(candle.secondsForProgress) }
    }

    // Children are drawn in declaration order, so the candle layer and the controls declared later
    // sit above the icon and the gradients.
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
        // Backdrop behind everything, reacting to whether the candle is lit.
        ShrineBackdrop(candle, lit = state.candleLit, modifier = Modifier.fillMaxSize())
        // The alpha ranges from 0.42 at intensity 0 to 0.76 at intensity 1, so the icon brightens
        // as the candle light grows.
        IconImage(
            path = state.icon.imagePath,
            title = state.icon.titleRu,
            contentDescription = state.icon.titleRu,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(iconShare)
                .align(Alignment.TopCenter)
                .graphicsLayer { alpha = 0.42f + 0.34f * candle.intensity },
            contentScale = ContentScale.Fit,
            onAspect = { iconAspect = it },
        )
        // Darkens the top behind the top bar, stays clear around 18% of the height over the icon,
        // and grows opaque toward the bottom where the text and the candle sit.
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
        // The flame origin is horizontally centred at 88% of the box height and is recomputed only
        // when the size changes. The 240 dp radius is converted to pixels for the current density.
        if (boxSize != IntSize.Zero && state.candleLit) {
            CandleLightOverlay(
                state = candle,
                flameOrigin = remember(boxSize) { Offset(boxSize.width / 2f, boxSize.height * 0.88f) },
                radiusPx = with(density) { 240.dp.toPx() },
                modifier = Modifier.fillMaxSize(),
            )
        }

        // Holds the top bar, the parchment card and a bottom spacer, inset below the status bar.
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
                    onShare = { shareChosenPrayer(context, state, chosen) },
                )
            }
            // When collapsed, the weighted spacer pushes the card toward the bottom. When
            // expanded, the card takes the weight itself and fills the space under the top bar.
            if (expanded) {
                Spacer(Modifier.height(8.dp))
            } else {
                Spacer(Modifier.weight(1f))
            }

            // Fallback chains: a chosen user prayer wins, then the icon's prayer title or text,
            // then its Russian title or description. The troparion is shown only with the standard
            // prayer.
            if (textVisible && prayerOpen) {
                val title = chosen?.title ?: state.icon.prayerTitle ?: state.icon.titleRu
                val text = chosen?.text ?: state.icon.prayerText ?: state.icon.description
                val troparion = if (chosen == null) state.icon.troparion else null
                // Tapping the card closes it completely, so the switch row comes back. While the
                // candle is unlit the border uses a fixed 0.40 light level.
                ParchmentScroll(
                    modifier = if (expanded) Modifier.fillMaxWidth().weight(1f) else Modifier.fillMaxWidth(),
                    title = title,
                    body = text,
                    troparion = troparion,
                    commemoration = state.icon.commemorationLabel,
                    expanded = expanded,
                    onToggle = { expanded = false; prayerOpen = false },
                    lightIntensity = if (state.candleLit) candle.intensity else 0.40f,
                )
            }
            // Reserves room so the card ends above most of the 236 dp candle layer drawn at the
            // bottom.
            Spacer(modifier = Modifier.height(214.dp))
        }

        // One-line hint placed under the status bar, shown while the state asks for it.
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

        // Reached only after a tap in fullscreen mode. Tapping it restores the text and hides the
        // label, without a ripple because the indication is null.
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

        // The whole bottom strip acts as a candle switch, and its accessibility label follows the
        // lit state.
        val candleSource = remember { MutableInteractionSource() }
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

        // Shown only while the card is closed, so prayerOpen is false here and onTogglePrayer
        // always opens the card expanded.
        if (textVisible && !prayerOpen && boxSize != IntSize.Zero) {
            // List positions match prayerIndex: position 0 is the standard prayer and position i +
            // 1 is user prayer i.
            val options = listOf("Уставная") + state.userPrayers.map { it.title }
            // Selecting a title opens that prayer already expanded. Fullscreen also clears
            // expanded and the exit label.
            PrayerSwitch(
                titles = options,
                selected = prayerIndex,
                prayerOpen = prayerOpen,
                onSelect = { prayerIndex = it; prayerOpen = true; expanded = true },
                onAdd = { addPrayerFor(onAddPrayer, state) },
                onTogglePrayer = { prayerOpen = !prayerOpen; expanded = prayerOpen },
                onFullscreen = { textVisible = false; expanded = false; exitVisible = false },
                modifier = Modifier.align(Alignment.TopStart)
                    .padding(top = with(density) { iconBottomPx.toDp() } - 42.dp)
                    .padding(horizontal = 18.dp),
            )
        }

        // Clickable pill prompt, shown while the candle is out, that lights it through the same
        // callback as the candle layer.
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

// Shares the icon with the chosen prayer's text, or the icon's own prayer text if none is chosen.
private fun shareChosenPrayer(context: Context, state: PrayerUiState.Content, chosen: UserPrayer?) {
    // Passes the chosen prayer's text, or falls back to the icon's own prayer text.
    ShareIcon.share(context, state.icon, chosen?.text ?: state.icon.prayerText)
}

/**
 * Forwards the current icon id so the new prayer is attached to this icon.
 */
private fun addPrayerFor(onAddPrayer: (Long) -> Unit, state: PrayerUiState.Content) {
    onAddPrayer(state.icon.id)
}

@Composable
private fun PrayerTopBar(
    title: String,
    isFavorite: Boolean,
    onBack: () -> Unit,
    onFavorite: () -> Unit,
    onShare: () -> Unit,
) {
    // Colours come from the current skin, so the top bar follows whichever skin the theme
    // provides.
    val skin = LocalSkin.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Назад",
            tint = skin.gold,
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .clickable(onClick = onBack)
                .padding(8.dp),
        )
        Text(
            title,
            color = skin.gold,
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
        )
        Icon(
            Icons.Outlined.Share,
            contentDescription = "Поделиться образом",
            tint = skin.gold,
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .clickable(onClick = onShare)
                .padding(8.dp),
        )
        // The filled star in the highlight colour marks a favourite, and the descriptions flip to
        // match the action.
        Icon(
            if (isFavorite) Icons.Filled.Star else Icons.Outlined.StarBorder,
            contentDescription = if (isFavorite) "Убрать из избранного" else "В избранное",
            tint = if (isFavorite) skin.goldHighlight else skin.gold,
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .clickable(onClick = onFavorite)
                .padding(8.dp),
        )
    }
}

// Parchment card: title, optional commemoration, body with drop cap, troparion when
// expanded, and the expand/collapse hint. Tapping anywhere toggles the state.
@Composable
private fun ParchmentScroll(
    modifier: Modifier,
    title: String,
    body: String,
    troparion: String?,
    commemoration: String,
    expanded: Boolean,
    onToggle: () -> Unit,
    lightIntensity: Float,
) {
    // Kept for the card's lifetime, but applied only while expanded.
    val scroll = rememberScrollState()
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(3.dp))
            .background(
                Brush.verticalGradient(
                    listOf(Parchment.copy(alpha = 0.9f), ParchmentDim.copy(alpha = 0.88f)),
                ),
            )
            .goldFiligreeBorder(2.dp, intensity = 0.6f + 0.4f * lightIntensity)
            .clickable(onClick = onToggle),
        contentAlignment = Alignment.TopStart,
    ) {
        // Reads the scroll position during composition, so the fades recompose on every scroll
        // step. A collapsed card gets no scrolling and no fades.
        val scrolled = if (expanded) {
            Modifier.fadingEdges(scroll.value, scroll.maxValue).verticalScroll(scroll)
        } else {
            Modifier
        }
        Column(
            modifier = scrolled.padding(horizontal = 20.dp, vertical = if (expanded) 20.dp else 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title is capped at two lines in both modes, with a larger size when expanded.
            Text(
                title,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.headlineMedium.copy(
                    fontSize = if (expanded) 25.sp else 21.sp,
                    lineHeight = if (expanded) 32.sp else 27.sp,
                ),
                color = VermilionDeep,
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // The commemoration label appears only in the expanded card and only when it has
            // visible text.
            if (commemoration.isNotBlank() && expanded) {
                Spacer(Modifier.height(4.dp))
                Text(
                    commemoration,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodySmall,
                    color = Color(0xFF6B5427),
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(Modifier.height(if (expanded) 14.dp else 8.dp))
            // A collapsed card shows two body lines with an ellipsis, and an expanded card shows
            // the whole text.
            Text(
                withDropCap(body),
                style = MaterialTheme.typography.bodyLarge,
                color = Color(0xFF2A1C0C),
                maxLines = if (expanded) Int.MAX_VALUE else 2,
                overflow = TextOverflow.Ellipsis,
            )
            // TroparionBlock returns early for a null or blank troparion.
            if (expanded) TroparionBlock(troparion)
            Spacer(Modifier.height(10.dp))
            // Hint text only. Any tap on the card runs onToggle through the Box's clickable.
            Text(
                if (expanded) "Свернуть ▲" else "Читать молитву ▼",
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.labelSmall,
                color = Color(0xFF7A5C14),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Troparion section: a small label followed by the italic troparion text.
 * Draws nothing when there is no troparion.
 */
@Composable
private fun ColumnScope.TroparionBlock(troparion: String?) {
    // Null or blank input draws nothing, not even the spacing.
    if (troparion.isNullOrBlank()) return
    Spacer(Modifier.height(20.dp))
    Text("Тропарь", color = VermilionDeep, style = MaterialTheme.typography.labelSmall)
    Spacer(Modifier.height(6.dp))
    Text(
        troparion,
        color = Color(0xFF3A2A16),
        fontStyle = FontStyle.Italic,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
private fun withDropCap(text: String): AnnotatedString = remember(text) {
    buildAnnotatedString {
        if (text.isNotEmpty()) {
            // Enlarges the first character in the Ustav face and shifts it below the baseline so
            // it reads as a drop cap.
            withStyle(
                SpanStyle(
                    color = Vermilion,
                    fontSize = 44.sp,
                    fontFamily = UstavFamily,
                    baselineShift = BaselineShift(-0.12f),
                ),
            ) { append(text.first()) }
            // The rest of the text keeps the style given by the Text call.
            append(text.drop(1))
        }
    }
}

/**
 * Fade the edges of a scrollable text block: no top fade while scrolled to the
 * start, no bottom fade once scrolled to the end (or when the text fits).
 */
private fun Modifier.fadingEdges(scrollValue: Int, maxValue: Int): Modifier =
    this
        .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent {
            drawContent()
            // Each fade band is 28 dp tall. A value of 0 at the top, or equal to the maximum at
            // the bottom, leaves that edge sharp.
            val h = 28.dp.toPx()
            // Multiplies the top band's alpha from 0 up to 1, hiding text as it scrolls under the
            // edge.
            if (scrollValue > 0) {
                drawRect(
                    brush = Brush.verticalGradient(
                        listOf(Color.Transparent, Color.Black),
                        startY = 0f, endY = h,
                    ),
                    size = Size(size.width, h), blendMode = BlendMode.DstIn,
                )
            }
            // When the text fits, maxValue is 0, so neither band is drawn.
            if (scrollValue < maxValue) {
                drawRect(
                    brush = Brush.verticalGradient(
                        listOf(Color.Black, Color.Transparent),
                        startY = size.height - h, endY = size.height,
                    ),
                    topLeft = Offset(0f, size.height - h),
                    size = Size(size.width, h), blendMode = BlendMode.DstIn,
                )
            }
        }

// Scrollable row of prayer titles followed by the open/close, add and fullscreen controls.
@Composable
private fun PrayerSwitch(
    titles: List<String>,
    selected: Int,
    prayerOpen: Boolean,
    onSelect: (Int) -> Unit,
    onAdd: () -> Unit,
    onTogglePrayer: () -> Unit,
    onFullscreen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val skin = LocalSkin.current
    // Scrolls horizontally so long or numerous titles stay reachable on narrow screens.
    Row(
        modifier = modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The selected chip gets a dark label on a 0.85-alpha gold fill. The other chips are gold
        // on translucent black.
        titles.forEachIndexed { index, title ->
            val active = index == selected
            Text(
                text = title,
                style = MaterialTheme.typography.labelSmall,
                color = if (active) OakBlack else skin.gold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .background(if (active) skin.gold.copy(alpha = 0.85f) else Color.Black.copy(alpha = 0.45f))
                    .clickable { onSelect(index) }
                    .padding(horizontal = 14.dp, vertical = 6.dp),
            )
        }
        // Styled as active while the prayer is open, mirroring the selected title chip.
        Text(
            text = if (prayerOpen) "Скрыть молитву" else "Открыть молитву",
            style = MaterialTheme.typography.labelSmall,
            color = if (prayerOpen) OakBlack else skin.gold,
            maxLines = 1,
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .background(if (prayerOpen) skin.gold.copy(alpha = 0.85f) else Color.Black.copy(alpha = 0.45f))
                .clickable(onClick = onTogglePrayer)
                .padding(horizontal = 14.dp, vertical = 6.dp),
        )
        // Opens the add-prayer flow for the current icon through onAdd.
        Text(
            text = "+ своя",
            style = MaterialTheme.typography.labelSmall,
            color = skin.gold,
            maxLines = 1,
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .background(Color.Black.copy(alpha = 0.45f))
                .clickable { onAdd() }
                .padding(horizontal = 14.dp, vertical = 6.dp),
        )
        // Fullscreen toggle: leaves only the icon and the candle visible.
        Icon(
            Icons.Outlined.VisibilityOff,
            contentDescription = "Только образ и свеча",
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .background(Color.Black.copy(alpha = 0.45f))
                .clickable(onClick = onFullscreen)
                .padding(horizontal = 12.dp, vertical = 5.dp)
                .size(18.dp),
            tint = skin.gold,
        )
    }
}

/**
 * Fully opaque, so nothing drawn underneath shows through the loading and not-found screens; also
 * the dark text colour for a chip on the 0.85-alpha gold background, where gold text would not show.
 */
private val OakBlack = Color(0xFF140C05)
