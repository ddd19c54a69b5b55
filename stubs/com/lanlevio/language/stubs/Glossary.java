// Stand-in data for the online translation service and ML Kit's on-device Translator: translates
// word by word from the glossary file stubs/glossary.txt (on the class path as /glossary.txt);
// unknown words stay unchanged.
package com.lanlevio.language.stubs;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Glossary {

    /** A translation; alternatives are set when the whole input is one entry with several. */
    public static final class Result {
        public final String text;
        public final String source;
        public final List<String> alternatives;

        Result(String text, String source, List<String> alternatives) {
            this.text = text;
            this.source = source;
            this.alternatives = alternatives;
        }
    }

    private static List<Map<String, List<String>>> entries;

    private Glossary() {
    }

    private static synchronized List<Map<String, List<String>>> entries() {
        if (entries != null) return entries;
        List<Map<String, List<String>>> list = new ArrayList<>();
        try (InputStream in = Glossary.class.getResourceAsStream("/glossary.txt")) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#")) continue;
                Map<String, List<String>> entry = new HashMap<>();
                for (String part : line.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    String text = kv.length > 1 ? kv[1].trim() : "";
                    entry.put(kv[0].trim(), text.isEmpty() ? Collections.emptyList() : Arrays.asList(text.split("/")));
                }
                list.add(entry);
            }
        } catch (Exception e) {
            throw new IllegalStateException("glossary.txt not readable", e);
        }
        return entries = list;
    }

    private static String code(String lang) {
        return lang == null ? "" : lang.toLowerCase(Locale.ROOT).split("[-_]")[0];
    }

    private static Map<String, List<String>> find(String lang, String phrase) {
        for (Map<String, List<String>> entry : entries()) {
            for (String alt : entry.getOrDefault(lang, Collections.emptyList())) {
                if (alt.toLowerCase(Locale.ROOT).equals(phrase)) return entry;
            }
        }
        return null;
    }

    private static boolean isLetter(char c) {
        return Character.isLetter(c) || c == '\'';
    }

    public static Result translate(String text, String from, String to) {
        String src = code(from), dst = code(to);
        String[] tokens = text.trim().isEmpty() ? new String[0] : text.trim().split("\\s+");
        List<String> out = new ArrayList<>();
        List<String> lastAlternatives = Collections.emptyList();
        int units = 0;
        for (int i = 0; i < tokens.length; units++) {
            int n = Math.min(4, tokens.length - i);
            Map<String, List<String>> entry = null;
            String phrase = "";
            int a = 0, b = 0;
            for (; n >= 1; n--) {
                phrase = String.join(" ", Arrays.copyOfRange(tokens, i, i + n));
                a = 0;
                b = phrase.length();
                while (a < b && !isLetter(phrase.charAt(a))) a++;
                while (b > a && !isLetter(phrase.charAt(b - 1))) b--;
                entry = src.equals(dst) ? null : find(src, phrase.substring(a, b).toLowerCase(Locale.ROOT));
                if (entry != null) break;
            }
            if (entry == null) {
                out.add(tokens[i++]);
                lastAlternatives = Collections.emptyList();
                continue;
            }
            String core = phrase.substring(a, b);
            lastAlternatives = entry.get(dst);
            String rep = lastAlternatives == null ? core : lastAlternatives.isEmpty() ? "" : lastAlternatives.get(0);
            if (lastAlternatives == null) lastAlternatives = Collections.emptyList();
            if (!rep.isEmpty() && Character.isUpperCase(core.charAt(0))) {
                rep = Character.toUpperCase(rep.charAt(0)) + rep.substring(1);
            }
            String word = phrase.substring(0, a) + rep + phrase.substring(b);
            if (!word.isEmpty()) out.add(word);
            i += n;
        }
        return new Result(String.join(" ", out), src, units == 1 && lastAlternatives.size() > 1
                ? lastAlternatives : Collections.<String>emptyList());
    }
}
