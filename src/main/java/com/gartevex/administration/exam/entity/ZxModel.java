/*
 * Describes one news article, filled by Gson from news.json and read back from the database by
 * LitePal.
 */
package com.gartevex.administration.exam.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One news article, stored by LitePal. The content is HTML; img is a path relative to the news
 * host (may be empty).
 */
public class ZxModel extends LitePalSupport {

    /**
     * Filled when LitePal saves or loads the row. There are no setters, so the fields are set only
     * through reflection by Gson and LitePal.
     */
    private int id;

    private String name;

    private String time;

    private String img;

    private String content;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }
}
