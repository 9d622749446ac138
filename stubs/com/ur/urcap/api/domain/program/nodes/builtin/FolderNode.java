package com.ur.urcap.api.domain.program.nodes.builtin;

/**
 * Stand-in for the URCap API's Folder program node, with only the members that this bundle implements.
 */
public interface FolderNode {

    FolderNode setName(String name);

    String getName();
}
