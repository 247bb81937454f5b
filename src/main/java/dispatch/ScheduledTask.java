/*
 * Base for scheduler tasks, holding a mutable time and blocking flag.
 */
package dispatch;

public abstract class ScheduledTask implements Runnable {
    public boolean blocking;
    public long time;

    public ScheduledTask(long time, boolean blocking) {
        this.time = time;
        this.blocking = blocking;
    }
}
