/*
 * Callback that receives one RPC response whose payload type is a protobuf Message.
 */
package app.callback;

import com.google.protobuf.Message;

import app.message.fetch.RpcResponse;

public interface ResultCallback<T extends Message> {
    void onResult(RpcResponse<T> response);
}
