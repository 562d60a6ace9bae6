package com.DraroNia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.DraroNia.run.Screens;
import com.DraroNia.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs the app in Robolectric against the stub server, which each test starts afresh. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    protected static Activity launch(Class<? extends Activity> cls) {
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static Activity launch(Intent intent) {
        return Screens.open(intent);
    }

    /** The next screen that the app opens by itself, within the time. */
    protected static <T extends Activity> T next(Class<T> expected) {
        Activity next = Screens.openNext(8000);
        assertNotNull("no screen opened, expected " + expected.getSimpleName(), next);
        assertTrue("opened " + next.getClass().getName(), expected.isInstance(next));
        return expected.cast(next);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        assertTrue(view.performClick());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the screen shows the text. */
    protected static void waitForText(Activity activity, String text) {
        assertTrue("never showed: " + text + "\n" + Screens.describe(activity),
                Screens.waitFor(() -> Screens.describe(activity).contains(text), 8000));
    }

    protected static void waitForToast(String text) {
        assertTrue("no toast: " + text + " (last: " + ShadowToast.getTextOfLatestToast() + ")",
                Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 8000));
    }
}
