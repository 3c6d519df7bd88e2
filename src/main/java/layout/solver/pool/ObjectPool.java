/*
 * Puts two fields to three uses: an array stack of ArrayRow objects, a capped linked free list of
 * PooledElement objects, or a text holder plus a colour for adding a span. The no-arg constructor
 * sets up the array; the other constructor leaves head null for the linked list, which release
 * fills and pop drains. Each instance must stay in one use, because each use reads head and
 * poolSize differently.
 */
package layout.solver.pool;

import pooling.PooledElement;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.example.common.utils.SpanTextBuilder;

public final class ObjectPool {
    public Object head;
    public int poolSize;

    public ObjectPool() {
        this.head = new Object[256];
    }

    // Leaves both fields at their defaults
    public ObjectPool(int unused) {}

    /**
     * Appends while the 256-slot array has room; once the array is full, further elements are
     * dropped without notice.
     */
    public void push(androidx.constraintlayout.core.ArrayRow element) {
        int size = this.poolSize;
        Object[] pool = (Object[]) this.head;
        if (size < pool.length) {
            pool[size] = element;
            ++this.poolSize;
        }

    }

    /**
     * An element already flagged inPool is reported and not linked a second time. Once 800
     * elements are held, a new element is dropped and stays flagged as out of the pool.
     */
    public void release(PooledElement element) {
        if (!element.inPool) {
            int size = this.poolSize;
            if (size < 800) {
                this.poolSize = size + 1;
                // Linking the element to the old head before replacing the head keeps the rest of
                // the list reachable.
                element.setNext((PooledElement) this.head);
                element.setInPool(true);
                this.head = element;
            }
            return;
        }
        System.out.print("[FinitePool] Element is already in pool: " + element);
    }

    // Here the int field holds the span colour and the object field the text holder
    public void setColorSpan(int start, int end) {
        int color = this.poolSize;
        SpanTextBuilder textHolder = (SpanTextBuilder) this.head;
        SpannableStringBuilder spanBuilder = textHolder.builder;
        if (spanBuilder != null) {
            // For example, on text of length 4, start 1 and end 3 get a span, while end 5, or
            // start 3 with end 1, is skipped.
            if (
                    (start >= 0 && end >= 0)  // Ensure that both start and end are non-negative
                            && (start <= spanBuilder.length() && end <= textHolder.builder.length())
                            && start <= end  // Ensure that start is less than or equal to end
            ) {
                try {
                    textHolder.builder.setSpan(
                            new ForegroundColorSpan(color),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                } catch (IndexOutOfBoundsException ignored) {
                    // Ignored
                }
            }
        }
    }

    public PooledElement pop() {
        Object mPoolObj = this.head;
        PooledElement instance;

        // An empty list returns null; otherwise the head is unlinked and its flag cleared so it
        // can be released again.
        if (mPoolObj != null) {
            mPoolObj = this.head;
            this.head = ((PooledElement) mPoolObj).next;
            --this.poolSize;
            instance = (PooledElement) mPoolObj;
        } else {
            instance = null;
        }

        if (instance != null) {
            instance.setNext((PooledElement) null);
            instance.setInPool(false);
        }

        return instance;
    }
}
