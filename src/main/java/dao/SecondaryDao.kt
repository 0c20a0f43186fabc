package dao

import tracking.plenty.model.visit.Visit

/** The one visit row. */
interface SecondaryDao {
    fun get(): Visit?

    fun markSent()
}
