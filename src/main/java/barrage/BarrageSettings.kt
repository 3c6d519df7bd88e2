package barrage

/**
 * The settings a barrage view carries beside its service and danmaku context. No caller reads any
 * setting yet.
 */
class BarrageSettings
