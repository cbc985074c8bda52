/*
 * Holds the invite sharing addresses as public fields, also reachable through getter and setter
 * pairs. The four-argument constructor sets every field, and the empty one leaves them all null.
 */
package com.jalterel.browser.model.init;

public class InviteSettingEntity {
    /**
     * Boxed Long, so an id never assigned stays null rather than 0.
     */
    public Long _id;
    public String invitepicturetempleturl;
    public String facetofaceinviteurl;
    public String pictureinviteurl;

    /**
     * Argument order matches field order: id, picture template address, face-to-face address,
     * picture invite address; the last three are all strings and easy to swap.
     */
    public InviteSettingEntity(Long _id, String invitepicturetempleturl, String facetofaceinviteurl, String pictureinviteurl) {
        this._id = _id;
        this.invitepicturetempleturl = invitepicturetempleturl;
        this.facetofaceinviteurl = facetofaceinviteurl;
        this.pictureinviteurl = pictureinviteurl;
    }

    public InviteSettingEntity() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getInvitepicturetempleturl() {
        return invitepicturetempleturl;
    }

    public void setInvitepicturetempleturl(String invitepicturetempleturl) {
        this.invitepicturetempleturl = invitepicturetempleturl;
    }

    public String getFacetofaceinviteurl() {
        return facetofaceinviteurl;
    }

    public void setFacetofaceinviteurl(String facetofaceinviteurl) {
        this.facetofaceinviteurl = facetofaceinviteurl;
    }

    public String getPictureinviteurl() {
        return pictureinviteurl;
    }

    public void setPictureinviteurl(String pictureinviteurl) {
        this.pictureinviteurl = pictureinviteurl;
    }
}
