// Stand-in for the app's asset server (outside code, not here): serves the files of a folder over
// HTTP on this machine, each under its path in the folder. Beside it, asset_packs/ holds
// transition_pager.zip, the Paper transitions' pack: plain placeholder textures, one solid colour
// each, under the names that the Paper transitions read. The app reaches it through the
// download_base_url setting (http://localhost:8080/):
//     java -cp target/classes assetserver.AssetServer stubs/assetserver 8080
package assetserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** Serves the files under a folder on this machine; a path that names no file is not found. */
public final class AssetServer implements AutoCloseable {
    public final HttpServer server;

    public AssetServer(File folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new AssetServer(new File(args[0]), Integer.parseInt(args[1]));
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
