/*
 * Fasting levels, each mapped to a Russian display title.
 */
package ru.nordelor.app.domain

enum class FastingLevel {
    NONE, WINE_OIL, FISH, XEROPHAGY, STRICT, NO_FOOD;
    /**
     * This `when` covers every constant, so a new constant will not compile without a title.
     */
    val title: String get() = when (this) {
        NONE -> "Поста нет"
        WINE_OIL -> "Вино и елей"
        FISH -> "Разрешается рыба"
        XEROPHAGY -> "Сухоядение"
        STRICT -> "Горячее без масла"
        NO_FOOD -> "Полное воздержание"
    }
}
