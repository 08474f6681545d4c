/*
 * Declares the call that handles one dialog's fetched messages, given the request, referenced
 * messages, metric record and the dialog's log tag.
 */
package app.message.fetch;

import com.yy.imm.monitor.MsgMonitor.GetMsgRecord;

import app.intercept.RequestFactory;

import java.util.List;
import java.util.Map;

import org.telegram.xlnet.XLRpcStructure;

public interface MessageHandler {

    void handle(long dialogId, RequestFactory.Request reqMsg, Map<String, XLRpcStructure.ReferenceDialogMessage> referenceMsgMap, List<XLRpcStructure.DialogMessage> messages, GetMsgRecord metricRecord, String logTag);
}
