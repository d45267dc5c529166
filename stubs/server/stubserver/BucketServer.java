/*
 * Stand-in for the storage bucket (oss_base_url) that holds the video lessons, over the folder
 * stubs/server/bucket: "GET /?prefix=p" lists the objects whose key starts with p as JSON
 * [{"key": ..., "size": ...}] sorted by key (late for a prefix made slow by
 * StubServers.slowListing); "GET /<key>" serves the object's bytes.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class BucketServer implements HttpHandler {

    private final Path root = Paths.get("stubs/server/bucket");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String prefix = StubServers.parse(exchange.getRequestURI().getRawQuery()).get("prefix");
        if (prefix != null) {
            try {
                Thread.sleep(StubServers.slowListings().getOrDefault(prefix, 0L));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            List<Map<String, Object>> objects = new ArrayList<>();
            for (Path file : files()) {
                String key = root.relativize(file).toString().replace('\\', '/');
                if (key.startsWith(prefix)) {
                    Map<String, Object> object = new LinkedHashMap<>();
                    object.put("key", key);
                    object.put("size", Files.size(file));
                    objects.add(object);
                }
            }
            StubServers.sendJson(exchange, objects);
            return;
        }
        Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
        if (Files.isRegularFile(file)) {
            StubServers.send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
        } else {
            StubServers.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Every file in the bucket, sorted by key. */
    private List<Path> files() throws IOException {
        try (Stream<Path> walk = Files.walk(root)) {
            return walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }
}
