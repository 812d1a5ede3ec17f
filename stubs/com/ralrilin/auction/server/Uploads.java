/* Part of the replacement for the app's backend: multipart uploads. Each uploaded file is kept in State.uploads and
 * served back under /wechat/upload/<name>; the handler sees the file's URL as the value of its form field. */
package com.ralrilin.auction.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Uploads {
    static final String PREFIX = AuctionServer.CONTEXT + "/upload/";

    private Uploads() {
    }

    /** Splits a multipart/form-data body into text fields and stored files. */
    static void parse(String contentType, byte[] body, String origin, State state, Map<String, String> fields) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name == null) continue;
            if (fileName == null) {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                String key;
                synchronized (state) {
                    key = state.nextId() + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                    state.uploads.put(key, content.getBytes(StandardCharsets.ISO_8859_1));
                }
                fields.merge(name, origin + PREFIX + key, (first, next) -> first + "\n" + next); // several files: one URL a line
            }
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) at = headers.indexOf(";" + name + "=\"");
        if (at < 0) return null;
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    /** Answers a GET of an uploaded file; false when the path is not one. */
    static boolean serve(HttpExchange exchange, State state) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith(PREFIX)) return false;
        byte[] bytes;
        synchronized (state) {
            bytes = state.uploads.get(path.substring(PREFIX.length()));
        }
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) out.write(bytes);
        }
        return true;
    }
}
