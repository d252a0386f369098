/*
 * Static helpers that every screen test shares. start() must come first, because it stores the
 * controller that recreate() uses. Every action ends with idle(), so work posted to the main
 * thread has run before the caller reads any views. Lookups assert that a fragment or row exists,
 * so a test fails with the tag or position in the message instead of a bare NullPointerException.
 */
package lib.cuhk.edu.mlibraries;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives MainScreen the way a user does: taps on tabs and list rows, then reads the pages. */
final class Ui {

    /**
     * Set by start() and read by recreate(). Calling recreate() before start() throws a
     * NullPointerException.
     */
    private static ActivityController<MainScreen> controller;

    private Ui() {
    }

    static MainScreen start() {
        // setup() takes the activity through create, start and resume before the test reads it.
        controller = Robolectric.buildActivity(MainScreen.class).setup();
        idle();
        return controller.get();
    }

    /** The screen that a configuration change, such as a rotation, builds in place of the started one. */
    static MainScreen recreate() {
        controller.recreate();
        idle();
        return controller.get();
    }

    /** Runs what the taps posted to the main thread, layout passes included. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the splash sends once its own thread has slept its second. */
    static Intent splashIntent(MainActivity splash) throws InterruptedException {
        // Sleeping 1500 ms leaves half a second beyond the splash's delay before the posted work
        // is run.
        Thread.sleep(1500);
        idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    static void tab(Activity screen, int tabId) {
        screen.findViewById(tabId).performClick();
        idle();
    }

    static void back(Activity screen) {
        screen.onBackPressed();
        idle();
    }

    static View page(Activity screen, String tag) {
        Fragment fragment = screen.getFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment.getView();
    }

    static ListView list(View page, int listId) {
        return (ListView) page.findViewById(listId);
    }

    static View row(ListView list, int position) {
        // getChildAt counts only the visible children, so the adapter position is shifted by the
        // first visible position. For example, position 5 with first visible 3 gives child 2. An
        // off-screen row gives null, which the assertion reports.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position, row);
        return row;
    }

    static void tap(ListView list, int position) {
        // performItemClick invokes the list's item-click listener with the row view, its position
        // and its adapter id.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        idle();
    }

    static String text(View parent, int textId) {
        // Casts without a check: a view that is not a TextView throws ClassCastException, and a
        // missing id throws NullPointerException.
        return ((TextView) parent.findViewById(textId)).getText().toString();
    }
}
