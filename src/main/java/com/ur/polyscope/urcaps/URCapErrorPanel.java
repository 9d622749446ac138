package com.ur.polyscope.urcaps;

import javax.swing.JPanel;

/**
 * Panel for showing the stack trace and origin of an error produced by a CAP
 *
 */
public abstract class URCapErrorPanel extends JPanel{
    
    /**
     * Method to set where the error and stacktrace came from
     */
    public abstract void setMetadataFromClass(Class clazz);
    
    /**
     * Method to set error stack trace
     */
    public abstract void setStackTrace(String stackTrace);
    
}
