/*
 * Shows a page of four outside links, each an HTML anchor turned into a tappable span in its own
 * TextView.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TabFragment_Info extends Fragment {
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		   // Each string is a whole anchor element; Html.fromHtml turns it into styled text with a
		   // URL span whose visible text is the link label.
		   final String linkWeather="<a href=\"http://www.foreca.com/Hong_Kong_SAR/Hong_Kong?lang=en&units=metrickmh&tf=24h\">" +
				      "Weather in Hong Kong  </a>";
		   final String linkGettingAround="<a href=\"http://www.discoverhongkong.com/eng/plan-your-trip/practicalities/transport/getting-around/index.jsp\">" +
				      "Transportation in Hong Kong   </a>"; 
		   final String linkSightseeing="<a href=\"http://www.discoverhongkong.com/eng/see-do/highlight-attractions/index.jsp\">" +
				      "Sightseeing in Hong Kong </a>"; 
		   final String linkShuttleBus="<a href=\"https://www.cuhk.edu.hk/campus-transportation/english/campus-shuttle/plans-for-2012/new-bus-routes.html" + "\">" +
				      "University Shuttle Bus Schedule</a>";
		  
		  View infoLayout = inflater.inflate(R.layout.tab_info_layout, container, false);
		  
		  TextView urlWeather = (TextView) infoLayout.findViewById(R.id.url1);
		  urlWeather.setClickable(true);
		  urlWeather.setText(Html.fromHtml(linkWeather));
		  // LinkMovementMethod makes the URL span react to taps and open its link; without it the
		  // text shows but does nothing when tapped.
		  urlWeather.setMovementMethod(LinkMovementMethod.getInstance());
		  
		  TextView urlGettingAround = (TextView) infoLayout.findViewById(R.id.url2);
		  urlGettingAround.setClickable(true);
		  urlGettingAround.setText(Html.fromHtml(linkGettingAround));
		  urlGettingAround.setMovementMethod(LinkMovementMethod.getInstance());
		  
		  
		  TextView urlSightseeing = (TextView) infoLayout.findViewById(R.id.url3);
		  urlSightseeing.setClickable(true);
		  urlSightseeing.setText(Html.fromHtml(linkSightseeing));
		  urlSightseeing.setMovementMethod(LinkMovementMethod.getInstance());
		  
		  TextView urlShuttleBus = (TextView) infoLayout.findViewById(R.id.url4);
		  urlShuttleBus.setClickable(true);
		  urlShuttleBus.setText(Html.fromHtml(linkShuttleBus));
		  urlShuttleBus.setMovementMethod(LinkMovementMethod.getInstance());
		  
		 
		  
		  
		// All four views are set up before the layout is returned, so each link works as soon as
		// the page is shown.
		return infoLayout;
	}
	
	
	
    
}
