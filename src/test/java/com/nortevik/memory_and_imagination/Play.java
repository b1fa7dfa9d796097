/*
 * Runs through JUnitCore so that the Robolectric runner sets up the Android environment before
 * play starts. main prints each failure's trace and exits with 0 on success and 1 otherwise. play
 * reads commands until input ends and moves the main looper forward by the real time that passed
 * between lines. After each action it prints the message, the scores and the four viewers' images.
 * A tap that starts an activity builds that activity and prints its rulesText instead.
 */
package com.nortevik.memory_and_imagination;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs MainActivity in Robolectric, its host here, and plays it from standard
 * input. Each line names a view id of the screen (setCards, lift, rules, ...) and taps it;
 * "rotate" recreates the activity as a rotation does; "wait" lets one second pass.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Play.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Wall-clock time of the previous line, used to replay the player's real pauses on the
        // simulated clock.
        long last = System.currentTimeMillis();
        show(controller.get(), null);
        for (String line; (line = in.readLine()) != null; ) {
            long now = System.currentTimeMillis();
            // If 1500 ms pass between two lines, the looper advances 1.5 s, so any delayed step
            // due in that span runs before this command.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            String name = line.trim();
            MainActivity activity = controller.get();
            // getIdentifier gives 0 when no id resource has this name; "wait" and "rotate" are
            // handled before that case is checked.
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            if (name.equals("wait")) {
                System.out.println("> wait");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // controller.get() is used here because it always names the current instance.
                show(controller.get(), null);
            } else if (name.equals("rotate")) {
                System.out.println("> rotate");
                // recreate swaps in a new instance, which is why show asks the controller instead
                // of reusing activity.
                controller.recreate();
                show(controller.get(), null);
            } else if (id == 0 || activity.findViewById(id) == null) {
                System.out.println("> " + name + ": no such view");
            } else {
                System.out.println("> " + name);
                activity.findViewById(id).performClick();
                // A null result means the tap started no activity, so the game screen is printed
                // with the tapped view.
                Intent started = shadowOf(activity).getNextStartedActivity();
                if (started == null) {
                    show(activity, activity.findViewById(id));
                } else {
                    // The class to build is taken from the intent's component name, so any
                    // activity started by a tap can be shown this way.
                    Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                    Activity rules = Robolectric.buildActivity(type, started).setup().get();
                    System.out.println(((TextView) rules.findViewById(R.id.rulesText)).getText());
                }
            }
        }
    }

    private static void show(Activity activity, View tapped) {
        System.out.println(((TextView) activity.findViewById(R.id.messages)).getText().toString().trim());
        System.out.println("A: " + ((TextView) activity.findViewById(R.id.scoreA)).getText()
                + "  B: " + ((TextView) activity.findViewById(R.id.scoreB)).getText()
                + "  viewers: " + image(activity.findViewById(R.id.viewer1lieu)) + " " + image(activity.findViewById(R.id.viewer1carte))
                + " " + image(activity.findViewById(R.id.viewer2lieu)) + " " + image(activity.findViewById(R.id.viewer2carte))
                + (tapped instanceof ImageView ? "  tapped: " + image(tapped) : ""));
    }

    /** The name of the drawable resource that an ImageView shows, or "-" for none. */
    static String image(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        // getCreatedFromResId is the Robolectric shadow's record of the resource the drawable was
        // loaded from; its entry name is what callers compare, such as a place name or
        // "vide_gris".
        return drawable == null ? "-" : view.getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
    }
}
