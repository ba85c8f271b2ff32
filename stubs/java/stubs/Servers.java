/*
 * Stand-in (stubs/) for the servers that the program names, both on this machine:
 * - the download server behind https://downloads.example/ (port 443): serves files/w3hc-sweetfx.zip, zipped at
 *   start from the stand-in SweetFX folder stubs/SweetFX;
 * - the upload server behind http://uploads.example/ (port 80): takes the crash log's form post (filename, data)
 *   at w3hc-upload/ and keeps the data under that name in <folder>/uploads.
 * stubs/hosts points both names at 127.0.0.1; the HTTPS key, and the trust store that the program is given
 * (<folder>/truststore.jks), are made at the first start with keytool.
 * Use: stubs/servers (java -cp target/test-classes stubs.Servers target/servers stubs/SweetFX)
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class Servers {
	private static final String PASSWORD = "stand-in";

	private final HttpsServer downloads;
	private final HttpServer uploads;

	public static void main(String[] args) throws Exception {
		start(new File(args[0]), new File(args[1]));
		System.out.println("Stand-in servers: https://downloads.example/files/w3hc-sweetfx.zip and http://uploads.example/w3hc-upload/");
	}

	private Servers(File folder, File sweetFX) throws Exception {
		InetAddress here = InetAddress.getLoopbackAddress();
		byte[] zip = zip(sweetFX.toPath());
		downloads = HttpsServer.create(new InetSocketAddress(here, 443), 0);
		downloads.setHttpsConfigurator(new HttpsConfigurator(keys(folder)));
		downloads.createContext("/files/w3hc-sweetfx.zip", exchange -> send(exchange, 200, zip));
		downloads.start();

		File stored = new File(folder, "uploads");
		stored.mkdirs();
		uploads = HttpServer.create(new InetSocketAddress(here, 80), 0);
		uploads.createContext("/w3hc-upload/", exchange -> {
			Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			if (!exchange.getRequestMethod().equals("POST") || form.get("filename") == null || form.get("data") == null) {
				send(exchange, 400, "filename and data, please".getBytes(StandardCharsets.UTF_8));
				return;
			}
			Files.writeString(new File(stored, new File(form.get("filename")).getName()).toPath(), form.get("data"), StandardCharsets.UTF_8);
			send(exchange, 200, "stored".getBytes(StandardCharsets.UTF_8));
		});
		uploads.start();
	}

	/** Starts both servers; folder keeps the keys and the uploads */
	public static Servers start(File folder, File sweetFX) throws Exception {
		return new Servers(folder, sweetFX);
	}

	public void stop() {
		downloads.stop(0);
		uploads.stop(0);
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static Map<String, String> form(String body) {
		Map<String, String> result = new HashMap<>();
		for (String pair : body.split("&")) {
			String[] parts = pair.split("=", 2);
			if (parts.length == 2) result.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
		}
		return result;
	}

	/** The folder's files as a zip, named relative to the folder */
	private static byte[] zip(Path folder) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		List<Path> files = Files.walk(folder).filter(Files::isRegularFile).sorted().collect(Collectors.toList());
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (Path file : files) {
				zip.putNextEntry(new ZipEntry(folder.relativize(file).toString().replace(File.separatorChar, '/')));
				zip.write(Files.readAllBytes(file));
				zip.closeEntry();
			}
		}
		return bytes.toByteArray();
	}

	/** The HTTPS key for both names; made at the first start with keytool, with the program's trust store */
	private static SSLContext keys(File folder) throws Exception {
		File keystore = new File(folder, "server.p12");
		if (!keystore.exists()) {
			folder.mkdirs();
			keytool(folder, "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=downloads.example",
					"-ext", "SAN=dns:downloads.example,dns:uploads.example", "-keystore", "server.p12", "-storepass", PASSWORD);
			keytool(folder, "-exportcert", "-alias", "stand-in", "-keystore", "server.p12", "-storepass", PASSWORD, "-file", "server.cer");
			keytool(folder, "-importcert", "-noprompt", "-alias", "stand-in", "-file", "server.cer", "-keystore", "truststore.jks",
					"-storetype", "JKS", "-storepass", PASSWORD);
		}
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keystore)) {
			store.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, PASSWORD.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		return context;
	}

	private static void keytool(File folder, String... arguments) throws Exception {
		List<String> command = new java.util.ArrayList<>(List.of(System.getProperty("java.home") + "/bin/keytool"));
		command.addAll(List.of(arguments));
		Process process = new ProcessBuilder(command).directory(folder).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (process.waitFor() != 0) throw new IOException("keytool failed: " + output);
	}
}
