/*
 * Robolectric tests of the My Programme tab. Setup stores four ticked codes in the MLibrary
 * preferences, then chooses the second tab, and openDay taps a day and returns the day page's
 * list. Day 1 must show only its ticked rows, day 0 shows none, and each row must open its page.
 */
package lib.cuhk.edu.mlibraries;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The My Programme tab lists the ticked rows of a day and opens their pages. */
@RunWith(RobolectricTestRunner.class)
public class MyProgrammeTest {
    private MainScreen screen;

    @Before
    public void tickDayOneAndOpenMyProgramme() {
        screen = Ui.start();
        // Written before the tab opens so the day page reads them. code12, code13 and code15 are
        // day 1 rows, and codeM152 picks the session shown for the code15 row.
        screen.getSharedPreferences("MLibrary", 0).edit().putBoolean("code12", true).putBoolean("code13", true)
                .putBoolean("code15", true).putBoolean("codeM152", true).commit();
        Ui.tab(screen, R.id.tab2_layout);
    }

    private ListView openDay(int day) {
        Ui.tap(Ui.list(Ui.page(screen, "tabFragment2"), R.id.listView2), day);
        return Ui.list(Ui.page(screen, "TabDetailFragment_MyProg"), R.id.listViewpd);
    }

    @Test
    public void dayListsOnlyItsTickedRowsAndTheChosenSession() {
        ListView day = openDay(1);
        // Three rows for three ticked day codes. The parallel row shows the chosen session's
        // title, Research Data, and its time with the room appended.
        assertEquals(3, day.getCount());
        assertEquals("09:15 - 09:30", Ui.text(Ui.row(day, 0), R.id.text1));
        assertEquals("Opening Ceremony", Ui.text(Ui.row(day, 0), R.id.chktext1));
        assertEquals("Keynote 1: The Library as a Learning Space", Ui.text(Ui.row(day, 1), R.id.chktext1));
        assertEquals("Research Data", Ui.text(Ui.row(day, 2), R.id.chktext1));
        assertEquals("11:00 - 12:30 (Room 102)", Ui.text(Ui.row(day, 2), R.id.text1));
    }

    @Test
    public void emptyDayAsksForAProgrammeAndOkGoesToProgrammeTab() {
        // Day 0 has no ticked code here, so an alert asks for a programme instead of showing a
        // list.
        openDay(0);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please add your own programme first", shadowOf(alert).getMessage().toString());
        // The positive button must lead to TabFragment_Programme in R.id.content.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertEquals(TabFragment_Programme.class, screen.getFragmentManager().findFragmentById(R.id.content).getClass());
    }

    @Test
    public void keynoteAndSessionRowsOpenTheirPages() {
        Resources res = screen.getResources();
        Ui.tap(openDay(1), 1);
        View speaker = Ui.page(screen, "SharedSessionFragment");
        assertEquals(res.getStringArray(R.array.speaker_S13)[0], Ui.text(speaker, R.id.tvSpeaker));

        Ui.back(screen);
        Ui.tap(Ui.list(Ui.page(screen, "TabDetailFragment_MyProg"), R.id.listViewpd), 2);
        ListView papers = Ui.list(Ui.page(screen, "SharedSessionFragment"), R.id.listView);
        String[] titles = res.getStringArray(R.array.parallel_session_code_M152);
        assertEquals(titles.length, papers.getCount());
        // Paper rows follow the session's title array by index.
        assertEquals(titles[3], Ui.text(Ui.row(papers, 3), R.id.chktext1));

        Ui.tap(papers, 3);
        View paper = Ui.page(screen, "ShareSessionItemFragment");
        // Row 3 maps to item array M1524, one more than the row, just as row 0 maps to M1521 in
        // ProgrammeTest.
        String[] item = res.getStringArray(R.array.parallel_item_code_M1524);
        assertEquals(item[0], Ui.text(paper, R.id.tv1));
        assertEquals(item[1], Ui.text(paper, R.id.tv2));
        assertEquals(item[2], Ui.text(paper, R.id.tv3));
    }
}
