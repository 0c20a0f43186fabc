package tracking.plenty.model;

/** An analytics event; it is stored and sent as its JSON form. */
public class PlentyEvent {
    private final String eventName;

    public PlentyEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
