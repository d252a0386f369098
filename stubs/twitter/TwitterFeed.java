/*
 * Stand-in for the conference's tweets feed server, which can't be had here. It keeps the tweets
 * posted to it, in memory, with the time each came, and serves them newest first as an RSS 2.0
 * feed at the address the app's R.string.twitter_url names (http://localhost:8642/tweets).
 *
 *   java stubs/twitter/TwitterFeed.java [port]
 *   curl --data 'Doors open at 8:30' http://localhost:8642/tweets     (post a tweet)
 *   curl http://localhost:8642/tweets                                  (the feed)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class TwitterFeed {
    private final List<String[]> tweets = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/tweets", new TwitterFeed()::handle);
        server.start();
        System.out.println("Tweets feed on http://localhost:" + port + "/tweets");
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        if ("POST".equals(exchange.getRequestMethod())) {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                send(exchange, 400, "text/plain", "A tweet needs some text\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String when = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC));
            synchronized (tweets) {
                tweets.add(0, new String[] { text, when });
            }
            send(exchange, 201, "text/plain", ("Posted at " + when + "\n").getBytes(StandardCharsets.UTF_8));
        } else if ("GET".equals(exchange.getRequestMethod())) {
            StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>"
                    + "<title>Conference tweets</title><link>http://localhost/</link><description>Tweets of the conference</description>\n");
            synchronized (tweets) {
                for (String[] tweet : tweets) {
                    rss.append("<item><title>").append(escape(tweet[0])).append("</title><pubDate>").append(tweet[1])
                            .append("</pubDate><description>").append(escape(escape(tweet[0]))).append("</description></item>\n");
                }
            }
            send(exchange, 200, "application/rss+xml; charset=utf-8", rss.append("</channel></rss>\n").toString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 405, "text/plain", new byte[0]);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
