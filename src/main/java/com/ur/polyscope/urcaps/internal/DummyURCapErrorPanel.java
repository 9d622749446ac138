/*
 * Empty error panel whose setters discard their arguments, so it never shows metadata or a trace.
 */
package com.ur.polyscope.urcaps.internal;

import com.ur.polyscope.urcaps.URCapErrorPanel;

public class DummyURCapErrorPanel extends URCapErrorPanel{
    
    public DummyURCapErrorPanel(){
        
    }
    
    @Override
    public void setMetadataFromClass(Class clazz) {
        // nop
    }

    @Override
    public void setStackTrace(String stackTrace) {
        // nop
    }

}
