/*
 * Mutable holder for one coach's name and job, both defaulting to empty strings.
 */
package app.academy.course;

public class CoachInfo {
    public String coachName;
    public String job;

    public CoachInfo() {
        coachName = "";
        job = "";
    }

}
