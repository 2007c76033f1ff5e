package com.alreto.www.zhihuijiaoyu;

import android.app.Activity;
import android.os.Bundle;

import com.alreto.www.zhihuijiaoyu.module.mine.MineFragment;

/** The launcher activity: shows the Mine screen as its content. */
public class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A recreated activity gets its fragment back from the saved state.
    if (savedInstanceState == null) {
      getFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commit();
    }
  }
}
