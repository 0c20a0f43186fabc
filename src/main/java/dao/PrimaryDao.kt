/*
 * Declares the event store: rows are inserted, read back oldest first by generated id, and then
 * deleted by those same ids.
 */
package dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The stored events, oldest first. */
interface PrimaryDao {
    fun insert(name: String, category: String?, payload: String, createdAt: Long): Long

    fun oldest(limit: Int): List<StoredEvent>

    fun delete(ids: List<Long>)
}

@Entity(tableName = "events")
data class StoredEvent(@PrimaryKey(autoGenerate = true) val id: Long, val name: String, val category: String?, val payload: String)
