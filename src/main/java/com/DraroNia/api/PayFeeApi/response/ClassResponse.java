/*
 * Base class for the status fields shared by every response type in this package. PICResponse,
 * PINCResponse, PowerResponse, QDTVResponse, TelecomResponse and UnicomResponse all extend it and
 * add their own fields on top.
 */
package com.DraroNia.api.PayFeeApi.response;

public class ClassResponse {

    /**
     * Status is a primitive boolean, so its getter is isStatus rather than getStatus, following
     * JavaBeans naming. It reads false until a setter runs.
     */
    private boolean Status;         //返回的状态
    private String StatusNo;        //接口返回的状态码
    private String StatusMsg;       //返回的状态码说明
    private String SerialNo;        //响应请求唯一标识

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getStatusNo() {
        return StatusNo;
    }

    public void setStatusNo(String statusNo) {
        StatusNo = statusNo;
    }

    public String getStatusMsg() {
        return StatusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        StatusMsg = statusMsg;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }
}
