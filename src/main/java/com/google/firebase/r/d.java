package com.google.firebase.r;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d implements f {
  private static final ThreadFactory b =
      runnable -> new Thread(runnable, "heartbeat-information-executor");

  private Provider<g> a_4;

  private d(Context context, Set<e> publishers) {
    this(
        new Lazy(() -> g.a(context)),
        publishers,
        new ThreadPoolExecutor(
            0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), b));
  }

  public static Component<f> b() {
    Component.Builder builder = Component.builder(f.class);
    builder.add(Dependency.required(Context.class));
    builder.add(Dependency.setOf(e.class));
    builder.factory(
        container -> {
          return new d(
              container.get(Context.class),
              container.setOf(e.class));
        });
    return builder.build();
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
      Provider<g> heartBeatStorageProvider,
      Set<e> heartBeatPublishers,
      Executor backgroundExecutor) {
    this.a_4 = heartBeatStorageProvider;

  }

}
