/*
 * Caches the reflected getErrorCode and getErrorMessage methods for each protobuf message class,
 * so RpcResponse looks each one up by reflection once per class and reuses it afterwards. Callers
 * reach one shared instance through getInstance, and the maps are concurrent because responses can
 * be built on several threads.
 */
package app.message.fetch;

import com.google.protobuf.Message;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MethodCache {

    /**
     * Keyed by the message Class object. ConcurrentHashMap rejects null keys, so passing a null
     * class to get or put throws.
     */
    public Map<Object, Method> errorCodeMethods = new ConcurrentHashMap<>();
    public Map<Object, Method> errorMessageMethods = new ConcurrentHashMap<>();

    public MethodCache() {
    }

    public static MethodCache getInstance() {
        return Holder.instance;
    }

    public <T extends Message, C extends Class<T> > Method getErrorCodeMethod(C className) {
        return errorCodeMethods.get(className);
    }

    public <T extends Message, C extends Class<T> > void putErrorCodeMethod(C className, Method method) {
         errorCodeMethods.put(className, method);
    }

    public <T extends Message, C extends Class<T> > Method getErrorMessageMethod(C className) {
        return errorMessageMethods.get(className);
    }

    public <T extends Message, C extends Class<T> > void putErrorMessageMethod(C className, Method method) {
        errorMessageMethods.put(className, method);
    }

    public static class Holder{
        public static final MethodCache instance = new MethodCache();
    }
}
