package app.holder;

import com.bumptech.glide.d_2;

import com.google.android.gms.dynamic.IObjectWrapper;

/** A wrapped holder object. */
public final class ValueHolder {

  /**
   * Assigned only in the constructor, after the argument has gone through the check above.
   */
  public final IObjectWrapper value;

  public ValueHolder(IObjectWrapper value) {
    // checks the argument before it is stored
    d_2.v(value);
    this.value = value;
  }
}
