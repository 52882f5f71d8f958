package com.google.firebase.r;

import android.content.Context;

import com.google.firebase.components.n;
import com.google.firebase.components.u;
import com.google.firebase.components.z;
import com.google.firebase.s.b;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d implements f {
  private static final ThreadFactory b =
      runnable -> new Thread(runnable, "heartbeat-information-executor");

  private b<g> a_4;

  private d(Context context, Set<e> publishers) {
    this(
        new z(() -> g.a(context)),
        publishers,
        new ThreadPoolExecutor(
            0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), b));
  }

  public static n<f> b() {
    n.b builder = n.a(f.class);
    builder.b(u.j(Context.class));
    builder.b(u.k(e.class));
    builder.f(
        container -> {
          return new d(
              container.a(Context.class),
              container.d(e.class));
        });
    return builder.d();
  }

  @Override
  public f.a a(String sdkName) {
    long millis = System.currentTimeMillis();
    boolean triggerSdkHeartBeat = a_4.get().d(sdkName, millis);
    boolean triggerGlobalHeartBeat = a_4.get().c(millis);
    if (triggerSdkHeartBeat && triggerGlobalHeartBeat) {
      return f.a.COMBINED;
    } else if (triggerGlobalHeartBeat) {
      return f.a.GLOBAL;
    } else if (triggerSdkHeartBeat) {
      return f.a.SDK;
    } else {
      return f.a.NONE;
    }
  }

  d(
      b<g> heartBeatStorageProvider,
      Set<e> heartBeatPublishers,
      Executor backgroundExecutor) {
    this.a_4 = heartBeatStorageProvider;

  }

}
