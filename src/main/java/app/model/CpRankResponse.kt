package app.model

import com.google.gson.annotations.SerializedName

// ── CP ranking ───────────────────────────────────────────────────────────────

data class CpRankResponse(
    @SerializedName("hasNext") val hasNext: Boolean?,
    @SerializedName("rankItemList") var rankItemList: MutableList<RankItem>?
)
