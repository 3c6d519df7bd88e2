package api

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Download service of DownFileUtils2. The URL is absolute, so the base URL of its Retrofit
 * instance is not used for it. The body is streamed rather than read into memory.
 */
interface ApiService {
    @Streaming
    @GET
    fun download(@Url url: String): Observable<ResponseBody>
}
