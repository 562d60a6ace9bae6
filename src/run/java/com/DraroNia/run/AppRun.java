package com.DraroNia.run;

import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.DraroNia.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command: starts the stub server, launches each MAIN/LAUNCHER activity of the manifest
 * in Robolectric, follows the screens that open by themselves and prints the one the user is left
 * on.
 */
public class AppRun {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @BeforeClass
        public static void startServer() throws Exception {
            System.out.println("stub server: " + StubServer.start().baseUrl());
        }

        @Test
        public void launch() {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            for (ResolveInfo launcher : launchers) {
                Intent intent = new Intent(main).setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
                System.out.println("launch: " + launcher.activityInfo.name);
                Activity left = Screens.follow(Screens.open(intent), 4000);
                System.out.println(Screens.describe(left));
            }
        }
    }
}
