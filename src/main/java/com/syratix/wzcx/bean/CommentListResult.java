/*
 * Wraps one list of comments; each entry carries its author's name and head image, the text, its
 * time, a like count and the current user's liked flag.
 */
package com.syratix.wzcx.bean;

import java.util.List;

/**
 * One page of an article's comments.
 */
public class CommentListResult {
    private List<NewsComment> list;

    public List<NewsComment> getList() {
        return list;
    }

    public static class NewsComment {
        private String id;
        private String userName;
        private String headImg;
        private String content;
        private String dateTime;
        /**
         * The only field with a setter, so a shown comment's count can change after a like without
         * reloading.
         */
        private int like;
        /** 1 when this user has liked it. */
        private int check;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getContent() {
            return content;
        }

        public String getDateTime() {
            return dateTime;
        }

        public int getLike() {
            return like;
        }

        /**
         * Changes only the count; check has no setter, so the liked flag stays as loaded.
         */
        public void setLike(int like) {
            this.like = like;
        }

        public int getCheck() {
            return check;
        }
    }
}
