/*
 * Records where an icon came from; Icon defaults to BUNDLED.
 */
package ru.nordelor.app.domain

enum class IconSource { BUNDLED, USER }
