/*
 * Maps to the ORMLite table testtable with a generated id, a non-null string, and two non-null
 * ints that must be unique as a pair.
 */
package com.eldaro.bestone.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "testtable")
public class test extends BaseEntity
{
  /**
   * This field has no DatabaseField annotation, so ORMLite neither stores nor loads it.
   */
  private String ffgfg;

  @DatabaseField(generatedId=true)
  private int id;

  /**
   * uniqueCombo with prim2: rows (1, 2) and (1, 3) may coexist, but a second (1, 2) is rejected.
   */
  @DatabaseField(canBeNull=false, uniqueCombo=true)
  private int prim1;

  @DatabaseField(canBeNull=false, uniqueCombo=true)
  private int prim2;

  @DatabaseField(canBeNull=false)
  private String str;

  public String getFfgfg()
  {
    return this.ffgfg;
  }

  public int getPrim1()
  {
    return this.prim1;
  }

  public int getPrim2()
  {
    return this.prim2;
  }

  public String getStr()
  {
    return this.str;
  }

  public void setFfgfg(String ffgfg)
  {
    this.ffgfg = ffgfg;
  }

  public void setPrim1(int prim1)
  {
    this.prim1 = prim1;
  }

  public void setPrim2(int prim2)
  {
    this.prim2 = prim2;
  }

  public void setStr(String str)
  {
    this.str = str;
  }
}
