package com.project.mishiyy.mishiyymarket.goodsspec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.g.b.c;
import com.bumptech.glide.l;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * 图片加载工具
 **/
public class ImageLoader {
    /**
     * DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
     */
    public static void loadUri(Context context, int failImg, Uri uri, ImageView target) {
        l.c(context).a(uri).d(failImg).a(DiskCacheStrategy.ALL).a(target);
    }

    public static void loadUrl(Context context, ImageView target, String url, Drawable errorImg) {

        l.c(context).a(url).a(errorImg).a(target);
    }

    /**
     * Takes the Context from the target view, so the view must be non-null.
     */
    public static void loadUrl(ImageView target, String url, Drawable errorImg) {

        loadUrl(target.getContext(), target, url, errorImg);
    }

    public static void loadResource(Context context, int failImg, int res, ImageView target) {
        l.c(context).a(res).d(failImg).a(DiskCacheStrategy.ALL).a(target);
    }

    /**
     * 加载本地图片
     */
    public static void loadFile(ImageView target, File file, Drawable errorImg) {
        l.c(target.getContext()).a(file).a(errorImg).a(DiskCacheStrategy.ALL).a(target);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleUrl(final Context context, final ImageView view, String url, Drawable errorImg) {

        // Circular variant: the loaded bitmap is wrapped in a RoundedBitmapDrawable with
        // setCircular(true) and set on the view.
        l.c(context)
                .a(url)
                .j()
                .a(errorImg)
                .c(errorImg)
                .a(DiskCacheStrategy.ALL)
                .b(new c(view) {
                    @Override
                    protected void a(Bitmap resource) {
                        super.a(resource);
                        // Replaces whatever super.a(resource) set with the circular drawable;
                        // context supplies the Resources used for density.
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        drawable.setCircular(true);
                        view.setImageDrawable(drawable);
                    }
                });

    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleResource(final Context context, final ImageView view, int resource) {

        l.c(context)
                .a(resource)
                .j()
                .a(DiskCacheStrategy.ALL)
                .f()
                .b(new c(view) {
                    @Override
                    protected void a(Bitmap resource) {
                        super.a(resource);
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        drawable.setCircular(true);
                        view.setImageDrawable(drawable);
                    }
                });

    }


    /**
     * 加载圆形图片
     */
    public static void loadCircleUrl(ImageView view, String url, Drawable errorImg) {
        // Takes the Context from the view, so the view must be non-null.
        loadCircleUrl(view.getContext(), view, url, errorImg);
    }

    /**
     * DiskCacheStrategy.RESULT keeps only the final transformed image on disk, unlike the ALL used
     * by the other loaders.
     */
    public static void loadThumbnail(final Context context, int errorImag, final String url, final ImageView imageView) {
        l.c(context).a(url)
                .a(0.2f)
                .f()
                .d(errorImag)
                .a(DiskCacheStrategy.RESULT)
                .a(imageView);
    }
}
