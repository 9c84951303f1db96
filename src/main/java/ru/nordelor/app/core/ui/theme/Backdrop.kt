package ru.nordelor.app.core.ui.theme

/** The kind of scene a skin is drawn over. */
enum class Backdrop { WOOD, VELVET }
