/*
 * Fallback ExceptionHandling that prints the trace to standard error and returns a fixed warning
 * in place of a formatted trace.
 */
package com.ur.polyscope.urcaps.internal;

import com.ur.polyscope.urcaps.ExceptionHandling;

public class DummyExceptionHandling implements ExceptionHandling{

    @Override
    public String getStackTraceOutsidePolyScope(Throwable e) {
        e.printStackTrace();
        return "WARNING: Implementation not bound, printed original stacktrace above";
    }

    @Override
    public String getStackTraceOutsidePolyScope(Throwable e, StackTraceElement javaFrameworkExitPoint) {
        // The exit point is ignored; both overloads behave the same way.
        return getStackTraceOutsidePolyScope(e);
    }

}
