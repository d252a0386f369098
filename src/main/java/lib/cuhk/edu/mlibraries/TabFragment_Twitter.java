/*
 * Shows the conference tweets. onCreateView wires the list's taps, then a worker thread fetches
 * and parses the feed with readFeed and hands the result back to the UI thread. There the result
 * is copied into the list field and the adapter is built. A tap reads that same list by position
 * and opens the tweet's title, date and HTML in NewsDetailFragment. Until a fetch succeeds the
 * list has no adapter, so there is nothing to tap.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The conference's tweets, read from the RSS 2.0 feed at R.string.twitter_url on a thread of its
 * own. A tap opens the tweet in NewsDetailFragment.
 */
public class TabFragment_Twitter extends Fragment {
	ListView lvTwitter;
	/**
	 * Backing data for both the adapter and the tap handler. It is only changed on the UI thread,
	 * so row positions and map entries stay in step.
	 */
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View twitterLayout = inflater.inflate(R.layout.tab_twitter_layout, container, false);
		lvTwitter = (ListView) twitterLayout.findViewById(R.id.listViewTwitter);
		lvTwitter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HashMap<String, String> tweet = list.get(position);
				Bundle arguments = new Bundle();
				arguments.putString(NewsDetailFragment.TITLE, tweet.get(NewsDetailFragment.TITLE));
				arguments.putString(NewsDetailFragment.PUBDATE, tweet.get(NewsDetailFragment.PUBDATE));
				arguments.putString(NewsDetailFragment.HTMLCODE, tweet.get(NewsDetailFragment.HTMLCODE));
				NewsDetailFragment fragment = new NewsDetailFragment();
				fragment.setArguments(arguments);
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.replace(R.id.content, fragment, "NewsDetailFragment");
				transaction.addToBackStack(null);
				transaction.commit();
			}
		});

		// Read on the UI thread before the worker starts, so the thread uses these captured values
		// and never calls back into the fragment for them.
		final String feedUrl = getString(R.string.twitter_url);
		final Activity activity = getActivity();
		new Thread() {
			public void run() {
				// Stays null when either exception is caught; the UI step below treats null as
				// failure.
				ArrayList<HashMap<String, String>> tweets = null;
				try {
					tweets = readFeed(feedUrl);
				} catch (IOException e) {
					Log.d("-----twitter", e.toString());
				} catch (XmlPullParserException e) {
					Log.d("-----twitter", e.toString());
				}
				final ArrayList<HashMap<String, String>> result = tweets;
				// Views may only be touched on the UI thread, so the result is posted there.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if (result == null) {
							Toast.makeText(activity, "The tweets could not be read", Toast.LENGTH_LONG).show();
							return;
						}
						// The fragment is kept and its view made again each time the tab is chosen.
						list.clear();
						list.addAll(result);
						// PUBDATE fills R.id.twitterdate and TITLE fills R.id.twittertext, pair by
						// pair.
						lvTwitter.setAdapter(new SimpleAdapter(activity, list, R.layout.my_twitter_layout,
								new String[] { NewsDetailFragment.PUBDATE, NewsDetailFragment.TITLE },
								new int[] { R.id.twitterdate, R.id.twittertext }));
					}
				});
			}
		}.start();
		return twitterLayout;
	}

	/**
	 * Each item of the feed, its title, pubDate and description under NewsDetailFragment's keys.
	 */
	static ArrayList<HashMap<String, String>> readFeed(String address) throws IOException, XmlPullParserException {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		// Ten seconds each to connect and to read, so a stalled server ends in an IOException
		// instead of a hanging thread.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			XmlPullParser parser = Xml.newPullParser();
			// A null encoding lets the parser take it from the XML declaration or its default.
			parser.setInput(connection.getInputStream(), null);
			ArrayList<HashMap<String, String>> tweets = new ArrayList<HashMap<String, String>>();
			HashMap<String, String> item = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				String name = parser.getName();
				if (event == XmlPullParser.START_TAG && "item".equals(name)) {
					item = new HashMap<String, String>();
				} else if (event == XmlPullParser.END_TAG && "item".equals(name)) {
					tweets.add(item);
					item = null;
				} else if (event == XmlPullParser.START_TAG && item != null) {
					if ("title".equals(name)) {
						item.put(NewsDetailFragment.TITLE, parser.nextText());
					} else if ("pubDate".equals(name)) {
						item.put(NewsDetailFragment.PUBDATE, parser.nextText());
					} else if ("description".equals(name)) {
						item.put(NewsDetailFragment.HTMLCODE, parser.nextText());
					}
				}
			}
			return tweets;
		} finally {
			// Runs on success and on a parse error alike.
			connection.disconnect();
		}
	}
}
