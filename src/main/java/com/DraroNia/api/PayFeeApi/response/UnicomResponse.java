/*
 * Adds, on top of the inherited status fields, upper-case fields for ITEMNO, PREFLAG with its
 * PREFLAG_CN companion, three double amounts, customer fields, DESC and a record count, plus an
 * array of UnicomBill periods.
 */
package com.DraroNia.api.PayFeeApi.response;

public class UnicomResponse extends ClassResponse {
    /**
     * All field names are upper case, so bean introspection keeps them as written: getITEMNO gives
     * the property ITEMNO because its first two letters are upper case, and getPREFLAG_CN likewise
     * gives PREFLAG_CN.
     */
    private String ITEMNO;
    private String PREFLAG;
    private String PREFLAG_CN;
    /**
     * PAYNUM, CUSSUM and CHARGE are doubles that default to 0.0, while the per-period figures in
     * UnicomBill are strings, so comparing the two needs parsing first.
     */
    private double PAYNUM;
    private String CUSNO;
    private String DBH;
    private String CUSNAME;
    private double CUSSUM;
    private double CHARGE;
    private String DESC;
    /**
     * RecordCount is an int held apart from the array, and nothing here sets it from
     * unicomBill.length. A loop bounded by RecordCount instead of the array length depends on
     * whoever filled both keeping them equal.
     */
    private int RecordCount;
    /**
     * The array is stored and returned by reference and is null until set.
     */
    private UnicomBill[] unicomBill;

    public String getITEMNO() {
        return ITEMNO;
    }

    public void setITEMNO(String ITEMNO) {
        this.ITEMNO = ITEMNO;
    }

    public String getPREFLAG() {
        return PREFLAG;
    }

    public void setPREFLAG(String pREFLAG) {
        PREFLAG = pREFLAG;
    }

    public String getPREFLAG_CN() {
        return PREFLAG_CN;
    }

    public void setPREFLAG_CN(String pREFLAGCN) {
        PREFLAG_CN = pREFLAGCN;
    }

    public double getPAYNUM() {
        return PAYNUM;
    }

    public void setPAYNUM(double pAYNUM) {
        PAYNUM = pAYNUM;
    }

    public String getCUSNO() {
        return CUSNO;
    }

    public void setCUSNO(String CUSNO) {
        this.CUSNO = CUSNO;
    }

    public String getDBH() {
        return DBH;
    }

    public void setDBH(String DBH) {
        this.DBH = DBH;
    }

    public String getCUSNAME() {
        return CUSNAME;
    }

    public void setCUSNAME(String CUSNAME) {
        this.CUSNAME = CUSNAME;
    }

    public double getCUSSUM() {
        return CUSSUM;
    }

    public void setCUSSUM(double CUSSUM) {
        this.CUSSUM = CUSSUM;
    }

    public double getCHARGE() {
        return CHARGE;
    }

    public void setCHARGE(double CHARGE) {
        this.CHARGE = CHARGE;
    }

    public String getDESC() {
        return DESC;
    }

    public void setDESC(String DESC) {
        this.DESC = DESC;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public void setRecordCount(int recordCount) {
        RecordCount = recordCount;
    }

    public UnicomBill[] getUnicomBill() {
        return unicomBill;
    }

    public void setUnicomBill(UnicomBill[] unicomBill) {
        this.unicomBill = unicomBill;
    }
}
