package app.playground.list;

import android.os.Parcel;

import app.home.academy.Academy;

/**
 * One playground from the playgrounds list: an academy's fields plus its sizes and its default
 * reservation period, each starting as an empty string, never null. sizeId holds the sizes as a
 * comma list (",5,7"). Passed on as the "playgroundObject" extra.
 */
public class Playground extends Academy {
    public String sizeId = "";
    public String defaultReservationPeriod = "";

    public Playground() {
    }

    public Playground(Parcel in) {
        super(in);
        sizeId = in.readString();
        defaultReservationPeriod = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(sizeId);
        dest.writeString(defaultReservationPeriod);
    }

    public static final Creator<Playground> CREATOR = new Creator<Playground>() {
        @Override
        public Playground createFromParcel(Parcel in) {
            return new Playground(in);
        }

        @Override
        public Playground[] newArray(int size) {
            return new Playground[size];
        }
    };
}
