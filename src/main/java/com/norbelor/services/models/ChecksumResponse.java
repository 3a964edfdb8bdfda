/*
 * Reply of generateChecksum, holding the order id, checksum hash and status as Strings; the
 * upper-case field names are kept as they stand.
 */
package com.norbelor.services.models;

public class ChecksumResponse {

    private String ORDER_ID;

    private String CHECKSUMHASH;

    private String status;

    public String getCHECKSUMHASH() {
        return CHECKSUMHASH;
    }

    public void setCHECKSUMHASH(String CHECKSUMHASH) {
        this.CHECKSUMHASH = CHECKSUMHASH;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
