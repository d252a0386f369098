/*
 * Makes Back in these tests undo one fragment transaction per press, so tests can walk back page
 * by page and only an empty stack closes the activity.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric's Activity.onBackPressed only finishes the activity. A device first pops the
 * fragment back stack, which MainScreen.onBackPressed relies on: this does as the device does.
 */
@Implements(Activity.class)
public class PlatformBackShadow extends ShadowActivity {
    @RealObject
    private Activity activity;

    @Implementation
    protected void onBackPressed() {
        // popBackStackImmediate runs the pop at once and returns false when nothing was on the
        // stack.
        if (!activity.getFragmentManager().popBackStackImmediate()) {
            activity.finish();
        }
    }
}
