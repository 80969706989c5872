// Stand-in for the VIP gallery's host, wallpapers.example, which can't be had: a small HTTP server
// on 127.0.0.1 that serves the image files of stubs/gallery by the URL's file name (404 for a name
// it lacks). The JVM's http.proxyHost and http.proxyPort point at it, so the app's URLs reach it
// unchanged. Tests and StartApp start it.
package example.wallpapers;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ServidorGaleria {
	private static final File CARPETA = new File("stubs/gallery");

	public static HttpServer iniciar() throws IOException {
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		servidor.createContext("/", intercambio -> {
			File archivo = new File(CARPETA, new File(intercambio.getRequestURI().getPath()).getName());
			if (archivo.isFile()) {
				byte[] datos = Files.readAllBytes(archivo.toPath());
				intercambio.getResponseHeaders().set("Content-Type", "image/jpeg");
				intercambio.sendResponseHeaders(200, datos.length);
				intercambio.getResponseBody().write(datos);
			} else {
				intercambio.sendResponseHeaders(404, -1);
			}
			intercambio.close();
		});
		servidor.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(servidor.getAddress().getPort()));
		return servidor;
	}
}
