package com.solvonex.mowen.receiptmanager;

import static com.solvonex.mowen.receiptmanager.TestSupport.rows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does, through the manifest's launcher activity, and prints what the
 * main screen shows. Run by the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView list = screen.findViewById(R.id.mainV);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("[" + ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle() + "]");
        for (String row : rows(list)) {
            System.out.println(row.replace('\n', ' '));
        }
    }
}
