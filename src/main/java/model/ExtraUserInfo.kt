package model

/**
 * Body of a "level_up" notification. Nothing in the app reads its fields.
 */
class ExtraUserInfo
