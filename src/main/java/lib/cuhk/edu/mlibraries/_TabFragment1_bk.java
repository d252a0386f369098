/*
 * Shows the "my programme" tab layout, whose button1 opens a SessionFragment. Each click adds a
 * new instance into the content4 container under the tag "SessionFragment" and records the
 * transaction on the back stack, so Back removes it again.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class _TabFragment1_bk extends Fragment implements View.OnClickListener{
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View homeLayout = inflater.inflate(R.layout.tab_myprog_layout,
			container, false);
		Button btn = (Button) homeLayout.findViewById(R.id.button1);
        btn.setOnClickListener(this);
		return homeLayout;
	}
	
	@Override
	public void onClick(View v) {
		SessionFragment details = new SessionFragment();

		FragmentManager fragmentManager = getFragmentManager();
    	
    	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    	// Using add rather than replace keeps whatever content4 already holds, so repeated clicks
    	// stack further SessionFragment instances.
    	fragmentTransaction.add(R.id.content4, details,"SessionFragment");
    	fragmentTransaction.addToBackStack(null);
    	fragmentTransaction.commit();
		
	}
	
}
