/*
 * Holds one bill entry made of twelve String fields with upper-case names, and PowerResponse keeps
 * an array of these. It parses nothing, so any value holding a number stays as text for the caller
 * to convert.
 */
package com.DraroNia.api.PayFeeApi.response;

public class PowerBill {
    /**
     * Fields are upper case while setter parameters start lower case, such as pNBR. JavaBeans
     * introspection derives the property name from the accessor, and because the first two letters
     * after get are upper case, getPNBR yields the property PNBR unchanged.
     */
    private String PNBR;
    private String PDTA;
    private String MNBR;
    private String WNBR;
    private String USNM;
    private String USAD;
    private String PWNO;
    private String PSNO;
    private String PPNO;
    private String USNO;
    private String NOSA;
    private String SSMN;

    /**
     * Each getter returns its field directly and each setter overwrites it without checks, so null
     * or empty strings pass through unchanged.
     */
    public String getPNBR() {
        return PNBR;
    }

    public void setPNBR(String pNBR) {
        PNBR = pNBR;
    }

    public String getPDTA() {
        return PDTA;
    }

    public void setPDTA(String pDTA) {
        PDTA = pDTA;
    }

    public String getMNBR() {
        return MNBR;
    }

    public void setMNBR(String mNBR) {
        MNBR = mNBR;
    }

    public String getWNBR() {
        return WNBR;
    }

    public void setWNBR(String wNBR) {
        WNBR = wNBR;
    }

    public String getUSNM() {
        return USNM;
    }

    public void setUSNM(String uSNM) {
        USNM = uSNM;
    }

    public String getUSAD() {
        return USAD;
    }

    public void setUSAD(String uSAD) {
        USAD = uSAD;
    }

    public String getPWNO() {
        return PWNO;
    }

    public void setPWNO(String pWNO) {
        PWNO = pWNO;
    }

    public String getPSNO() {
        return PSNO;
    }

    public void setPSNO(String pSNO) {
        PSNO = pSNO;
    }

    public String getPPNO() {
        return PPNO;
    }

    public void setPPNO(String pPNO) {
        PPNO = pPNO;
    }

    public String getUSNO() {
        return USNO;
    }

    public void setUSNO(String uSNO) {
        USNO = uSNO;
    }

    public String getNOSA() {
        return NOSA;
    }

    public void setNOSA(String nOSA) {
        NOSA = nOSA;
    }

    public String getSSMN() {
        return SSMN;
    }

    public void setSSMN(String sSMN) {
        SSMN = sSMN;
    }
}
