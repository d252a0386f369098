/*
 * Shows a three-item menu that swaps the content container between the speakers, map and
 * information fragments. Each tap builds one transaction, looks the wanted fragment up by tag and
 * either creates it with a named back-stack entry or reuses the one found. The map fragment is
 * removed before either of the other two is shown. Positions 0, 1 and 2 follow the order of the
 * menu strings.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class TabFragment_More extends Fragment{
	TabFragment_Speakers tabFragmentSpeakers;
	TabFragment_CUMap tabFragmentCUMap;
	TabFragment_Info tabFragmentInfo;
	
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View moreLayout;
		// A null container means there is no parent for the view, so no layout is inflated and no
		// menu is set up.
		if (container == null) {
            return null;
        }else {
		moreLayout = inflater.inflate(R.layout.tab_more_layout, container, false);
		ListView lvmore = (ListView) moreLayout.findViewById(R.id.listView1);
		
		// The order of these labels fixes which switch case each row triggers.
		String[] more_data = {"Speakers", "CUHK Map","Information"};
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.array_item, more_data);
		lvmore.setAdapter(adapter);
		
		lvmore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				FragmentManager fragmentManager = getFragmentManager();
		        FragmentTransaction transaction = fragmentManager.beginTransaction();
		        // Looked up once per tap; cases 0 and 2 remove it, and case 1 reuses it when
		        // present.
		        Fragment fragmentmap = getFragmentManager().findFragmentByTag("tabFragmentCUMap");
				switch (position) {
				case 0:
					if (fragmentmap != null) {
					   transaction.remove(fragmentmap);
					   }
					
				    // When the tag is already present, the else branch takes the fragment found by
				    // it, as the field of a recreated menu is still null.
				    if (getFragmentManager().findFragmentByTag("tabFragmentSpeakers") == null) {
					        Log.d("-----Tabspeaker","1");
					        tabFragmentSpeakers = new TabFragment_Speakers();
					        // New fragments get a back-stack entry named after their tag, so Back
					        // undoes this replace; reused fragments add no entry.
					        transaction.replace(R.id.content, tabFragmentSpeakers, "tabFragmentSpeakers");
					        transaction.addToBackStack("tabFragmentSpeakers");
				           }
			            else {
				            Log.d("-----Tabspeaker","2");
				            tabFragmentSpeakers = (TabFragment_Speakers) getFragmentManager().findFragmentByTag("tabFragmentSpeakers");
				            transaction.replace(R.id.content, tabFragmentSpeakers, "tabFragmentSpeakers");
				            transaction.show(tabFragmentSpeakers);
				
			              }
					break;
				case 1:
							
					if (getFragmentManager().findFragmentByTag("tabFragmentCUMap") == null) {
				        tabFragmentCUMap = new TabFragment_CUMap();
				        transaction.replace(R.id.content, tabFragmentCUMap, "tabFragmentCUMap");
				        transaction.addToBackStack("tabFragmentCUMap");
			           }
		            else {
			            // In this branch the tag lookup succeeded, so fragmentmap is the map
			            // fragment already held by the manager.
			            tabFragmentCUMap = (TabFragment_CUMap) fragmentmap;
			            transaction.replace(R.id.content, tabFragmentCUMap, "tabFragmentCUMap");
			            transaction.show(tabFragmentCUMap);
			
		              }
					break;
				case 2:
					if (fragmentmap != null) {
						   transaction.remove(fragmentmap);
						   }
					if (getFragmentManager().findFragmentByTag("tabFragmentInfo") == null) {
				        tabFragmentInfo = new TabFragment_Info();
				        transaction.replace(R.id.content, tabFragmentInfo, "tabFragmentInfo");
				        transaction.addToBackStack("tabFragmentInfo");
			           }
		            else {
			            tabFragmentInfo = (TabFragment_Info) getFragmentManager().findFragmentByTag("tabFragmentInfo");
			            transaction.replace(R.id.content, tabFragmentInfo, "tabFragmentInfo");
			            transaction.show(tabFragmentInfo);
			
		              }
				    break;
                 }
				// A single commit applies the removal and the replace together.
				transaction.commit();
		     }
		});
			  
		}
		return moreLayout;
	}
	
	
	
    
}
