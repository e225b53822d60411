/*
 * Stand-in for Crashlytics, a crash-report service that no registry here serves: a kit that
 * Fabric.with takes and that reports nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
