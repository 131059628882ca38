// Stand-in for the servers the app talks to and that can't be had here: the config pages of
// www.appconfig.example and config.example (files in stubs/server/www), the two book sites
// (search, book index and chapter pages over stubs/server/data), and the recipe server that
// R.string.s_url_login names (POST /caipu/query: recipes, a book's chapters, essays as JSON). One small HTTP server on this
// machine, run with `java stubs/server/StubServer.java [port] [keystore]`; with a keystore it also
// answers https on port 443.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers every request through one handler, on plain HTTP and, when a keystore is given, on HTTPS
 * too. A POST to /caipu/query gets a JSON array built from tab-separated files under
 * stubs/server/data. The two search paths list books whose name or author holds the key, one page
 * in UTF-8 and one in GBK. Paths matching BOOK_PAGE get a GBK book index or chapter page. Any
 * other path is served from www, and a path that normalizes outside www gets a 404. Data files are
 * reread on each request. JSON results come in pages of at most ten rows, starting at the count
 * the form gives.
 */
public class StubServer {
    static final Path WWW = Paths.get("stubs/server/www").toAbsolutePath();
    static final Path DATA = Paths.get("stubs/server/data");
    static final Pattern BOOK_PAGE = Pattern.compile("/book_(\\d+)/(?:(\\d+)\\.html)?");

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::route);
        server.start();
        System.out.println("stub server on port " + port);
        if (args.length > 1) {
            // the config pages over https: port 443, with the key of the keystore args[1] (password "stubpass")
            char[] password = "stubpass".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Paths.get(args[1]))) {
                keys.load(in, password);
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(factory.getKeyManagers(), null, null);
            HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            secure.setHttpsConfigurator(new HttpsConfigurator(tls));
            secure.createContext("/", StubServer::route);
            secure.start();
        }
    }

    static void route(HttpExchange exchange) throws IOException {
        // the raw request target: a path such as //modules/... is no authority here
        String target = exchange.getRequestURI().toString();
        int mark = target.indexOf('?');
        String path = URLDecoder.decode(mark < 0 ? target : target.substring(0, mark), "UTF-8").replaceAll("/+", "/");
        String query = mark < 0 ? null : target.substring(mark + 1);
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        Matcher book = BOOK_PAGE.matcher(path);
        if (path.equals("/caipu/query") && exchange.getRequestMethod().equals("POST")) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String json = param(form, "zhuangtai", "UTF-8").isEmpty() ? essays(form) : recipeRows(form, host);
            reply(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/search.php")) {
            // main book site, utf-8
            StringBuilder page = new StringBuilder("<html><body><div class=\"result-list\">");
            for (String[] b : findBooks(param(query, "q", "UTF-8"))) {
                page.append("<div class=\"result-item\"><img src=\"").append(host).append("/cover.png\">")
                        .append("<a class=\"result-name\" href=\"").append(host).append("/book_").append(b[0]).append("/\">")
                        .append(b[1]).append("</a><span class=\"result-author\">").append(b[2])
                        .append("</span><span class=\"result-type\">").append(b[3])
                        .append("</span><p class=\"result-desc\">").append(b[4]).append("</p></div>");
            }
            reply(exchange, 200, "text/html; charset=utf-8", (page + "</div></body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/modules/article/search.php")) {
            // backup book site, GBK; the key comes percent-encoded in GB2312
            StringBuilder page = new StringBuilder("<html><body><table class=\"grid\"><tr><th>书名</th><th>作者</th><th>类别</th><th>简介</th></tr>");
            for (String[] b : findBooks(param(query, "searchkey", "GBK"))) {
                page.append("<tr><td><a href=\"").append(host).append("/book_").append(b[0]).append("/\">").append(b[1])
                        .append("</a></td><td>").append(b[2]).append("</td><td>").append(b[3]).append("</td><td>").append(b[4])
                        .append("<img src=\"").append(host).append("/cover.png\"></td></tr>");
            }
            reply(exchange, 200, "text/html; charset=gbk", (page + "</table></body></html>").getBytes("GBK"));
        } else if (book.matches()) {
            bookPage(exchange, host, book.group(1), book.group(2));
        } else {
            serveFile(exchange, path);
        }
    }

    // a book's index page, or one chapter's page, GBK
    static void bookPage(HttpExchange exchange, String host, String id, String chapter) throws IOException {
        String[] b = lines("books.txt").stream().filter(l -> l[0].equals(id)).findFirst().orElse(null);
        StringBuilder page = new StringBuilder("<html><body>");
        if (b != null && chapter == null) {
            page.append("<div id=\"fmimg\"><img src=\"").append(host).append("/cover.png\"></div><div id=\"info\"><h1>")
                    .append(b[1]).append("</h1><p class=\"author\">").append(b[2]).append("</p><p class=\"type\">")
                    .append(b[3]).append("</p></div><div id=\"intro\">").append(b[4]).append("</div><div id=\"list\"><dl>");
            for (String[] c : lines("chapters.txt")) {
                if (c[0].equals(id)) {
                    page.append("<dd><a href=\"/book_").append(id).append('/').append(c[1]).append(".html\">").append(c[2]).append("</a></dd>");
                }
            }
            page.append("</dl></div>");
        } else {
            String[] c = lines("chapters.txt").stream().filter(l -> l[0].equals(id) && l[1].equals(chapter)).findFirst().orElse(null);
            if (c == null) {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            page.append("<h1>").append(c[2]).append("</h1><div id=\"content\">").append(c[3].replace("\\n", "<br/>")).append("</div>");
        }
        reply(exchange, 200, "text/html; charset=gbk", (page + "</body></html>").getBytes("GBK"));
    }

    // CategoryQuery's form: "4" finds recipes by name, "3" lists the chapters of the book named
    // threefenlei, other states list recipes by category; pages of 10 from initcount
    static String recipeRows(String form, String host) throws IOException {
        String state = param(form, "zhuangtai", "UTF-8");
        String first = param(form, "firstfenlei", "UTF-8");
        String second = param(form, "secondfenlei", "UTF-8");
        String third = param(form, "threefenlei", "UTF-8");
        List<String> rows = new ArrayList<>();
        if (state.equals("3")) {
            for (String[] b : lines("books.txt")) {
                if (!b[1].equals(third)) {
                    continue;
                }
                for (String[] c : lines("chapters.txt")) {
                    if (c[0].equals(b[0])) {
                        rows.add(json("id", b[0] + "_" + c[1], "title", c[2], "name", b[1], "xiangqing", b[4],
                                "imgurl", host + "/book_" + b[0] + "/" + c[1] + ".html", "content", ""));
                    }
                }
            }
        } else {
            for (String[] r : lines("recipes.txt")) {
                boolean match = state.equals("4") ? r[0].contains(third)
                        : (first.isEmpty() || r[3].equals(first)) && (second.isEmpty() || r[4].equals(second));
                if (match) {
                    rows.add(json("name", r[0], "jianjie", r[1], "xiangqing", r[2], "type", r[3],
                            "imgurl", host + "/cover.png", "tupian", host + "/cover.png"));
                }
            }
        }
        return page(rows, param(form, "initcount", "UTF-8"));
    }

    // EssayLoader's form: ISCONTENT true gives the essay titled BIAOTI with its text, else the
    // essays of NIANJI (and FENLEI, and titles holding SEARCH), pages of 10 from INITCOUNT
    static String essays(String form) throws IOException {
        boolean content = param(form, "ISCONTENT", "UTF-8").equals("true");
        List<String> rows = new ArrayList<>();
        for (String[] e : lines("essays.txt")) {
            boolean match = e[2].equals(param(form, "NIANJI", "UTF-8")) && (content
                    ? e[0].equals(param(form, "BIAOTI", "UTF-8"))
                    : e[0].contains(param(form, "SEARCH", "UTF-8"))
                    && (param(form, "FENLEI", "UTF-8").isEmpty() || e[1].equals(param(form, "FENLEI", "UTF-8"))));
            if (match) {
                rows.add(json("biaoti", e[0], "fenlei", e[1], "nianji", e[2], "zishu", e[3], "content", content ? e[4] : ""));
            }
        }
        return page(rows, content ? "0" : param(form, "INITCOUNT", "UTF-8"));
    }

    static String page(List<String> rows, String initcount) {
        int from = Math.min(rows.size(), initcount.isEmpty() ? 0 : Integer.parseInt(initcount));
        return "[" + String.join(",", rows.subList(from, Math.min(rows.size(), from + 10))) + "]";
    }

    static String json(String... pairs) {
        StringBuilder object = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            object.append(i == 0 ? "" : ",").append('"').append(pairs[i]).append("\":\"")
                    .append(pairs[i + 1].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return object.append('}').toString();
    }

    // books whose name or author holds the key
    static List<String[]> findBooks(String key) throws IOException {
        List<String[]> found = new ArrayList<>();
        for (String[] b : lines("books.txt")) {
            if (!key.isEmpty() && (b[1].contains(key) || b[2].contains(key))) {
                found.add(b);
            }
        }
        return found;
    }

    static List<String[]> lines(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(DATA.resolve(name), StandardCharsets.UTF_8)) {
            if (!line.isEmpty()) {
                rows.add(line.split("\t"));
            }
        }
        return rows;
    }

    static String param(String query, String name, String charset) throws IOException {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), charset);
            }
        }
        return "";
    }

    // GET: the data file under www that the path names
    static void serveFile(HttpExchange exchange, String path) throws IOException {
        Path file = WWW.resolve(path.substring(1)).normalize();
        if (!file.startsWith(WWW) || !Files.isRegularFile(file)) {
            reply(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
            return;
        }
        reply(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(file));
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
