package com.ur.polyscope.urcaps;

/**
 * Handles error messages for URCap development.
 *
 */
public interface URCapErrorHandler {

    /**
     * @return the panel showing the handled errors
     */
    URCapErrorPanel getErrorPanel();
    
    /**
     * Stores the throwable for further inspection through getErrorPanel().
     * 
     * @param e The Throwable to be inspected
     */
    void handle(Throwable e);
    
    /**
     * Checks whether the ErrorHandler has caught an error or not.
     * @return true if an error has been caught
     */
    boolean hasError();
    
    /**
     * Clears the current error.
     */
    void clearError();
    
    
}
