/*
 * Gathers the fields for an intervention on an order: member and order ids, reason, contact name
 * and phone, message, pics and a service order id. Every field has its own setter and starts null,
 * so the caller fills only what applies.
 */
package com.syravo.xg.network.models.requests;

public class InterventionRequest {
    String memberId;
    String interventionOrderId;
    String reason;
    String contacts;
    String tel;
    String message;
    String pics;
    String serviceOrderId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setInterventionOrderId(String interventionOrderId) {
        this.interventionOrderId = interventionOrderId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setServiceOrderId(String serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }
}
