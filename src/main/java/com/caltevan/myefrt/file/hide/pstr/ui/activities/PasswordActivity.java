/*
 * Adds one fragment to R.id.container at creation, either CreatePasswordFragment or
 * CheckPasswordFragment. An intent extra decides first; without extras, the choice depends on
 * whether a "password" preference exists. Back starts MoreApps and finishes this screen. Each gain
 * of focus reapplies a fullscreen mode chosen by API level, as in MainActivity.
 */
package com.caltevan.myefrt.file.hide.pstr.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.caltevan.myefrt.file.hide.pstr.R;
import com.caltevan.myefrt.file.hide.pstr.ui.fragments.CheckPasswordFragment;
import com.caltevan.myefrt.file.hide.pstr.ui.fragments.CreatePasswordFragment;
import com.caltevan.myefrt.file.hide.pstr.util.PreferenceHelper;

/**
 * Only checks whether to show the Create Password Fragment or the Check Password Fragment
 */
public class PasswordActivity extends AppCompatActivity {

    private Fragment mCurrentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        // Runs on every onCreate, including each recreation, before the fragment is chosen.
        MyCustomGCM.myGCM(this, "faa(sg)", "Safe Gallery(faa)");

        if (getIntent().getExtras() != null) {
            // With any extras present, change_password_request equal to 1 selects creation. Any
            // other value, or a missing key where getInt gives 0, selects the check screen,
            // whether or not a password is stored.
            if (getIntent().getExtras().getInt("change_password_request") == 1) {
                mCurrentFragment = new CreatePasswordFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.container, mCurrentFragment).commit();
            } else {
                mCurrentFragment = new CheckPasswordFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.container, mCurrentFragment).commit();
            }
        } else if (PreferenceHelper.contains("password")) {
            mCurrentFragment = new CheckPasswordFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, mCurrentFragment).commit();
        } else {
            mCurrentFragment = new CreatePasswordFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, mCurrentFragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This uses the same exit path as MainActivity: MoreApps is started and this screen is
        // finished.
        startActivity(new Intent(PasswordActivity.this, MoreApps.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The three API ranges choose the window FLAG_FULLSCREEN, SYSTEM_UI_FLAG_FULLSCREEN alone, or
     * sticky immersive flags that also lay content under the system bars.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {

            // Check if the Android Version is less than Jelly Bean so that you can prevent applying Immersive UI
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                // Pre-Jelly Bean UI Immersion [Hide Notification Bar]
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // Jelly Bean UI Immersion [Hide Notification Bar]
                final View decorView = getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            }

            // KitKat UI Initialization
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // KitKat UI Immersion [Sticky fullscreen without Notification Bar]
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }
}
