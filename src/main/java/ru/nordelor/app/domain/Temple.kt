/*
 * Temple map point keyed by osmId, with lat/lon and nullable address, phone and website; a blank
 * denomination makes confirmed false.
 */
package ru.nordelor.app.domain

data class Temple(
    val osmId: String,
    val lat: Double,
    val lon: Double,
    val name: String,
    val denomination: String,
    val address: String?,
    val phone: String?,
    val website: String?,
) {
    /** Имеет ли храм указанную конфессию. */
    val confirmed: Boolean get() = denomination.isNotBlank()
}
