/*
 * Wraps an RPC result as an error code, an optional error message and a protobuf body. When a body
 * is given, the code and message are read from it by reflection, with the looked-up methods cached
 * in MethodCache.
 */
package app.message.fetch;

import com.google.protobuf.Message;

import app.util2.Logger;

import java.lang.reflect.Method;

public class RpcResponse<T extends Message> {

    public int errorCode;
    public String errorMessage;
    public T body;

    public RpcResponse(int errorCode, T body) {
        this.errorCode = errorCode;
        this.body = body;

        // A non-null body overrides the errorCode argument. Example: new RpcResponse(-1, body),
        // where body.getErrorCode() returns 0, ends with errorCode 0 and a null errorMessage.
        if (body != null) {
            try {
                Method method = MethodCache.getInstance().getErrorCodeMethod(body.getClass());
                if (method == null) {
                    method = body.getClass().getMethod("getErrorCode");
                    method.setAccessible(true);
                    MethodCache.getInstance().putErrorCodeMethod(body.getClass(), method);
                }
                this.errorCode = (int)method.invoke(body);

                if (this.errorCode != 0) {
                    method = MethodCache.getInstance().getErrorMessageMethod(body.getClass());
                    if (method == null) {
                        method = body.getClass().getMethod("getErrorMessage");
                        method.setAccessible(true);
                        MethodCache.getInstance().putErrorMessageMethod(body.getClass(), method);
                    }
                    this.errorMessage = (String) method.invoke(body);
                }

            } catch (Exception e) {
                // A failed lookup or call is only logged. The fields keep what was set so far,
                // such as the constructor's errorCode.
                Logger.logError("Response", e.getMessage(), e);
            }
        }
    }

    public T getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "errorCode:" + errorCode + "\n msg: " + errorMessage + "\n resp: " + body;
    }
}
