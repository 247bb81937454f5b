package events;

/** Hands events on to its sink. */
public final class EventRelay {
    public final Sink sink;

    public EventRelay(Sink sink) {
        this.sink = sink;
    }

    /** Receives an event with its index. */
    public interface Sink {
        void deliver(int index, Object payload);
    }
}
