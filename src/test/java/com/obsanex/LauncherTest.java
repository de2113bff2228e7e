/*
 * Resolves the app's launcher intent from the package manager and opens it. It then checks that
 * the login screen appears, with the login-type spinner holding a prompt entry followed by the
 * three role names used by the other tests.
 */
package com.obsanex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;

import com.obsanex.activites.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends AppTestSupport {

    @Test
    public void launcherShowsLoginWithItsLoginTypes() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity started = open(launch);

        assertEquals(LoginActivity.class, started.getClass());
        Spinner types = started.findViewById(R.id.sp_login_usertype);
        // Spinner items are copied by position, so the whole list, order included, is compared in
        // one assertion.
        String[] shown = new String[types.getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = types.getItemAtPosition(i).toString();
        }
        assertArrayEquals(new String[]{"Select Login Type", OWNER, DELIVERY_BOY, MANAGER}, shown);
    }
}
