/*
 * Robolectric tests of the Programme tab, which setup leaves shown, with prefs being the MLibrary
 * preferences the app writes ticks to; openDay taps a day and returns the day page's list. The
 * tests cover plain rows that toggle a stored code, keynote rows that open a SessionFragment with
 * a checkbox, and parallel rows that open a session chooser where one choice replaces another.
 * They also cover the older ProgrammeDetailFragment and CheckableSimpleAdapter on its own.
 */
package lib.cuhk.edu.mlibraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Programme tab, a day, and its plain, keynote and parallel-session rows. */
@RunWith(RobolectricTestRunner.class)
public class ProgrammeTest {
    private MainScreen screen;
    private SharedPreferences prefs;

    @Before
    public void startOnProgrammeTab() {
        screen = Ui.start();
        // Name MLibrary and mode 0: the file the ticks are stored in.
        prefs = screen.getSharedPreferences("MLibrary", 0);
    }

    private ListView openDay(int day) {
        // The day index is the list position on the page tagged tabFragment1, in R.id.listView3.
        Ui.tap(Ui.list(Ui.page(screen, "tabFragment1"), R.id.listView3), day);
        return Ui.list(Ui.page(screen, "TabDetailFragment_Programme"), R.id.listViewpd);
    }

    @Test
    public void daysListOpensTheDayWithTimesWithoutMarkers() {
        ListView days = Ui.list(Ui.page(screen, "tabFragment1"), R.id.listView3);
        assertEquals(4, days.getCount());
        assertEquals("3 June (Wed)", Ui.text(Ui.row(days, 1), R.id.text1));
        assertEquals("Conference Day 1", Ui.text(Ui.row(days, 1), R.id.chktext1));

        ListView day = openDay(1);
        // Day 1 has nine rows. The time text is compared exactly, e.g. 09:30 - 10:30 on the
        // keynote row, with nothing added to it.
        assertEquals(9, day.getCount());
        assertEquals("08:30 - 09:15", Ui.text(Ui.row(day, 0), R.id.text1));
        assertEquals("09:30 - 10:30", Ui.text(Ui.row(day, 2), R.id.text1));
        assertEquals("11:00 - 12:30", Ui.text(Ui.row(day, 4), R.id.text1));
        assertEquals("Keynote 1: The Library as a Learning Space", Ui.text(Ui.row(day, 2), R.id.chktext1));
    }

    @Test
    public void plainRowTogglesItsTickAndStoredCode() {
        ListView day = openDay(1);
        // On day 1, row p stores code1 followed by p + 1, so row 1 is code12, row 2 code13 and row
        // 4 code15.
        Ui.tap(day, 1);
        CheckedTextView tick = (CheckedTextView) Ui.row(day, 1).findViewById(R.id.chktext1);
        assertTrue(tick.isChecked());
        // A ticked row turns green and an unticked one white, while the stored boolean follows the
        // tick.
        assertEquals(Color.GREEN, ((ColorDrawable) tick.getBackground()).getColor());
        assertTrue(prefs.getBoolean("code12", false));

        Ui.tap(day, 1);
        assertFalse(tick.isChecked());
        assertEquals(Color.WHITE, ((ColorDrawable) tick.getBackground()).getColor());
        // Default true proves that false was written, not merely absent.
        assertFalse(prefs.getBoolean("code12", true));
    }

    @Test
    public void keynoteTickStoresCodeAndBringsBackTheCheckedDay() {
        Ui.tap(openDay(1), 2);
        View keynote = Ui.page(screen, "SessionFragment");
        Resources res = screen.getResources();
        assertEquals(res.getStringArray(R.array.speaker_S13)[0], Ui.text(keynote, R.id.tvSpeaker));
        assertEquals(res.getStringArray(R.array.speaker_S13)[2], Ui.text(keynote, R.id.tvDesc));
        // Held to show that ticking replaces the day page with a new instance rather than
        // refreshing the old one.
        Object before = screen.getFragmentManager().findFragmentByTag("TabDetailFragment_Programme");

        keynote.findViewById(R.id.checkBox1).performClick();
        Ui.idle();
        assertTrue(prefs.getBoolean("code13", false));
        // A new TabDetailFragment_Programme is expected under the same tag, and its row 2 comes
        // back checked from the stored code.
        assertNotSame(before, screen.getFragmentManager().findFragmentByTag("TabDetailFragment_Programme"));
        ListView day = Ui.list(Ui.page(screen, "TabDetailFragment_Programme"), R.id.listViewpd);
        assertEquals(9, day.getCount());
        assertTrue(((CheckedTextView) Ui.row(day, 2).findViewById(R.id.chktext1)).isChecked());

        // Unticking stores false under the same code.
        Ui.tap(day, 2);
        CheckBox box = (CheckBox) Ui.page(screen, "SessionFragment").findViewById(R.id.checkBox1);
        assertTrue(box.isChecked());
        box.performClick();
        Ui.idle();
        assertFalse(prefs.getBoolean("code13", true));
    }

    @Test
    public void parallelRowChoosesOneSessionThenItsPapers() {
        Ui.tap(openDay(1), 4);
        ListView sessions = Ui.list(Ui.page(screen, "ParallelSessionFragment"), R.id.sessionListView);
        // Three sessions in row 4's slot, counted as laid-out child views; row 1 pairs its title
        // with its room.
        assertEquals(3, sessions.getChildCount());
        assertEquals("1B - Research Data", Ui.text(Ui.row(sessions, 1), R.id.text1));
        assertEquals("Room 102", Ui.text(Ui.row(sessions, 1), R.id.chktext1));

        Ui.tap(sessions, 1);
        // Choosing a session stores both the session's own code and the day row's code15.
        assertTrue(prefs.getBoolean("codeM152", false));
        assertTrue(prefs.getBoolean("code15", false));
        ListView papers = Ui.list(Ui.page(screen, "SessionDetailFragment"), R.id.listView);
        String[] titles = screen.getResources().getStringArray(R.array.parallel_session_code_M152);
        assertEquals(titles.length, papers.getCount());
        assertEquals(titles[0], Ui.text(Ui.row(papers, 0), R.id.chktext1));

        Ui.tap(papers, 0);
        View paper = Ui.page(screen, "SessionItemFragment");
        String[] item = screen.getResources().getStringArray(R.array.parallel_item_code_M1521);
        assertEquals(item[0], Ui.text(paper, R.id.tv1));
        assertEquals(item[1], Ui.text(paper, R.id.tv2));
        assertEquals(item[2], Ui.text(paper, R.id.tv3));

        // Back to the sessions: another choice replaces the first one.
        Ui.back(screen);
        // The paper page and then the paper list are popped; the chooser must still show row 1
        // checked from the stored code.
        Ui.back(screen);
        sessions = Ui.list(Ui.page(screen, "ParallelSessionFragment"), R.id.sessionListView);
        assertTrue(((CheckedTextView) Ui.row(sessions, 1).findViewById(R.id.chktext1)).isChecked());
        Ui.tap(sessions, 2);
        // Choosing session 2 sets codeM153 and clears codeM152, so a slot holds only one session.
        assertTrue(prefs.getBoolean("codeM153", false));
        assertFalse(prefs.getBoolean("codeM152", true));
    }

    @Test
    @Config(qualifiers = "land")
    public void choosingASessionWhenNotAllFitOnScreenClearsTheOthers() {
        // Landscape leaves too little height for every session row. codeM153 is stored in advance,
        // so clearing it must work for a row that has no view on screen.
        prefs.edit().putBoolean("codeM153", true).commit();
        ListView day = openDay(1);
        // Scrolls the day so row 4 can be tapped.
        day.setSelection(4);
        Ui.idle();
        Ui.tap(day, 4);
        ListView sessions = Ui.list(Ui.page(screen, "ParallelSessionFragment"), R.id.sessionListView);
        assertTrue(sessions.getChildCount() < sessions.getCount());

        Ui.tap(sessions, 0);
        assertTrue(prefs.getBoolean("codeM151", false));
        assertFalse(prefs.getBoolean("codeM153", true));
        // The chosen session's papers then fill R.id.content3.
        assertEquals(SessionDetailFragment.class, screen.getFragmentManager().findFragmentById(R.id.content3).getClass());
    }

    @Test
    public void olderDayPageListsItsRowsTicksThemAndOpensParallelSessions() {
        Bundle arguments = new Bundle();
        arguments.putInt("item_id", 1);
        ProgrammeDetailFragment page = new ProgrammeDetailFragment();
        page.setArguments(arguments);
        // Added without a tag, straight into R.id.content3 with item_id 1, as the day list would
        // do.
        screen.getFragmentManager().beginTransaction().add(R.id.content3, page).commit();
        Ui.idle();
        ListView day = Ui.list(page.getView(), R.id.listViewpd);
        assertEquals(9, day.getCount());

        Ui.tap(day, 1);
        assertTrue(prefs.getBoolean("code12", false));
        // The long-press listener is called directly with position and id 4, the parallel row; it
        // must open a SessionFragment listing three sessions.
        day.getOnItemLongClickListener().onItemLongClick(day, Ui.row(day, 4), 4, 4);
        Ui.idle();
        assertEquals(3, Ui.list(Ui.page(screen, "SessionFragment"), R.id.sessionListView).getCount());
    }

    @Test
    public void checkableAdapterTicksATappedRowAndTellsItsListener() {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        rows.add(new HashMap<String, Object>());
        // One empty row, no mapped keys, and R.id.chktext1 as the checkable view.
        CheckableSimpleAdapter adapter = new CheckableSimpleAdapter(screen, rows, R.layout.mylistview2,
                new String[0], new int[0], R.id.chktext1);
        // An array so the lambda can record the state it is told.
        boolean[] heard = new boolean[1];
        adapter.setOnCheckedStateChangeListener((position, checked) -> heard[0] = checked);
        // A FrameLayout is passed as the parent the row is inflated against.
        View row = adapter.getView(0, null, new FrameLayout(screen));
        row.findViewById(R.id.chktext1).performClick();
        assertTrue(heard[0]);
        assertTrue(adapter.hasCheckedData());
        assertTrue(((CheckedTextView) row.findViewById(R.id.chktext1)).isChecked());
    }
}
