/*
 * Adds a list of TranBean records and a status string to what SimpleResp carries; both stay null
 * until their setters run.
 */
package com.eldaro.bestone.beans;

import java.util.ArrayList;

public class QueryTranLsResp extends SimpleResp
{
  private ArrayList<TranBean> list;
  private String status;

  public ArrayList<TranBean> getList()
  {
    return this.list;
  }

  public String getStatus()
  {
    return this.status;
  }

  public void setList(ArrayList<TranBean> list)
  {
    this.list = list;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }
}
