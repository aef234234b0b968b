package com.garnorio.bpwallet.models;

/**
 * The admin's settings node "AdminActions"; its "account" child is read by path, not mapped here.
 */
public class AdminActions {
    private String websiteLink;
    private String videoLink;
    private String whatsappLink;
    private String fcmToken;

    /**
     * Firebase needs the no-argument constructor and setters; field names must equal the child
     * keys, e.g. "videoLink".
     */
    public AdminActions() {
        // Required for Firebase
    }

    public String getWebsiteLink() { return websiteLink; }
    public void setWebsiteLink(String websiteLink) { this.websiteLink = websiteLink; }

    public String getVideoLink() { return videoLink; }
    public void setVideoLink(String videoLink) { this.videoLink = videoLink; }

    public String getWhatsappLink() { return whatsappLink; }
    public void setWhatsappLink(String whatsappLink) { this.whatsappLink = whatsappLink; }

    public String getFcmToken() { return fcmToken; }
    public void setFcmToken(String fcmToken) { this.fcmToken = fcmToken; }
}
