package adserver;

import android.content.Context;
import android.net.Uri;

import com.pridefen.ads.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the SDK's ad server, on loopback at the port of the ad_server_url setting. GET
 * /ad?slot=S answers slot S's ad from ads.json ("{server}" there is the setting), else 404; other
 * paths serve the files beside it.
 */
public class AdServer {
    private static final File DIR = new File("stubs/adserver");

    public static HttpServer start(Context context) throws Exception {
        final String base = context.getString(R.string.ad_server_url);
        final JSONObject ads = new JSONObject(new String(
                Files.readAllBytes(new File(DIR, "ads.json").toPath()), "UTF-8").replace("{server}", base));
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Uri.parse(base).getPort()), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Uri uri = Uri.parse(exchange.getRequestURI().toString());
                byte[] body = null;
                if ("/ad".equals(uri.getPath())) {
                    JSONObject ad = ads.optJSONObject(uri.getQueryParameter("slot"));
                    body = ad == null ? null : ad.toString().getBytes("UTF-8");
                } else {
                    File file = new File(DIR, String.valueOf(uri.getLastPathSegment()));
                    body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
                }
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }
}
