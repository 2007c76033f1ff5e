/*
 * Builds the account screen from the fragment_mine layout and reacts to taps on its entries.
 * onCreateView inflates the layout and hands the root view to ButterKnife, which fills the view
 * fields and routes clicks to OnClick. The returned Unbinder is kept so that onDestroyView can
 * clear those bindings, so a bind must come before each unbind. OnClick maps the clicked id to a
 * string resource and shows it in a short toast. Student and teacher variants of an entry share
 * one label.
 */
package com.alreto.www.zhihuijiaoyu.module.mine;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alreto.www.zhihuijiaoyu.R;

/** The "Mine" (my account) screen. Its views are bound by MineFragment_ViewBinding. */
public class MineFragment extends Fragment {
  /**
   * Each field is filled with the view in fragment_mine that has the matching id. MineFragmentTest
   * expects 33 such fields, each the same object that findViewById returns on the fragment's root.
   */
  FrameLayout tvMessage;
  ImageView ivIcon;
  RelativeLayout rlIcon;
  TextView tvName;
  LinearLayout studentHomework;
  LinearLayout studentExam;
  LinearLayout studentData;
  ImageView growUpImage;
  RelativeLayout studentGrowUp;
  ImageView mydownloadImage;
  RelativeLayout studentMydownload;
  LinearLayout studentLinear;
  LinearLayout teacherHomework;
  LinearLayout teacherExam;
  LinearLayout teacherData;
  ImageView teacherMydownloadImage;
  RelativeLayout teacherMydownload;
  LinearLayout teacherLinear;
  LinearLayout studentConsult;
  ImageView setImage;
  RelativeLayout studentSet;
  LinearLayout teacherConsult;
  ImageView teacherSetImage;
  RelativeLayout teacherSet;
  ImageView bundlingImage;
  RelativeLayout studentBundling;
  ImageView teacherBundlingImage;
  RelativeLayout teacherBundling;
  TextView mailNum;
  RelativeLayout signUp;
  ImageView signUpImage;
  ImageView ivMyCard;
  RelativeLayout linearMyCard;

  /**
   * Set on each onCreateView, and read only by onDestroyView.
   */
  private Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Passing false leaves the view without a parent, because the fragment manager adds the
    // returned view to the container itself.
    View view = inflater.inflate(R.layout.fragment_mine, container, false);
    // A recreated view gets fresh bindings, and the new Unbinder replaces the old one.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbind sets the bound fields to null and removes the click listeners. A second call throws
    // IllegalStateException, so this may run only once per onCreateView.
    unbinder.unbind();
  }

  /** Answers a click on any entry of the screen by naming that entry. */
  public void OnClick(View view) {
    // Holds a string resource id, not the text.
    int label;
    // Example: a tap on teacher_exam falls through to the student_exam case, so label becomes
    // R.string.exam.
    switch (view.getId()) {
      case R.id.tv_message:
        label = R.string.messages;
        break;
      case R.id.iv_icon:
        label = R.string.avatar;
        break;
      case R.id.student_homework:
      case R.id.teacher_homework:
        label = R.string.homework;
        break;
      case R.id.student_exam:
      case R.id.teacher_exam:
        label = R.string.exam;
        break;
      case R.id.student_data:
      case R.id.teacher_data:
        label = R.string.data;
        break;
      case R.id.student_growUp:
        label = R.string.grow_up;
        break;
      case R.id.student_mydownload:
      case R.id.teacher_mydownload:
        label = R.string.my_download;
        break;
      case R.id.student_consult:
      case R.id.teacher_consult:
        label = R.string.consult;
        break;
      case R.id.student_set:
      case R.id.teacher_set:
        label = R.string.set;
        break;
      case R.id.student_bundling:
      case R.id.teacher_bundling:
        label = R.string.bundling;
        break;
      case R.id.student_setMessage:
      case R.id.teacher_setMessage:
        label = R.string.set_message;
        break;
      case R.id.sign_up:
      case R.id.sign_up_teacher:
        label = R.string.sign_up;
        break;
      case R.id.linear_myCard:
      case R.id.linear_myCard_teacher:
        label = R.string.my_card;
        break;
      // An id with no case shows no toast.
      default:
        return;
    }
    // This makeText overload resolves the resource id through the activity's resources.
    Toast.makeText(getActivity(), label, Toast.LENGTH_SHORT).show();
  }
}
