/*
 * Inflates the single campus-map layout and returns it unattached (attachToRoot false), so the
 * fragment manager places it in the container.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The campus map, one picture (R.drawable.cumap3).
 */
public class TabFragment_CUMap extends Fragment {

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.tab_cuhkmap_layout, container, false);
	}
}
