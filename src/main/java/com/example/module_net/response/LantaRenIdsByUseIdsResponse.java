/*
 * An ArrayList of FollowBase used directly as a response type. Its contains, indexOf, lastIndexOf
 * and remove overrides reject any argument that is not a FollowBase without searching. They return
 * false or -1 in that case. A null argument therefore never matches, even if the list holds a null
 * element.
 */
package com.example.module_net.response;

import java.util.ArrayList;

public final class LantaRenIdsByUseIdsResponse extends ArrayList<FollowBase> {

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof FollowBase) {
            return super.contains((FollowBase) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof FollowBase) {
            return super.indexOf((FollowBase) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof FollowBase) {
            return super.lastIndexOf((FollowBase) obj);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof FollowBase) {
            return super.remove((FollowBase) obj);
        }
        return false;
    }
}
