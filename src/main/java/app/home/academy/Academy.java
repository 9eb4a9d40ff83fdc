/*
 * Carries one academy's eleven text fields through an Android Parcel. They are written and read in
 * one fixed order, and CREATOR is the entry the framework uses to rebuild the object.
 */
package app.home.academy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One academy from the academies list; every field starts as an empty string, never null.
 * Passed to the academy screens as the "academyObject" extra.
 */
public class Academy implements Parcelable {
    public String id = "";
    public String phone = "";
    public String name = "";
    public String description = "";
    public String ownerId = "";
    public String servicesId = "";
    public String placeName = "";
    public String city = "";
    public String location = "";
    public String imageUrl = "";
    public String conditions = "";

    public Academy() {
    }

    /**
     * Playground calls this first and then reads its two extra strings, so these eleven reads must
     * stay the leading part of a Playground parcel. Adding a field here shifts where Playground's
     * fields start on both sides, which stays correct only if writeToParcel changes in step.
     */
    public Academy(Parcel in) {
        id = in.readString();
        phone = in.readString();
        name = in.readString();
        description = in.readString();
        ownerId = in.readString();
        servicesId = in.readString();
        placeName = in.readString();
        city = in.readString();
        location = in.readString();
        imageUrl = in.readString();
        conditions = in.readString();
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
        dest.writeString(placeName);
        dest.writeString(city);
        dest.writeString(location);
        dest.writeString(imageUrl);
        dest.writeString(conditions);
    }

    /**
     * Rebuilds a plain Academy; Playground declares its own CREATOR so that its extra fields are
     * read too.
     */
    public static final Creator<Academy> CREATOR = new Creator<Academy>() {
        @Override
        public Academy createFromParcel(Parcel in) {
            return new Academy(in);
        }

        @Override
        public Academy[] newArray(int size) {
            return new Academy[size];
        }
    };
}
