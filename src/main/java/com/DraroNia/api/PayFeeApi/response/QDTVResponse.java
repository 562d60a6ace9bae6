/*
 * Adds, on top of the inherited status fields, transaction date and time, Respcode, user fields,
 * two due-date fields, Totamt, Itemcnt, two Fpprefix fields, Fpprinter, a remark and an array of
 * QDTVBill lines. Unlike several other responses here, it keeps amounts and counts as text, so
 * callers must parse them before doing arithmetic.
 */
package com.DraroNia.api.PayFeeApi.response;

public class QDTVResponse extends ClassResponse{

    private String Txndate;
    private String Txntime;
    /**
     * Respcode is separate from the inherited Status and StatusNo. Nothing in this class links
     * them, so a reader must decide which one to test.
     */
    private String Respcode;
    private String Userid;
    private String UserPre;
    private String Username;
    private String Useraddr;
    private String Lduedate;
    /**
     * Only this field starts lower case, but its accessors are named getDuedate and setDuedate
     * like the others, so bean introspection gives the property duedate either way.
     */
    private String duedate;
    private String Bankwater;
    /**
     * Totamt and Itemcnt are strings. Nothing checks that Itemcnt equals the length of qdTVBill or
     * that Totamt equals the sum of the lines' Payamt values, so any such comparison needs parsing
     * first.
     */
    private String Totamt;
    private String Itemcnt;

    /**
     * The array is stored and returned by reference and is null until set. Null and an empty array
     * are different states for a caller that iterates it.
     */
    private QDTVBill[] qdTVBill;

    private String Fpprefix1;
    private String Fpprefix2;
    private String Fpprinter;

    private String RemarkContext;

    public String getTxndate() {
        return Txndate;
    }

    public void setTxndate(String txndate) {
        Txndate = txndate;
    }

    public String getTxntime() {
        return Txntime;
    }

    public void setTxntime(String txntime) {
        Txntime = txntime;
    }

    public String getRespcode() {
        return Respcode;
    }

    public void setRespcode(String respcode) {
        Respcode = respcode;
    }

    public String getUserid() {
        return Userid;
    }

    public void setUserid(String userid) {
        Userid = userid;
    }

    public String getUserPre() {
        return UserPre;
    }

    public void setUserPre(String userPre) {
        UserPre = userPre;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getUseraddr() {
        return Useraddr;
    }

    public void setUseraddr(String useraddr) {
        Useraddr = useraddr;
    }

    public String getLduedate() {
        return Lduedate;
    }

    public void setLduedate(String lduedate) {
        Lduedate = lduedate;
    }

    public String getDuedate() {
        return duedate;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public String getBankwater() {
        return Bankwater;
    }

    public void setBankwater(String bankwater) {
        Bankwater = bankwater;
    }

    public String getTotamt() {
        return Totamt;
    }

    public void setTotamt(String totamt) {
        Totamt = totamt;
    }

    public String getItemcnt() {
        return Itemcnt;
    }

    public void setItemcnt(String itemcnt) {
        Itemcnt = itemcnt;
    }

    public QDTVBill[] getQdTVBill() {
        return qdTVBill;
    }

    public void setQdTVBill(QDTVBill[] qdTVBill) {
        this.qdTVBill = qdTVBill;
    }

    public String getFpprefix1() {
        return Fpprefix1;
    }

    public void setFpprefix1(String fpprefix1) {
        Fpprefix1 = fpprefix1;
    }

    public String getFpprefix2() {
        return Fpprefix2;
    }

    public void setFpprefix2(String fpprefix2) {
        Fpprefix2 = fpprefix2;
    }

    public String getFpprinter() {
        return Fpprinter;
    }

    public void setFpprinter(String fpprinter) {
        Fpprinter = fpprinter;
    }

    public String getRemarkContext() {
        return RemarkContext;
    }

    public void setRemarkContext(String remarkContext) {
        RemarkContext = remarkContext;
    }
}
