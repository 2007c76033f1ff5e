/*
 * Launches MainActivity under Robolectric and checks that the Mine fragment fills the content
 * frame with its student section on screen.
 */
package com.alreto.www.zhihuijiaoyu;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;

import com.alreto.www.zhihuijiaoyu.module.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as a device would: the launcher activity, showing the Mine screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launcherShowsTheMineScreen() {
    // setup() runs the activity through its start-up lifecycle, so the fragment's view is in the
    // hierarchy by get().
    Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Fragment fragment = activity.getFragmentManager().findFragmentById(android.R.id.content);
    assertTrue(fragment instanceof MineFragment);
    assertTrue(fragment.getView().isShown());
    // isShown needs this view and every ancestor to be visible, so a hidden student section fails
    // the test.
    assertTrue(activity.findViewById(R.id.student_linear).isShown());
  }
}
