/*
 * Robolectric tests of the More tab's menu. Before each test the app starts and the fifth tab is
 * chosen. choose opens a menu entry by position, and shown reports which fragment class fills
 * R.id.content. Entry 0 is Speakers, 1 the campus map and 2 Information.
 */
package lib.cuhk.edu.mlibraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The More tab's Speakers, CUHK Map and Information pages, and Back. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    private MainScreen screen;

    @Before
    public void openMoreTab() {
        screen = Ui.start();
        Ui.tab(screen, R.id.tab5_layout);
    }

    /**
     * Entry indexes the rows of R.id.listView1 in the page tagged tabFragment5.
     */
    private void choose(int entry) {
        Ui.tap(Ui.list(Ui.page(screen, "tabFragment5"), R.id.listView1), entry);
    }

    private Class<?> shown() {
        return screen.getFragmentManager().findFragmentById(R.id.content).getClass();
    }

    @Test
    public void speakersListOpensASpeakerAndBackReturnsToTheList() {
        choose(0);
        ListView speakers = Ui.list(Ui.page(screen, "tabFragmentSpeakers"), R.id.listView);
        String[] names = screen.getResources().getStringArray(R.array.speakers);
        // Four speakers are expected, and row 1's text must match names[1] from the same array the
        // fragment reads.
        assertEquals(4, speakers.getCount());
        assertEquals(names[1], ((TextView) Ui.row(speakers, 1)).getText().toString());

        Ui.tap(speakers, 1);
        View speaker = Ui.page(screen, "SharedSessionFragment");
        assertEquals(names[1], Ui.text(speaker, R.id.tvSpeaker));
        assertEquals(screen.getResources().getStringArray(R.array.speaker_S17)[2], Ui.text(speaker, R.id.tvDesc));

        // The first Back pops the speaker page and the second pops the speakers list, leaving the
        // More menu.
        Ui.back(screen);
        assertEquals(TabFragment_Speakers.class, shown());
        Ui.back(screen);
        assertEquals(TabFragment_More.class, shown());
    }

    @Test
    public void mapShowsAndBackTakesItAway() {
        choose(1);
        // The map page's root must be a ViewGroup whose first child is an ImageView with a
        // drawable set.
        assertNotNull(((ImageView) ((android.view.ViewGroup) Ui.page(screen, "tabFragmentCUMap")).getChildAt(0)).getDrawable());
        Ui.back(screen);
        assertNull(screen.getFragmentManager().findFragmentByTag("tabFragmentCUMap"));
        assertEquals(TabFragment_More.class, shown());
    }

    @Test
    public void recreatedMenuStillOpensThePagesItHadOpened() {
        // Each entry is opened once and the tab is chosen again. After recreation every entry must
        // still open its page, indexed as in pages.
        Class<?>[] pages = { TabFragment_Speakers.class, TabFragment_CUMap.class, TabFragment_Info.class };
        for (int entry = 0; entry < 3; entry++) {
            choose(entry);
            Ui.tab(screen, R.id.tab5_layout);
        }
        screen = Ui.recreate();
        Ui.tab(screen, R.id.tab5_layout);
        for (int entry = 0; entry < 3; entry++) {
            choose(entry);
            assertEquals(pages[entry], shown());
            Ui.tab(screen, R.id.tab5_layout);
        }
    }

    @Test
    public void informationShowsFourClickableLinks() {
        choose(2);
        View info = Ui.page(screen, "tabFragmentInfo");
        int[] urls = { R.id.url1, R.id.url2, R.id.url3, R.id.url4 };
        for (int id : urls) {
            TextView link = (TextView) info.findViewById(id);
            URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
            assertEquals(1, spans.length);
            // startsWith http accepts both http and https links.
            assertTrue(spans[0].getURL().startsWith("http"));
            // A LinkMovementMethod is what lets the URLSpan respond to taps.
            assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
        }
        // trim allows the layout's text to carry surrounding whitespace.
        assertEquals("Weather in Hong Kong", Ui.text(info, R.id.url1).trim());
    }
}
