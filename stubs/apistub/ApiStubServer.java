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
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ApiStubServer
{
    public static final String DATA_FILE = "stubs/apistub/api-data.json";
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private final HttpServer server;
    private final Map<String, Object> data;
    private final File dataDir;

    private ApiStubServer(int port, File dataFile) throws IOException
    {
        this.data = MAPPER.readValue(dataFile, new TypeReference<Map<String, Object>>()
        {
        });
        this.dataDir = dataFile.getAbsoluteFile().getParentFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::answer);
        server.createContext("/images/", this::picture);
        server.start();
    }

    public static ApiStubServer start(int port, String dataFile) throws IOException
    {
        return new ApiStubServer(port, new File(dataFile));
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
            case "sellers":
                answer = sellers(form);
                break;
            case "seller":
                answer = seller(form.get("id"));
                break;
            case "recommend":
                answer = recommend(form.get("id"), exchange.getRequestHeaders().getFirst("Host"));
                break;
            case "friends":
                answer = page(list("friends"), "items", form);
                break;
            case "rebates":
                answer = rebates(form);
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

    /** Sellers of the category, in the order of the sort key, one page. */
    private Map<String, Object> sellers(Map<String, String> form)
    {
        String cid = form.get("categoryCid");
        String sort = form.getOrDefault("sort", "");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> seller : list("sellers"))
        {
            if (cid == null || cid.equals(seller.get("cid")) || cid.equals(seller.get("groupCid")))
            {
                Map<String, Object> copy = new LinkedHashMap<>(seller);
                copy.remove("phone"); // the list shows no phone: the seller's own answer has it
                if (sort.equals("location"))
                {
                    copy.put("distance", String.valueOf(distance(seller, form)));
                }
                found.add(copy);
            }
        }
        if (sort.equals("location"))
        {
            found.sort(Comparator.comparing(s -> Integer.valueOf((String) s.get("distance"))));
        }
        else if (!found.isEmpty() && found.get(0).get(sort) instanceof Number)
        {
            found.sort(Comparator.comparing(s -> -((Number) s.get(sort)).doubleValue()));
        }
        return page(found, "sellers", form);
    }

    private Map<String, Object> seller(String id)
    {
        for (Map<String, Object> seller : list("sellers"))
        {
            if (seller.get("id").equals(id))
            {
                return ok(seller);
            }
        }
        return error("seller.notfound");
    }

    /** The seller's recommended products, their pictures served by this server. */
    private Map<String, Object> recommend(String sellerId, String host)
    {
        if (seller(sellerId).get("data") == null)
        {
            return error("seller.notfound");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> product : list("products"))
        {
            if (product.get("sellerId").equals(sellerId))
            {
                Map<String, Object> copy = new LinkedHashMap<>(product);
                copy.put("image", "http://" + host + "/images/" + product.get("image"));
                items.add(copy);
            }
        }
        return ok(Map.of("items", items));
    }

    /** One page of the rebates of the friend with the sent uid. */
    private Map<String, Object> rebates(Map<String, String> form)
    {
        String uid = form.get("uid");
        if (uid == null || uid.isEmpty())
        {
            return error("rebate.nouid");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> rebate : list("rebates"))
        {
            if (uid.equals(rebate.get("uid")))
            {
                found.add(rebate);
            }
        }
        return page(found, "items", form);
    }

    /** A picture file from beside the data file. */
    private void picture(HttpExchange exchange) throws IOException
    {
        String name = new File(exchange.getRequestURI().getPath()).getName();
        File file = new File(dataDir, name);
        if (!file.isFile())
        {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(Files.readAllBytes(file.toPath()));
        }
    }

    /** Metres between the seller and the sent latitude and longitude (haversine). */
    private static long distance(Map<String, Object> seller, Map<String, String> form)
    {
        double lat1 = Math.toRadians(Double.parseDouble(form.get("latitude")));
        double lat2 = Math.toRadians(((Number) seller.get("latitude")).doubleValue());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(((Number) seller.get("longitude")).doubleValue()
                - Double.parseDouble(form.get("longitude")));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    /** The sent page (1 if none) of items under key, or "server.nodata" past the last. */
    private Map<String, Object> page(List<Map<String, Object>> items, String key, Map<String, String> form)
    {
        int size = ((Number) data.get("pageSize")).intValue();
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int pageCount = (items.size() + size - 1) / size;
        if (page < 1 || page > pageCount)
        {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", "server.nodata");
            return answer;
        }
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put(key, items.subList((page - 1) * size, Math.min(page * size, items.size())));
        payload.put("currentPage", page);
        payload.put("pageCount", pageCount);
        payload.put("pageSize", size);
        return ok(payload);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key)
    {
        return (List<Map<String, Object>>) data.get(key);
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
