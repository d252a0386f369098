/*
 * Shows one row per conference day and, on a tap, stacks a TabDetailFragment_Programme for that
 * day in R.id.content3, with the position as item_id. daysAdapter is static so that
 * TabFragment_MyProg builds the identical list, which keeps day positions aligned across both
 * tabs.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The conference days. A tap on day N adds that day's programme to R.id.content3, over this list.
 */
public class TabFragment_Programme extends Fragment {

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View programmeLayout = inflater.inflate(R.layout.tab_programme_layout, container, false);
		ListView lvDays = (ListView) programmeLayout.findViewById(R.id.listView3);
		lvDays.setAdapter(daysAdapter(getActivity()));
		lvDays.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle arguments = new Bundle();
				arguments.putInt("item_id", position);
				TabDetailFragment_Programme fragment = new TabDetailFragment_Programme();
				fragment.setArguments(arguments);
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				// MainScreen.onSessionChecked finds the day's programme by this tag.
				transaction.add(R.id.content3, fragment, "TabDetailFragment_Programme");
				// On the back stack, so Back removes the day page and shows the list again; add
				// rather than replace leaves the list's fragment in place underneath.
				transaction.addToBackStack(null);
				transaction.commit();
			}
		});
		return programmeLayout;
	}

	/**
	 * One row a day, under the keys ListAdapter2 reads; the position of a row is its day.
	 */
	static ListAdapter2 daysAdapter(Activity activity) {
		String[] programme_date = activity.getResources().getStringArray(R.array.programme_date);
		String[] programme_title = activity.getResources().getStringArray(R.array.programme_title);
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		// The dates array sets the row count, so programme_title needs at least as many entries or
		// the loop throws ArrayIndexOutOfBoundsException; extra titles are ignored.
		for (int i = 0; i < programme_date.length; i++) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("programmedate", programme_date[i]);
			item.put("programmetitle", programme_title[i]);
			list.add(item);
		}
		return new ListAdapter2(activity, list, 0);
	}
}
