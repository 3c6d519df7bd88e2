/*
 * Packs several unrelated orderings into one Comparator: kind, fixed at construction, selects the
 * branch, and param is a context object that each branch casts to its own type. Kind 0 orders
 * Sortable entries by lowercased sort name, with letter-initial names first. Kind 1 ranks items by
 * a class reached through abxieqzw().abssgeeu. Kind 2 and every other kind hand two IMMessage
 * values to static helpers, so a param or items of the wrong type fail with ClassCastException.
 */
package app.country;

import android.media.MediaCodec;

import androidx.camera.core.abbwzfjv_2;
import androidx.camera.core.impl.SessionConfig;

import camera.SurfaceSorter;

import com.netease.nimlib.sdk.msg.model.GetMessagesDynamicallyParam;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.session.MsgDBHelperB;
import com.netease.nimlib.session.a.c;
import com.sahooz.library.countrypicker.PyAdapter;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;
    public final Object param;
    public SortComparator(Object obj, int kind) {
        this.kind = kind;
        this.param = obj;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        Object i1 = obj1;
        Object i2 = obj2;
        Object param = this.param;
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Letters first, then the special letter entry, then everything else
                PyAdapter letterIndex = (PyAdapter) param;
                // Throws NullPointerException right away if param is null.
                letterIndex.getClass();
                // Lowercasing first lets "Brazil" and "brazil" compare equal.
                String sortName = ((Sortable) i1).getSortName().toLowerCase();
                String sortName2 = ((Sortable) i2).getSortName().toLowerCase();
                // An empty sort name throws StringIndexOutOfBoundsException here.
                char firstChar = sortName.charAt(0);
                char secondChar = sortName2.charAt(0);
                if (PyAdapter.isLetter(firstChar) && PyAdapter.isLetter(secondChar)) {
                    // For example, "chile" and "brazil" both start with letters and compare as
                    // plain strings, so brazil sorts first.
                    return sortName.compareTo(sortName2);
                }
                else if (PyAdapter.isLetter(firstChar) && !PyAdapter.isLetter(secondChar))
                    return -1;
                else if (!PyAdapter.isLetter(firstChar) && PyAdapter.isLetter(secondChar))
                    return 1;
                else {
                    // Reached only when neither first character counts as a letter by
                    // PyAdapter.isLetter.
                    char ch = letterIndex.specialLetter;
                    // Only a LetterEntity entry whose name starts with specialLetter moves ahead; other
                    // such names fall through to plain string order.
                    if (firstChar == ch && (i1 instanceof PyAdapter.LetterEntity))
                        return -1;
                    else if (secondChar == ch && (i2 instanceof PyAdapter.LetterEntity))
                        return 1;
                    else
                        return sortName.compareTo(sortName2);
                }
            case 1:
                // MediaCodec surfaces go last, abbwzfjv_2 surfaces first
                SessionConfig.abvzhyku_2 first = (SessionConfig.abvzhyku_2) i1;
                SessionConfig.abvzhyku_2 second = (SessionConfig.abvzhyku_2) i2;
                SurfaceSorter sorter = (SurfaceSorter) param;
                sorter.getClass();
                Class<?> cls = first.abxieqzw().abssgeeu;
                // Ranks are 0 for abbwzfjv_2, 2 for MediaCodec and 1 for anything else.
                int firstRank = cls == MediaCodec.class ? 2 : cls == abbwzfjv_2.class ? 0 : 1;
                Class<?> cls2 = second.abxieqzw().abssgeeu;
                // A MediaCodec item against an abbwzfjv_2 one gives 2 - 0 = 2, so it sorts after;
                // ranks only span 0 to 2, so the subtraction can't overflow.
                return firstRank - (cls2 == MediaCodec.class ? 2 : cls2 == abbwzfjv_2.class ? 0 : 1);
            case 2:
                return MsgDBHelperB.abushxwq((QueryDirectionEnum) param, (IMMessage) i1, (IMMessage) i2);
            default:
                // Any kind other than 0, 1 and 2, including a negative one, ends up here.
                return c.abvqxjzf((GetMessagesDynamicallyParam) param, (IMMessage) i1, (IMMessage) i2);
        }
    }

}
