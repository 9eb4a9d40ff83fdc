/*
 * Holds the backend's string constants as public static fields: endpoint addresses, image folder
 * paths, key names and language labels. Each address is built by joining baseUrl to a service
 * script path when the class is first initialized, so assigning baseUrl afterwards leaves every
 * address unchanged. The fields are not final, so any code may reassign one, and every later
 * reader sees the new value.
 */
package app.network;

public class ApiEndpoints {
    /**
     * Read only by the address initializers below, so only its value at class initialization takes
     * effect.
     */
    public static String baseUrl = "";

    public static String addUserUrl = baseUrl + "service/add_user.php";
    public static String loginUrl = baseUrl + "service/login.php";
    public static String editPersonalInfoUrl = baseUrl + "service/edit_personal_info.php";
    public static String playgroundsUrl = baseUrl + "service/getPlaygrounds.php";
    public static String academyUrl = baseUrl + "service/getAcademy.php";
    public static String playgroundGalleryUrl = baseUrl + "service/getPlaygroundGalary.php";
    public static String academyGalleryUrl = baseUrl + "service/getAcademyGalary.php";
    public static String servicesUrl = baseUrl + "service/getService.php";
    public static String timeReservationUrl = baseUrl + "service/getTimeReservation.php";
    public static String myReservationsUrl = baseUrl + "service/getMyReservation.php";
    public static String deleteReservationUrl = baseUrl + "service/deleteReservation.php";
    public static String academyCoursesUrl = baseUrl + "service/getAcademyCourse.php";
    public static String academyCourseCoachUrl = baseUrl + "service/getAcademyCourseCoache.php";
    public static String addAcademyReservationUrl = baseUrl + "service/addAcademyReservation.php";
    public static String addPlaygroundReservationUrl = baseUrl + "service/addPlaygroundReservation.php";
    public static String contactUsUrl = baseUrl + "service/contact_us.php";
    public static String contactUsDataUrl = baseUrl + "service/getContactUsData.php";
    public static String aboutUsUrl = baseUrl + "service/about_us.php";

    /**
     * Unlike the addresses above, these folder paths carry no baseUrl prefix, so code that loads
     * an image must supply the rest of the address itself.
     */
    public static String playgroundImagePath = "service/playgroundImage/";
    public static String playgroundGalleryImagePath = "service/playgroundGalaryImage/";
    public static String academyGalleryImagePath = "service/academyGalaryImage/";
    public static String academyImagePath = "service/academyImage/";


    public static String idKey = "id";
    public static String timeIdKey = "time_id";
    public static String academyIdKey = "academy_id";
    public static String courseIdKey = "course_id";
    public static String playgroundIdKey = "playground_id";
    public static String playgroundSizeKey = "playground_size";
    public static String dateKey = "date";
    public static String serviceIdKey = "serviceId";
    public static String typeKey = "type";
    public static String nameKey = "name";
    public static String phoneKey = "phone";

    /**
     * Same text as the "Arabic" case in BaseActivity.onConfigurationChanged, which picks the ar
     * locale; that comparison is case-sensitive.
     */
    public static String arabicLanguage = "Arabic";
    public static String englishLanguage = "English";
    public static String cityKey = "city";

    public static String userImageKey = "user_image";
    public static String usernameKey = "username";
    public static String userEmailKey = "email";
    public static String dateOfBirthKey = "date_of_birth";
    public static String genderKey = "gender";
    public static String passwordKey = "password";
    public static String countryKey = "country";

    public static String userIdKey = "user_id";
    /**
     * Same string as timeIdKey, so both keys name one field.
     */
    public static String timeSlotKey = "time_id";
    public static String sizeIdKey = "size_id";
    public static String newPhoneKey = "new_phone";
    public static String reservationNameKey = "name_of_reservation";
    public static String descriptionKey = "description";
    public static String messageKey = "message";
    public static String messageTypeKey = "message_type";
    /**
     * Same string as phoneKey.
     */
    public static String phoneNumberKey = "phone";
    /**
     * Same string as userEmailKey.
     */
    public static String emailKey = "email";
    public static String languageKey = "language";

}
