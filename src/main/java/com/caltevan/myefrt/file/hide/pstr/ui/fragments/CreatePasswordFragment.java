/*
 * Validates both fields on each tap and writes the password only when both checks pass. A failed
 * check shows a toast and leaves the fields as they were typed, so the user can correct them.
 */
package com.caltevan.myefrt.file.hide.pstr.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.caltevan.myefrt.file.hide.pstr.R;
import com.caltevan.myefrt.file.hide.pstr.ui.activities.MainActivity;
import com.caltevan.myefrt.file.hide.pstr.util.CommonMethods;
import com.caltevan.myefrt.file.hide.pstr.util.PreferenceHelper;

/**
 * Asks for a new password twice; a non-empty password entered the same both times is stored and
 * the main screen opens in place of the password screen.
 */
public class CreatePasswordFragment extends Fragment implements View.OnClickListener {

    private EditText mPassword, mConfirmPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.create_password_fragment, container, false);
        mPassword = (EditText) rootView.findViewById(R.id.password);
        mConfirmPassword = (EditText) rootView.findViewById(R.id.confirm_password);
        rootView.findViewById(R.id.create_password_btn).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        String password = mPassword.getText().toString();
        // Only the first field is tested for emptiness. An empty confirm field still fails the
        // equality check below, because the first field is not empty by then.
        if (password.isEmpty()) {
            Toast.makeText(getActivity(), R.string.enter_password, Toast.LENGTH_SHORT).show();
        } else if (!password.equals(mConfirmPassword.getText().toString())) {
            Toast.makeText(getActivity(), R.string.passwords_differ, Toast.LENGTH_SHORT).show();
        } else {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a later getString sees the new value. Any earlier password under this
            // key is overwritten.
            PreferenceHelper.putString("password", password);
            CommonMethods.navigateToActivity(getActivity(), MainActivity.class);
            // Finishing drops the password screen from the back stack, so Back from the main
            // screen does not return to it.
            getActivity().finish();
        }
    }
}
