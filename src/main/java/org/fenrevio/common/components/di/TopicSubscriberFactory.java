/*
 * Builds a TopicSubscriber for the graph from a Context, a FirebaseMessaging and three Integer
 * values. get() resolves the five providers left to right in field order, unboxes the Integers and
 * passes everything by position to the static provideNotification. That method calls the service
 * module and refuses a null result.
 */
package org.fenrevio.common.components.di;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import org.fenrevio.common.components.notification.TopicSubscriber;

/**
 * Builds a TopicSubscriber from a Context, a FirebaseMessaging and three ints via
 * ServiceModule.provideNotifier.
 */
public final class TopicSubscriberFactory implements dagger.internal.Factory<TopicSubscriber> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<FirebaseMessaging> messagingProvider;

  /**
   * The three int providers share one type, so constructor position alone decides which value
   * lands in which parameter, and swapping two still compiles.
   */
  private final javax.inject.Provider<Integer> firstIntProvider;

  private final javax.inject.Provider<Integer> secondIntProvider;

  private final javax.inject.Provider<Integer> thirdIntProvider;

  public TopicSubscriberFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FirebaseMessaging> messagingProvider, javax.inject.Provider<Integer> firstIntProvider,
      javax.inject.Provider<Integer> secondIntProvider, javax.inject.Provider<Integer> thirdIntProvider) {
    this.contextProvider = contextProvider;
    this.messagingProvider = messagingProvider;
    this.firstIntProvider = firstIntProvider;
    this.secondIntProvider = secondIntProvider;
    this.thirdIntProvider = thirdIntProvider;
  }

  @Override
  public TopicSubscriber get() {
    // Each Integer is auto-unboxed to int for provideNotification, so a provider that returns null
    // throws a NullPointerException before the service module is reached.
    return provideNotification(contextProvider.get(), messagingProvider.get(), firstIntProvider.get(), secondIntProvider.get(), thirdIntProvider.get());
  }

  public static TopicSubscriberFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FirebaseMessaging> messagingProvider, javax.inject.Provider<Integer> firstIntProvider,
      javax.inject.Provider<Integer> secondIntProvider, javax.inject.Provider<Integer> thirdIntProvider) {
    return new TopicSubscriberFactory(contextProvider, messagingProvider, firstIntProvider, secondIntProvider, thirdIntProvider);
  }

  /**
   * Because it takes int rather than Integer, this method never receives a null number.
   */
  public static TopicSubscriber provideNotification(Context context, FirebaseMessaging messaging,
      int firstInt, int secondInt, int thirdInt) {
    TopicSubscriber subscriber = ServiceModule.Companion.provideNotifier(context, messaging, firstInt, secondInt, thirdInt);
    dagger.internal.Preconditions.checkNotNullFromProvides(subscriber);
    return subscriber;
  }
}
