package com.lanlevio.language.trans;

import java.text.BreakIterator;
import java.util.ArrayList;

public class Language {

    private static int value;

    /**
     * Appends pieces of one long sentence to text; words are added while the chunk stays under
     * value, and a word that alone reaches value goes as a chunk of its own.
     */
    private static void splitIntoChunks(ArrayList<String> text, String LString) {
        // The lookahead split keeps each space or dot at the start of the next word, so the joined
        // chunks rebuild the input.
        String[] words = LString.split("(?=[\\s\\.])"); //include dots also

        int i = 0;
        while (words.length > i) {

            StringBuilder chunk = new StringBuilder();
            while (words.length > i && (chunk.length() == 0 || chunk.length() + words[i].length() < value)) {
                chunk.append(words[i++]);
            }
            text.add(chunk.toString());
        }
    }

    /**
     * Packs sentences into lines of at most lim characters. With lim 10, "Hi. " and "Bye." join to
     * "Hi. Bye." (8). The last line is always added, so empty input gives one "".
     */
    public static ArrayList<String> mLangList(String paragraph, int lim) {
        // splitIntoChunks reads the limit from this static field.
        value = lim;
        ArrayList<String> lang = new ArrayList<String>();
        ArrayList<String> text = new ArrayList<String>();

        BreakIterator iterator = BreakIterator.getSentenceInstance();
        iterator.setText(paragraph);
        int start = iterator.first(); // getting first iteration index
        for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
            lang.add(paragraph.substring(start, end));
        }

        String LString = "";//current line text
        for (String nLString : lang) {

            if (LString.length() + nLString.length() > value) { // Exceeded Max limit.

                if (LString.length() > 0) { //if not first string
                    text.add(LString);
                }

                // A sentence that reaches the limit on its own is chunked, and a new empty line
                // starts.
                if (nLString.length() >= value) { //if new string > limit. Break it.
                    splitIntoChunks(text, nLString);
                    LString = "";
                } else {  //else append
                    LString = nLString;
                }

            } else {
                LString += nLString;
            } // end of if
        } // end of for

        //When exit from for then add last line
        text.add(LString);
        return text;
    }
}
