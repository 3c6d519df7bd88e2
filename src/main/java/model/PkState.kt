package model

/**
 * PK states as the room info, the PK state reply and the pk_state message carry them. Plain
 * strings, compared with ==.
 */
object PkState {
    //准备中
    const val READY = "READY"
    //进行中
    const val PROGRESS = "PROGRESS"
    //已结束
    const val FINISH = "FINISH"
    //房间信息更新里开启 PK 的状态
    const val TRIGGER_STATE = "PK"
}
