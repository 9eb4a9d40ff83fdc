package app.model;

/**
 * An id and label pair for the spinners (cities, genders, message types); the spinner shows the
 * title through toString, and the id is what is sent.
 */
public class City {
    public String id;
    public String title;

    public City(String id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
