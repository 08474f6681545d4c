package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.pet.setup.PetDeviceFragment;

/**
 * Only the edit text is kept as a field. btnNext and imageScan are not stored, and data is never
 * assigned here.
 */
public abstract class ScanInputBinding2 extends ViewDataBinding {
  public PetDeviceFragment.ImeiState data;

  public final EditText editText;

  public ScanInputBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, EditText edit, ImageView imageScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = edit;
  }

  public abstract void setData(PetDeviceFragment.ImeiState Data);
}
