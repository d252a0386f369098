/*
 * One Robolectric test of the Vote tab. It opens the tab and checks that the WebView loaded the
 * poll address with JavaScript enabled. It then switches to the Twitter tab and checks that the
 * fragment tagged tabFragment4 is no longer registered.
 */
package lib.cuhk.edu.mlibraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Vote tab loads the poll page, and leaving the tab removes it. */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    @Test
    public void voteTabLoadsThePollAndAnotherTabRemovesIt() {
        MainScreen screen = Ui.start();
        Ui.tab(screen, R.id.tab4_layout);
        WebView web = (WebView) Ui.page(screen, "tabFragment4").findViewById(R.id.webview1);
        assertEquals("https://www.lib.cuhk.edu.hk/en/conference/poll", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        Ui.tab(screen, R.id.tab3_layout);
        // A null result means the fragment was removed, not merely hidden.
        assertNull(screen.getFragmentManager().findFragmentByTag("tabFragment4"));
    }
}
