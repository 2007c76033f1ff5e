/*
 * Checks MineFragment's ButterKnife bindings on a fragment started through MainActivity. Every
 * view field must point at its view, and a missing or mistyped view must make bind fail with a
 * message naming the field. Destroying the view must clear fields and listeners exactly once, and
 * each clickable entry must toast its own label. Each test gets a fresh activity from
 * openTheScreen.
 */
package com.alreto.www.zhihuijiaoyu.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alreto.www.zhihuijiaoyu.MainActivity;
import com.alreto.www.zhihuijiaoyu.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
  private ActivityController<MainActivity> controller;
  private Activity activity;
  private MineFragment fragment;

  @Before
  public void openTheScreen() {
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    fragment = (MineFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
  }

  @After
  public void letClicksThroughAgain() {
    // The debouncing listener's gate is shared by every binding; it reopens when the looper idles.
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void bindFillsEveryFieldWithItsView() throws Exception {
    List<Field> fields = viewFields();
    // 33 is the count of View-typed fields in MineFragment. The Unbinder is excluded by
    // viewFields' type check.
    assertEquals(33, fields.size());
    for (Field field : fields) {
      View view = (View) field.get(fragment);
      // The identity check against findViewById on the root catches a field bound to a view from
      // another id or tree. The field name is the failure message.
      assertSame(field.getName(), view, fragment.getView().findViewById(view.getId()));
    }
  }

  @Test
  public void aMissingOrMistypedViewFailsNamingItsField() {
    // A detached copy of the layout, so the live fragment is left untouched.
    ViewGroup layout = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.fragment_mine, null);
    ViewGroup header = layout.findViewById(R.id.rl_icon);
    // Leaves a required binding with no view under its id.
    header.removeView(header.findViewById(R.id.tv_message));
    assertBindFails(layout, "'tvMessage' and method 'OnClick' was not found");

    // The id now exists again, but not as the FrameLayout that the field declares.
    View plain = new View(activity);
    plain.setId(R.id.tv_message);
    header.addView(plain);
    assertBindFails(layout, "field 'tvMessage' was of the wrong type");
  }

  @Test
  public void destroyingTheViewUnbindsOnce() throws Exception {
    // Collected before destruction, because afterwards the nulled fields can no longer reach the
    // views.
    List<View> clickable = clickable(fragment.getView(), new ArrayList<>());
    // Destroying the activity runs the fragment's onDestroyView, which unbinds.
    controller.pause().stop().destroy();

    for (Field field : viewFields()) {
      assertNull(field.getName(), field.get(fragment));
    }
    for (View view : clickable) {
      assertFalse(view.hasOnClickListeners());
    }
    // A second onDestroyView reaches unbind again.
    IllegalStateException second = assertThrows(IllegalStateException.class, fragment::onDestroyView);
    assertEquals("Bindings already cleared.", second.getMessage());
  }

  @Test
  public void aSecondClickInTheSameFrameIsIgnored() {
    // No looper idle separates the two clicks, so the second one, on another entry, is dropped and
    // only the homework toast appears.
    fragment.studentHomework.performClick();
    fragment.teacherExam.performClick();
    assertEquals(1, ShadowToast.shownToastCount());
    assertEquals(activity.getString(R.string.homework), ShadowToast.getTextOfLatestToast());

    // Idling reopens the gate, so the same exam click now gets through.
    ShadowLooper.idleMainLooper();
    fragment.teacherExam.performClick();
    assertEquals(activity.getString(R.string.exam), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void everyEntryNamesItselfWhenClicked() {
    List<View> entries = clickable(fragment.getView(), new ArrayList<>());
    // 23 views carry a click listener after binding.
    assertEquals(23, entries.size());
    for (View entry : entries) {
      entry.performClick();
      // label reads what the layout displays, so this also checks that OnClick picks the string
      // each entry shows.
      assertEquals(label(entry).toString(), ShadowToast.getTextOfLatestToast());
      // Idles after each click so the debounce doesn't swallow the next entry.
      ShadowLooper.idleMainLooper();
    }
    // One toast per entry means no click was dropped and no entry fell to OnClick's default
    // branch.
    assertEquals(23, ShadowToast.shownToastCount());
  }

  private void assertBindFails(View layout, String message) {
    // A new fragment that is never attached is bound to the given tree, so a failure doesn't touch
    // the test's fragment.
    IllegalStateException e =
        assertThrows(IllegalStateException.class, () -> ButterKnife.bind(new MineFragment(), layout));
    assertTrue(e.getMessage(), e.getMessage().contains(message));
  }

  private static List<Field> viewFields() {
    List<Field> fields = new ArrayList<>();
    for (Field field : MineFragment.class.getDeclaredFields()) {
      // Keeps FrameLayout, ImageView, TextView and the other view subclasses, and drops the
      // Unbinder.
      if (View.class.isAssignableFrom(field.getType())) fields.add(field);
    }
    return fields;
  }

  private static List<View> clickable(View view, List<View> found) {
    // Depth-first walk that records a parent before its children, filling and returning the list
    // it was given.
    if (view.hasOnClickListeners()) found.add(view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        clickable(((ViewGroup) view).getChildAt(i), found);
      }
    }
    return found;
  }

  /** The word an entry shows: its own text, its first text child's, or an image's description. */
  private static CharSequence label(View entry) {
    // Only direct children are searched. A deeper TextView falls through to the content
    // description.
    if (entry instanceof TextView) return ((TextView) entry).getText();
    if (entry instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) entry).getChildCount(); i++) {
        View child = ((ViewGroup) entry).getChildAt(i);
        if (child instanceof TextView) return ((TextView) child).getText();
      }
    }
    return entry.getContentDescription();
  }
}
