// Stand-in for the country picker (com.sahooz.library.countrypicker.PyAdapter), written from the app's
// calls: the letter rules the app's sort order uses (letters first, then the special letter's entries).
package com.sahooz.library.countrypicker;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /** The index entry for names that do not start with a letter. */
    public final char specialLetter;

    public PyAdapter(char specialLetter) {
        this.specialLetter = specialLetter;
    }

    public static boolean isLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    /** An index row standing for one letter. */
    public static class LetterEntity {
        public final String letter;

        public LetterEntity(String letter) {
            this.letter = letter;
        }
    }
}
