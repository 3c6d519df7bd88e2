/*
 * Keeps one shared list of pending LaunchTask entries, and each method takes out one kind of task
 * so that it is used only once.
 */
package com.example.common.launchtask

/**
 * 待执行的Task入口
 * */
object LantaRenLaunchTaskHandler {
    /**
     * Callers fill this list and the methods below remove entries from it by type.
     */
    val pendingTasks = mutableListOf<LaunchTask>()

    fun hasGameListTaskAndRemove():Boolean {
        var hasGameListTask = false
        if (pendingTasks.isNotEmpty()) {
            hasGameListTask = pendingTasks.any { it is LaunchTask.GameListTask }
        }
        // Every GameListTask is removed, even if several were queued, and the result only tells
        // whether any existed.
        pendingTasks.removeAll { it is LaunchTask.GameListTask }
        return hasGameListTask
    }

    fun getOpenGameTaskAndRemove():LaunchTask.OpenGameTask? {
        val list = pendingTasks.filterIsInstance<LaunchTask.OpenGameTask>()
        val openGameTask = list.firstOrNull()
        // Only the first OpenGameTask is returned, but all of them are removed.
        pendingTasks.removeAll { it is LaunchTask.OpenGameTask }
        return openGameTask
    }

    fun removeHomePageTasks():List<LaunchTask> {
        val tasks = pendingTasks.filterIsInstance<LaunchTask.HomePageTask>()
        pendingTasks.removeAll(tasks)
        return tasks
    }

    fun clearHomeGameTasks() {
        pendingTasks.removeAll { it is LaunchTask.OpenGameTask || it is LaunchTask.GameListTask }
    }
}
