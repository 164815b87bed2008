/*
 * Shrinks an image file in three steps. A bounds-only decode picks a power-of-two sample size, and
 * the sampled decode is then scaled exactly down to MAX_SIDE if it is still larger. JPEG
 * compression is then repeated at falling quality until the bytes fit MAX_BYTES. The result is
 * held in memory and written to the file only at the end. A failed decode or a failed write
 * returns srcPath instead of the new path.
 */
package com.torratix.commonutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理
 */
public class ImageUtils {

    /**
     * 压缩后图片的最长边（像素）
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 压缩后文件大小上限（字节）
     */
    private static final int MAX_BYTES = 200 * 1024;

    /**
     * 压缩图片：按比例缩小到最长边不超过 1280 像素，再降低 JPEG 质量直到不超过 200KB，
     * 写入 dir 目录下的 fileName 文件
     *
     * @param srcPath  原图路径
     * @param dir      输出目录（不存在时创建）
     * @param fileName 输出文件名
     * @return 压缩后文件的路径；原图无法解码或写文件失败时返回原图路径
     */
    public static String compressImage(String srcPath, String dir, String fileName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the size is read here, with no bitmap built; for an unreadable file outWidth and
        // outHeight are -1, which leaves sampleSize at 1.
        BitmapFactory.decodeFile(srcPath, options);

        int sampleSize = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        // Doubles while half the current sampled size is still at least MAX_SIDE, e.g. a 4000 px
        // side: 4000/2 = 2000 passes, 4000/4 = 1000 does not, so sampleSize stops at 2.
        while (longSide / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Continuing the example, the 2000 px bitmap gets scale 1280/2000 = 0.64 and a long side
        // of 1280 px.
        if (Math.max(width, height) > MAX_SIDE) {
            float scale = (float) MAX_SIDE / Math.max(width, height);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
            // createScaledBitmap may return the same bitmap, which must then not be recycled.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality steps 90, 80 … down to 10; at 10 the loop stops even if the data is still over
        // the limit, and that larger output is written.
        while (baos.size() > MAX_BYTES && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // Freed once compressed; only the byte stream is used from here on.
        bitmap.recycle();

        File outDir = new File(dir);
        if (!outDir.exists()) {
            // If mkdirs fails, opening the output file throws an IOException and the method
            // returns srcPath.
            outDir.mkdirs();
        }
        File outFile = new File(outDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outFile);
            baos.writeTo(fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return srcPath;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return outFile.getAbsolutePath();
    }
}
