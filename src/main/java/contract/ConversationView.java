package contract;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * The in-room conversation list (BasisConversationFragment) as ConversationBasisPresenter drives it.
 */
public interface ConversationView {
    /** A page of conversations: add replaces the list (a first page), hasMore says whether older ones remain. */
    void showRecentContacts(List<RecentContact> list, boolean add, boolean hasMore);
}
