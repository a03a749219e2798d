package com.aspose.barcode.internal.dm;

import com.aspose.barcode.internal.metering.UsageTracker;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The metering client: authenticates metered keys with the licence server and reports the consumption.
 * The server's address comes from the system property {@value #SERVER_PROPERTY}; with no address set,
 * or no answer, authentication fails.
 */
public class f {
    public static final String SERVER_PROPERTY = "com.aspose.barcode.metered.server";
    private static final int TIMEOUT_MS = 5000;
    private static final f INSTANCE = new f();

    /**
     * The metering client of the process.
     */
    public static f a() {
        return INSTANCE;
    }

    /**
     * Asks the licence server to authenticate the keys; true only when it answers "accepted".
     */
    public boolean a(String publicKey, String privateKey) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().length() == 0) {
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.trim() + "/authenticate").openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            byte[] body = ("publicKey=" + URLEncoder.encode(publicKey, "UTF-8")
                    + "&privateKey=" + URLEncoder.encode(privateKey, "UTF-8")).getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[256];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            return "accepted".equals(new String(answer.toByteArray(), StandardCharsets.UTF_8).trim());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The consumption so far, in megabytes.
     */
    public double d() {
        return UsageTracker.getInstance().getMegabytes();
    }
}
