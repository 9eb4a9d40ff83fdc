/*
 * Carries one course's sixteen text fields between screens inside an Android Parcel. writeToParcel
 * writes the fields one by one, and the Parcel constructor reads them back in that same order,
 * because a Parcel stores values without names. CREATOR is the hook the framework calls to rebuild
 * the object, for example when the extra is read back from an Intent.
 */
package app.academy.course;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One course of an academy; every field starts as an empty string, never null, and numbers are
 * kept as text. Passed to the details screen as the "academyCourseObject" extra.
 */
public class AcademyCourse implements Parcelable {
    public String courseId = "";
    public String titleAr = "";
    public String titleEn = "";
    public String typeAr = "";
    public String typeEn = "";
    public String period = "";
    public String academyId = "";
    public String subscriptionPeriod = "";
    public String ageGroup = "";
    public String price = "";
    public String maximum = "";
    public String basicSkills = "";
    public String dribblingSkills = "";
    public String flexibilitySkills = "";
    public String speedSkills = "";
    public String agilitySkills = "";

    public AcademyCourse() {
    }

    /**
     * Whatever was written replaces the empty defaults. A field that was null when written comes
     * back null, so the never-null rule holds only while no field has been set to null.
     */
    public AcademyCourse(Parcel in) {
        courseId = in.readString();
        titleAr = in.readString();
        titleEn = in.readString();
        typeAr = in.readString();
        typeEn = in.readString();
        period = in.readString();
        academyId = in.readString();
        subscriptionPeriod = in.readString();
        ageGroup = in.readString();
        price = in.readString();
        maximum = in.readString();
        basicSkills = in.readString();
        dribblingSkills = in.readString();
        flexibilitySkills = in.readString();
        speedSkills = in.readString();
        agilitySkills = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        dest.writeString(courseId);
        dest.writeString(titleAr);
        dest.writeString(titleEn);
        dest.writeString(typeAr);
        dest.writeString(typeEn);
        dest.writeString(period);
        dest.writeString(academyId);
        dest.writeString(subscriptionPeriod);
        dest.writeString(ageGroup);
        dest.writeString(price);
        dest.writeString(maximum);
        dest.writeString(basicSkills);
        dest.writeString(dribblingSkills);
        dest.writeString(flexibilitySkills);
        dest.writeString(speedSkills);
        dest.writeString(agilitySkills);
    }

    /**
     * Android looks up this public static field by name when unparcelling. newArray lets it build
     * typed arrays of the class.
     */
    public static final Creator<AcademyCourse> CREATOR = new Creator<AcademyCourse>() {
        @Override
        public AcademyCourse createFromParcel(Parcel in) {
            return new AcademyCourse(in);
        }

        @Override
        public AcademyCourse[] newArray(int size) {
            return new AcademyCourse[size];
        }
    };
}
