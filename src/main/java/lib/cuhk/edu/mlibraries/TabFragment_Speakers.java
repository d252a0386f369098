/*
 * Lists speaker names from R.array.speakers. A tap replaces the content frame with a
 * SharedSessionFragment whose session id is the keynotes entry at the tapped position.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The keynote speakers. A tap opens the speaker's page, whose keynote is R.array.speakers2 at the
 * same position.
 */
public class TabFragment_Speakers extends Fragment {

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View speakersLayout = inflater.inflate(R.layout.tab_speakers_layout, container, false);
		ListView lvSpeakers = (ListView) speakersLayout.findViewById(R.id.listView);
		String[] speakers = getResources().getStringArray(R.array.speakers);
		// Final so the click listener can read it. It must line up index by index with the
		// speakers array and be at least as long, or a tap past its end throws.
		final String[] keynotes = getResources().getStringArray(R.array.speakers2);
		lvSpeakers.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.array_item, speakers));
		lvSpeakers.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle arguments = new Bundle();
				arguments.putString(SharedSessionFragment.SESSION_ID, keynotes[position]);
				SharedSessionFragment fragment = new SharedSessionFragment();
				fragment.setArguments(arguments);
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.replace(R.id.content, fragment, "SharedSessionFragment");
				// Back pops this replace and brings the speakers list back, as MoreTest checks.
				transaction.addToBackStack(null);
				transaction.commit();
			}
		});
		return speakersLayout;
	}
}
