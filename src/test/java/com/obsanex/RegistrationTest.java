/*
 * Drives the shop registration stepper under Robolectric, reaching it from the login screen and
 * checking its four steps, the Continue and Cancel buttons and the toasts. A step number is an
 * adapter position from 0 to 3 in the RecyclerView that the steppers view holds as its first
 * child, and the helpers find rows and buttons through it. register fills each step in order and
 * presses its Continue, and the press on the last step submits. Results are read back from
 * SharedPreferencesUtils, which these checks share with the screens through the application.
 */
package com.obsanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsanex.activites.HomeActivity;
import com.obsanex.activites.LoginActivity;
import com.obsanex.activites.OtpVerifyActivity;
import com.obsanex.activites.RegistrationActivity;
import com.obsanex.stepper.SteppersViewHolder;
import com.obsanex.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends AppTestSupport {

    /**
     * Reads the same preferences the screens write, so the checks can see what a finished step or
     * a login stored.
     */
    private final SharedPreferencesUtils session = new SharedPreferencesUtils(RuntimeEnvironment.getApplication());

    /**
     * Taps the registration link on a fresh login screen and takes the activity that tap started,
     * so every test reaches the form the way a user does.
     */
    private RegistrationActivity registrationScreen() {
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        tap(login, R.id.tv_registration);
        return next(login);
    }

    /**
     * The RecyclerView must be child 0 of the steppers view. findViewHolderForAdapterPosition
     * returns null for a position that has no bound holder, so a step has to be laid out before
     * its row is asked for.
     */
    private static SteppersViewHolder row(RegistrationActivity screen, int step) {
        RecyclerView steps = (RecyclerView) ((ViewGroup) screen.findViewById(R.id.steppersView)).getChildAt(0);
        return (SteppersViewHolder) steps.findViewHolderForAdapterPosition(step);
    }

    /**
     * The lookup stays inside one step's row because every step carries its own Continue and
     * Cancel under the same ids.
     */
    private static View button(RegistrationActivity screen, int step, int id) {
        return row(screen, step).itemView.findViewById(id);
    }

    private void next(RegistrationActivity screen, int step) {
        tap(button(screen, step, R.id.steppers_button_continue));
    }

    /** Fills the steps for the given owner number and presses Register. */
    private RegistrationActivity register(String contact) {
        RegistrationActivity screen = registrationScreen();
        type(screen, R.id.et_owner_name, "Anil Joshi");
        type(screen, R.id.et_owner_contact, contact);
        next(screen, 0);
        type(screen, R.id.et_shop_name, "Joshi Dairy");
        type(screen, R.id.et_shop_email, "joshi.dairy@example.com");
        type(screen, R.id.et_shop_category, "Dairy");
        ((Spinner) screen.findViewById(R.id.sp_shop_admintype)).setSelection(2);
        // The spinner is set on the view directly, so settle runs before Continue and the
        // selection is handled before the step is left; index 2 is what leads to the admin type
        // Manufacturer checked after login.
        settle();
        next(screen, 1);
        type(screen, R.id.et_address, "12 MG Road");
        type(screen, R.id.et_city, "Pune");
        next(screen, 2);
        // Nothing is typed on step 3. Its Continue is the Finish button, so this press submits the
        // whole form.
        next(screen, 3);
        return screen;
    }

    @Test
    public void newShopRegistersStepByStepAndLogsIn() {
        RegistrationActivity screen = register("9800000050");
        // A successful registration toasts the shop name with the number to log in with, and
        // closes the form.
        assertEquals("Shop Joshi Dairy is registered. Log in with 9800000050.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // The new number then logs in as an owner, and the OTP screen goes on to Home with the
        // chosen type, name and an active status.
        OtpVerifyActivity otp = logIn(OWNER, "9800000050");
        assertEquals(HomeActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Manufacturer", session.getAdminType());
        assertEquals("Joshi Dairy", session.getShopName());
        assertEquals("Active", session.getShopStatus());
    }

    @Test
    public void stepperKeepsContinueOffUntilFilledAndChecksEarlierSteps() {
        RegistrationActivity screen = registrationScreen();
        View ownerContinue = button(screen, 0, R.id.steppers_button_continue);
        assertFalse(ownerContinue.isEnabled());
        assertFalse(row(screen, 0).isChecked());
        assertFalse(row(screen, 1).isChecked());

        type(screen, R.id.et_owner_name, "Anil Joshi");
        // A nine-digit contact still leaves Continue off, and the ten-digit one typed next turns
        // it on.
        type(screen, R.id.et_owner_contact, "980000005");
        assertFalse(ownerContinue.isEnabled());
        type(screen, R.id.et_owner_contact, "9800000050");
        assertTrue(ownerContinue.isEnabled());

        next(screen, 0);
        // Leaving step 0 stores the next page, 1, in the session, and only the step just finished
        // gets its check mark.
        assertEquals("1", session.getRPageno());
        assertTrue(row(screen, 0).isChecked());
        assertFalse(row(screen, 1).isChecked());
        assertFalse(button(screen, 1, R.id.steppers_button_continue).isEnabled());

        type(screen, R.id.et_shop_name, "Joshi Dairy");
        type(screen, R.id.et_shop_email, "joshi.dairy@example.com");
        type(screen, R.id.et_shop_category, "Dairy");
        next(screen, 1);
        // A step still being filled leaves the Continue of the steps before it on.
        type(screen, R.id.et_address, "12 MG Road");
        assertFalse(button(screen, 2, R.id.steppers_button_continue).isEnabled());
        assertTrue(button(screen, 1, R.id.steppers_button_continue).isEnabled());

        // Cancel on a step closes the whole form, not just that step.
        tap(button(screen, 2, R.id.steppers_button_cancel));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void contactOfAShopIsRefusedAndTheStepsKeepTheirValues() {
        RegistrationActivity screen = register("9800000001");
        // A number already held by a shop is refused with a toast, and the form stays open on its
        // last step.
        assertEquals("Mobile number 9800000001 is already registered as a shop.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The last step's button is shown, as Finish.
        TextView finish = (TextView) button(screen, 3, R.id.steppers_button_continue);
        assertTrue(finish.isShown());
        assertEquals("Finish", finish.getText().toString());

        // A form opened again from login comes back with the entered contact, and its first
        // Continue is already on because that step's values are complete.
        RegistrationActivity again = registrationScreen();
        assertEquals("9800000001", text(again, R.id.et_owner_contact));
        assertTrue(button(again, 0, R.id.steppers_button_continue).isEnabled());
    }
}
