/*
 * Configures the shared Universal-Image-Loader instance once and offers preset display calls for
 * avatars, full pictures, list rows and local files. Each network display call starts from
 * baseOptions, where one picture stands for the loading, empty and failed states and images are
 * cached in memory and on disk, then adds its own reset, scale and displayer settings. The
 * application context stored at init is later used to turn the corner radius from dp into pixels,
 * so displayListItemShape depends on init having run.
 */
package com.mg.common.view.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * 图片加载代理: the app's single entry to Universal-Image-Loader. Network images are cached in
 * memory and on disk; {@link #initImageLoader(Context)} must run first (BaseApplication does it).
 */
public class ImageLoadProxy {

    /**
     * Disk cache limit in bytes: 50 MiB.
     */
    private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;
    /** Corner radius, in dp, of the pictures shown by displayListItemShape. */
    private static final int SHAPE_CORNER_DP = 8;

    /**
     * Set by initImageLoader and read only by dp; null until init runs.
     */
    private static Context appContext;

    private ImageLoadProxy() {
    }

    public static void initImageLoader(Context context) {
        // The application context is kept so no activity is held by this static field; the given
        // context is the fallback when it has none.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // An eighth of the most heap the VM may use, in bytes; for example a 256 MB limit gives a
        // 32 MB memory cache.
        int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        // Loader threads run below normal priority, LIFO serves the most recently requested images
        // first, and only one decoded size per url is kept in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(appContext)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(memoryCacheSize))
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(DISK_CACHE_SIZE)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 头像: shown as a circle, transparent while loading or when there is no picture.
     */
    public static void displayHeadIcon(String url, ImageView imageView) {
        // With a transparent placeholder and the reset, a recycled view shows nothing rather than
        // an old avatar while the new one loads.
        DisplayImageOptions options = baseOptions(android.R.color.transparent)
                .resetViewBeforeLoading(true)
                .displayer(new CircleBitmapDisplayer())
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * Full picture; the given picture is shown while loading, for an empty url and on failure.
     */
    public static void displayImageWithLoadingPicture(String url, ImageView imageView, int loadingPicture) {
        // IN_SAMPLE_INT subsamples the image by a whole-number factor to fit the view rather than
        // decoding it at full size.
        DisplayImageOptions options = baseOptions(loadingPicture)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * 列表项图片: the view is reset to the given picture first, so a recycled row never shows the
     * picture of another row while loading.
     */
    public static void displayListItem(String url, ImageView imageView, int loadingPicture) {
        // EXACTLY scales the decoded image down to the view's size, which keeps the memory used by
        // many rows small.
        DisplayImageOptions options = baseOptions(loadingPicture)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * Like {@link #displayListItem}, with the picture drawn with rounded corners.
     */
    public static void displayListItemShape(String url, ImageView imageView, int loadingPicture) {
        // The radius goes through dp, which uses the stored application context; for example 8 dp
        // is 24 px at density 3.0.
        DisplayImageOptions options = baseOptions(loadingPicture)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new RoundedBitmapDisplayer(dp(SHAPE_CORNER_DP)))
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * 本地图片: shows a picture file from the phone storage by its path (a file:// uri also works).
     * Local files are cached in memory only.
     */
    public static void displayFromSDCard(String path, ImageView imageView) {
        String uri = path;
        if (path != null && ImageDownloader.Scheme.ofUri(path) == ImageDownloader.Scheme.UNKNOWN) {
            uri = ImageDownloader.Scheme.FILE.wrap(path);
        }
        // Built without baseOptions, so no placeholder is shown; RGB_565 takes two bytes per pixel
        // instead of four.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }

    /**
     * 清理图片缓存 (memory and disk). Runs file I/O, so call it off the main thread.
     *
     * @return whether both caches were cleared
     */
    public static boolean clearCache() {
        // An exception from either clear is caught, so the memory cache can already be cleared
        // when false is returned.
        try {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.clearMemoryCache();
            imageLoader.clearDiskCache();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * considerExifParams makes the loader read the photo's EXIF orientation, so rotated photos are
     * shown upright.
     */
    private static DisplayImageOptions.Builder baseOptions(int picture) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(picture)
                .showImageForEmptyUri(picture)
                .showImageOnFail(picture)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true);
    }

    /**
     * Needs appContext, so initImageLoader must have run.
     */
    private static int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                appContext.getResources().getDisplayMetrics());
    }
}
