/*
 * On each unlock tap, reads the typed text and checks it in a fixed order. An empty field comes
 * first, then a mismatch with the value stored under "password"; only when both checks pass does
 * the app move on.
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
 * Asks for the stored password; the right one opens the main screen in place of the password
 * screen.
 */
public class CheckPasswordFragment extends Fragment implements View.OnClickListener {

    private EditText mPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.check_password_fragment, container, false);
        mPassword = (EditText) rootView.findViewById(R.id.password);
        rootView.findViewById(R.id.unlock_btn).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        String password = mPassword.getText().toString();
        // Checked first, so an empty field gets the enter-password message rather than the
        // wrong-password one.
        if (password.isEmpty()) {
            Toast.makeText(getActivity(), R.string.enter_password, Toast.LENGTH_SHORT).show();
        } else if (!password.equals(PreferenceHelper.getString("password"))) {
            Toast.makeText(getActivity(), R.string.wrong_password, Toast.LENGTH_SHORT).show();
        } else {
            CommonMethods.navigateToActivity(getActivity(), MainActivity.class);
            // Finishing after starting MainActivity drops the password screen from the back stack,
            // so Back from the main screen does not return to it.
            getActivity().finish();
        }
    }
}
