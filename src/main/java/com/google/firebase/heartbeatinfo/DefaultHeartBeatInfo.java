/*
 * Decides which heartbeat to report for an SDK by asking storage whether an SDK-specific heartbeat
 * and a global heartbeat are due at the current time. component() declares a required Context and
 * a set of HeartBeatConsumer, and its factory calls the private constructor. That constructor
 * wraps the storage lookup in a Lazy, so HeartBeatInfoStorage.getInstance runs only when
 * getHeartBeatCode first needs it.
 */
package com.google.firebase.heartbeatinfo;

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

public class DefaultHeartBeatInfo implements HeartBeatInfo {
  /**
   * Gives the executor's worker thread a fixed name so it can be recognised in thread dumps.
   */
  private static final ThreadFactory THREAD_FACTORY =
      runnable -> new Thread(runnable, "heartbeat-information-executor");

  private Provider<HeartBeatInfoStorage> storageProvider;

  private DefaultHeartBeatInfo(Context context, Set<HeartBeatConsumer> publishers) {
    // The executor keeps no core threads and at most one worker, which ends after 30 idle seconds;
    // queued tasks have no limit.
    this(
        new Lazy(() -> HeartBeatInfoStorage.getInstance(context)),
        publishers,
        new ThreadPoolExecutor(
            0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), THREAD_FACTORY));
  }

  public static Component<HeartBeatInfo> component() {
    Component.Builder builder = Component.builder(HeartBeatInfo.class);
    builder.add(Dependency.required(Context.class));
    builder.add(Dependency.setOf(HeartBeatConsumer.class));
    builder.factory(
        container -> {
          return new DefaultHeartBeatInfo(
              container.get(Context.class),
              container.setOf(HeartBeatConsumer.class));
        });
    return builder.build();
  }

  @Override
  public HeartBeat getHeartBeatCode(String sdkName) {
    long millis = System.currentTimeMillis();
    // Both checks use the same timestamp so they judge the same moment; storage decides whether
    // each is due, and this method only combines the answers.
    boolean triggerSdkHeartBeat = storageProvider.get().shouldSendSdkHeartBeat(sdkName, millis);
    boolean triggerGlobalHeartBeat = storageProvider.get().shouldSendGlobalHeartBeat(millis);
    // For example, SDK due and global not due gives SDK; both due gives COMBINED; neither due
    // gives NONE.
    if (triggerSdkHeartBeat && triggerGlobalHeartBeat) {
      return HeartBeat.COMBINED;
    } else if (triggerGlobalHeartBeat) {
      return HeartBeat.GLOBAL;
    } else if (triggerSdkHeartBeat) {
      return HeartBeat.SDK;
    } else {
      return HeartBeat.NONE;
    }
  }

  /**
   * Takes the storage provider ready made, so the storage can be supplied directly; only that
   * provider is kept in a field.
   */
  DefaultHeartBeatInfo(
      Provider<HeartBeatInfoStorage> heartBeatStorageProvider,
      Set<HeartBeatConsumer> heartBeatPublishers,
      Executor backgroundExecutor) {
    this.storageProvider = heartBeatStorageProvider;

  }

}
