// Stand-in for xUtils' com.lidroid.xutils.http.RequestParams: the body of a POST, sent as a form,
// or as multipart/form-data once a file is among the parameters.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RequestParams {

    private final List<String> names = new ArrayList<>();
    /** A String or a File, in the order they were added. */
    private final List<Object> values = new ArrayList<>();
    private boolean hasFile;

    public void addBodyParameter(String name, String value) {
        names.add(name);
        values.add(value == null ? "" : value);
    }

    public void addBodyParameter(String name, File file) {
        names.add(name);
        values.add(file);
        hasFile = true;
    }

    void writeTo(HttpURLConnection conn) throws IOException {
        conn.setDoOutput(true);
        if (!hasFile) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < names.size(); i++) {
                if (i > 0) body.append('&');
                body.append(URLEncoder.encode(names.get(i), "UTF-8")).append('=')
                        .append(URLEncoder.encode((String) values.get(i), "UTF-8"));
            }
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        String boundary = UUID.randomUUID().toString();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = conn.getOutputStream()) {
            for (int i = 0; i < names.size(); i++) {
                Object value = values.get(i);
                String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + names.get(i) + "\"";
                if (value instanceof File) {
                    File file = (File) value;
                    // The part's Content-Type is guessed from the file name, with
                    // application/octet-stream only when no guess is found. xUtils sends
                    // application/octet-stream for a file that is added without a type.
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    write(out, head + "; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                            + (type == null ? "application/octet-stream" : type) + "\r\n\r\n");
                    try (InputStream in = new FileInputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                        }
                    }
                    write(out, "\r\n");
                } else {
                    write(out, head + "\r\n\r\n" + value + "\r\n");
                }
            }
            write(out, "--" + boundary + "--\r\n");
        }
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
