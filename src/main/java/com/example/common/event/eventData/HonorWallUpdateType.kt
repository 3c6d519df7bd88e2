package com.example.common.event.eventData

/** Which honor wall of the user changed, so only that wall reloads. */
enum class HonorWallUpdateType {
    GiftWall,
    HeadWearWall,
    MedalWall,
    NameplateWall,
    RidesWall
}
