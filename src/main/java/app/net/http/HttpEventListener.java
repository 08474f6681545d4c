/*
 * Logs the life cycle of each OkHttp call under the tag httpListener, one line per event with the
 * milliseconds elapsed since the call started. The shared FACTORY numbers the calls, prints each
 * call's id and URL to standard output, and creates one listener per call that holds its start
 * time. Each overridden callback goes to printEvent, either through logEvent or logEventWithInfo
 * or directly. callStart resets the start time, and the request line, DNS results or failure stack
 * traces are added as extra info.
 */
package app.net.http;

import android.util.Log;

import app.util2.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @class HTTP 请求事件监听器
 */
public class HttpEventListener extends EventListener {

    public static final EventListener.Factory FACTORY = new EventListener.Factory() {
        // Shared by all calls; the AtomicLong gives each concurrently created call a distinct id
        // starting at 1.
        public final AtomicLong nextCallId = new AtomicLong(1L);

        @Override
        public EventListener create(Call call) {
            long callId = nextCallId.getAndIncrement();
            // %04d pads ids to four digits, so id 7 prints as 0007.
            System.out.printf("%04d %s%n", callId, call.request().url());
            return new HttpEventListener(callId, System.nanoTime());
        }
    };

    public long startNanos;

    /**
     * callId appears only in the factory's printout; the listener stores just the start time.
     */
    public HttpEventListener(long callId, long callStartNanos) {
        this.startNanos = callStartNanos;
    }

    public final void logEvent(String name) {
        logEventWithInfo(name, "");
    }

    public final void logEventWithInfo(String name, String info) {
        printEvent(name, info);
    }

    public final void printEvent(String eventName, String info) {
        long dt1 = startNanos;
        long dt2 = System.nanoTime();
        // callStart restarts the clock at the current time, so it reports 0ms and later events are
        // measured from it rather than from listener creation.
        if (eventName.equals("callStart")) {
            dt1 = dt2;
            startNanos = dt2;
        }
        // Divides nanoseconds by one million and truncates toward zero; 2,500,000 ns logs as 2ms.
        long spand = (long) (((double) (dt2 - dt1)) / 1000000);
        String str = " " + eventName + "  " + spand + "ms " + info;
        Logger.logWithTag("httpListener", str);
    }

    @Override
    public void callStart(Call call) {
        Request request = call.request();
        String url = request.url().toString();
        String data = request.toString();
        logEventWithInfo("callStart", data);//记录请求接口和参数
    }

    @Override
    public void callEnd(Call call) {
        String data = call.request().toString();
        logEventWithInfo("callEnd", data);//请求结束
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        logEvent("dnsStart");//记录DNS开始
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        // Builds text such as "domain: name InetAddress[a,b]", where the substring drops the comma
        // after the last address. Any exception is swallowed, so a logging error never propagates
        // into the call.
        try {
            String addrString = "domain: " + domainName;
            if (inetAddressList != null && inetAddressList.size() > 0) {
                addrString += " InetAddress[";
                for (InetAddress addr : inetAddressList) {
                    addrString += addr.toString() + ",";
                }
                addrString = addrString.substring(0, addrString.length() - 1);
                addrString += "]";
            }
            logEventWithInfo("dnsEnd", addrString);//记录DNS结束
        } catch (Exception ex) {
            //ignore
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        logEvent("connectStart");//记录连接开始
    }

    @Override
    public void secureConnectStart(Call call) {
        logEvent("secureConnectStart");//安全连接开始
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        logEvent("secureConnectEnd");//安全连接结束
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        logEvent("connectEnd");//记录连接结束
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        String errMsg = "";
        if (ioe != null) {
            // The info combines the exception message and its full stack trace; a null exception
            // leaves it empty.
            errMsg = ioe.getMessage() + " " + Log.getStackTraceString(ioe);
        }
        printEvent("connectFailed", errMsg);//连接失败
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        logEvent("connectionAcquired");//记录连接被拿出来使用了
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        logEvent("connectionReleased");//记录释放连接.
    }

    @Override
    public void requestHeadersStart(Call call) {
        logEvent("requestHeadersStart");//请求头开始
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        logEvent("requestHeadersEnd");//请求头结束
    }

    @Override
    public void requestBodyStart(Call call) {
        logEvent("requestBodyStart");//请求体开始
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        logEvent("requestBodyEnd");//请求体结束.
    }

    @Override
    public void responseHeadersStart(Call call) {
        logEvent("responseHeadersStart");//返回头开始
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        logEvent("responseHeadersEnd");//返回头结束
    }

    @Override
    public void responseBodyStart(Call call) {
        logEvent("responseBodyStart");//返回数据开始
    }

    @Override
    public void responseBodyEnd(Call call, long bytesRead) {
        logEvent("responseBodyEnd");  //返回数据结束
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        String errMsg = "";
        if (ioe != null) {
            errMsg = ioe.getMessage() + " " + Log.getStackTraceString(ioe);
        }
        // The request line and the error are joined by a newline, so this log entry spans several
        // lines.
        String data = call.request().toString() + "\n" + errMsg;
        printEvent("callFailed", data);//记录网络请求失败
    }

}
