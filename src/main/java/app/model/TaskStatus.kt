/*
 * Names the three task status strings that status values are compared against.
 */
package app.model

/**
 * 任务状态
 */
class TaskStatus {
    companion object {
        //已准备
        const val READY = "READY"
        //进行中
        const val PROGRESS = "PROGRESS"
        //已完成
        const val FINISH = "FINISH"
    }
}
