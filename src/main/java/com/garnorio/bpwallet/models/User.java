/*
 * Holds a user record in a form that Firebase's bean mapping can fill and write, through no-arg
 * constructors and getter and setter pairs. The nested BpCredentional maps the bp_credentional
 * child as its own object. Accessor names decide the stored keys; for example, getBp_credentional
 * maps to the key "bp_credentional".
 */
package com.garnorio.bpwallet.models;

/**
 * A user stored at Users/<userId>; status is "pending", "approved" or "admin", and
 * bp_credentional holds the credentials the admin gives on approval.
 */
public class User {
    private String userId;
    private String userName;
    private String phone;
    private String password;
    private String status;
    /**
     * May be absent; the tests store users without a token, and those users get no push.
     */
    private String fcmToken;
    /**
     * Stays null for a record that has no bp_credentional child.
     */
    private BpCredentional bp_credentional;

    public User() {
        // Required for Firebase
    }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }

    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    public String getFcmToken() { return fcmToken; }
    public void setFcmToken(String fcmToken) { this.fcmToken = fcmToken; }

    public BpCredentional getBp_credentional() { return bp_credentional; }
    public void setBp_credentional(BpCredentional bp_credentional) { this.bp_credentional = bp_credentional; }

    /**
     * Static, so the mapper can create it without an enclosing User instance.
     */
    public static class BpCredentional {
        /**
         * Maps the child key "bpname"; the accessor names must stay in step with the stored key.
         */
        private String bpname;
        private String bgpass;

        public BpCredentional() {
            // Required for Firebase
        }

        public String getBpname() { return bpname; }
        public void setBpname(String bpname) { this.bpname = bpname; }

        public String getBgpass() { return bgpass; }
        public void setBgpass(String bgpass) { this.bgpass = bgpass; }
    }
}
