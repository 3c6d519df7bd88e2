/*
 * A list of FirstRechargeResponseItem values. Each lookup and removal override checks the
 * argument's type first. For null or any other type it returns the not-found result, false or -1,
 * without searching.
 */
package com.net.retrofit.bean;

import app.model.FirstRechargeResponseItem;

import java.util.ArrayList;

public final class FirstRechargeResponse extends ArrayList<FirstRechargeResponseItem> {
    @Override
    public final boolean contains(Object element) {
        // instanceof is false for null, so contains(null) is false even when the list holds null
        // elements, which ArrayList allows.
        if (!(element instanceof FirstRechargeResponseItem)) {
            return false;
        }
        return super.contains(element);
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof FirstRechargeResponseItem)) {
            return -1;
        }
        return super.indexOf(element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof FirstRechargeResponseItem)) {
            return -1;
        }
        return super.lastIndexOf(element);
    }

    @Override
    public final boolean remove(Object element) {
        if (!(element instanceof FirstRechargeResponseItem)) {
            return false;
        }
        return super.remove(element);
    }
}
