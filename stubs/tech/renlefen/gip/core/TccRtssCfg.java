// Stand-in for the in-room game SDK (tech.renlefen): speech-recognition settings.
package tech.renlefen.gip.core;

import java.util.Map;

public class TccRtssCfg {
    public int app_id;
    public String secret_id;
    public String secret_key;
    public String hotword_list;
    public String hotword_id;
    public Map<String, String> engine_model_type;
}
