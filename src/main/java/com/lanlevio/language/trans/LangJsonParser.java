/*
 * Sends one blocking HTTP GET with the text and language codes, reads the whole reply, and
 * flattens its JSON into a single string. The request runs on the caller's thread and may block
 * for up to the connect and read timeouts. The sentences part comes first and the dictionary block
 * is appended after it. All failures collapse into an empty string instead of an exception.
 */
package com.lanlevio.language.trans;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Online translation: one GET to the service whose base address is the system property
 * translate.url. The answer's sentences are joined; its dictionary entries follow after
 * "\n\n###dict", one "word: term, term" line each.
 */
public class LangJsonParser {

    /**
     * Used only when the translate.url property is unset. A property value replaces just this
     * base; the path and query are always appended to it.
     */
    private static final String DEFAULT_URL = "https://translate.googleapis.com";

    /** Returns "" when the service cannot be reached or answers something else. */
    public static String translate(String text, String from, String to) {
        try {
            // enc encodes from, to and text as UTF-8, so spaces and non-ASCII characters survive
            // in the query, and a null argument becomes an empty parameter.
            String url = System.getProperty("translate.url", DEFAULT_URL)
                    + "/translate_a/single?client=gtx&dj=1&dt=t&dt=bd&sl=" + enc(from)
                    + "&tl=" + enc(to) + "&q=" + enc(text);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // getInputStream throws for HTTP error statuses; the outer catch then returns "".
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[8192];
                // read returns -1 at end of stream, which ends the loop. buf is never empty, so a
                // 0 count does not occur.
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            } finally {
                connection.disconnect();
            }
            // The body is collected as bytes and decoded once, so a multi-byte UTF-8 character
            // split across two reads stays intact.
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            StringBuilder result = new StringBuilder();
            JSONArray sentences = json.optJSONArray("sentences");
            for (int i = 0; sentences != null && i < sentences.length(); i++) {
                // If sentences is absent, nothing is added. Example: trans values "Hello " and
                // "world" give "Hello world"; an item without trans adds "" via optString.
                result.append(sentences.getJSONObject(i).optString("trans"));
            }
            JSONArray dict = json.optJSONArray("dict");
            if (dict != null && dict.length() > 0) {
                result.append("\n\n###dict");
                for (int i = 0; i < dict.length(); i++) {
                    JSONObject entry = dict.getJSONObject(i);
                    JSONArray terms = entry.optJSONArray("terms");
                    // Example: {"base_form":"run","terms":["a","b"]} appends "\nrun: a, b"; an
                    // entry without terms appends just "\nrun:".
                    result.append("\n").append(entry.optString("base_form")).append(":");
                    for (int j = 0; terms != null && j < terms.length(); j++) {
                        result.append(j > 0 ? ", " : " ").append(terms.getString(j));
                    }
                }
            }
            return result.toString();
        } catch (Exception e) {
            // Any failure, malformed JSON included, yields "". A reply with neither sentences nor
            // dict also yields "", so callers cannot tell the two cases apart.
            return "";
        }
    }

    private static String enc(String s) throws java.io.UnsupportedEncodingException {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8.name());
    }
}
