/*
 * A list of PkRewardConfig values. Its search and removal methods return false or -1 for any
 * argument that is not a PkRewardConfig, null included, before delegating to ArrayList.
 */
package com.net.retrofit.bean;

import app.model.PkRewardConfig;

import java.util.ArrayList;

public final class PkRewardConfigInfoResponse extends ArrayList<PkRewardConfig> {
    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof PkRewardConfig)) {
            return false;
        }
        return super.contains(element);
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof PkRewardConfig)) {
            return -1;
        }
        return super.indexOf(element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof PkRewardConfig)) {
            return -1;
        }
        return super.lastIndexOf(element);
    }

    @Override
    public final boolean remove(Object element) {
        // A stored null element can never be removed through this method, because the instanceof
        // check rejects null.
        if (!(element instanceof PkRewardConfig)) {
            return false;
        }
        return super.remove(element);
    }
}
