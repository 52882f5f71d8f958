// Stand-in for Volley's Cache: its Entry is what a parsed response would be cached with (no cache here).
package com.android.volley;

public interface Cache {
    class Entry {
    }
}
