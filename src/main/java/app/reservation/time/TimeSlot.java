/*
 * Holds one reservation slot's id and its from and to times, all empty by default.
 */
package app.reservation.time;

public class TimeSlot {
    public String slotId;
    public String fromTime;
    public String toTime;

    public TimeSlot() {
        slotId = "";
        fromTime = "";
        toTime = "";
    }
}
