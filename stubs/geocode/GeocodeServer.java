package geocode;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Replacement for the reverse-geocoding web service, which cannot be reached here. It answers
 * GET /maps/api/geocode/json?latlng=LAT,LNG over HTTPS with the address of the place in its table
 * (places.tsv: latitude, longitude, address, tab-separated) nearest LAT,LNG, laid out one JSON key
 * per line as the service does. Its key store (geocode.p12) names the service's host, so a client
 * that maps that host to this machine and trusts the key store reaches it unchanged.
 */
public class GeocodeServer {
    public static final String DIR = "stubs/geocode/";
    public static final String PASSWORD = "geocode";
    private static final Pattern LATLNG = Pattern.compile("latlng=(-?[0-9.]+),(-?[0-9.]+)");

    private final List<String[]> places = new ArrayList<>();
    private final HttpsServer server;

    public GeocodeServer(String host, int port) throws Exception {
        for (String line : Files.readAllLines(Paths.get(DIR + "places.tsv"), StandardCharsets.UTF_8)) {
            places.add(line.split("\t"));
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(DIR + "geocode.p12")) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(managers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(host, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/maps/api/geocode/json", this::answer);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The table's address nearest lat, lng (equirectangular distance, fine at city scale). */
    String nearest(double lat, double lng) {
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String[] place : places) {
            double dLat = Double.parseDouble(place[0]) - lat;
            double dLng = (Double.parseDouble(place[1]) - lng) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        return best[2];
    }

    private void answer(HttpExchange exchange) throws IOException {
        Matcher query = LATLNG.matcher(String.valueOf(exchange.getRequestURI().getQuery()));
        String body;
        int status = 200;
        if (query.find()) {
            body = "{\n   \"results\" : [\n      {\n         \"formatted_address\" : \""
                    + nearest(Double.parseDouble(query.group(1)), Double.parseDouble(query.group(2)))
                    + "\",\n         \"geometry\" : {\n            \"location\" : {\n"
                    + "               \"lat\" : " + query.group(1) + ",\n"
                    + "               \"lng\" : " + query.group(2) + "\n            }\n         }\n      }\n   ],\n"
                    + "   \"status\" : \"OK\"\n}\n";
        } else {
            status = 400;
            body = "{\n   \"results\" : [],\n   \"status\" : \"INVALID_REQUEST\"\n}\n";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs on its own: java -cp target/classes geocode.GeocodeServer [port], from the project root. */
    public static void main(String[] args) throws Exception {
        new GeocodeServer("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 443).start();
    }
}
