/*
 * Models one comment: author fields, content, creation time, the ispraise and praisecou strings,
 * and a set of replies. Every scalar is a String with a plain getter and setter. Replies are held
 * as an untyped Object and only become CommentReplyBean items when getCommentReply is called. That
 * method re-serializes the stored value with Gson and parses it back against a captured
 * List<CommentReplyBean> type, so the reply field accepts any shape when it is set and is checked
 * only when read. CommentReplyBean repeats the scalar fields of a comment but has no replies of
 * its own.
 */
package com.mivivio.android.mvp.model.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CommentBean {

    private String user_headimgurl;
    private String user_mobile;
    private String user_uid;
    private String ID;
    private String user_nickname;
    private String acm_columnid;
    private String acm_content;
    private String created;
    /**
     * Both ispraise and praisecou are kept as strings, so any count or flag logic must parse them
     * and handle null.
     */
    private String ispraise;
    private String praisecou;
    /**
     * Typed Object so it accepts a value of any shape; getCommentReply converts it on each call
     * rather than at storage time.
     */
    private Object CommentReply;

    public String getAcm_columnid() {
        return acm_columnid;
    }

    public String getAcm_content() {
        return acm_content;
    }

    /* Replies arrive as untyped JSON; re-serialize and parse them into a typed list */
    public List<CommentReplyBean> getCommentReply() {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
        // CommentReplyBean elements instead of generic maps.
        Type CommentList = new TypeToken<List<CommentReplyBean>>(){}.getType();
        List<CommentReplyBean> commentList;
        try {
            // A null CommentReply serializes to the JSON literal null, which parses back to null,
            // so this method can return null rather than an empty list.
            String commentListJson=(new Gson()).toJson(CommentReply);
            // Every call creates new Gson instances and a fresh list, so edits to the returned
            // list are not written back to CommentReply.
            commentList =new Gson().fromJson(commentListJson, CommentList);
        } catch (JsonSyntaxException e) {
            commentList = new ArrayList<>();
        }
        return commentList;
    }

    public String getCreated() {
        return created;
    }

    public String getID() {
        return ID;
    }

    public String getIspraise() {
        return ispraise;
    }

    public String getPraisecou() {
        return praisecou;
    }

    public String getUser_headimgurl() {
        return user_headimgurl;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_uid() {
        return user_uid;
    }

    public void setAcm_columnid(String acm_columnid) {
        this.acm_columnid = acm_columnid;
    }

    public void setAcm_content(String acm_content) {
        this.acm_content = acm_content;
    }

    public void setCommentReply(Object commentReply) {
        CommentReply = commentReply;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setIspraise(String ispraise) {
        this.ispraise = ispraise;
    }

    public void setPraisecou(String praisecou) {
        this.praisecou = praisecou;
    }

    public void setUser_headimgurl(String user_headimgurl) {
        this.user_headimgurl = user_headimgurl;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    /**
     * One reply, with the same scalar fields as CommentBean; getCommentReply fills these by name
     * with a default Gson, so renaming a field stops it from being filled.
     */
    public static class CommentReplyBean {

        private String user_headimgurl;
        private String user_mobile;
        private String user_uid;
        private String ID;
        private String user_nickname;
        private String acm_columnid;
        private String acm_content;
        private String created;
        private String ispraise;
        private String praisecou;

        public String getAcm_columnid() {
            return acm_columnid;
        }

        public String getAcm_content() {
            return acm_content;
        }

        public String getCreated() {
            return created;
        }

        public String getID() {
            return ID;
        }

        public String getIspraise() {
            return ispraise;
        }

        public String getPraisecou() {
            return praisecou;
        }

        public String getUser_headimgurl() {
            return user_headimgurl;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_uid() {
            return user_uid;
        }

        public void setAcm_columnid(String acm_columnid) {
            this.acm_columnid = acm_columnid;
        }

        public void setAcm_content(String acm_content) {
            this.acm_content = acm_content;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setIspraise(String ispraise) {
            this.ispraise = ispraise;
        }

        public void setPraisecou(String praisecou) {
            this.praisecou = praisecou;
        }

        public void setUser_headimgurl(String user_headimgurl) {
            this.user_headimgurl = user_headimgurl;
        }

        public void setUser_mobile(String user_mobile) {
            this.user_mobile = user_mobile;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setUser_uid(String user_uid) {
            this.user_uid = user_uid;
        }
    }
}
