/*
 * Wraps Glide 3 request chains for loading URIs, URLs, resources and files into ImageViews. Each
 * method builds one request and hands it to the view. The two circle loaders load a Bitmap and
 * wrap it in a circular RoundedBitmapDrawable in a custom target. The overloads without a Context
 * take it from the target view.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;

/**
 * 图片加载工具
 **/
public class ImageLoader {
    public static void loadUri(Context context, int failImg, Uri uri, ImageView target) {
        // The placeholder shows while loading. DiskCacheStrategy.ALL caches both the source and
        // the resized result.
        Glide.with(context).load(uri).placeholder(failImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }

    public static void loadUrl(Context context, ImageView target, String url, Drawable errorImg) {

        // No disk strategy is set here, so Glide's default caching applies.
        Glide.with(context).load(url).placeholder(errorImg).into(target);
    }

    public static void loadUrl(ImageView target, String url, Drawable errorImg) {

        // Takes the view's own context, so the request follows that view's Context.
        loadUrl(target.getContext(), target, url, errorImg);
    }

    public static void loadResource(Context context, int failImg, int res, ImageView target) {
        Glide.with(context).load(res).placeholder(failImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }

    /**
     * 加载本地图片
     */
    public static void loadFile(ImageView target, File file, Drawable errorImg) {
        // Also caches local files on disk with ALL, like the URI and resource loaders.
        Glide.with(target.getContext()).load(file).placeholder(errorImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleUrl(final Context context, final ImageView view, String url, Drawable errorImg) {

        // asBitmap is needed because the target below must get a Bitmap to build the
        // RoundedBitmapDrawable. errorImg serves as both the placeholder and the error image.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(errorImg)
                .error(errorImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        // Replaces whatever super.setResource(resource) set with the circular drawable;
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

        // No placeholder or error image is set, and centerCrop fits the bitmap to the view before
        // it is made circular.
        Glide.with(context)
                .load(resource)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        // Made from the same Resources as the URL loader, so the drawable scales
                        // for the screen density.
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
        loadCircleUrl(view.getContext(), view, url, errorImg);
    }

    /**
     * thumbnail(0.2f) first shows a copy at 20% of the size until the full image arrives. RESULT
     * caches only the transformed image on disk, and crossFade animates the swap.
     */
    public static void loadThumbnail(final Context context, int errorImag, final String url, final ImageView imageView) {
        Glide.with(context).load(url)
                .thumbnail(0.2f)
                .crossFade()
                .placeholder(errorImag)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }
}
