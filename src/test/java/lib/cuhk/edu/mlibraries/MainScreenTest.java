/*
 * Robolectric tests of the app's entry. The splash must hand off to MainScreen and finish, and
 * each of the five tab ids must put its own fragment class into R.id.content. A recreated screen
 * must still show one tab fragment and switch tabs.
 */
package lib.cuhk.edu.mlibraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash and the tab bar. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void splashStartsMainScreenAndFinishes() throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = Ui.splashIntent(splash);
        assertNotNull(next);
        // Resolving through the package manager checks the intent against the manifest's
        // declarations, so the intent must really reach MainScreen.
        ResolveInfo info = splash.getPackageManager().resolveActivity(next, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(MainScreen.class.getName(), info.activityInfo.name);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachTabShowsItsFragmentAndColoursOnlyItsDivider() {
        // The three arrays are parallel: index t pairs a tab id with the fragment class it shows
        // and the divider that marks it.
        Class<?>[] fragments = { TabFragment_Programme.class, TabFragment_MyProg.class,
                TabFragment_Twitter.class, TabFragment_Vote.class, TabFragment_More.class };
        int[] tabs = { R.id.tab1_layout, R.id.tab2_layout, R.id.tab3_layout, R.id.tab4_layout, R.id.tab5_layout };
        int[] dividers = { R.id.div1_layout, R.id.div2_layout, R.id.div3_layout, R.id.div4_layout, R.id.div5_layout };
        MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
        int selected = screen.getResources().getColor(R.color.font_selected);
        for (int t = 0; t < 5; t++) {
            Ui.tab(screen, tabs[t]);
            assertEquals(fragments[t], screen.getFragmentManager().findFragmentById(R.id.content).getClass());
            for (int d = 0; d < 5; d++) {
                int colour = ((ColorDrawable) screen.findViewById(dividers[d]).getBackground()).getColor();
                // Divider d must have the selected colour exactly when d equals t; for t = 2,
                // dividers 0, 1, 3 and 4 must differ from it.
                assertEquals("tab " + t + " divider " + d, d == t, colour == selected);
            }
        }
    }

    @Test
    public void recreatedScreenShowsOneTabAndItsTabsStillSwap() {
        Ui.start();
        MainScreen screen = Ui.recreate();
        Ui.tab(screen, R.id.tab2_layout);
        screen = Ui.recreate();
        // After recreation the content shows TabFragment_Programme with exactly one child view, so
        // no stale tab view is left beside it.
        assertEquals(TabFragment_Programme.class, screen.getFragmentManager().findFragmentById(R.id.content).getClass());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.content)).getChildCount());
        // The same tab id chosen again must still swap in TabFragment_MyProg with one child.
        Ui.tab(screen, R.id.tab2_layout);
        assertEquals(TabFragment_MyProg.class, screen.getFragmentManager().findFragmentById(R.id.content).getClass());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.content)).getChildCount());
    }
}
