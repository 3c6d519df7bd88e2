/*
 * Builds once, at class load, a lookup from each CallHangUpTypeEnum value to its constant, kept in
 * declaration order; when two constants share a value, the later one wins.
 */
package app.message;

import com.selrevik.module_main.constants.CallHangUpTypeEnum;

import java.util.LinkedHashMap;

public final class CallHangUpTypes {
    public static final LinkedHashMap byCode;

    static {
        LinkedHashMap map = new LinkedHashMap();

        for (CallHangUpTypeEnum type : CallHangUpTypeEnum.values()) {
            map.put(type.value, type);
        }

        byCode = map;
    }
}
