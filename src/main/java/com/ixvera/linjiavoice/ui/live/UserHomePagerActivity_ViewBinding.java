/*
 * Wires the user home page screen to its layout. The constructor looks up twenty-two required
 * views in source and stores them in the activity's fields, then attaches one shared debounced
 * listener to ten views that forwards each click to the activity's onClick. unbind reverses both
 * steps: it clears the fields, detaches the listeners, then lets the base binding clear its own
 * part. Binding needs the content view already set, because each lookup throws when its id is
 * absent. unbind may run only once; a second call finds target null and throws.
 */
package com.ixvera.linjiavoice.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.base.BaseActivity_ViewBinding;

/**
 * Binds the annotated views of UserHomePagerActivity; the ten @OnClick ids route to onClick.
 */
public class UserHomePagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private UserHomePagerActivity target;
  /**
   * The ten click views, in the order of ids, kept so unbind can take the listener off each one.
   */
  private View[] clickViews;

  @UiThread
  public UserHomePagerActivity_ViewBinding(UserHomePagerActivity target) {
    // Searches the whole window, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomePagerActivity_ViewBinding(final UserHomePagerActivity target, View source) {
    // The base binding runs first and binds its own views from the same source.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text only names the field in that error.
    target.recy_imgs = Utils.findRequiredViewAsType(source, R.id.recy_imgs, "field 'recy_imgs'", RecyclerView.class);
    target.im_more = Utils.findRequiredViewAsType(source, R.id.im_more, "field 'im_more'", ImageView.class);
    target.im_sex = Utils.findRequiredViewAsType(source, R.id.im_sex, "field 'im_sex'", ImageView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.click_follow = Utils.findRequiredViewAsType(source, R.id.click_follow, "field 'click_follow'", TextView.class);
    target.click_fans = Utils.findRequiredViewAsType(source, R.id.click_fans, "field 'click_fans'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.click_edit = Utils.findRequiredViewAsType(source, R.id.click_edit, "field 'click_edit'", ImageView.class);
    target.ll_follow_letter = Utils.findRequiredViewAsType(source, R.id.ll_follow_letter, "field 'll_follow_letter'", LinearLayout.class);
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    target.tv_is_online = Utils.findRequiredViewAsType(source, R.id.tv_is_online, "field 'tv_is_online'", TextView.class);
    target.gift_count = Utils.findRequiredViewAsType(source, R.id.gift_count, "field 'gift_count'", TextView.class);
    target.recy_gif = Utils.findRequiredViewAsType(source, R.id.recy_gif, "field 'recy_gif'", RecyclerView.class);
    target.gift_list_show = Utils.findRequiredViewAsType(source, R.id.gift_list_show, "field 'gift_list_show'", ImageView.class);
    target.tv_show_gift = Utils.findRequiredViewAsType(source, R.id.tv_show_gift, "field 'tv_show_gift'", TextView.class);
    target.image_list_show = Utils.findRequiredViewAsType(source, R.id.image_list_show, "field 'image_list_show'", ImageView.class);
    target.tv_show_image = Utils.findRequiredViewAsType(source, R.id.tv_show_image, "field 'tv_show_image'", TextView.class);
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
    // One debouncing listener serves all ten @OnClick ids; each click goes to onClick.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // im_more, click_fans, click_follow, tv_follow, click_edit and tv_is_online are also fields
    // above, and the listener goes on the same view objects. click_letter, im_close and the two
    // ll_*_list_show rows have no field and are reached only through this array.
    int[] ids = {R.id.click_fans, R.id.tv_is_online, R.id.tv_follow, R.id.click_edit, R.id.click_follow,
        R.id.click_letter, R.id.im_close, R.id.im_more, R.id.ll_gift_list_show, R.id.ll_image_list_show};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The label names onClick, so a missing id reports which binding needed it.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    UserHomePagerActivity target = this.target;
    // Only an earlier unbind leaves target null, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_imgs = null;
    target.im_more = null;
    target.im_sex = null;
    target.tv_id = null;
    target.click_follow = null;
    target.click_fans = null;
    target.tv_follow = null;
    target.click_edit = null;
    target.ll_follow_letter = null;
    target.user_icon = null;
    target.user_name = null;
    target.tv_level = null;
    target.tv_city = null;
    target.tv_signature = null;
    target.tv_is_online = null;
    target.gift_count = null;
    target.recy_gif = null;
    target.gift_list_show = null;
    target.tv_show_gift = null;
    target.image_list_show = null;
    target.tv_show_image = null;
    target.head_img = null;

    // Detaches the shared listener, so these views stop calling back into the activity.
    for (View v : clickViews) {
      v.setOnClickListener(null);
    }
    clickViews = null;

    // The base part is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
