package com.evrivo.download;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stands in for the publisher's download server: a plain HTTP file server on 127.0.0.1 that serves
 * the files of stubs/data by name. From the project root:
 * java stubs/src/com/evrivo/download/DownloadServer.java 8080
 */
public final class DownloadServer {
	/** Starts serving on the port (0: any free one); the caller stops the server. */
	public static HttpServer start(int port) throws IOException {
		final File root = new File("stubs/data");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			File file = new File(root, new File(exchange.getRequestURI().getPath()).getName());
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			exchange.sendResponseHeaders(200, file.length());
			try (OutputStream out = exchange.getResponseBody()) {
				Files.copy(file.toPath(), out);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Serving stubs/data on http://127.0.0.1:" + start(Integer.parseInt(args[0])).getAddress().getPort() + "/");
	}
}
