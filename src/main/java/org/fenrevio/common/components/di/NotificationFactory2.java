package org.fenrevio.common.components.di;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import org.fenrevio.common.components.notification.TopicSubscriber;

/**
 * Builds a TopicSubscriber from a Context, a FirebaseMessaging and three ints via
 * ServiceModule.provideNotification.
 */
public final class NotificationFactory2 implements d.b.c_2<TopicSubscriber> {
  private final h.a.a_2<Context> contextProvider;

  private final h.a.a_2<FirebaseMessaging> messagingProvider;

  private final h.a.a_2<Integer> firstIntProvider;

  private final h.a.a_2<Integer> secondIntProvider;

  private final h.a.a_2<Integer> thirdIntProvider;

  public NotificationFactory2(h.a.a_2<Context> contextProvider,
      h.a.a_2<FirebaseMessaging> messagingProvider, h.a.a_2<Integer> firstIntProvider,
      h.a.a_2<Integer> secondIntProvider, h.a.a_2<Integer> thirdIntProvider) {
    this.contextProvider = contextProvider;
    this.messagingProvider = messagingProvider;
    this.firstIntProvider = firstIntProvider;
    this.secondIntProvider = secondIntProvider;
    this.thirdIntProvider = thirdIntProvider;
  }

  @Override
  public TopicSubscriber get() {
    // The three Integer providers are unboxed to int here, so a null from any of them throws
    // NullPointerException before the module is reached. Their meaning is set by position only, so
    // a swapped order still compiles.
    return provideNotification(contextProvider.get(), messagingProvider.get(), firstIntProvider.get(), secondIntProvider.get(), thirdIntProvider.get());
  }

  public static NotificationFactory2 create(h.a.a_2<Context> contextProvider,
      h.a.a_2<FirebaseMessaging> messagingProvider, h.a.a_2<Integer> firstIntProvider,
      h.a.a_2<Integer> secondIntProvider, h.a.a_2<Integer> thirdIntProvider) {
    return new NotificationFactory2(contextProvider, messagingProvider, firstIntProvider, secondIntProvider, thirdIntProvider);
  }

  public static TopicSubscriber provideNotification(Context context, FirebaseMessaging messaging,
      int firstInt, int secondInt, int thirdInt) {
    TopicSubscriber subscriber = ServiceModule.INSTANCE.provideNotification(context, messaging, firstInt, secondInt, thirdInt);
    d.b.f_2.e(subscriber);
    return subscriber;
  }
}
