package tracking.plenty.model.visit;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The visit (install session) that the events belong to; it is sent once, before any event. */
@Entity(tableName = "visit")
public class Visit {
    @PrimaryKey
    private final long createdAt;
    private final boolean sent;

    public Visit(long createdAt, boolean sent) {
        this.createdAt = createdAt;
        this.sent = sent;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public boolean isSent() {
        return sent;
    }
}
