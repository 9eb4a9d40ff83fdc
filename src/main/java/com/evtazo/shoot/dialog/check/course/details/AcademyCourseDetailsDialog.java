/*
 * Shows one course that arrives as a parcelable extra, together with a reservation form. onCreate
 * binds every view and copies the course fields into text views. It formats each skill value as a
 * percentage label and feeds it to a progress bar through skillProgress. It pre-fills the name and
 * phone inputs from PreferencesStore. It then sends the course id to the coaches endpoint, with a
 * CoachesResponseHandler built on this activity handling the reply. An optional academy extra
 * supplies the header title and the profile image, and a SubmitClickListener on this activity is
 * attached to the send button.
 */
package com.evtazo.shoot.dialog.check.course.details;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.academy.course.AcademyCourse;
import app.academy.course.CoachInfo;
import app.academy.course.details.CoachListAdapter;
import app.academy.course.details.CoachesResponseHandler;
import app.academy.course.details.SubmitClickListener;
import app.home.academy.Academy;
import app.network.ApiEndpoints;
import app.network.ApiRequester;
import app.prefs.PreferencesStore;
import app.util.FormFields;
import com.squareup.picasso.Picasso;

import com.evtazo.shoot.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class AcademyCourseDetailsDialog extends Activity {
    public Context context;
    public Academy academy;
    public ApiRequester requestHelper;

    public TextView titleView, trainingTitle, ageGroupView, typeView, periodView, maximumView, priceView, subscriptionPeriodView,
    basicSkillView, dribblingSkillView, flexibilitySkillView, speedSkillView, agilitySkillView;
    public RoundedImageView profileImage;
    public Button sendButton;
    public EditText nameInput, phoneInput, descriptionInput;
    public ProgressBar  basicProgress, dribblingProgress, flexibilityProgress, speedProgress, agilityProgress;
    public GridView coachesGrid;

    public AcademyCourse academyCourse;
    public String tag = "AcademyCourseDetailsDialog";
    public PreferencesStore session;
    /**
     * Created empty in onCreate just before the coaches request is sent; it is public, like
     * coachAdapter, so the response handler that gets this activity can reach both.
     */
    public ArrayList<CoachInfo> coaches;
    public CoachListAdapter coachAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_course_details_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_color)));

        context = this;
        requestHelper = new ApiRequester(this);
        session = new PreferencesStore(context);

        trainingTitle = (TextView)findViewById(R.id.textViewTrainingTitle);
        ageGroupView = (TextView) findViewById(R.id.textViewAgeGroup);
        typeView = (TextView) findViewById(R.id.textViewType);
        periodView = (TextView) findViewById(R.id.textViewTrainingPeriod);
        maximumView = (TextView) findViewById(R.id.textViewMaximum);
        priceView = (TextView) findViewById(R.id.textViewPrice);
        // The view id names an EditText, but the cast to TextView still works because EditText
        // extends TextView.
        subscriptionPeriodView = (TextView) findViewById(R.id.editTextSubscriptionPeriod);
        coachesGrid  = (GridView)findViewById(R.id.gridviewCouches);
        basicSkillView = (TextView)findViewById(R.id.textViewBasicSkillPercantage);
        dribblingSkillView = (TextView)findViewById(R.id.textViewDribblingSkill);
        flexibilitySkillView = (TextView)findViewById(R.id.textViewFlexibilitySkill);
        speedSkillView = (TextView)findViewById(R.id.textViewSpeeedSkill);
        agilitySkillView = (TextView)findViewById(R.id.textViewAgilitySkill);
        titleView = (TextView)findViewById(R.id.textViewTitle);
        basicProgress = (ProgressBar)findViewById(R.id.progressBarBasic);
        dribblingProgress = (ProgressBar)findViewById(R.id.progressBarDribbling);
        flexibilityProgress = (ProgressBar)findViewById(R.id.progressBarFlexibility);
        speedProgress = (ProgressBar)findViewById(R.id.progressBarSpeed);
        agilityProgress = (ProgressBar)findViewById(R.id.progressBarAgility);
        profileImage = (RoundedImageView)findViewById(R.id.imageViewProfile);
        sendButton = (Button)findViewById(R.id.buttonSend);

        phoneInput = (EditText)findViewById(R.id.editTextReservationPhone);
        nameInput = (EditText)findViewById(R.id.editTextReservationName);
        descriptionInput = (EditText)findViewById(R.id.editTextDescription);

        // Without the course there is nothing to show, so the activity finishes; finish() does not
        // return, so the send button listener is still attached afterwards.
        if (getIntent().hasExtra("academyCourseObject")) {
            academyCourse = getIntent().getParcelableExtra("academyCourseObject");
            // Only the titleAr and typeAr variants of the course title and type are shown on this
            // screen.
            trainingTitle.setText(academyCourse.titleAr);
            ageGroupView.setText(academyCourse.ageGroup);
            typeView.setText(academyCourse.typeAr);
            periodView.setText(academyCourse.period);
            maximumView.setText(academyCourse.maximum);
            priceView.setText(academyCourse.price);
            subscriptionPeriodView.setText(academyCourse.subscriptionPeriod);
            // The reservation name and phone are pre-filled from the stored session, so the user
            // only edits them when they differ.
            nameInput.setText(session.getName());
            phoneInput.setText(session.getPhone());

            // Each label wraps the raw value, so "80" is shown as "(80%)"; the text is not parsed,
            // so a decimal such as "75.5" appears unchanged as "(75.5%)".
            agilitySkillView.setText(FormFields.startBuilder("(").append(academyCourse.agilitySkills).append("%)").toString());
            speedSkillView.setText(FormFields.startBuilder("(").append(academyCourse.speedSkills).append("%)").toString());
            basicSkillView.setText(FormFields.startBuilder("(").append(academyCourse.basicSkills).append("%)").toString());
            dribblingSkillView.setText(FormFields.startBuilder("(").append(academyCourse.dribblingSkills).append("%)").toString());
            flexibilitySkillView.setText(FormFields.startBuilder("(").append(academyCourse.flexibilitySkills).append("%)").toString());

            // A value like "75.5" shows as 75; a missing one shows as 0.
            agilityProgress.setProgress(skillProgress(academyCourse.agilitySkills));
            speedProgress.setProgress(skillProgress(academyCourse.speedSkills));
            basicProgress.setProgress(skillProgress(academyCourse.basicSkills));
            dribblingProgress.setProgress(skillProgress(academyCourse.dribblingSkills));
            flexibilityProgress.setProgress(skillProgress(academyCourse.flexibilitySkills));

            coaches = new ArrayList<>();
            HashMap<String, String> params = new HashMap<>();
            // The request is built the same way as the course list request, with the course id
            // under ApiEndpoints.idKey and the coach path after the stored main URL.
            String url = FormFields.putParam(params, ApiEndpoints.idKey, academyCourse.courseId)
                    .append(session.getMainUrl())
                    .append(ApiEndpoints.academyCourseCoachUrl)
                    .toString();

            // The tag names the request after this screen; the reply goes to
            // CoachesResponseHandler, which gets this activity.
            requestHelper.requestWithDialog(url, params, new CoachesResponseHandler(this), tag);

            // The academy extra is optional; without it the header title and the profile image
            // keep their layout defaults.
            if (getIntent().hasExtra("academyObject")) {

                academy = getIntent().getParcelableExtra("academyObject");

                // An academy with an empty name falls back to the course's Arabic title in the
                // header.
                if (!academy.name.equalsIgnoreCase(""))
                    titleView.setText(academy.name);
                else
                    titleView.setText(academyCourse.titleAr);

                // The app logo is both the placeholder and the error image of the profile view.
                Picasso.with(context).load(academy.imageUrl.isEmpty() ? null : academy.imageUrl)
                        .placeholder(R.drawable.shoot_logo)
                        .error(R.drawable.shoot_logo)
                        .into(profileImage);

            }
        }else
            finish();

            sendButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Parses the text as a double and truncates it toward zero, so "-2.9" gives -2 and "1e10"
     * gives Integer.MAX_VALUE because the narrowing cast saturates. Null or non-numeric text
     * throws, which the catch turns into 0.
     */
    public static int skillProgress(String skill) {
        try {
            return (int) Double.parseDouble(skill);
        } catch (Exception e) {
            return 0;
        }
    }
}
