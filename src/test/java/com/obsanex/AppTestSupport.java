package com.obsanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.obsanex.activites.LoginActivity;
import com.obsanex.activites.OtpVerifyActivity;
import com.obsanex.util.MySingleton;

import java.net.URI;
import java.util.concurrent.atomic.AtomicInteger;

import merchantserver.MerchantServer;
import merchantserver.Store;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the merchant server stand-in from its seed for each test, on the port that the
 * "merchant.server" setting names, and drives screens the way a user does.
 */
public abstract class AppTestSupport {
    protected static final String OWNER = "Shop Owner";
    protected static final String DELIVERY_BOY = "Delivery boy(डिलीवरी बॉय)";
    protected static final String MANAGER = "Manager(दुकान प्रबंधक)";

    private MerchantServer server;
    private final AtomicInteger inFlight = new AtomicInteger();
    private RequestQueue.RequestEventListener counter;

    @Before
    public void startServer() throws Exception {
        int port = URI.create(System.getProperty("merchant.server")).getPort();
        server = new MerchantServer(Store.load(MerchantServer.SEED)).start(port);
        counter = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                inFlight.incrementAndGet();
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                inFlight.decrementAndGet();
            }
        };
        queue().addRequestEventListener(counter);
    }

    @After
    public void stopServer() {
        queue().removeRequestEventListener(counter);
        server.stop();
    }

    private static RequestQueue queue() {
        return MySingleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
    }

    /** Runs the main looper, where Volley hands over answers, until no request is left open. */
    protected void settle() {
        long end = System.currentTimeMillis() + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (inFlight.get() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError(inFlight.get() + " requests still open");
    }

    /** Starts and shows an activity of the app with the given intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that the given one started last; fails when it started none. */
    protected <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return open(intent);
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        settle();
    }

    protected void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected void tap(View view) {
        view.performClick();
        settle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The login screen with a login type chosen and a number typed. */
    protected LoginActivity loginScreen(String loginType, String number) {
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Spinner types = login.findViewById(R.id.sp_login_usertype);
        for (int i = 0; i < types.getCount(); i++) {
            if (types.getItemAtPosition(i).toString().equals(loginType)) {
                types.setSelection(i);
            }
        }
        settle();
        type(login, R.id.et_shopcontact, number);
        return login;
    }

    /** Logs in through the login and code screens; returns the code screen after the right code. */
    protected OtpVerifyActivity logIn(String loginType, String number) {
        LoginActivity login = loginScreen(loginType, number);
        tap(login, R.id.btn_login_submit);
        OtpVerifyActivity otp = next(login);
        type(otp, R.id.et_verifyotp, otp.getIntent().getStringExtra("vcode"));
        tap(otp, R.id.btn_verifyotp);
        return otp;
    }
}
