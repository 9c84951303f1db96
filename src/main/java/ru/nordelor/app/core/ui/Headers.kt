/*
 * Draws the top header of screens and two small gold controls, all coloured from the current
 * LocalSkin value. CarvedHeader lays out a row with an optional left button, a central cross icon
 * and an optional right button. Below that row it places an optional overline, a gold title sized
 * by its length, and a lozenge divider. RoundGoldButton draws each circular header button.
 * IconAction is a compact tappable icon with a one-line label that fades when disabled.
 */
package ru.nordelor.app.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.nordelor.app.R
import ru.nordelor.app.core.ui.theme.LocalSkin

/**
 * Шапка экрана: слева кнопка «назад» или «меню», по центру орнаментальный крест,
 * справа кнопка «добавить» или «поиск». Ниже — необязательный надстрочник,
 * золотой заголовок и декоративный лозенж.
 */
@Composable
fun CarvedHeader(
    title: String,
    modifier: Modifier = Modifier,
    onMenu: (() -> Unit)? = null,
    onSearch: (() -> Unit)? = null,
    onCreate: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    kicker: String? = null,
    onKicker: (() -> Unit)? = null,
    // The same line as kicker and its tap, under the names screens use for the place they sit in.
    subtitle: String? = null,
    onHome: (() -> Unit)? = null,
) {
    val skin = LocalSkin.current
    // kicker wins over subtitle, and onKicker over onHome, each chosen separately. So kicker = "A"
    // with subtitle = "B" shows "A". A kicker with no onKicker still takes its tap from onHome.
    val overline = kicker ?: subtitle
    val onOverline = onKicker ?: onHome

    // Callers' modifier comes first, so the fixed status-bar and 14/8 dp padding are always added
    // inside whatever they pass.
    Column(
        modifier = modifier
            .fillMaxWidth()
            // Отступ под статус-бар.
            .statusBarsPadding()
            .padding(horizontal = 14.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // === Ряд: кнопки по краям, крест по центру ===
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // левая резная кнопка
            when {
                // onBack is checked before onMenu, so when both are given only the back arrow
                // appears. The 44 dp Spacer fallback matches RoundGoldButton's 44 dp size. That
                // keeps both sides equally wide, so SpaceBetween leaves the cross centred even
                // with no buttons.
                onBack != null -> RoundGoldButton(onClick = onBack) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "Назад",
                        tint = skin.gold,
                    )
                }
                onMenu != null -> RoundGoldButton(onClick = onMenu) {
                    Icon(
                        imageVector = Icons.Default.Menu,
                        contentDescription = "Меню",
                        tint = skin.gold,
                    )
                }
                else -> Spacer(modifier = Modifier.size(44.dp))
            }

            // орнаментальный крест по центру
            Icon(
                painter = painterResource(R.drawable.ic_cross_ornate),
                contentDescription = null,
                modifier = Modifier.size(42.dp),
                tint = skin.goldHighlight,
            )

            // правая резная кнопка
            when {
                // Same precedence on the right: onCreate hides onSearch when both are set. The
                // Spacer fallback keeps the row symmetric.
                onCreate != null -> RoundGoldButton(onClick = onCreate) {
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = "Добавить образ",
                        tint = skin.gold,
                    )
                }
                onSearch != null -> RoundGoldButton(onClick = onSearch) {
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = "Поиск",
                        tint = skin.gold,
                    )
                }
                else -> Spacer(modifier = Modifier.size(44.dp))
            }
        }

        // ---- надстрочник под кнопками ----
        if (overline != null) {
            // This gap is emitted only together with the overline, so a header without one has
            // just the single 6 dp gap before the title.
            Spacer(modifier = Modifier.height(6.dp))
            // The full-width Text is made clickable only when a handler exists. Otherwise it gets
            // a plain Modifier and shows no ripple or touch target.
            Text(
                text = overline.uppercase(),
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (onOverline != null) Modifier.clickable(onClick = onOverline)
                        else Modifier
                    ),
                color = skin.gold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium,
            )
        }

        // ---- заголовок: для длинных названий шрифт и интерлиньяж меньше ----
        Spacer(modifier = Modifier.height(6.dp))
        // The size switch is strictly greater than 12 characters. A 12-character title gets 32 sp
        // on 40 sp lines; a 13-character one gets 25 sp on 32 sp lines. Either way it is capped at
        // two lines.
        GoldTitle(
            text = title,
            style = MaterialTheme.typography.displayLarge.copy(
                fontSize = if (title.length > 12) 25.sp else 32.sp,
                lineHeight = if (title.length > 12) 32.sp else 40.sp,
            ),
            align = TextAlign.Center,
            maxLines = 2,
        )

        // ---- декоративный лозенж ----
        LozengeDivider(modifier = Modifier.padding(top = 4.dp))
    }
}

/**
 * Круглая резная кнопка: радиальный градиент от цвета панели к тёмному,
 * золотое кольцо. Используется в [CarvedHeader] для левой и правой кнопок.
 */
@Composable
fun RoundGoldButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val skin = LocalSkin.current
    // Modifier order matters here. clip comes before background so the radial gradient is cut to a
    // circle. The border is drawn on the same CircleShape, and clickable follows clip so its
    // ripple stays inside the circle. The fixed 44 dp size ignores any size set in the caller's
    // modifier, since it is applied after it.
    Box(
        modifier = modifier
            .size(44.dp)
            .clip(CircleShape)
            .background(
                Brush.radialGradient(
                    colors = listOf(skin.panel, Color.Black.copy(alpha = 0.6f)),
                )
            )
            .border(1.5.dp, skin.gold.copy(alpha = 0.85f), CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // content is centred by contentAlignment and is not resized. The header passes
        // default-sized Icons that fit within the 44 dp circle.
        content()
    }
}

/**
 * Иконка с мелкой однострочной подписью под ней.
 */
@Composable
fun IconAction(
    iconRes: Int,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val skin = LocalSkin.current
    // Недоступное действие показываем приглушённым.
    val dim = if (enabled) 1f else 0.38f
    // clip precedes clickable so the ripple follows the small shape. padding comes after
    // clickable, so the padded margin is part of the tap area. With enabled = false, clickable
    // ignores taps while the item is still drawn.
    Column(
        modifier = modifier
            .clip(MaterialTheme.shapes.small)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 3.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label doubles as the icon's contentDescription, so the icon and the visible caption
        // announce the same text.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = label,
            modifier = Modifier.size(22.dp),
            tint = skin.gold.copy(alpha = dim),
        )
        Spacer(modifier = Modifier.height(4.dp))
        // maxLines = 1 with no overflow setting means a long label is cut at the item's width
        // rather than wrapping.
        Text(
            text = label,
            color = skin.onSurfaceDim.copy(alpha = dim),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall.copy(fontSize = 11.sp, letterSpacing = 0.4.sp),
        )
    }
}
