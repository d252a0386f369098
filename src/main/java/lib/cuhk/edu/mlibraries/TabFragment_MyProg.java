/*
 * Lists the same day rows as the Programme tab, built by its shared daysAdapter, and on a tap
 * pushes a TabDetailFragment_MyProg for that day onto the back stack. The tapped position is the
 * only state handed over, as the item_id argument.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The conference days again. A tap on day N adds that day's own programme to R.id.content1, the
 * frame its pages are stacked in.
 */
public class TabFragment_MyProg extends Fragment {

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View myProgLayout = inflater.inflate(R.layout.tab_myprog_layout, container, false);
		ListView lvDays = (ListView) myProgLayout.findViewById(R.id.listView2);
		lvDays.setAdapter(TabFragment_Programme.daysAdapter(getActivity()));
		lvDays.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle arguments = new Bundle();
				// Row position is the day index; because the adapter is shared, position 1 here is
				// the same day as position 1 on the Programme tab.
				arguments.putInt("item_id", position);
				TabDetailFragment_MyProg fragment = new TabDetailFragment_MyProg();
				fragment.setArguments(arguments);
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.add(R.id.content1, fragment, "TabDetailFragment_MyProg");
				transaction.addToBackStack(null);
				transaction.commit();
			}
		});
		return myProgLayout;
	}
}
