/*
 * Loads the hot country tabs and the full country list, and keeps per-region pages of recommended
 * voice rooms in LiveData for the UI. A room refresh first fetches gold agents, then requests the
 * first room page, and inserts an agent row into that page. Each region has a refresh counter in
 * pendingRequests, so only the newest refresh's callbacks can change that region's state. Every
 * state update copies the region map and assigns a new one, which lets observers see each change.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.model.CountryInfoItem
import app.model.AgentBean as GoldAgentItem
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import com.lantaren.bean.MainVoiceRecommendItem
import com.lantaren.bean.MainVoiceRecommendListType
import io.reactivex.rxkotlin.addTo
import java.util.Locale
import java.util.MissingResourceException
import kotlin.reflect.AppHelpers.Companion.subscribeRequest as apiCall

class MainVoiceCountryViewModel : BaseViewModel() {

    companion object {
        /**
         * Produces the map keys for all region lookups, e.g. " chn" becomes "CHN"; the English
         * locale keeps the uppercasing independent of the device language.
         */
        fun normalizeRegion(region: String): String = region.trim().uppercase(Locale.ENGLISH)
    }

    val hotCountries = MutableLiveData<List<CountryInfoItem>>(emptyList())
    val loading = MutableLiveData(false)
    val countries = MutableLiveData<List<CountryInfoItem>>(emptyList())
    val roomStatesByRegion = MutableLiveData<Map<String, RoomCountryPageState>>(emptyMap())
    var selectedCountry: CountryInfoItem? = null

    /**
     * Holds a per-region count of refreshes started; it is never cleared, so each count only
     * grows.
     */
    val pendingRequests = mutableMapOf<String, Int>()
    /**
     * Is used only by loadHotCountries and is separate from the per-region counters.
     */
    private var requestId = 0

    // Only the most recent refresh of a region may update its state.
    private fun isLatestRequest(region: String, count: Int): Boolean {
        return pendingRequests[region] == count
    }

    fun loadHotCountries() {
        // Each call takes a new id, so responses and completions from older calls are ignored and
        // only the newest call turns loading off.
        val id = ++requestId
        loading.value = true
        apiCall(RetrofitManager2.getApiService().getHotCountryTabs(), onSuccess = {
            if (id == requestId) {
                // Drops entries whose iso3 is null or blank after trimming, and stores the
                // normalized code back into each kept item.
                val source = (it?.data ?: emptyList()).mapNotNull { item ->
                    val key = item.iso3?.let(::normalizeRegion)?.takeIf(String::isNotEmpty)
                        ?: return@mapNotNull null
                    item.copy(iso3 = key)
                }
                // When codes repeat, the first occurrence wins.
                val unique = source.distinctBy { item -> item.iso3 }
                hotCountries.value = unique
            }
        }, onComplete = {
            if (id == requestId) loading.value = false
        }).addTo(disposables)
    }

    fun getRoomState(region: String): RoomCountryPageState {
        // The default state is returned but not stored in the map.
        return roomStatesByRegion.value?.get(region) ?: RoomCountryPageState()
    }

    fun refreshRooms(region: String) {
        val key = normalizeRegion(region)
        // The first refresh of "CHN" gets 1 and the next gets 2; any late callback carrying 1 is
        // then ignored.
        val count = pendingRequests.getOrDefault(key, 0) + 1
        pendingRequests[key] = count
        val nextStates = roomStatesByRegion.value.orEmpty().toMutableMap()
        val oldState = nextStates[key] ?: RoomCountryPageState()
        // Marks the region as loading right away, before any request, so refreshRoomsIfStale does
        // not start a second refresh.
        nextStates[key] = RoomCountryPageState.copyWithLoading(oldState, true, false, null)
        roomStatesByRegion.value = nextStates
        // If the agent request fails, the room page still loads with an empty agent list.
        apiCall(
            RetrofitManager2.getApiService().getGoldAgentRooms(),
            { agents ->
                if (isLatestRequest(key, count)) requestRooms(key, 0, count, agents?.data ?: emptyList())
            },
            onError = { _, _ -> if (isLatestRequest(key, count)) requestRooms(key, 0, count, emptyList()) }
        ).addTo(disposables)
    }

    /**
     * Expects a region that is already normalized, plus the count of the refresh that started it;
     * an empty region sends null as the filter.
     */
    fun requestRooms(region: String, offset: Int, count: Int, agents: List<GoldAgentItem>) {
        apiCall(
            RetrofitManager2.getApiService().getRecommendRoomsV2(
                offset,
                if (region.isEmpty()) null else region,
                null
            ), { data ->
                if (isLatestRequest(region, count)) {
                    val responseData = data?.data
                    val rooms = responseData?.recommendRoomVOList.orEmpty()
                    val loadedItems = rooms.filterNotNull().mapIndexed { index: Int, room ->
                        val type = if (offset == 0) when (index) {
                            0 -> MainVoiceRecommendListType.ROOM_TOP1
                            1 -> MainVoiceRecommendListType.ROOM_TOP2
                            2 -> MainVoiceRecommendListType.ROOM_TOP3
                            else -> MainVoiceRecommendListType.ROOM
                        } else MainVoiceRecommendListType.ROOM
                        MainVoiceRecommendItem(type, room)
                    }
                    val newList = loadedItems.toMutableList()
                    // The agent row goes at index 4 only when the page has more than four rooms;
                    // with six rooms it becomes the fifth of seven items.
                    if (offset == 0 && newList.size > 4 && agents.isNotEmpty()) {
                        newList.add(4, MainVoiceRecommendItem(MainVoiceRecommendListType.AGENT, agentData = agents))
                    }
                    // An empty page stops paging even if the server reports hasNext.
                    val hasMore = rooms.isNotEmpty() && responseData?.hasNext == true
                    val nextStates = roomStatesByRegion.value.orEmpty().toMutableMap()
                    val oldState = nextStates[region] ?: RoomCountryPageState()
                    // nextOffset advances by the raw list size, null rooms included, so ten
                    // returned rooms with one null add 10 to the offset but show nine items.
                    nextStates[region] = RoomCountryPageState(
                        items = if (offset == 0) newList else oldState.items + newList,
                        nextOffset = offset + rooms.size,
                        hasNext = hasMore,
                        loaded = true
                    )
                    roomStatesByRegion.value = nextStates
                }
            }, onError = { _, message ->
                if (isLatestRequest(region, count)) {
                    val nextStates = roomStatesByRegion.value.orEmpty().toMutableMap()
                    val oldState = nextStates[region] ?: RoomCountryPageState()
                    // On failure the old items stay and the error message is stored.
                    nextStates[region] =
                        RoomCountryPageState.copyWithLoading(oldState, false, false, message)
                    roomStatesByRegion.value = nextStates
                }
            }).addTo(disposables)
    }

    fun refreshRoomsIfStale(region: String) {
        val key = normalizeRegion(region)
        val state = getRoomState(key)
        if (!state.loaded && !state.loading) refreshRooms(key)
    }

    fun loadCountries() {
        // Uses the same endpoint as the hot tabs but has no request id and no loading flag, so
        // overlapping calls each write countries.
        apiCall(RetrofitManager2.getApiService().getHotCountryTabs(), onSuccess = { data ->
            val source = (data?.data ?: emptyList()).mapNotNull { item ->
                val key = item.iso3?.let(::normalizeRegion)?.takeIf(String::isNotEmpty)
                    ?: item.iso2?.trim()?.takeIf { iso2 -> iso2.length == 2 }?.let { iso2 ->
                        try {
                            Locale("", iso2).isO3Country.uppercase(Locale.ENGLISH)
                        } catch (_: MissingResourceException) {
                            null
                        }
                    }
                if (key == null) null else item.copy(iso3 = key)
            }
            val unique = source.distinctBy { item -> item.iso3 }
            countries.value = unique
        }).addTo(disposables)
    }
}
