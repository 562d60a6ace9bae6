package com.DraroNia;

import static org.junit.Assert.assertEquals;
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

    /**
     * Takes a step while the server holds the requests whose address holds the text until the step
     * is over and one has come: a request that the main thread made keeps it waiting until the
     * hold times out.
     */
    protected static <T> T offTheMainThread(String request, java.util.function.Supplier<T> step) {
        server.hold(request);
        T result;
        try {
            result = step.get();
            Screens.waitFor(() -> server.waiting() > 0, 3000);
        } finally {
            server.release();
        }
        assertEquals("requests that kept the main thread waiting", "[]", server.timeouts().toString());
        return result;
    }

    /** Adds copies of a shop to the server's data, named and numbered apart, for lists of several pages. */
    protected static void addCopies(int shopId, int count) {
        server.editShops(data -> {
            com.google.gson.JsonArray shops = data.getAsJsonArray("shops");
            com.google.gson.JsonObject original = null;
            for (com.google.gson.JsonElement e : shops) {
                if (e.getAsJsonObject().get("id").getAsInt() == shopId) {
                    original = e.getAsJsonObject();
                }
            }
            for (int i = 1; i <= count; i++) {
                com.google.gson.JsonObject copy = original.deepCopy();
                copy.addProperty("id", 100 + i);
                copy.addProperty("shopName", original.get("shopName").getAsString() + i);
                shops.add(copy);
            }
        });
    }

    protected static void waitForToast(String text) {
        assertTrue("no toast: " + text + " (last: " + ShadowToast.getTextOfLatestToast() + ")",
                Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 8000));
    }
}
