/*
 * No-op error handler: handled errors are discarded, hasError always returns false, and clearError
 * does nothing.
 */
package com.ur.polyscope.urcaps.internal;

import com.ur.polyscope.urcaps.URCapErrorHandler;
import com.ur.polyscope.urcaps.URCapErrorPanel;

public class DummyURCapErrorHandler implements URCapErrorHandler{

    @Override
    public URCapErrorPanel getErrorPanel() {
        // Each call creates a new, empty panel.
        return new DummyURCapErrorPanel();
    }

    @Override
    public void handle(Throwable e) {
        // nop
    }

    @Override
    public boolean hasError() {
        return false;
    }
    
    @Override
    public void clearError(){
        // nop
    }
    
}
