/*
 * Shows the settings layout and wires its change-password button. Each tap starts a new
 * PasswordActivity.
 */
package com.caltevan.myefrt.file.hide.pstr.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.caltevan.myefrt.file.hide.pstr.R;

/**
 * Settings: "Change password" opens the password screen in its create mode.
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.change_password_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, PasswordActivity.class);
        // The create mode is chosen by this extra alone. If the key or the value changed here
        // without the same change in PasswordActivity, the screen would not open in that mode.
        intent.putExtra("change_password_request", 1);
        startActivity(intent);
    }
}
