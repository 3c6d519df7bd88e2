package ralberex;

import serialize.UserListResult;
import serialize.EmptyRankBinding;
import serialize.HeaderPanel;
import serialize.SerialConfig;
import serialize.CpRankingClickListener;
import serialize.SerialContext;
import serialize.CpRankingListResponse;
import serialize.SerialWriter;
import serialize.SerialFilter;
import serialize.SerialHandler;
import serialize.ViewStyleUtils;
import serialize.RateConfig;
import serialize.SerialFormat;
import serialize.SerialOptions;
import serialize.SerialBuffer;
import serialize.SerialState;
import serialize.SerialEntry;

import util.ImageLoader;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.alibaba.fastjson.JSONPathException;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.ProtectionDomain;
import java.util.HashMap;

/**
 * Loader that hands out a fixed set of classes from a static map before asking its parent, so
 * those types are shared with the calling code, not defined twice.
 */
public class SandboxClassLoader extends ClassLoader {
    /**
     * Keyed by binary name and filled once in the static initializer; the raw map is shared by
     * every instance and is never written after class initialization.
     */
    public static final HashMap classes = new HashMap();
    /**
     * Fetched in a privileged block so a security manager checks only this class's permissions;
     * every class defined through defineClassFromBytes receives this domain.
     */
    public static final ProtectionDomain protectionDomain = (ProtectionDomain) AccessController.doPrivileged(new PrivilegedAction<Object>() {
        @Override
        public final Object run() {
            return SandboxClassLoader.class.getProtectionDomain();
        }
    });

    // Classes that are handed out as already loaded instead of being resolved through the parent.
    static {
        Class<?>[] sandboxClasses = new Class[]{com.alibaba.fastjson.abzjqhgw_2.class, JSONObject.class, JSONArray.class,
                JSONPath.class, com.alibaba.fastjson.abvqxjzf_2.class, JSONException.class, JSONPathException.class,
                com.alibaba.fastjson.abnsqlrm_2.class, com.alibaba.fastjson.abvzhyku_2.class,
                com.alibaba.fastjson.abxieqzw_2.class, com.alibaba.fastjson.absllqlh_2.class,
                SandboxEntry.class, SandboxContext.class, SandboxBridge.class,
                SandboxRegistry.class, SandboxSupport.class, SandboxType.class,
                HeaderPanel.class, SerialFormat.class, SerialWriter.class,
                SerialFilter.class, CpRankingListResponse.class, SerialEntry.class,
                SerialOptions.class, SerialState.class, ViewStyleUtils.class,
                SerialContext.class, serialize.CpBuildSuccessDescBinding.class, serialize.SerialCodec.class,
                RateConfig.class, SerialBuffer.class, SerialConfig.class,
                EmptyRankBinding.class, SerializerFeature.class, CpRankingClickListener.class,
                UserListResult.class, SerialHandler.class, util.ClassCache.class,
                parse.ParseContext.class, parse.ScaleOnLayoutChangeListener.class, parse.GiftReceiver.class,
                parse.CpBuildSuccessDescBinding.class, parse.ChatReportActivity2.class, parse.ParseState.class,
                parse.AppWebView.class, Feature.class, parse.ParseOptions.class, parse.BarrageMsgService.class,
                util.BarrageMsgService.class, ImageLoader.class, util.AppWebView.class,
                util.FieldCache.class, util.MethodCache.class, serialize.SerialSupport.class,
                util.ReflectSupport.class, util.TypeSupport.class};
        // Keys are full binary names, so the parse and serialize classes that share a simple name
        // are both kept.
        for (Class<?> cls : sandboxClasses) {
            classes.put(cls.getName(), cls);
        }
    }

    public SandboxClassLoader(ClassLoader classLoader) {
        super(classLoader);
    }

    /**
     * Reads bytes from offset 0 up to length, which must not exceed bytes.length. Defining a name
     * this loader already defined throws LinkageError.
     */
    public final Class defineClassFromBytes(int length, String name, byte[] bytes) throws ClassFormatError {
        return defineClass(name, bytes, 0, length, protectionDomain);
    }

    @Override
    public final Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // A map hit returns the preloaded class as is, skipping parent delegation and the resolve
        // flag.
        Class cls = (Class) classes.get(name);
        return cls != null ? cls : super.loadClass(name, resolve);
    }

    public SandboxClassLoader() throws ClassNotFoundException {
        super(resolveParent());
    }

    // Uses the context class loader only if it can see fastjson, otherwise fastjson's own loader.
    private static ClassLoader resolveParent() throws ClassNotFoundException {
        ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
        if (contextClassLoader != null) {
            try {
                // A ClassNotFoundException here means the context loader cannot see fastjson, so
                // it is not used as parent.
                contextClassLoader.loadClass(com.alibaba.fastjson.abzjqhgw_2.class.getName());
                return contextClassLoader;
            } catch (ClassNotFoundException notFound) {
            }
        }
        // Returns null when fastjson sits on the bootstrap path, which makes the bootstrap loader
        // the parent.
        return com.alibaba.fastjson.abzjqhgw_2.class.getClassLoader();
    }
}
