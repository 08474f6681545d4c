package app.net.http;

import android.util.Log;

import app.util2.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import k.a0;
import k.b0;
import k.d0;
import k.e_2;
import k.j_2;
import k.r;
import k.t;

/**
 * @class HTTP 请求事件监听器
 */
public class HttpEventListener extends r {

    /**
     * Each call gets its own listener. Ids are sequential from 1 and printed zero-padded to four
     * digits, e.g. 7 prints as 0007.
     */
    public static final r.c FACTORY = new r.c() {
        public final AtomicLong nextCallId = new AtomicLong(1L);

        @Override
        public r a(e_2 call) {
            long callId = nextCallId.getAndIncrement();
            System.out.printf("%04d %s%n", callId, call.request().j());
            // The start time taken here is replaced when callStart is logged.
            return new HttpEventListener(callId, System.nanoTime());
        }
    };

    public long startNanos;

    public HttpEventListener(long callId, long callStartNanos) {
        this.startNanos = callStartNanos;
    }

    public final void logEvent(String name) {
        logEventWithInfo(name, "");
    }

    public final void logEventWithInfo(String name, String info) {
        printEvent(name, info);
    }

    /**
     * Logs whole milliseconds since startNanos, truncated; e.g. 2,500,000 ns logs 2ms. callStart
     * resets the base to now, so it always logs 0ms and later events are timed from it.
     */
    public final void printEvent(String eventName, String info) {
        long dt1 = startNanos;
        long dt2 = System.nanoTime();
        if (eventName.equals("callStart")) {
            dt1 = dt2;
            startNanos = dt2;
        }
        long spand = (long) (((double) (dt2 - dt1)) / 1000000);
        String str = " " + eventName + "  " + spand + "ms " + info;
        Logger.logWithTag("httpListener", str);
    }

    @Override
    public void e(e_2 call) {
        b0 request = call.request();
        String url = request.j();
        String data = request.toString();
        logEventWithInfo("callStart", data);//记录请求接口和参数
    }

    @Override
    public void c(e_2 call) {
        String data = call.request().toString();
        logEventWithInfo("callEnd", data);//请求结束
    }

    @Override
    public void m(e_2 call, String domainName) {
        logEvent("dnsStart");//记录DNS开始
    }

    @Override
    public void l(e_2 call, String domainName, List<InetAddress> inetAddressList) {
        // Formatting errors are swallowed so logging never interferes with the call.
        try {
            String addrString = "domain: " + domainName;
            if (inetAddressList != null && inetAddressList.size() > 0) {
                addrString += " InetAddress[";
                for (InetAddress addr : inetAddressList) {
                    addrString += addr.toString() + ",";
                }
                // Drops the comma left after the last address. This runs only when the list is
                // non-empty, so the bracket text is always there.
                addrString = addrString.substring(0, addrString.length() - 1);
                addrString += "]";
            }
            logEventWithInfo("dnsEnd", addrString);//记录DNS结束
        } catch (Exception ex) {
            //ignore
        }
    }

    @Override
    public void i(e_2 call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        logEvent("connectStart");//记录连接开始
    }

    @Override
    public void B(e_2 call) {
        logEvent("secureConnectStart");//安全连接开始
    }

    @Override
    public void A(e_2 call, t handshake) {
        logEvent("secureConnectEnd");//安全连接结束
    }

    @Override
    public void g(e_2 call, InetSocketAddress inetSocketAddress, Proxy proxy, a0 protocol) {
        logEvent("connectEnd");//记录连接结束
    }

    @Override
    public void h(e_2 call, InetSocketAddress inetSocketAddress, Proxy proxy, a0 protocol, IOException ioe) {
        // A null exception is logged with an empty message.
        String errMsg = "";
        if (ioe != null) {
            errMsg = ioe.getMessage() + " " + Log.getStackTraceString(ioe);
        }
        printEvent("connectFailed", errMsg);//连接失败
    }

    @Override
    public void j(e_2 call, j_2 connection) {
        logEvent("connectionAcquired");//记录连接被拿出来使用了
    }

    @Override
    public void k(e_2 call, j_2 connection) {
        logEvent("connectionReleased");//记录释放连接.
    }

    @Override
    public void t(e_2 call) {
        logEvent("requestHeadersStart");//请求头开始
    }

    @Override
    public void s(e_2 call, b0 request) {
        logEvent("requestHeadersEnd");//请求头结束
    }

    @Override
    public void q(e_2 call) {
        logEvent("requestBodyStart");//请求体开始
    }

    @Override
    public void p(e_2 call, long byteCount) {
        logEvent("requestBodyEnd");//请求体结束.
    }

    @Override
    public void y(e_2 call) {
        logEvent("responseHeadersStart");//返回头开始
    }

    @Override
    public void x(e_2 call, d0 response) {
        logEvent("responseHeadersEnd");//返回头结束
    }

    @Override
    public void v(e_2 call) {
        logEvent("responseBodyStart");//返回数据开始
    }

    @Override
    public void u(e_2 call, long bytesRead) {
        logEvent("responseBodyEnd");  //返回数据结束
    }

    @Override
    public void d(e_2 call, IOException ioe) {
        String errMsg = "";
        if (ioe != null) {
            errMsg = ioe.getMessage() + " " + Log.getStackTraceString(ioe);
        }
        // The request summary and the error text are joined by a newline.
        String data = call.request().toString() + "\n" + errMsg;
        printEvent("callFailed", data);//记录网络请求失败
    }

}
