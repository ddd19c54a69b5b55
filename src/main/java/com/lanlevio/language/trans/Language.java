package com.lanlevio.language.trans;

import java.text.BreakIterator;
import java.util.ArrayList;

public class Language {

    private static int limit;

    /**
     * Appends pieces of one long sentence to lines; words are added while the chunk stays under
     * limit, and a word that alone reaches limit goes as a chunk of its own.
     */
    private static void splitIntoChunks(ArrayList<String> lines, String sentence) {
        // The lookahead split keeps each space or dot at the start of the next word, so the joined
        // chunks rebuild the input.
        String[] words = sentence.split("(?=[\\s\\.])"); //include dots also

        int i = 0;
        while (words.length > i) {

            StringBuilder chunk = new StringBuilder();
            while (words.length > i && (chunk.length() == 0 || chunk.length() + words[i].length() < limit)) {
                chunk.append(words[i++]);
            }
            lines.add(chunk.toString());
        }
    }

    /**
     * Packs sentences into lines of at most lim characters. With lim 10, "Hi. " and "Bye." join to
     * "Hi. Bye." (8). The last line is always added, so empty input gives one "".
     */
    public static ArrayList<String> splitIntoLines(String paragraph, int lim) {
        // splitIntoChunks reads the limit from this static field.
        limit = lim;
        ArrayList<String> sentences = new ArrayList<String>();
        ArrayList<String> lines = new ArrayList<String>();

        BreakIterator iterator = BreakIterator.getSentenceInstance();
        iterator.setText(paragraph);
        int start = iterator.first(); // getting first iteration index
        for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
            sentences.add(paragraph.substring(start, end));
        }

        String line = "";//current line text
        for (String sentence : sentences) {

            if (line.length() + sentence.length() > limit) { // Exceeded Max limit.

                if (line.length() > 0) { //if not first string
                    lines.add(line);
                }

                // A sentence that reaches the limit on its own is chunked, and a new empty line
                // starts.
                if (sentence.length() >= limit) { //if new string > limit. Break it.
                    splitIntoChunks(lines, sentence);
                    line = "";
                } else {  //else append
                    line = sentence;
                }

            } else {
                line += sentence;
            } // end of if
        } // end of for

        //When exit from for then add last line
        lines.add(line);
        return lines;
    }
}
