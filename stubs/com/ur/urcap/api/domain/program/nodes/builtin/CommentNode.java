package com.ur.urcap.api.domain.program.nodes.builtin;

/**
 * Stand-in for the URCap API's Comment program node, with only the members that this bundle implements.
 */
public interface CommentNode {

    CommentNode setComment(String comment);

    String getComment();
}
