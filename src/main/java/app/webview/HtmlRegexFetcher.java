/*
 * Downloads a page over HttpURLConnection, blocking until done, then searches it with a regex. It
 * must run off the main thread, where Android throws NetworkOnMainThreadException.
 */
package app.webview;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 抓取网页源代码，返回正则表达式第一组匹配的内容
public class HtmlRegexFetcher {

    public static String fetch(String url, String regex) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 5000 ms for connecting and 5000 ms for each read; a timeout surfaces as an IOException.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop runs until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The body is always decoded as UTF-8, whatever charset the server declares.
            Matcher matcher = Pattern.compile(regex).matcher(out.toString("UTF-8"));
            if (!matcher.find()) {
                throw new IOException("no match in " + url);
            }
            // The regex must contain at least one capturing group, otherwise group(1) throws
            // IndexOutOfBoundsException.
            return matcher.group(1);
        } finally {
            connection.disconnect();
        }
    }
}
