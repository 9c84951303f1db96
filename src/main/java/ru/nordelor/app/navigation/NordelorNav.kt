/*
 * Builds the app's navigation graph and lays a custom bottom tab bar over it. NavHost maps each
 * string route, with typed path arguments, to a screen function, and each screen gets the shared
 * navController. The current back-stack entry's route decides whether the bar is shown and which
 * tab is highlighted. Taps go through onSelect, which first drops the icon editor if it is open,
 * then navigateToTab. BottomBar draws one TabItem per Tab entry, and a tab's raised flag switches
 * it to the larger, lifted circle style.
 */
package ru.nordelor.app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import ru.nordelor.app.core.ui.theme.Gold
import ru.nordelor.app.core.ui.theme.GoldHighlight

// Маршруты, на которых показывается нижний бар.
private val TAB_ROUTES = setOf(
    "calendar",
    "library",
    "profile",
    "prayer_picker",
    "icon_editor/{iconId}",
    "books",
)

// Фон нижнего бара.
private val BarBackground = Color(0xFF081428)

@Composable
fun NordelorNavHost(navController: NavHostController = rememberNavController()) {
    // This is observed as State, so every navigation recomposes the host with the new entry.
    val backStack by navController.currentBackStackEntryAsState()
    // The route is the declared pattern with its placeholders, such as "icon_editor/{iconId}", not
    // the filled value. That is why TAB_ROUTES and the checks below compare against patterns. It
    // is null before the graph has an entry, and null is not in TAB_ROUTES, so the bar stays
    // hidden.
    val currentRoute = backStack?.destination?.route

    // Нижний бар показывается только на перечисленных в TAB_ROUTES экранах,
    // на остальных он скрыт целиком.
    val showBar = currentRoute in TAB_ROUTES

    // A Box, not a Column, so the bar is drawn over the bottom of the full-size NavHost rather
    // than taking space from it.
    Box(Modifier.fillMaxSize()) {
        // "library" is also the destination that navigateToTab pops back to.
        NavHost(
            navController = navController,
            startDestination = "library",
            modifier = Modifier.fillMaxSize(),
        ) {
            composable("calendar") { calendarScreen(navController) }
            composable("library") { libraryScreen(navController) }
            composable("feasts") { feastsScreen(navController) }
            composable("profile") { profileScreen(navController) }
            // The categoryId segment is parsed as a Long, so the route needs a numeric value
            // there.
            composable(
                "category/{categoryId}",
                arguments = listOf(navArgument("categoryId") { type = NavType.LongType })
            ) { categoryScreen(navController) }
            composable("prayer_picker") { prayerPickerScreen(navController) }
            composable("books") { booksScreen(navController) }
            // This route and the next differ only by segment count, so "prayerbook/a" and
            // "prayerbook/a/b" reach different screens.
            composable(
                "prayerbook/{sectionKey}",
                arguments = listOf(navArgument("sectionKey") { type = NavType.StringType })
            ) { prayerbookScreen(navController) }
            composable(
                "prayerbook/{sectionKey}/{entryKey}",
                arguments = listOf(
                    navArgument("sectionKey") { type = NavType.StringType },
                    navArgument("entryKey") { type = NavType.StringType },
                )
            ) { prayerbookEntryScreen(navController) }
            composable("user_icons") { userIconsScreen(navController) }
            // The three bible routes go deeper by segment count: all books, then one book by Int
            // id, then one chapter of it.
            composable("bible") { bibleScreen(navController) }
            composable(
                "bible/{bookId}",
                arguments = listOf(navArgument("bookId") { type = NavType.IntType })
            ) { bibleBookScreen(navController) }
            composable(
                "bible/{bookId}/{chapter}",
                arguments = listOf(
                    navArgument("bookId") { type = NavType.IntType },
                    navArgument("chapter") { type = NavType.IntType },
                )
            ) { bibleChapterScreen(navController) }
            composable("kathisma") { kathismaScreen(navController) }
            composable(
                "kathisma/{number}",
                arguments = listOf(navArgument("number") { type = NavType.IntType })
            ) { kathismaNumberScreen(navController) }
            // Five Int segments give a passage range: "reading/40/5/3/7/29" passes book 40,
            // chapter 5 verse 3 through chapter 7 verse 29.
            composable(
                "reading/{book}/{fromChapter}/{fromVerse}/{toChapter}/{toVerse}",
                arguments = listOf(
                    navArgument("book") { type = NavType.IntType },
                    navArgument("fromChapter") { type = NavType.IntType },
                    navArgument("fromVerse") { type = NavType.IntType },
                    navArgument("toChapter") { type = NavType.IntType },
                    navArgument("toVerse") { type = NavType.IntType },
                )
            ) { readingScreen(navController) }
            composable("cross") { crossScreen(navController) }
            composable("recordings") { recordingsScreen(navController) }
            composable("temples") { templesScreen(navController) }
            composable("about") { aboutScreen(navController) }
            composable("backup") { backupScreen(navController) }
            composable("user_prayers") { userPrayersScreen(navController) }
            // Both ids are Long segments and both must be present for this route to match.
            composable(
                "user_prayer/{prayerId}/{iconId}",
                arguments = listOf(
                    navArgument("prayerId") { type = NavType.LongType },
                    navArgument("iconId") { type = NavType.LongType },
                )
            ) { userPrayerScreen(navController) }
            // This pattern is listed in TAB_ROUTES, so the bar stays visible in the editor.
            composable(
                "icon_editor/{iconId}",
                arguments = listOf(navArgument("iconId") { type = NavType.LongType })
            ) { iconEditorScreen(navController) }
            composable(
                "prayer/{iconId}",
                arguments = listOf(navArgument("iconId") { type = NavType.LongType })
            ) { prayerScreen(navController) }
        }

        // Composed after NavHost, so it is drawn on top of the screen content.
        if (showBar) {
            BottomBar(
                currentRoute = currentRoute,
                onSelect = { tab ->
                    // При переходе на вкладку из редактора иконы он убирается из стека.
                    if (currentRoute == "icon_editor/{iconId}") {
                        // The editor is removed before the tab switch, so navigateToTab's
                        // saveState does not store it and bring it back when that tab is restored.
                        navController.popBackStack("icon_editor/{iconId}", inclusive = true)
                    }
                    navigateToTab(navController, tab.route)
                },
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * Pops everything above the start destination while saving it, then opens the tab's route. For
 * example, the stack [library, category/{categoryId}] becomes [library, calendar] when calendar is
 * tapped, with the popped entries saved.
 */
private fun navigateToTab(navController: NavHostController, route: String) {
    navController.navigate(route) {
        popUpTo(navController.graph.findStartDestination().id) {
            saveState = true    // каждый таб ведёт себя как свой backstack
        }
        // Tapping the tab already on top does not push a second copy of it.
        launchSingleTop = true
        // Brings back the stack previously saved for this route, if any.
        restoreState = true
    }
}

/**
 * Tabs get equal weight, and Alignment.Bottom lines up their labels even though the raised item is
 * taller.
 */
@Composable
private fun BottomBar(
    currentRoute: String?,
    onSelect: (Tab) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background and drawBehind come before navigationBarsPadding, so the fill extends under
    // the system navigation bar while the tabs sit above it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(BarBackground)
            // золотая грань сверху: линия, тающая к краям
            .drawBehind {
                // The default horizontalGradient spans the full width, so the line is fully gold
                // at the centre and fades to transparent at both ends.
                drawLine(
                    brush = Brush.horizontalGradient(
                        0f to Color.Transparent,
                        0.5f to Gold,
                        1f to Color.Transparent,
                    ),
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    strokeWidth = 1.5.dp.toPx(),
                )
            }
            .navigationBarsPadding()
            .padding(top = 14.dp, bottom = 6.dp), // визуальный верх: выпуклый центр парит над линией
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Bottom,
    ) {
        // A tab is highlighted only when its route equals the current route pattern exactly. On
        // routes that no tab owns, none is highlighted.
        Tab.entries.forEach { tab ->
            TabItem(
                tab = tab,
                selected = currentRoute == tab.route,
                onClick = { onSelect(tab) },
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * tint colours the label and vector icons. Unselected tabs use Gold at 72% alpha.
 */
@Composable
private fun TabItem(
    tab: Tab,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val tint = if (selected) GoldHighlight else Gold.copy(alpha = 0.72f)

    // Нажатие только визуально подсвечивается состоянием выбранного таба, без ripple.
    val interaction = remember { MutableInteractionSource() }
    // Padding is applied after clickable, so the 2dp side padding is part of the tap area.
    Column(
        modifier = modifier.clickable(
            interactionSource = interaction,
            indication = null,
            onClick = onClick,
        ).padding(horizontal = 2.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Круг под иконкой: выпуклая вкладка — тёмно-красная кнопка в золотом контуре,
        // выбранная — мягкое золотое свечение, остальные — прозрачные.
        Box(
            modifier = Modifier
                .then(if (tab.raised) Modifier.size(56.dp) else Modifier.size(40.dp))
                .then(if (tab.raised) Modifier.offset(y = (-12).dp) else Modifier)
                .clip(CircleShape)
                .background(
                    if (tab.raised) {
                        // Without an explicit centre or radius, the radial gradient is centred in
                        // the circle and sized to it.
                        Brush.radialGradient(
                            listOf(Color(0xFF6B2222), Color(0xFF2A0E0E)),
                        )
                    } else {
                        if (selected) {
                            // The selected glow is translucent gold in the middle fading to
                            // transparent.
                            Brush.radialGradient(
                                listOf(Color(0x55FFC24B), Color.Transparent),
                            )
                        } else {
                            // Both stops are transparent, so unselected normal tabs show no fill.
                            Brush.radialGradient(listOf(Color.Transparent, Color.Transparent))
                        }
                    }
                )
                .then(
                    if (tab.raised) Modifier.border(2.dp, Gold, CircleShape) else Modifier
                ),
            contentAlignment = Alignment.Center
        ) {
            // iconRes wins over icon and is always tinted GoldHighlight, whatever the selection.
            // With both null, only the empty circle is drawn.
            if (tab.iconRes != null) {
                // Raised tabs draw a 30dp drawable; all other icons are 24dp.
                Icon(
                    painter = painterResource(tab.iconRes),
                    contentDescription = tab.label,
                    tint = GoldHighlight,
                    modifier = Modifier.size(if (tab.raised) 30.dp else 24.dp),
                )
            } else if (tab.icon != null) {
                // Vector icons keep 24dp even on a raised tab.
                Icon(
                    imageVector = tab.icon,
                    contentDescription = tab.label,
                    tint = tint,
                    modifier = Modifier.size(24.dp),
                )
            }
        }

        // The raised column is 56dp plus its label, others are 40+2dp plus label, so the raised
        // one is tallest and sets the bar's height. Its -12dp offset then moves the circle top
        // from 14dp to 2dp below the bar's top edge.
        Spacer(Modifier.height(if (tab.raised) 0.dp else 2.dp))

        // softWrap off with Visible overflow lets a long label draw past its column instead of
        // wrapping or being cut. The raised tab's label is nudged up 3dp; offset does not change
        // the layout size.
        Text(
            text = tab.label,
            color = tint,
            style = MaterialTheme.typography.labelSmall.copy(
                fontSize = 10.sp,
                letterSpacing = 0.sp,
            ),
            maxLines = 1,
            overflow = TextOverflow.Visible,
            softWrap = false,
            modifier = Modifier.offset(
                y = if (tab.raised) (-3).dp else 0.dp
            ),
        )
    }
}
