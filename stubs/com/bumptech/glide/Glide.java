// Stand-in for Glide (Glide.with(...).load(...).into(...)): loads a resource drawable at once into a
// target or an ImageView. Glide itself needs androidx libraries that are not served here.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;

public final class Glide {
    private final Context context;
    private int resourceId;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public Glide load(Integer resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public void into(SimpleTarget<Drawable> target) {
        target.onResourceReady(context.getDrawable(resourceId), null);
    }

    public void into(ImageView view) {
        view.setImageDrawable(context.getDrawable(resourceId));
    }
}
