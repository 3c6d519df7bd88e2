package crash

import org.json.JSONObject

/** The body sent for a crash; when there is one, its [json] takes the fields written for the upload. */
class CrashPayload(@JvmField var json: JSONObject?)
