/*
 * Robolectric tests of the Twitter tab, run against a local HttpServer bound to the host, port and
 * path parsed from R.string.twitter_url. The first test serves a fixed two-item RSS feed, checks
 * the listed rows, opens the tab a second time to check the list is rebuilt, then taps a row and
 * checks the detail page. The second test starts no server, so the read fails and a toast is
 * expected. The server field is shared with the @After method, which stops whatever a test
 * started.
 */
package lib.cuhk.edu.mlibraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Twitter tab reads the feed at R.string.twitter_url, served here on loopback. */
@RunWith(RobolectricTestRunner.class)
public class TwitterTest {
    private static final String FEED = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel>"
            + "<title>Conference tweets</title><description>all of them</description>"
            + "<item><title>Doors open at 8:30</title><pubDate>Wed, 03 Jun 2026 08:00:00 GMT</pubDate>"
            + "<description>&lt;b&gt;Doors&lt;/b&gt; open at 8:30</description></item>"
            + "<item><title>Lunch is served</title><pubDate>Wed, 03 Jun 2026 12:30:00 GMT</pubDate>"
            + "<description>Lunch is served</description></item></channel></rss>";
    /**
     * Stays null in the unreachable-feed test, hence the null check before stopping.
     */
    private HttpServer server;

    @After
    public void stopFeed() {
        if (server != null) {
            // A delay of 0 stops the server at once and frees the port, which the next test may
            // bind again.
            server.stop(0);
        }
    }

    private MainScreen openTwitterTab() {
        MainScreen screen = Ui.start();
        Ui.tab(screen, R.id.tab3_layout);
        return screen;
    }

    /** The feed is read on a thread of the fragment's own; waits for what it posts back. */
    private static void awaitFeed(ListView tweets) throws InterruptedException {
        // At most 100 passes of 100 ms, about ten seconds. The loop ends as soon as an adapter is
        // set or any toast appears. On timeout it ends silently, and the assertions that follow
        // then fail.
        for (int i = 0; i < 100 && tweets.getAdapter() == null && ShadowToast.getLatestToast() == null; i++) {
            // The sleep gives the fragment's thread time to read the feed, and idle() then runs
            // the result it posted to the main thread.
            Thread.sleep(100);
            Ui.idle();
        }
    }

    @Test
    public void listsTheFeedAndOpensATweet() throws Exception {
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.twitter_url));
        // The URL must name an explicit port, because getPort() gives -1 otherwise and
        // InetSocketAddress rejects that value. A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        // The handler ignores the request method and always answers with the same feed, so the
        // second read gets the same two items.
        server.createContext(url.getPath(), exchange -> {
            byte[] body = FEED.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // The server is started before the tab opens, because the fragment reads the feed when it
        // is shown.
        server.start();

        MainScreen screen = openTwitterTab();
        ListView tweets = Ui.list(Ui.page(screen, "tabFragment3"), R.id.listViewTwitter);
        awaitFeed(tweets);
        assertEquals(2, tweets.getCount());
        assertEquals("Wed, 03 Jun 2026 08:00:00 GMT", Ui.text(Ui.row(tweets, 0), R.id.twitterdate));
        assertEquals("Lunch is served", Ui.text(Ui.row(tweets, 1), R.id.twittertext));

        // Choosing the tab again reads the feed again and lists each tweet once.
        Ui.tab(screen, R.id.tab1_layout);
        // Leaving the tab and coming back triggers a fresh read. A count of 2 rather than 4 shows
        // the rows are replaced, not appended.
        Ui.tab(screen, R.id.tab3_layout);
        // The list is looked up again, because the page may now be a new view.
        tweets = Ui.list(Ui.page(screen, "tabFragment3"), R.id.listViewTwitter);
        awaitFeed(tweets);
        assertEquals(2, tweets.getCount());

        Ui.tap(tweets, 0);
        View tweet = Ui.page(screen, "NewsDetailFragment");
        assertEquals("Doors open at 8:30", Ui.text(tweet, R.id.tvTitle));
        assertEquals("Wed, 03 Jun 2026 08:00:00 GMT", Ui.text(tweet, R.id.tvPubDate));
        WebView body = (WebView) tweet.findViewById(R.id.webView1);
        // The description reaches the WebView through loadDataWithBaseURL with its entities
        // already decoded.
        assertEquals("<b>Doors</b> open at 8:30", shadowOf(body).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void unreachableFeedSaysSoAndListsNothing() throws Exception {
        // No server is listening at the feed address here, so the fragment's read fails.
        MainScreen screen = openTwitterTab();
        ListView tweets = Ui.list(Ui.page(screen, "tabFragment3"), R.id.listViewTwitter);
        awaitFeed(tweets);
        assertEquals("The tweets could not be read", ShadowToast.getTextOfLatestToast());
        assertNull(tweets.getAdapter());
    }
}
