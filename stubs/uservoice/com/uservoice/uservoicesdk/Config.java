// Stands in for the UserVoice SDK's Config (not served): the feedback site and its forum.
package com.uservoice.uservoicesdk;

public class Config {
    private final String site;
    private int forumId;

    public Config(String site) {
        this.site = site;
    }

    public String getSite() {
        return site;
    }

    public int getForumId() {
        return forumId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }
}
