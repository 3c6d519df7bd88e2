package crash

import org.json.JSONObject

/** A crash as it is stored, with its header fields (crash_time and the rest) in [json]. */
class CrashRecord(@JvmField var json: JSONObject?)
