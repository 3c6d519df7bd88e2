/*
 * Class loader that lets classes defined from raw bytes share the fastjson classes already loaded
 * on the host side. loadClass first looks the requested name up in a static map of preloaded
 * fastjson types and uses normal parent delegation only when the name is absent. Classes defined
 * through defineClassFromBytes all receive this loader's own protection domain. The parent is
 * either passed in by the caller or chosen by resolveParent so that it can reach fastjson.
 */
package ralberex;

import com.alibaba.fastjson.serializer.SerialContext;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.alibaba.fastjson.serializer.ContextObjectSerializer;
import com.alibaba.fastjson.serializer.ContextValueFilter;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeFilterable;
import com.alibaba.fastjson.serializer.SerializeBeanInfo;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.LabelFilter;
import com.alibaba.fastjson.serializer.NameFilter;
import com.alibaba.fastjson.serializer.JavaBeanSerializer;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.alibaba.fastjson.serializer.Labels;
import com.alibaba.fastjson.serializer.SerializeWriter;

import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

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

public class SandboxClassLoader extends ClassLoader {
    /**
     * Keyed by Class.getName(), so lookups must use binary names, the same form that loadClass
     * receives.
     */
    public static final HashMap classes = new HashMap();
    /**
     * Obtained inside a privileged action, so under a security manager the getProtectionDomain
     * permission check covers only this class's domain and not its callers'. It is computed once
     * and reused for every class this loader defines.
     */
    public static final ProtectionDomain protectionDomain = (ProtectionDomain) AccessController.doPrivileged(new PrivilegedAction<Object>() {
        @Override
        public final Object run() {
            return SandboxClassLoader.class.getProtectionDomain();
        }
    });

    // Classes that are handed out as already loaded instead of being resolved through the parent.
    static {
        // Covers fastjson's facade, parser, serializer and util types. A fastjson class left out
        // of this list is instead resolved through the parent chain like any other name.
        Class<?>[] sandboxClasses = new Class[]{com.alibaba.fastjson.JSON.class, JSONObject.class, JSONArray.class,
                JSONPath.class, com.alibaba.fastjson.JSONAware.class, JSONException.class, JSONPathException.class,
                com.alibaba.fastjson.JSONReader.class, com.alibaba.fastjson.JSONStreamAware.class,
                com.alibaba.fastjson.JSONWriter.class, com.alibaba.fastjson.TypeReference.class,
                com.alibaba.fastjson.util.FieldInfo.class, com.alibaba.fastjson.util.TypeUtils.class, com.alibaba.fastjson.util.IOUtils.class,
                com.alibaba.fastjson.util.IdentityHashMap.class, com.alibaba.fastjson.util.ParameterizedTypeImpl.class, com.alibaba.fastjson.util.JavaBeanInfo.class,
                ObjectSerializer.class, JavaBeanSerializer.class, SerializeFilterable.class,
                SerializeBeanInfo.class, JSONSerializer.class, SerializeWriter.class,
                SerializeFilter.class, Labels.class, LabelFilter.class,
                ContextValueFilter.class, com.alibaba.fastjson.serializer.AfterFilter.class, com.alibaba.fastjson.serializer.BeforeFilter.class,
                NameFilter.class, PropertyFilter.class, PropertyPreFilter.class,
                ValueFilter.class, SerializerFeature.class, ContextObjectSerializer.class,
                SerialContext.class, SerializeConfig.class, com.alibaba.fastjson.parser.deserializer.JavaBeanDeserializer.class,
                com.alibaba.fastjson.parser.ParserConfig.class, com.alibaba.fastjson.parser.DefaultJSONParser.class, com.alibaba.fastjson.parser.JSONLexer.class,
                com.alibaba.fastjson.parser.JSONLexerBase.class, com.alibaba.fastjson.parser.ParseContext.class, com.alibaba.fastjson.parser.JSONToken.class,
                com.alibaba.fastjson.parser.SymbolTable.class, Feature.class, com.alibaba.fastjson.parser.JSONScanner.class, com.alibaba.fastjson.parser.JSONReaderScanner.class,
                com.alibaba.fastjson.parser.deserializer.AutowiredObjectDeserializer.class, ObjectDeserializer.class, com.alibaba.fastjson.parser.deserializer.ExtraProcessor.class,
                com.alibaba.fastjson.parser.deserializer.ExtraProcessable.class, com.alibaba.fastjson.parser.deserializer.ExtraTypeProvider.class, com.alibaba.fastjson.serializer.BeanContext.class,
                com.alibaba.fastjson.parser.deserializer.FieldDeserializer.class, com.alibaba.fastjson.parser.deserializer.DefaultFieldDeserializer.class};
        for (Class<?> cls : sandboxClasses) {
            classes.put(cls.getName(), cls);
        }
    }

    public SandboxClassLoader(ClassLoader classLoader) {
        super(classLoader);
    }

    /**
     * Only the first length bytes of the array are read, so a length above bytes.length throws
     * IndexOutOfBoundsException. Malformed class data throws ClassFormatError.
     */
    public final Class defineClassFromBytes(int length, String name, byte[] bytes) throws ClassFormatError {
        return defineClass(name, bytes, 0, length, protectionDomain);
    }

    @Override
    public final Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // A map hit bypasses parent delegation and ignores resolve. For example,
        // com.alibaba.fastjson.JSON returns the exact Class stored in the static block. Any other
        // name goes to ClassLoader.loadClass, which asks the parent before calling findClass.
        Class cls = (Class) classes.get(name);
        return cls != null ? cls : super.loadClass(name, resolve);
    }

    public SandboxClassLoader() throws ClassNotFoundException {
        // resolveParent runs before the superclass constructor, so the parent is fixed from the
        // current thread's context loader at construction time.
        super(resolveParent());
    }

    // Uses the context class loader only if it can see fastjson, otherwise fastjson's own loader.
    private static ClassLoader resolveParent() throws ClassNotFoundException {
        ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
        if (contextClassLoader != null) {
            try {
                // Loading JSON by name proves the context loader can see fastjson. A
                // ClassNotFoundException is swallowed and falls through to the fallback below.
                contextClassLoader.loadClass(com.alibaba.fastjson.JSON.class.getName());
                return contextClassLoader;
            } catch (ClassNotFoundException notFound) {
            }
        }
        // Reached when there is no context loader or it cannot find fastjson. This returns null if
        // fastjson was loaded by the bootstrap loader, and a null parent makes the bootstrap
        // loader the delegate.
        return com.alibaba.fastjson.JSON.class.getClassLoader();
    }
}
