package discover;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Finding what a user sees and taps, for the Discover tests. */
final class Views {
    private Views() {
    }

    /** The shown text view whose text is exactly `text`, or null. */
    static TextView text(View root, String text) {
        if (root == null || !root.isShown()) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the nearest view that takes taps, from the view showing `text` up; fails when none shows it. */
    static void tapText(View root, String text) {
        View v = text(root, text);
        if (v == null) throw new AssertionError("no view shows \"" + text + "\"");
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new AssertionError("nothing takes a tap on \"" + text + "\"");
        v.performClick();
    }

    /** The first shown view under root (root included) that takes taps. */
    static View firstClickable(View root) {
        if (root == null || !root.isShown()) return null;
        if (root.hasOnClickListeners()) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = firstClickable(g.getChildAt(i));
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The first shown view whose content description is `description`. */
    static View described(View root, String description) {
        if (root == null || !root.isShown()) return null;
        if (description.contentEquals(String.valueOf(root.getContentDescription()))) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = described(g.getChildAt(i), description);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * The texts of the views of id `textId` in the lists of id `listId` on screen, scrolling each list through all
     * its items as a user would (the app runs between the steps through `idle`).
     */
    static List<String> scrolled(View root, int listId, int textId, Runnable idle) {
        List<String> out = new ArrayList<>();
        for (View v : all(root, listId)) {
            if (!v.getGlobalVisibleRect(new Rect())) continue; // a pager's page off screen
            RecyclerView rv = (RecyclerView) v;
            int n = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
            for (int i = 0; i < n; i++) {
                rv.scrollToPosition(i);
                idle.run();
                for (String t : texts(rv, textId)) if (!out.contains(t)) out.add(t);
            }
            rv.scrollToPosition(0);
            idle.run();
        }
        return out;
    }

    /** All the texts of the rows of the list of id `listId` on screen, scrolled through, in order (each once). */
    static List<String> rows(View root, int listId, Runnable idle) {
        List<String> out = new ArrayList<>();
        for (View v : all(root, listId)) {
            if (!v.getGlobalVisibleRect(new Rect())) continue;
            RecyclerView rv = (RecyclerView) v;
            int n = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
            for (int i = 0; i < n; i++) {
                rv.scrollToPosition(i);
                idle.run();
                List<String> t = new ArrayList<>();
                start.StartDriver.collectTexts(rv, t);
                for (String s : t) if (!out.contains(s)) out.add(s);
            }
        }
        return out;
    }

    /** The shown views of an id name under a root (e.g. every card's title in a list). */
    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if (!v.isShown()) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, out);
        }
    }

    /** The texts of the shown views of an id name, in screen-tree order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : all(root, id)) if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** Prints the view tree (ids, texts, hidden marks), for looking at a screen while writing a test. */
    static void dump(View v, int depth) {
        String id = "";
        try {
            if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            id = "#" + v.getId();
        }
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + " " + id + t + (v.isShown() ? "" : " (hidden)"));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1);
    }
}
