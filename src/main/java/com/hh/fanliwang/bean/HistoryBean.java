package com.hh.fanliwang.bean;

/**
 * A word the user searched for, kept in the search history table (HistoryBeanDao).
 */
public class HistoryBean {
    private Long id;
    private String word;

    public HistoryBean(Long id, String word) {
        this.id = id;
        this.word = word;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
