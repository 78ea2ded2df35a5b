/*
 * Stores the four `EditText`s and four counter `TextView`s of `FamilyEducationInfoActivity` from
 * `source`. No clicks are bound here, so `unbind` only nulls the fields; it may be called once.
 */
package com.mivivio.android.mvp.ui.activity.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivio.android.R;

public class FamilyEducationInfoActivity_ViewBinding implements Unbinder {
  private FamilyEducationInfoActivity target;

  @UiThread
  public FamilyEducationInfoActivity_ViewBinding(FamilyEducationInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from `source` or the view has a different type,
    // naming the field in the error.
    target.mEtFather = Utils.findRequiredViewAsType(source, R.id.et_father_info, "field 'mEtFather'", EditText.class);
    target.mEtMother = Utils.findRequiredViewAsType(source, R.id.et_mother_info, "field 'mEtMother'", EditText.class);
    target.mEtGFather = Utils.findRequiredViewAsType(source, R.id.et_gfather_work, "field 'mEtGFather'", EditText.class);
    target.mEtGMonter = Utils.findRequiredViewAsType(source, R.id.et_gmother_info, "field 'mEtGMonter'", EditText.class);
    target.mTvFatherCount = Utils.findRequiredViewAsType(source, R.id.tv_father_acount, "field 'mTvFatherCount'", TextView.class);
    target.mTvMotherCount = Utils.findRequiredViewAsType(source, R.id.tv_mother_account, "field 'mTvMotherCount'", TextView.class);
    target.mTvGFatherCount = Utils.findRequiredViewAsType(source, R.id.tv_gfather_account, "field 'mTvGFatherCount'", TextView.class);
    target.mTvGMotherCount = Utils.findRequiredViewAsType(source, R.id.tv_gmother_account, "field 'mTvGMotherCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyEducationInfoActivity target = this.target;
    // After the first call `target` is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the binding is
    // released.
    target.mEtFather = null;
    target.mEtMother = null;
    target.mEtGFather = null;
    target.mEtGMonter = null;
    target.mTvFatherCount = null;
    target.mTvMotherCount = null;
    target.mTvGFatherCount = null;
    target.mTvGMotherCount = null;
  }
}
