package com.eldaro.bestone.beans;

/**
 * Response whose objInfo is a FeeBean.
 */
public class PayfeequeryResp extends SimpleResp {

    private FeeBean objInfo;

    public FeeBean getObjInfo() {
        return objInfo;
    }

    public void setObjInfo(FeeBean objInfo) {
        this.objInfo = objInfo;
    }

}
