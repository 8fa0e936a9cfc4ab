/*
 * Bundles two time sources, a scheduler, an uploader and a setup into one immutable value;
 * SlotHolder.get builds a new one on every call.
 */
package unnamed;

public final class TransportCore {
    public final EventTimeSource eventTime;
    public final UptimeSource uptime;
    public final WorkScheduler scheduler;
    public final EventUploader uploader;
    public final WorkSetup setup;

    public TransportCore(EventTimeSource eventTime, UptimeSource uptime, WorkScheduler scheduler, EventUploader uploader, WorkSetup setup) {
        this.eventTime = eventTime;
        this.uptime = uptime;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.setup = setup;
    }
}
