/*
 * Shows every icon of one category as an adaptive grid, split into subcategory blocks.
 * CategoryRoute collects the view model's state and passes it, with the callbacks and modifier, to
 * the stateless CategoryScreen. That screen adds one iconGrid block per section and reports a
 * tapped icon's id through onOpenPrayer.
 */
package ru.nordelor.app.presentation.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.nordelor.app.core.ui.CarvedHeader
import ru.nordelor.app.core.ui.backdrop
import ru.nordelor.app.core.ui.iconGrid
import ru.nordelor.app.core.ui.theme.AzureSkin
import ru.nordelor.app.core.ui.theme.LocalSkin
import ru.nordelor.app.core.ui.theme.Skinned

@Composable
fun CategoryRoute(
    onOpenPrayer: (Long) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CategoryViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    CategoryScreen(state, onOpenPrayer, onBack, modifier)
}

/** All icons of one category, grouped by subcategory. */
@Composable
fun CategoryScreen(state: CategoryUiState, onOpenPrayer: (Long) -> Unit, onBack: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier is applied to the outer column, before fillMaxSize.
    Skinned(AzureSkin) {
        val skin = LocalSkin.current
        Column(modifier.fillMaxSize().backdrop(skin)) {
            CarvedHeader(title = state.title, onBack = onBack)
            // The loading text sits above the grid rather than replacing it, so any sections
            // already in the state are still drawn during loading.
            if (state.isLoading) {
                Text("Загрузка…", Modifier.padding(18.dp), color = skin.onSurfaceDim, style = MaterialTheme.typography.bodyMedium)
            }
            // Adaptive(104.dp) fits as many columns of at least 104 dp as the width allows. For
            // example, a 360 dp screen leaves 332 dp after the 14 dp side padding, and (332 + 10)
            // / (104 + 10) gives 3 columns.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(104.dp),
                contentPadding = PaddingValues(start = 14.dp, end = 14.dp, bottom = 112.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Blocks follow the order of state.sections, and every block shares the same
                // onOpenPrayer callback.
                state.sections.forEach { iconGrid(it.subcategoryTitle, it.icons, onOpenPrayer) }
            }
        }
    }
}
