/*
 * Builds the category screen state from three flows, all keyed by a category id read from the
 * saved navigation arguments. Whenever any flow emits, the icons are regrouped by subcategory id.
 * The groups follow the order in which the subcategory flow lists them, and icons with no
 * subcategory come last. The result is shared as a StateFlow that starts from the loading default.
 */
package ru.nordelor.app.presentation.category

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import ru.nordelor.app.domain.ObserveCategory
import ru.nordelor.app.domain.ObserveCategoryIcons
import ru.nordelor.app.domain.ObserveSubcategories

@HiltViewModel
class CategoryViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    observeCategory: ObserveCategory,
    observeSubcategories: ObserveSubcategories,
    observeIcons: ObserveCategoryIcons,
) : ViewModel() {

    /**
     * Throws IllegalStateException when the argument is missing; any Number type is accepted and
     * converted to Long.
     */
    private val categoryId: Long = checkNotNull(
        savedStateHandle.get<Number>(ARG_CATEGORY_ID)?.toLong(),
    )

    /**
     * combine emits only after all three flows have emitted once, so isLoading stays true until
     * then.
     */
    val state: StateFlow<CategoryUiState> = combine(
        observeCategory(categoryId),
        observeSubcategories(categoryId),
        observeIcons(categoryId),
    ) { category, subcategories, icons ->
        val bySubcategory = icons.groupBy { it.subcategoryId }
        // A subcategory with no icons gets no section, and icons whose non-null subcategory id is
        // not in the list are left out.
        val sections = subcategories.mapNotNull { sub ->
            bySubcategory[sub.id]?.takeIf { it.isNotEmpty() }?.let { IconSection(sub.titleRu, it) }
        }
        // Icons without a subcategory go into a trailing untitled section.
        val withoutSubcategory = bySubcategory[null].orEmpty()
            .takeIf { it.isNotEmpty() }
            ?.let { IconSection(null, it) }
        // A missing category gives an empty title rather than a null.
        CategoryUiState(
            title = category?.titleRu.orEmpty(),
            sections = sections + listOfNotNull(withoutSubcategory),
            isLoading = false,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), CategoryUiState())

    companion object {
        const val ARG_CATEGORY_ID = "categoryId"
    }
}
