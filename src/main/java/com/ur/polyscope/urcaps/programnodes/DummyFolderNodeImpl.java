/*
 * Implements FolderNode holding no state: setName ignores the given name, and both methods return
 * null.
 */
package com.ur.polyscope.urcaps.programnodes;

import com.ur.urcap.api.domain.program.nodes.builtin.FolderNode;

public class DummyFolderNodeImpl implements FolderNode {
    @Override
    public FolderNode setName(String newName) {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }
}
