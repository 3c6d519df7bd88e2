/*
 * Applies batches of changed recent contacts to a conversation list. Each batch is sorted oldest
 * first, and each contact is wrapped in a ConversationInfoBean with its stick-top flag, which is
 * queried from the fragment's msgService. When type is nonzero, each bean goes to
 * ConversationFragment.insertOrUpdateConversation. When type is 0, the observer edits
 * BasisConversationFragment's adapter directly, keeping stick-top items first and each group
 * newest first. The fragment must match the type, because the casts throw otherwise.
 */
package com.selrevik.module_main.ui.fragment

import app.chat.model.ConversationInfoBean
import com.example.common.basemvp.fragment.BaseLazyFragment
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.RecentContact
import java.io.Serializable

/**
 * 会话变化观察者
 *
 * 通过 type 区分两种观察者：
 *   - type == 0（BasisConversationFragment 用）：按置顶状态 + 时间戳插入/更新
 *   - type != 0（ConversationFragment 用）：逐条交给 insertOrUpdateConversation
 *
 * @property fragment 所属 Fragment
 * @property type 观察者类型：0 = BasisConversationFragment，其他 = ConversationFragment
 */
class ConversationChangeObserver(
    private val fragment: BaseLazyFragment<*, *>,
    private val type: Int
) : Observer<Any?>,
    Serializable {

    override fun onEvent(o: Any?) {
        // The event payload is assumed to be a list of RecentContact; an unchecked cast is used.
        val list = o as List<RecentContact>
        if (type != 0) {
            // type != 0 — ConversationFragment 观察者：排序、包装后逐条插入/更新
            val conversationFragment = fragment as ConversationFragment
            // Applying oldest first means each later, newer item is placed above the ones added
            // before it.
            val conversationList = list.sortedWith { o1, o2 -> o1.time.compareTo(o2.time) }
                .map { recent ->
                    // 是否置顶会话
                    val isStickTopSession = conversationFragment.msgService
                        .isStickTopSession(recent.contactId, recent.sessionType)
                    ConversationInfoBean(recent, isStickTopSession)
                }
            conversationList.forEach { newItem ->
                conversationFragment.insertOrUpdateConversation(newItem)
            }
        } else {
            // type == 0 — BasisConversationFragment 观察者
            val basisFragment = fragment as BasisConversationFragment
            // 预处理：排序 → 查置顶状态 → 构造会话 Bean 列表
            val conversationList = list.sortedWith { o1, o2 -> o1.time.compareTo(o2.time) }
                .map { recent ->
                    // 是否置顶会话
                    val isStickTopSession = basisFragment.msgService
                        .isStickTopSession(recent.contactId, recent.sessionType)
                    // 构造会话 Bean（会话 + 置顶标识）
                    ConversationInfoBean(recent, isStickTopSession)
                }
            // 逐条插入/更新变化的会话
            conversationList.forEach { newItem ->
                val adapter = basisFragment.conversationAdapter
                // 空列表直接添加，无需对比
                if (adapter.data.isEmpty()) {
                    // The first item goes in as-is, whatever its stick-top flag.
                    adapter.addData(newItem)
                } else {
                    // 查找是否已存在该会话
                    val existsIndex = adapter.data.indexOfFirst {
                        // An existing entry is matched by contactId only, so its stale copy is
                        // removed before reinsertion and no duplicate remains.
                        it.recentContact.contactId == newItem.recentContact.contactId
                    }
                    // 已存在则先移除（后面按新时间戳重新插入对应位置）
                    if (existsIndex >= 0) adapter.remove(existsIndex)
                    // 计算当前置顶数量（用于确定非置顶起始位置）
                    val stickTopCount = adapter.data.count {
                        // The count is taken after the removal, so the old copy is not counted. It
                        // also relies on stick-top items occupying the front of the list.
                        it.isStickTop
                    }
                    // 按置顶状态 + 时间戳插入到正确位置
                    when {
                        // 置顶会话：在置顶列表内按时间降序定位
                        newItem.isStickTop -> {
                            // 找到第一个时间戳比新消息小的位置，插入其前面
                            var inserted = false
                            for (i in 0 until stickTopCount) {
                                // The strict > places a new item after existing ones with an equal
                                // time. For example, stick-top times [50, 30] with a new stick-top
                                // item at 40 insert at index 1, giving [50, 40, 30].
                                if (newItem.recentContact.time > adapter.data[i].recentContact.time) {
                                    inserted = true
                                    adapter.addData(i, newItem)
                                    break
                                }
                            }
                            // 不比任何置顶会话新，插到置顶列表末尾
                            if (!inserted) adapter.addData(stickTopCount, newItem)
                        }
                        // 非置顶会话：在置顶列表之后按时间降序定位
                        else -> {
                            var inserted = false
                            // 从 stickTopCount 开始扫，找到比新消息旧的位置
                            for (i in stickTopCount until adapter.data.size) {
                                // For example, with stickTopCount 1 and data times [90, 70, 20], a
                                // new item at 30 is checked from i=1, and at i=2 (20 < 30) it is
                                // inserted, giving [90, 70, 30, 20].
                                if (newItem.recentContact.time > adapter.data[i].recentContact.time) {
                                    inserted = true
                                    adapter.addData(i, newItem)
                                    break
                                }
                            }
                            // 不比任何非置顶会话新，插到列表末尾
                            if (!inserted) adapter.addData(newItem)
                        }
                    }
                }
            }
        }
    }
}
