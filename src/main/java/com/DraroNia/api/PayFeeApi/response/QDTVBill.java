/*
 * Holds one fee line: an item, a name and an amount, all kept as strings with the amount left
 * unparsed. QDTVResponse keeps an array of these.
 */
package com.DraroNia.api.PayFeeApi.response;

public class QDTVBill {
    private String Feeitem;
    private String Feename;
    private String Payamt;

    public String getFeeitem() {
        return Feeitem;
    }

    public void setFeeitem(String feeitem) {
        Feeitem = feeitem;
    }

    public String getFeename() {
        return Feename;
    }

    public void setFeename(String feename) {
        Feename = feename;
    }

    public String getPayamt() {
        return Payamt;
    }

    public void setPayamt(String payamt) {
        Payamt = payamt;
    }
}
