/*
 * Runs the main screen: a drawer menu whose items and footer depend on the stored login flag, a
 * fragment container switched by selectMenuItem, and dialog activities opened for login, country,
 * language, profile and reservations. Most state is held in static fields set during onCreate, so
 * the static helpers (selectMenuItem, replaceFragment, showLoading, hideLoading) work only after
 * an instance has been created, and they act on the most recently created one. Login, logout and
 * the needRestart flag all restart this activity, so onCreate rebuilds the menu and footer from
 * the current preferences.
 */
package com.evtazo.shoot.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import ui.about.AboutUsFragment;
import app.ui.base.BaseActivity;
import ui.contact.ContactUsFragment;
import app.dialog.loading.LoadingDialog;
import app.home.HomeAuthClickListener;
import app.home.HomeFragment;
import app.home.HomeItemClickListener;
import app.home.HomeMenuClickListener;
import app.home.HomeSectionClickListener;
import app.home.NoOpHomeClickListener;
import app.home.menu.MenuAdapter;
import app.home.menu.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.country.CountryDialog;
import com.evtazo.shoot.dialog.language.LanguageDialog;
import com.evtazo.shoot.dialog.login.LoginDialog;
import com.evtazo.shoot.dialog.my_reservation.MyReservationDialog;
import com.evtazo.shoot.dialog.profile.ProfileDialog;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity {

    /**
     * These statics are written in onCreate, and context is the running HomeActivity, which the
     * static helpers use both to build Intents and to start activities.
     */
    public static FrameLayout fragmentContainer;
    public static DrawerLayout drawerLayout;
    public static FragmentManager fragmentManager;
    public static FragmentTransaction fragmentTransaction;
    public static MenuAdapter menuAdapter;
    public static int fragmentContainerId, selectedMenuPosition;
    public static Context context;
    /**
     * Checked and cleared in onResume; setting it to true makes the next resume restart this
     * screen.
     */
    public static boolean needRestart = false;

    public ArrayList<MenuItem> menuItems;
    /**
     * loginRequestCode is also the result code onActivityResult expects back from the login
     * dialog.
     */
    public int loginRequestCode = 2, countryRequestCode = 15;
    public ListView drawerListView;
    public ImageView logoImage, userImage;
    public TextView footerTextView;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * True for two seconds after the first back press on the home page; a second press inside that
     * window exits.
     */
    public boolean backPressedOnce = false;
    public LinearLayout headerLayout, footerLayout;

    /**
     * Clears the stored credentials and sets the login flag to false, then restarts HomeActivity
     * so onCreate builds the logged-out menu and a "login" footer.
     */
    public static void logout(HomeActivity activity) {
        // Clear user data
        preferences.editor.putString("username", "");
        preferences.editor.putString("password", "");
        preferences.editor.putString("name", "");
        preferences.editor.putString("email", "");
        preferences.editor.putString("id", "");
        preferences.editor.putBoolean("login", false);
        // commit writes synchronously, so the new instance reads the cleared values.
        preferences.editor.commit();
        // Reload home page
        activity.startActivity(new Intent(context, HomeActivity.class));
        activity.finish();
    }

    public static void openLoginDialog(HomeActivity activity) {
        activity.startActivityForResult(new Intent(context, LoginDialog.class), activity.loginRequestCode);
    }

    public static void openCountryDialog(HomeActivity activity) {
        activity.startActivityForResult(new Intent(context, CountryDialog.class), activity.countryRequestCode);
    }

    /**
     * Position 1 shows the home fragment, positions 2 to 4 open dialog activities, and 5 and 6
     * swap in the contact and about fragments; any other position only stores the value.
     */
    public static void selectMenuItem(int position) {
        selectedMenuPosition = position;
        Fragment etFragment;
        Intent data;
        switch (position) {
            case 1:
                // Home is recorded as 0, the value onBackPressed treats as being on the home page;
                // every other case keeps the raw position, so back then returns to home.
                selectedMenuPosition = 0;
                etFragment = new HomeFragment();
                replaceFragment(etFragment);
                break;
            case 2:
                data = new Intent(context, LanguageDialog.class);
                context.startActivity(data);
                break;
            case 3:
                data = new Intent(context, ProfileDialog.class);
                ((Activity) context).startActivityForResult(data, 3);
                break;
            case 4:
                data = new Intent(context, MyReservationDialog.class);
                ((Activity) context).startActivity(data);
                break;
            case 5:
                etFragment = new ContactUsFragment();
                replaceFragment(etFragment);
                break;
            case 6:
                etFragment = new AboutUsFragment();
                replaceFragment(etFragment);
                break;
        }
    }
    /**
     * Starts a new transaction each call and replaces whatever fragment is in fragmentContainer;
     * fragmentManager and fragmentContainer must already be set by onCreate.
     */
    public static void replaceFragment(Fragment etFragment){
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentContainerId = fragmentContainer.getId();
        fragmentTransaction.replace(fragmentContainerId, etFragment);
        fragmentTransaction.commit();

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a login result that arrives with result code 2 and an isLogin extra of true
        // restarts this screen; any other outcome leaves it as is.
        if (requestCode == loginRequestCode) {
            if (resultCode == loginRequestCode)
                if (data.hasExtra("isLogin"))
                    if (data.getBooleanExtra("isLogin", false)) {
                        // Restarting lets onCreate add the profile and reservation items and
                        // switch the footer to "logout".
                        startActivity(new Intent(context, HomeActivity.class));
                        finish();
                    }
        } else if (requestCode == 3) {
            if (resultCode == 3) {
                // An empty image URL keeps the current image. The same drawable is the placeholder
                // and the error image of userImage.
                if (!preferences.getImageUrl().equalsIgnoreCase("")) {
                    Picasso.with(context)
                            .load(preferences.getImageUrl())
                            .placeholder(R.drawable.user_without_add_icon)
                            .error(R.drawable.user_without_add_icon)
                            .into(userImage);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Called before context and the views are assigned.
        onConfigurationChanged(new Configuration());
        context = this;
        Dialog loadingDialog = new LoadingDialog(this);

        SharedPreferences sharedPreferences = getSharedPreferences("ShootShared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logoImage = (ImageView) findViewById(R.id.imageViewLogo);
        userImage = (ImageView) findViewById(R.id.imageViewUser);
        ImageView closeImage = (ImageView) findViewById(R.id.imageViewCloseOnEdittext);
        TextView titleText = (TextView) findViewById(R.id.textViewTitle);
        LinearLayout searchLayout = (LinearLayout) findViewById(R.id.linearLayoutSearch);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_place);
        progressLayout = (LinearLayout) findViewById(R.id.linearLoading);

        drawerListView = (ListView) findViewById(R.id.listViewSlide);
        drawerLayout = (DrawerLayout) findViewById(R.id.homeShlideDrawerLayout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, 0, 0);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState is called after the toggle is registered as a drawer listener.
        drawerToggle.syncState();

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentContainerId = fragmentContainer.getId();
        // The user image is loaded only for a logged-in user with a non-empty stored image URL;
        // otherwise the layout's own image stays.
        if (preferences.getLogin())
            if (!preferences.getImageUrl().equalsIgnoreCase("")) {
                Picasso.with(context)
                        .load(preferences.getImageUrl())
                        .placeholder(R.drawable.user_without_add_icon)
                        .error(R.drawable.user_without_add_icon)
                        .into(userImage);
            }

        menuItems = new ArrayList<>();

        menuItems.add(new MenuItem(R.drawable.home_icon, R.drawable.home_icon, getResources().getString(R.string.home)));

        menuItems.add(new MenuItem(R.drawable.language_icon, R.drawable.language_icon, getResources().getString(R.string.language)));

        // Logged-in users get six menu items: home, language, profile, reservations, contact,
        // about; logged-out users get four, without profile and reservations.
        if (preferences.getLogin()) {
            menuItems.add(new MenuItem(R.drawable.user_without_add_icon, R.drawable.user_without_add_icon, getResources().getString(R.string.my_profile)));
            menuItems.add(new MenuItem(R.drawable.reservation_icon, R.drawable.reservation_icon, getResources().getString(R.string.my_reservation)));
        }

        menuItems.add(new MenuItem(R.drawable.contact_us_icon, R.drawable.contact_us_icon, getResources().getString(R.string.contact_us)));
        menuItems.add(new MenuItem(R.drawable.about_us_icon, R.drawable.about_us_icon, getResources().getString(R.string.about_us)));

        // menuAdapter is static so onBackPressed can reset its selectedIndex.
        menuAdapter = new MenuAdapter(this, R.layout.home_menu_row_item, menuItems);
        drawerListView.setAdapter(menuAdapter);

        // Add header view
        ViewGroup headerViewGroup =
                (ViewGroup) getLayoutInflater()
                        .inflate(R.layout.drawer_header_layout, null, false);
        drawerListView.addHeaderView(headerViewGroup);

        // Add footer view
        ViewGroup footerViewGroup =
                (ViewGroup) getLayoutInflater()
                        .inflate(R.layout.drawer_footer_layout, null, false);
        drawerListView.addFooterView(footerViewGroup);

        footerLayout = (LinearLayout) footerViewGroup.findViewById(R.id.linerFooter);
        footerTextView = (TextView) footerViewGroup.findViewById(R.id.textViewFooter);
        headerLayout = (LinearLayout) headerViewGroup.findViewById(R.id.linearHeader);

        // Fill data on footer
        footerTextView.setText(preferences.getLogin() ? getResources().getString(R.string.logout) : getResources().getString(R.string.login));

        // Add listeners on header and footer
        headerLayout.setOnClickListener(new NoOpHomeClickListener(this));
        // The footer listener gets this activity, matching the static logout and openLoginDialog
        // helpers that take a HomeActivity.
        footerLayout.setOnClickListener(new HomeAuthClickListener(this));

        // Shows the home fragment at start; this must run after fragmentManager and
        // fragmentContainer are assigned, since replaceFragment reads them.
        selectMenuItem(1);
        logoImage.setOnClickListener(new HomeSectionClickListener(this));

        drawerListView.setOnItemClickListener(new HomeItemClickListener(this));
        userImage.setOnClickListener(new HomeMenuClickListener(this));

    }

    @Override
    public void onBackPressed() {
        // If user open any page other than home page, this code will return him to home page again
        if (selectedMenuPosition != 0) {
            selectMenuItem(1);
            // The highlighted drawer row is reset to the first item so it matches the home
            // fragment just shown.
            menuAdapter.selectedIndex = 0;
            menuAdapter.notifyDataSetChanged();
        } else if (!backPressedOnce) { // make home page on back pressed twice to exit
            backPressedOnce = true;
            Toast.makeText(HomeActivity.this, getResources().getString(R.string.please_click_back_again_to_exit), Toast.LENGTH_SHORT).show();
            // Posted on a Handler created on this thread, so the reset runs on the UI thread two
            // seconds (2000 ms) later; a second press before then reaches super and exits.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        } else
            super.onBackPressed();
    }

    /**
     * Static, so it acts on the progressLayout set by the latest onCreate; the check skips a
     * visibility change when the layout is already hidden.
     */
    public static void hideLoading() {
        if (progressLayout.getVisibility() != View.GONE)
            progressLayout.setVisibility(View.GONE);
    }

    public static void showLoading() {
        if (progressLayout.getVisibility() != View.VISIBLE)
            progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (needRestart) {
            // Cleared before restarting so the new instance's onResume does not restart again.
            needRestart = false;
            Intent intent = new Intent(context, HomeActivity.class);
            // CLEAR_TOP with NEW_TASK brings up a fresh HomeActivity, and finish removes this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }
}
