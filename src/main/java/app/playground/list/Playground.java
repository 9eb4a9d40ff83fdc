package app.playground.list;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One playground from the playgrounds list; every field starts as an empty string, never null.
 * sizeId holds the sizes as a comma list (",5,7"). Passed on as the "playgroundObject" extra.
 */
public class Playground implements Parcelable {
    public String id = "";
    public String phone = "";
    public String name = "";
    public String description = "";
    public String ownerId = "";
    public String servicesId = "";
    public String sizeId = "";
    public String placeName = "";
    public String city = "";
    public String location = "";
    public String imageUrl = "";
    public String conditions = "";
    public String defaultReservationPeriod = "";

    public Playground() {
    }

    public Playground(Parcel in) {
        id = in.readString();
        phone = in.readString();
        name = in.readString();
        description = in.readString();
        ownerId = in.readString();
        servicesId = in.readString();
        sizeId = in.readString();
        placeName = in.readString();
        city = in.readString();
        location = in.readString();
        imageUrl = in.readString();
        conditions = in.readString();
        defaultReservationPeriod = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        dest.writeString(id);
        dest.writeString(phone);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(ownerId);
        dest.writeString(servicesId);
        dest.writeString(sizeId);
        dest.writeString(placeName);
        dest.writeString(city);
        dest.writeString(location);
        dest.writeString(imageUrl);
        dest.writeString(conditions);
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
