package com.DraroNia.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app inside Robolectric as its host: runs the main looper while the app's own threads
 * work, opens the screens that the app starts, and tells what a screen shows.
 */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper until the condition holds or the time is up; true if it held. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Runs the main looper for a while. */
    public static void settle(long millis) {
        waitFor(() -> false, millis);
    }

    /** The next intent that the app started, or null. */
    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens an activity of this app as the system would. */
    public static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the app to start an activity of its own, and opens it; null if none came. */
    public static Activity openNext(long millis) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextIntent()) != null, millis);
        if (next[0] == null || next[0].getComponent() == null
                || !next[0].getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            return null;
        }
        return open(next[0]);
    }

    /** Follows the screens that open by themselves; returns the one the user is left on. */
    public static Activity follow(Activity start, long quietMillis) {
        Activity current = start;
        Activity next;
        while ((next = openNext(quietMillis)) != null) {
            current = next;
        }
        return current;
    }

    /** What the screen shows: its activity and its visible texts, fields and buttons. */
    public static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder("screen: " + activity.getClass().getName() + "\n");
        describe(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void describe(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            EditText e = (EditText) view;
            sb.append("  field: ").append(e.getText()).append(e.getHint() == null ? "" : " (" + e.getHint() + ")").append('\n');
        } else if (view instanceof CompoundButton) {
            sb.append("  check: ").append(((CompoundButton) view).getText())
                    .append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]").append('\n');
        } else if (view instanceof Button) {
            sb.append("  button: ").append(((Button) view).getText()).append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append("  text: ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), sb);
            }
        }
    }
}
