package model

/**
 * A list item or presenter model: its type, its data and an extra value.
 */
class ItemModel(val type: Int, val data: Any?, val extra: Any? = null)
