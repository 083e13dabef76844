package com.caltevan.myefrt.file.hide.pstr.ui.activities;

/**
 * One app of the more-apps list: its logo's URL and the link that a tap opens.
 */
public class MoreAppData {

    private String logo;
    private String link;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
