/*
 * Subcategory value tied to its parent category through categoryId, holding titleRu.
 */
package ru.nordelor.app.domain

data class Subcategory(val id: Long, val categoryId: Long, val titleRu: String)
