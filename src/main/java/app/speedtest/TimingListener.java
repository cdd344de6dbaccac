/*
 * Records OkHttp call events as System.nanoTime() stamps in the AtomicLong holders that the
 * latency probe creates for each hop. Each callback overwrites its holder, so a repeated event
 * keeps its last time. An event that never fires leaves 0, which the probe's elapsedMillis treats
 * as missing.
 */
package app.speedtest;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;

class TimingListener extends EventListener {

    final SpeedTest speedTest;
    final AtomicLong callStart;
    final AtomicLong dnsStart;
    final AtomicLong dnsEnd;
    final AtomicLong connectStart;
    final AtomicLong secureConnectStart;
    final AtomicLong secureConnectEnd;
    final AtomicLong connectEnd;
    final AtomicLong requestStart;
    final AtomicLong responseStart;
    final AtomicLong callEnd;

    TimingListener(
            final SpeedTest speedTest,
            final AtomicLong callStart,
            final AtomicLong dnsStart,
            final AtomicLong dnsEnd,
            final AtomicLong connectStart,
            final AtomicLong secureConnectStart,
            final AtomicLong secureConnectEnd,
            final AtomicLong connectEnd,
            final AtomicLong requestStart,
            final AtomicLong responseStart,
            final AtomicLong callEnd
    ) {
        this.speedTest = speedTest;
        this.callStart = callStart;
        this.dnsStart = dnsStart;
        this.dnsEnd = dnsEnd;
        this.connectStart = connectStart;
        this.secureConnectStart = secureConnectStart;
        this.secureConnectEnd = secureConnectEnd;
        this.connectEnd = connectEnd;
        this.requestStart = requestStart;
        this.responseStart = responseStart;
        this.callEnd = callEnd;
    }

    @Override
    public void secureConnectEnd(Call eventCall, Handshake handshake) {
        secureConnectEnd.set(System.nanoTime());
    }

    @Override
    public void secureConnectStart(Call eventCall) {
        secureConnectStart.set(System.nanoTime());
    }

    @Override
    public void callEnd(Call eventCall) {
        callEnd.set(System.nanoTime());
    }

    @Override
    public void callFailed(Call eventCall, IOException ioe) {
        callEnd.set(System.nanoTime());
    }

    @Override
    public void callStart(Call eventCall) {
        callStart.set(System.nanoTime());
    }

    @Override
    public void connectEnd(
            Call eventCall,
            InetSocketAddress inetSocketAddress,
            Proxy proxy,
            Protocol protocol
    ) {
        connectEnd.set(System.nanoTime());
    }

    @Override
    public void connectStart(Call eventCall, InetSocketAddress inetSocketAddress, Proxy proxy) {
        connectStart.set(System.nanoTime());
    }

    @Override
    public void dnsEnd(Call eventCall, String domainName, List<InetAddress> inetAddressList) {
        dnsEnd.set(System.nanoTime());
    }

    @Override
    public void dnsStart(Call eventCall, String domainName) {
        dnsStart.set(System.nanoTime());
    }

    @Override
    public void requestHeadersEnd(Call eventCall, Request request) {
        requestStart.set(System.nanoTime());
    }

    @Override
    public void responseHeadersStart(Call eventCall) {
        responseStart.set(System.nanoTime());
    }
}
