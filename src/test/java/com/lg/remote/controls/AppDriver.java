package com.lg.remote.controls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.lg.remote.controls.activities.SplashActivity;
import com.lg.remote.controls.service.CastDeviceSearchServices;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * Runs the app under Robolectric as Android would: the manifest's application, the startup
 * provider, the launcher activity, then every activity and service that the app starts. It finds
 * views by their id names in the top window (popup, dialog or activity), taps them, types into
 * them, and prints what a window shows.
 */
public final class AppDriver {
    public final Application app;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final CastDeviceSearchServices searchService;
    private final StringBuilder out;
    private Object lastTop;
    private String lastToast;

    /** Starts the app; out collects what reaches the screen (may be null). */
    public AppDriver(StringBuilder out) {
        this.out = out;
        app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        // The startup provider is set up before any activity, so its initializers have run by the
        // time the splash starts, as on a device.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // A started service is bound by the dashboard: the binder of the one instance answers it.
        searchService = Robolectric.buildService(CastDeviceSearchServices.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, CastDeviceSearchServices.class), searchService.onBind(new Intent()));
        // setup() runs create, start and resume. settle(0) then runs the tasks that are already
        // due and follows any navigation they start.
        stack.push(Robolectric.buildActivity(SplashActivity.class).setup());
        settle(0);
    }

    /**
     * Empties the app's static state after a test, so that the next test of the class starts as a
     * new process would (surefire gives each class a JVM of its own). AdManager keeps the config it
     * read when its class loaded.
     */
    public static void resetStatics() {
        // The fields are looked up by name, so renaming one in the app makes this throw
        // IllegalStateException.
        try {
            setStatic(com.lg.remote.controls.app.MyApplication.class, "_sessionStore", null);
            setStatic(com.lg.remote.controls.app.MyApplication.class, "appConfig", null);
            setStatic(SplashActivity.class, "initialized", false);
            setStatic(com.lg.remote.controls.utils.DialogHelper.class, "currentDialog", null);
            // The ad counter starts from 1, as in a new process.
            setStatic(com.lg.remote.controls.utils.AppState.class, "adCounter", 1);
            setStatic(com.lg.remote.controls.utils.AppState.class, "interstitialAd", null);
            setStatic(com.lg.remote.controls.utils.AdManager.class, "retryCount", 0);
            setStatic(com.lg.remote.controls.utils.AdManager.class, "loading", false);
            setStatic(com.castsdk.discovery.DiscoveryManager.class, "instance", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.lg.remote.controls.utils.AppState.connectedDevice = null;
        com.lg.remote.controls.utils.AppState.rewardedAd = null;
        com.lg.remote.controls.utils.AppState.count = 1;
        com.lg.remote.controls.utils.AppState.appList.clear();
        com.google.android.gms.ads.MobileAds.failLoads = false;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public Activity activity() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Lets ms of time pass (the clock of the main looper), in small steps, following navigation. */
    public void settle(long ms) {
        // The clock moves in 50 ms steps, so timed tasks run in order and navigation is followed
        // between them. For example, ms=100 gives passes at t=0, 50 and 100, which advance the
        // clock by 0, 50 and 50 ms. ms=0 gives a single pass that advances nothing.
        long step = 50;
        for (long t = 0; t <= ms; t += step) {
            try {
                // The short real sleep gives background threads, such as the config fetch, time to
                // post their results to the looper.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, so the interruption is not lost.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(t == 0 ? 0 : step));
            follow();
        }
    }

    private void follow() {
        Intent intent;
        // Services are started before activities, so an activity that is started in the same pass
        // finds the work of its services already begun.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            startService(intent);
        }
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            ComponentName component = intent.getComponent();
            // Only the app's own activities are built. Anything else is printed as leaving the
            // app, together with the intent it wraps, if there is one.
            if (component != null && component.getPackageName().equals(app.getPackageName())) {
                try {
                    Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
                    // As on Android, NEW_TASK with CLEAR_TASK ends every activity of the task.
                    int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                    // Only the first activity ended was resumed. The ones below it are already
                    // stopped, so they are only destroyed.
                    for (boolean top = true; (intent.getFlags() & clearTask) == clearTask && !stack.isEmpty(); top = false) endTop(top);
                    // The previous top activity is paused and stopped before the new one is set
                    // up, so that only one activity is resumed at a time.
                    if (!stack.isEmpty()) stack.peek().pause().stop();
                    stack.push(Robolectric.buildActivity(type, intent).setup());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            } else {
                Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                println("[opened outside the app] " + describe(intent) + (inner != null ? " -> " + describe(inner) : ""));
            }
        }
        // Finishing activities are ended from the top down. When the loop continues, the next
        // finishing one is ended as already stopped.
        for (boolean top = true; !stack.isEmpty() && stack.peek().get().isFinishing(); top = false) {
            Activity ended = endTop(top);
            if (Shadow.<TaskShadow>extract(ended).affinityFinished) stack.forEach(below -> below.get().finish());
            if (!stack.isEmpty()) {
                if (stack.peek().get().isFinishing()) continue;
                // The activity that is now on top was stopped, so it has to be restarted and then
                // resumed.
                stack.peek().restart().resume();
            }
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // Each toast is printed only once: its text is compared with the last toast printed.
        if (toast != null && ShadowToast.getLatestToast() != null && !toast.equals(lastToast)) {
            lastToast = toast;
            println("[toast] " + toast);
        }
        Object top = topWindow();
        // The window is printed only when the top window is a different object from the last one.
        if (top != lastTop) {
            lastTop = top;
            if (out != null) print();
        }
    }

    /** Ends the activity on top of the stack: only the top one is resumed, those below are stopped. */
    private Activity endTop(boolean resumed) {
        ActivityController<? extends Activity> ended = stack.pop();
        return (resumed ? ended.pause().stop() : ended).destroy().get();
    }

    private void startService(Intent intent) {
        // An intent without a component gives an empty name. Class.forName then fails, and this
        // surfaces as IllegalStateException.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : "";
        // The search service is not built again. Its one instance also answers binds, so starts
        // and binds reach the same state.
        if (name.equals(CastDeviceSearchServices.class.getName())) {
            searchService.onStartCommand(intent, 0, 1);
            return;
        }
        try {
            Class<? extends Service> type = Class.forName(name).asSubclass(Service.class);
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String describe(Intent intent) {
        // Line breaks in the shared text become spaces. This is why the expected texts in the
        // tests can hold a double space.
        return intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "")
                + (intent.getStringExtra(Intent.EXTRA_TEXT) != null ? " text=" + intent.getStringExtra(Intent.EXTRA_TEXT).replace('\n', ' ') : "");
    }

    /**
     * The top window: a showing popup, else the last showing dialog of the top activity (the
     * dialogs of the activities below stay hidden behind it), else the activity.
     */
    public Object topWindow() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) return popup;
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Dialogs are scanned newest first. A dialog whose context does not unwrap to an activity
        // counts whatever activity is on top.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context owner = dialogs.get(i).getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) owner = ((ContextWrapper) owner).getBaseContext();
            if (dialogs.get(i).isShowing() && (!(owner instanceof Activity) || owner == activity())) return dialogs.get(i);
        }
        return activity();
    }

    public View root() {
        Object top = topWindow();
        if (top instanceof PopupWindow) return ((PopupWindow) top).getContentView();
        if (top instanceof Dialog) return ((Dialog) top).getWindow().getDecorView();
        return top == null ? null : ((Activity) top).getWindow().getDecorView();
    }

    /** The index-th shown view (0 first) with that id name in the top window. */
    public View find(String idName, int index) {
        // getIdentifier returns 0 for an unknown name. That case fails below, like a view that is
        // not found.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        // A one-element array shares the remaining count across the recursion. For example, index
        // 1 returns the second matching view in depth-first order.
        int[] left = {index};
        View view = id == 0 ? null : find(root(), id, left);
        if (view == null) throw new IllegalArgumentException("no view " + idName + " #" + index + " on " + topWindow());
        return view;
    }

    private static View find(View view, int id, int[] left) {
        // A view that is invisible or gone, together with all of its children, is neither matched
        // nor counted.
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id && left[0]-- == 0) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id, left);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a view as a finger would: the click goes to it or its nearest clickable parent. */
    public void tap(String idName, int index) {
        View view = find(idName, index);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle(100);
    }

    /** Sets that many stars on a RatingBar as a finger does: a touch at that star, so the user rates. */
    public void rate(String idName, int stars) {
        RatingBar bar = (RatingBar) find(idName, 0);
        // The integer product is computed before the float division. For example, with no padding,
        // a width of 500 and 5 stars, stars=3 gives x=300 and stars=5 gives x=500, the right edge.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * stars / (float) bar.getNumStars();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same spot make the RatingBar set the rating as a user change.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0));
        }
        settle(100);
    }

    public void type(String idName, String text) {
        ((TextView) find(idName, 0)).setText(text);
        settle(0);
    }

    public void back() {
        Object top = topWindow();
        if (top instanceof PopupWindow) ((PopupWindow) top).dismiss();
        else if (top instanceof Dialog) ((Dialog) top).onBackPressed();
        else if (top != null) ((Activity) top).onBackPressed();
        settle(100);
    }

    /** Takes the phone off the network, as a lost Wi-Fi would. */
    public void offline() {
        // A null active network is what the app sees as having no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Prints the top window: each view that has an id name or a text, with its visibility. */
    public void print() {
        Object top = topWindow();
        println("== " + (top == null ? "(app closed)" : top instanceof Activity ? top.getClass().getSimpleName()
                : top.getClass().getSimpleName() + " over " + activity().getClass().getSimpleName()));
        if (top != null) print(root(), "  ");
    }

    private void print(View view, String indent) {
        String name = null;
        if (view.getId() != View.NO_ID) {
            try {
                name = app.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // An id of the framework's own.
            }
        }
        String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()) : null;
        String visibility = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        boolean shown = name != null || (text != null && !text.isEmpty());
        if (shown) {
            println(indent + view.getClass().getSimpleName() + (name != null ? " #" + name : "")
                    + (text != null && !text.isEmpty() ? " \"" + text.replace('\n', ' ') + "\"" : "") + visibility);
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Indentation deepens only below views that were printed. Children of a hidden
                // group are not printed.
                print(group.getChildAt(i), shown ? indent + "  " : indent);
            }
        }
    }

    private void println(String line) {
        if (out != null) out.append(line).append('\n');
    }

    /** Robolectric's finishAffinity ends only its own activity: this notes it, so the driver ends those below too. */
    @Implements(Activity.class)
    public static class TaskShadow extends ShadowActivity {
        boolean affinityFinished;

        @Implementation
        @Override
        protected void finishAffinity() {
            affinityFinished = true;
            super.finishAffinity();
        }
    }
}
