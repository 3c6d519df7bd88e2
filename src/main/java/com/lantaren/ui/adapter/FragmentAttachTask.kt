/*
 * Attaches one of two fragments into a FrameLayout container when run as a Runnable: a top banner
 * fragment when attachType is 0, and a ranking entry page for any other value. Each branch acts
 * only while the container is attached to a window. It looks up the fragment already registered
 * under its tag and returns early if that fragment's view already sits in this container.
 * Otherwise it removes the old instance, adds a fresh one in a single transaction, and records the
 * outcome on the holder's isGameBound or isSignTaskBound flag.
 */
package com.lantaren.ui.adapter

import android.util.Log
import android.widget.FrameLayout

/**
 * Fragment 绑定任务，用于延迟绑定 Fragment
 * @param attachType 绑定类型：0=banner, 其他=排行榜轮播
 */
class FragmentAttachTask(
    val container: FrameLayout,
    val holder: MainVoiceRecommendListAdapter2.HeadHolder,
    val fragmentManager: androidx.fragment.app.FragmentManager,
    val attachType: Int
) : Runnable {
    /**
     * If the container is detached, run does nothing and leaves the holder flags unchanged, so the
     * task only takes effect when it runs after the container is attached.
     */
    override fun run() {
        when (attachType) {
            0 -> {
                    val TAG_VOICE_ROOM_FRAGMENT = "MainLantaRenTopBannerFragment"
                    if (container.isAttachedToWindow) {
                        val existingFragment = fragmentManager.findFragmentByTag(TAG_VOICE_ROOM_FRAGMENT)

                        // This check and the next both return when the view is already inside this
                        // container. The second one also sets a false flag back to true, for
                        // example when the flag was cleared but the fragment stayed in place.
                        if (holder.isGameBound && existingFragment?.view?.parent == container) {
                            return
                        }

                        if (existingFragment?.view?.parent == container) {
                            holder.isGameBound = true
                            return
                        }
                        
                        // Removing the old tagged fragment before adding a new one under the same
                        // tag keeps one instance per tag. Because commit only schedules the
                        // transaction, the flag is set before the new fragment's view exists.
                        try {
                            fragmentManager.beginTransaction().apply {
                                if (existingFragment != null) {
                                    remove(existingFragment)
                                }
                                add(container.id, com.lantaren.ui.fragment.mainlist.MainLantaRenTopBannerFragment(), TAG_VOICE_ROOM_FRAGMENT)
                                commit()
                            }
                            holder.isGameBound = true
                            Log.d("HeadHolder", "Banner fragment attached successfully")
                        } catch (e: Exception) {
                            // A thrown exception leaves the flag false, so the next run goes
                            // through the whole remove-and-add transaction again.
                            holder.isGameBound = false
                            Log.e("HeadHolder", "Failed to attach banner fragment", e)
                        }
                    }
                }

            else -> {
                val TAG_VOICE_ROOM_FRAGMENT = "MainLantaRenRankingEnterChildPage"
                if (container.isAttachedToWindow) {
                    val existingFragment = fragmentManager.findFragmentByTag(TAG_VOICE_ROOM_FRAGMENT)

                    if (holder.isSignTaskBound && existingFragment?.view?.parent == container) {
                        return
                    }

                    if (existingFragment?.view?.parent == container) {
                        holder.isSignTaskBound = true
                        return
                    }

                    try {
                        fragmentManager.beginTransaction().apply {
                            if (existingFragment != null) {
                                remove(existingFragment)
                            }
                            // The fragment tagged MainLantaRenCpRankingFragment is removed in the
                            // same transaction that adds the ranking page.
                            val cpRankingFragment =
                                fragmentManager.findFragmentByTag("MainLantaRenCpRankingFragment")
                            if (cpRankingFragment != null) {
                                remove(cpRankingFragment)
                            }
                            add(
                                container.id,
                                com.lantaren.ui.fragment.mainlist.MainLantaRenRankingEnterChildPage(),
                                TAG_VOICE_ROOM_FRAGMENT
                            )
                            commit()
                        }
                        holder.isSignTaskBound = true
                    } catch (e: Exception) {
                        holder.isSignTaskBound = false
                        Log.e("HeadHolder", "Failed to attach ranking carousel fragment", e)
                    }
                }
            }
        }
    }
}
