/*
 * Test helpers for work that finishes off the main thread. until polls a condition, running the
 * main looper between polls and sleeping 20 ms so other threads can post. It fails after 15
 * seconds. freshEventBus drops the shared default EventBus so the next getDefault() builds a new
 * one.
 */
package com.gartevex.administration.exam;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Test helper: work on other threads (HTTP calls, database loads) posts its answer to the main
 * looper, so tests run the looper until what they wait for holds.
 */
public final class Waits {
    private Waits() {
    }

    public static void until(BooleanSupplier condition) {
        // The deadline is measured by the wall clock. It is only checked when the condition is
        // false, so a condition already true returns at once.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Posted answers run first, then the sleep gives the background threads time to post
            // more.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever the condition's last step posted. Because of this, until(() -> true)
        // simply drains the looper once.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Robolectric keeps static state between tests: screens of earlier tests, never destroyed,
     * would still be registered on EventBus's default instance and take its events.
     */
    public static void freshEventBus() throws ReflectiveOperationException {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        // The private static field is cleared, so EventBus.getDefault() creates a fresh instance
        // on its next call.
        instance.set(null, null);
    }
}
