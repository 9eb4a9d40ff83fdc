package app.ui.reservation.adapters;

/**
 * One of the user's reservations; the text fields start as empty strings, never null, and
 * canCancel starts false.
 */
public class Reservation {
    public String timeID = "";
    public String reservationID = "";
    public String startTime = "";
    public String endTime = "";
    public String date = "";
    public String playgroundSize = "";
    public String name = "";
    public String phone = "";
    public String placeName = "";
    public String location = "";
    public boolean canCancel;
}
