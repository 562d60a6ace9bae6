package com.eldaro.bestone.beans;

/**
 * Response whose objInfo is a FeePincBean.
 */
public class PayfeequeryPincResp extends SimpleResp {

    private FeePincBean objInfo;

    public FeePincBean getObjInfo() {
        return objInfo;
    }

    public void setObjInfo(FeePincBean objInfo) {
        this.objInfo = objInfo;
    }

}
