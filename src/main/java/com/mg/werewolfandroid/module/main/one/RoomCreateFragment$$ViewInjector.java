/*
 * Looks up every widget that RoomCreateFragment uses and stores it in the fragment's
 * package-private fields, then clears them again on request. inject walks the ids in a fixed
 * order, asks the ButterKnife finder for each view inside source and casts it to the field's
 * declared type. reset sets the same twenty-three fields to null. inject has to run before the
 * fragment touches any of these fields, and after reset they are unusable until inject runs again.
 */
package com.mg.werewolfandroid.module.main.one;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg.werewolfandroid.R;

public class RoomCreateFragment$$ViewInjector {
  /**
   * source is whatever the finder searches, such as the fragment's inflated root view.
   * findRequiredView fails with the quoted field description when an id is absent, so a layout
   * missing one of these ids stops binding at that point, with the earlier fields already set. A
   * view of a different widget type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final RoomCreateFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK'");
    target.btnOK = (Button) view;
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = (Button) view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvRoleSelectHint, "field 'tvRoleSelectHint'");
    target.tvRoleSelectHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.etRoomName, "field 'etRoomName'");
    target.etRoomName = (EditText) view;
    view = finder.findRequiredView(source, R.id.etRoomPassword, "field 'etRoomPassword'");
    target.etRoomPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.rbPerson9, "field 'rbPerson9'");
    target.rbPerson9 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rbPerson12, "field 'rbPerson12'");
    target.rbPerson12 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rbPerson14, "field 'rbPerson14'");
    target.rbPerson14 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rbPerson16, "field 'rbPerson16'");
    target.rbPerson16 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rbTime60, "field 'rbTime60'");
    target.rbTime60 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rbTime90, "field 'rbTime90'");
    target.rbTime90 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rbTime120, "field 'rbTime120'");
    target.rbTime120 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rbTime200, "field 'rbTime200'");
    target.rbTime200 = (RadioButton) view;
    // The nine role check boxes are bound in the same order, 1 to 9, in which the fragment later
    // collects them into its list.
    view = finder.findRequiredView(source, R.id.checkBox1, "field 'checkBox1'");
    target.checkBox1 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.checkBox2, "field 'checkBox2'");
    target.checkBox2 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.checkBox3, "field 'checkBox3'");
    target.checkBox3 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.checkBox4, "field 'checkBox4'");
    target.checkBox4 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.checkBox5, "field 'checkBox5'");
    target.checkBox5 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.checkBox6, "field 'checkBox6'");
    target.checkBox6 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.checkBox7, "field 'checkBox7'");
    target.checkBox7 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.checkBox8, "field 'checkBox8'");
    target.checkBox8 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.checkBox9, "field 'checkBox9'");
    target.checkBox9 = (CheckBox) view;
  }

  /**
   * Drops every reference that inject set, including all nine check boxes, so the fragment no
   * longer holds the views. The fragment's own ListCheckBox is not touched here.
   */
  public static void reset(RoomCreateFragment target) {
    target.btnOK = null;
    target.btnCancel = null;
    target.ivClose = null;
    target.tvRoleSelectHint = null;
    target.etRoomName = null;
    target.etRoomPassword = null;
    target.rbPerson9 = null;
    target.rbPerson12 = null;
    target.rbPerson14 = null;
    target.rbPerson16 = null;
    target.rbTime60 = null;
    target.rbTime90 = null;
    target.rbTime120 = null;
    target.rbTime200 = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.checkBox3 = null;
    target.checkBox4 = null;
    target.checkBox5 = null;
    target.checkBox6 = null;
    target.checkBox7 = null;
    target.checkBox8 = null;
    target.checkBox9 = null;
  }
}
