/*
 * Tests PasswordActivity through its views alone. The only stored state is the "password" string
 * in the default SharedPreferences, which Robolectric starts empty in each test. When nothing is
 * stored, or the intent carries change_password_request 1, the activity shows the create form with
 * a confirmation field. Otherwise it shows the unlock form. submit picks the form to drive by
 * whether a confirmation is given. assertRefused and assertOpensMain state the two outcomes of any
 * submit.
 */
package com.caltevan.myefrt.file.hide.pstr.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.caltevan.myefrt.file.hide.pstr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    private static PasswordActivity launch(Intent intent) {
        // setup() runs the lifecycle through resume, so the layout, and with it the choice of
        // form, is fixed when this returns.
        return Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
    }

    private static PasswordActivity launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class));
    }

    /**
     * A null confirmation means the unlock form, which has no confirm field, so only the password
     * is typed and unlock_btn pressed; otherwise both fields are filled and the create button
     * pressed.
     */
    private static void submit(Activity activity, String password, String confirmation) {
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        if (confirmation != null) {
            ((EditText) activity.findViewById(R.id.confirm_password)).setText(confirmation);
            activity.findViewById(R.id.create_password_btn).performClick();
        } else {
            activity.findViewById(R.id.unlock_btn).performClick();
        }
    }

    /**
     * Reads what the activity saved; null until a password has been created.
     */
    private static String storedPassword() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("password", null);
    }

    /**
     * A refusal shows a toast with exactly this message, opens nothing and leaves the activity
     * open for another try.
     */
    private static void assertRefused(Activity activity, int message) {
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /**
     * Success starts MainActivity and finishes this activity.
     */
    private static void assertOpensMain(Activity activity) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstLaunchCreatesPasswordAndUnlocksWithItLater() {
        PasswordActivity create = launch();
        submit(create, "", "");
        assertRefused(create, R.string.enter_password);
        // Mismatched fields are refused and, as the next line checks, nothing is saved.
        submit(create, "1234", "4321");
        assertRefused(create, R.string.passwords_differ);
        assertNull(storedPassword());
        submit(create, "1234", "1234");
        assertEquals("1234", storedPassword());
        assertOpensMain(create);

        PasswordActivity check = launch();
        // A password is now stored, so a plain launch gets the unlock form without a confirmation
        // field.
        assertNull(check.findViewById(R.id.confirm_password));
        submit(check, "", null);
        assertRefused(check, R.string.enter_password);
        submit(check, "9999", null);
        assertRefused(check, R.string.wrong_password);
        submit(check, "1234", null);
        assertOpensMain(check);
    }

    @Test
    public void settingsChangePasswordReplacesTheOldOne() {
        PasswordActivity create = launch();
        submit(create, "old", "old");
        assertOpensMain(create);

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.change_password_btn).performClick();
        Intent request = shadowOf(settings).getNextStartedActivity();
        // Settings asks for a change with the extra set to 1; launching with that intent shows the
        // create form although a password is already stored.
        assertEquals(1, request.getIntExtra("change_password_request", 0));
        PasswordActivity change = launch(request);
        submit(change, "new", "new");
        assertEquals("new", storedPassword());
        assertOpensMain(change);

        PasswordActivity check = launch();
        submit(check, "old", null);
        // The change overwrote the stored value, so the old password is now wrong.
        assertRefused(check, R.string.wrong_password);
        submit(check, "new", null);
        assertOpensMain(check);
    }

    @Test
    public void extrasWithoutTheChangeRequestAskForThePasswordEvenWhenNoneIsStored() {
        // The extra is present but 0, not 1, so this launch gets the unlock form although no
        // password was ever created.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class)
                .putExtra("change_password_request", 0);
        PasswordActivity activity = launch(intent);
        assertNull(activity.findViewById(R.id.confirm_password));
        assertNotNull(activity.findViewById(R.id.unlock_btn));
    }

    @Test
    public void backOpensMoreApps() {
        PasswordActivity activity = launch();
        // Back does not just close the screen: it opens MoreApps and finishes.
        activity.onBackPressed();
        assertEquals(MoreApps.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
