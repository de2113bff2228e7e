package com.obsanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.google.android.material.navigation.NavigationView;
import com.obsanex.activites.HomeActivity;
import com.obsanex.activites.LoginActivity;
import com.obsanex.activites.OtpVerifyActivity;
import com.obsanex.util.MySingleton;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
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

    protected final Context app = RuntimeEnvironment.getApplication();

    private MerchantServer server;
    private final AtomicInteger inFlight = new AtomicInteger();
    /** The URL of every request that the app has sent, in order. */
    protected final List<String> sent = new ArrayList<>();
    private RequestQueue.RequestEventListener counter;

    @Before
    public void startServer() throws Exception {
        int port = URI.create(System.getProperty("merchant.server")).getPort();
        server = new MerchantServer(Store.load(MerchantServer.SEED)).start(port);
        counter = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                inFlight.incrementAndGet();
                sent.add(request.getUrl());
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

    /** Stops the stand-in before the test ends, so that requests fail as with the server out of reach. */
    protected void serverDown() {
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

    protected HomeActivity home(String type, String number) {
        return next(logIn(type, number));
    }

    protected static Menu drawer(Activity home) {
        return ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
    }

    /** Selects an item of Home's drawer; the screen it starts, if any, is next(home). */
    protected void nav(HomeActivity home, int item) {
        home.onNavigationItemSelected(drawer(home).findItem(item));
        settle();
    }

    protected static int rows(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    /** The row at that position of a list, scrolled into view. */
    protected View row(Activity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        recyclerView.scrollToPosition(position);
        settle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Binds the holder of a row to another position, as a list does when it reuses a row gone out of view. */
    @SuppressWarnings("unchecked")
    protected static View rebind(Activity activity, int list, int row, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(row);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) recyclerView.getAdapter()).onBindViewHolder(holder, position);
        return holder.itemView;
    }

    protected void tapRow(Activity activity, int list, int position) {
        tapRow(row(activity, list, position));
    }

    /** A finger tap at the centre of a row, given to its list. */
    protected void tapRow(View row) {
        ViewGroup list = (ViewGroup) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    protected static String title(AppCompatActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }
}
