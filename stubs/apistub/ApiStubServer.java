/*
 * Stand-in for the app's API server, which can't be had here: a small JDK HttpServer on this
 * machine that reads one data file (api-data.json beside this file) and answers the app's form
 * posts from it. Start it from the project's root:
 *   mvn -q compile exec:java -Dexec.mainClass=apistub.ApiStubServer
 */
package apistub;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ApiStubServer
{
    public static final String DATA_FILE = "stubs/apistub/api-data.json";
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private final HttpServer server;
    private final Map<String, Object> data;

    private ApiStubServer(int port, Map<String, Object> data) throws IOException
    {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::answer);
        server.start();
    }

    public static ApiStubServer start(int port, String dataFile) throws IOException
    {
        return new ApiStubServer(port, MAPPER.readValue(new File(dataFile), new TypeReference<Map<String, Object>>()
        {
        }));
    }

    public void stop()
    {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        start(port, args.length > 1 ? args[1] : DATA_FILE);
        System.out.println("API stand-in listening on http://localhost:" + port + "/api/");
    }

    private void answer(HttpExchange exchange) throws IOException
    {
        Map<String, String> form = new HashMap<>();
        try (InputStream in = exchange.getRequestBody())
        {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&"))
            {
                int eq = pair.indexOf('=');
                if (eq > 0)
                {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        Map<String, Object> answer;
        switch (exchange.getRequestURI().getPath().substring("/api/".length()))
        {
            case "constants":
                answer = ok(data.get("constants"));
                break;
            default:
                answer = error("path.unknown");
        }
        byte[] bytes = MAPPER.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }

    private static Map<String, Object> ok(Object payload)
    {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "ok");
        answer.put("data", payload);
        return answer;
    }

    private static Map<String, Object> error(String code)
    {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "error");
        answer.put("errorCode", code);
        return answer;
    }
}
