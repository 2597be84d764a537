package org.fenrevio.shruti.intro;

/**
 * The hook IntroActivity calls once it has set up its pages (IntroActivity.onCreate). Written from
 * that one caller: nothing else in the project refers to it, so it only records the event in the
 * log.
 */
final class IntroLifecycle {
    private IntroLifecycle() {
    }

    static void onIntroCreated() {
        timber.log.Timber.i("Intro created");
    }
}
