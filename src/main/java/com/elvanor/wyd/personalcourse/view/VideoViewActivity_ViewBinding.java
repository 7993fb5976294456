/*
 * Fills VideoViewActivity's videoView and tv_live fields from the layout and clears them on
 * unbind. The one-argument constructor searches under the activity's decor view.
 */
package com.elvanor.wyd.personalcourse.view;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class VideoViewActivity_ViewBinding implements Unbinder {
  private VideoViewActivity target;

  public VideoViewActivity_ViewBinding(VideoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoViewActivity_ViewBinding(VideoViewActivity target, View source) {
    this.target = target;

    // If the id is missing or has another view type, this throws, and the message names the field.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoview_vv, "field 'videoView'", VideoView.class);
    target.tv_live = Utils.findRequiredViewAsType(source, R.id.videoview_tv_live, "field 'tv_live'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoViewActivity target = this.target;
    // A null target means unbind has already run, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.tv_live = null;
  }
}
