package com.ur.polyscope.urcaps;

/**
 * Interface with some methods to help process exceptions in devices.
 */
public interface ExceptionHandling {

    /**
     * Should be used when the device has a callback.
     * 
     * @param e The Exception/Throwable.
     * @param javaFrameworkExitPoint The element of the callback.
     *             This parameter can be Null.
     * @return Returns a string with the stack trace.
     */
    public String getStackTraceOutsidePolyScope(Throwable e, StackTraceElement javaFrameworkExitPoint);
    
    /**
     * Builds a stack trace string for the given throwable.
     * 
     * @param e The exception to get the trace from
     * @return a string with useful information
     */
    public String getStackTraceOutsidePolyScope(Throwable e);

}
