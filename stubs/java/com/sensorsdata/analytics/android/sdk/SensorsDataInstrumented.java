/*
 * Stand-in for the Sensors Analytics marker annotation that its bytecode plugin puts on
 * instrumented click handlers (the SDK is not served). Smallest form (issue5) until the owner's.
 */
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface SensorsDataInstrumented {
}
