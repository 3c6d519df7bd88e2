package settings

import app.camerautil.ApmUtils
import org.json.JSONObject

/** The crash monitor's settings, read by path; a setting that is absent reads as 0. */
object ApmSettings {
    @JvmField var json: JSONObject? = null

    @JvmStatic
    fun getInt(vararg nodes: String): Int = ApmUtils.getJsonInt(json, 0, *nodes)
}
