/*
 * Implements CommentNode with no stored state: setComment discards its argument and getComment
 * returns null.
 */
package com.ur.polyscope.urcaps.programnodes;

import com.ur.urcap.api.domain.program.nodes.builtin.CommentNode;

public class DummyCommentNodeImpl implements CommentNode {


    @Override
    public CommentNode setComment(String newComment) {
        return null;
    }

    @Override
    public String getComment() {
        return null;
    }
}
