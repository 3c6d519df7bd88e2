/*
 * A list of UserWearUsingResponseItem values. It narrows contains, indexOf, lastIndexOf and remove
 * so that only arguments of the element type, never null, reach ArrayList's equals-based search;
 * anything else gets false or -1.
 */
package com.net.retrofit.bean;

import app.model.UserWearUsingResponseItem;

import java.util.ArrayList;

public final class UserWearUsingResponse extends ArrayList<UserWearUsingResponseItem> {
    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof UserWearUsingResponseItem)) {
            return false;
        }
        return super.contains(element);
    }

    @Override
    public final int indexOf(Object element) {
        // For example, indexOf("x") returns -1 at once, and so does indexOf(null) even if index 0
        // holds null.
        if (!(element instanceof UserWearUsingResponseItem)) {
            return -1;
        }
        return super.indexOf(element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof UserWearUsingResponseItem)) {
            return -1;
        }
        return super.lastIndexOf(element);
    }

    @Override
    public final boolean remove(Object element) {
        if (!(element instanceof UserWearUsingResponseItem)) {
            return false;
        }
        return super.remove(element);
    }
}
