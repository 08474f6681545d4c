/*
 * Resolves host names through the system resolver and keeps each answer per host with the time it
 * was fetched, reusing it until it is older than TTL_MILLIS. A failing system lookup throws before
 * anything is stored, so failures are not cached and the next call retries.
 */
package app.net.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

/**
 * Keeps each host's addresses for a minute, so the calls of one screen resolve a host once.
 */
public class CachedDns implements Dns {
    public static final long TTL_MILLIS = 60_000L;

    private final ConcurrentHashMap<String, Entry> cache = new ConcurrentHashMap<>();

    private static class Entry {
        final List<InetAddress> addresses;
        final long time;

        Entry(List<InetAddress> addresses, long time) {
            this.addresses = addresses;
            this.time = time;
        }
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        long now = System.currentTimeMillis();
        Entry entry = cache.get(hostname);
        // The age test is strictly greater, so an entry 60000 ms old is still served and one 60001
        // ms old is fetched again.
        if (entry == null || now - entry.time > TTL_MILLIS) {
            entry = new Entry(Dns.SYSTEM.lookup(hostname), now);
            cache.put(hostname, entry);
        }
        return entry.addresses;
    }
}
