/*
 * Opens the act_2dcode layout without a window title and sets the action bar text.
 */
package com.eldaro.bestone.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.DraroNia.R;

public class Act2DCode extends BaseActivity
{
  private void initViews()
  {
    ((TextView)findViewById(R.id.tv_action_bar_title)).setText("推荐朋友安装");
  }

  public void doClick(View view)
  {
    switch (view.getId())
    {
    default:
      return;
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    // Has to come before setContentView; requesting a window feature after content exists makes
    // Android throw.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_2dcode);
    initViews();
  }
}
