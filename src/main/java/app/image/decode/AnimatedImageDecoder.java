/*
 * Decodes animated WebP, and animated AVIF on API 31 and above, into AnimatedImageDrawable
 * resources for Glide. The outer instance only holds the header parsers and array pool. Its two
 * nested ResourceDecoder classes share that instance: handles reads the header to find the image
 * type, and decode sends the data through the static decode method. AnimatedStreamDecoder first
 * reads an InputStream fully into a ByteBuffer, while AnimatedByteBufferDecoder hands its buffer
 * straight to ImageDecoder. The drawable is wrapped in AnimatedDrawableResource, which reports an
 * estimated byte size and stops playback on recycle.
 */
package app.image.decode;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.util.ByteBufferUtil;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AnimatedImageDecoder {
    /**
     * Raw list of ImageHeaderParser instances that both handles methods pass to
     * ImageHeaderParserUtils.getType to identify the image type.
     */
    public final ArrayList parsers;
    /**
     * Used only by the stream path, where getType borrows buffers from it while reading the
     * header.
     */
    public final ArrayPool arrayPool;

    public AnimatedImageDecoder(ArrayList arrayList, ArrayPool arrayPool) {
        this.parsers = arrayList;
        this.arrayPool = arrayPool;
    }

    /**
     * Static and stateless: ImageDecoder.decodeDrawable scales to the requested width, height and
     * Glide options through DefaultOnHeaderDecodedListener. Any drawable that is not an
     * AnimatedImageDrawable, such as a still image, ends in IOException instead of a resource.
     */
    public static AnimatedDrawableResource decode(ImageDecoder.Source source, int width, int height, com.bumptech.glide.load.Options options) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener(width, height, options));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) decodeDrawable);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
    }

    public static final class AnimatedStreamDecoder implements com.bumptech.glide.load.ResourceDecoder {

        public final AnimatedImageDecoder decoder;

        public AnimatedStreamDecoder(AnimatedImageDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public final Resource decode(Object obj, int i, int i2, com.bumptech.glide.load.Options options) throws IOException {
            // The whole stream is read into a ByteBuffer before ImageDecoder sees it, so memory
            // use grows with the encoded size.
            return AnimatedImageDecoder.decode(ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) obj)), i, i2, options);
        }

        @Override
        public final boolean handles(Object obj, com.bumptech.glide.load.Options options) throws IOException {
            ImageHeaderParser.ImageType imageType = ImageHeaderParserUtils.getType(this.decoder.parsers, (InputStream) obj, this.decoder.arrayPool);
            // Animated AVIF is only handled from API 31 on.
            return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP ||
                    (Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF);
        }
    }

    public static final class AnimatedByteBufferDecoder implements com.bumptech.glide.load.ResourceDecoder {
        public final AnimatedImageDecoder decoder;

        public AnimatedByteBufferDecoder(AnimatedImageDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public final Resource decode(Object obj, int i, int i2, com.bumptech.glide.load.Options options) throws IOException {
            return AnimatedImageDecoder.decode(ImageDecoder.createSource((ByteBuffer) obj), i, i2, options);
        }

        @Override
        public final boolean handles(Object obj, com.bumptech.glide.load.Options options) throws IOException {
            // Applies the same type rule as the stream decoder, but parses the buffer without the
            // array pool.
            ImageHeaderParser.ImageType imageType = ImageHeaderParserUtils.getType(this.decoder.parsers, (ByteBuffer) obj);
            return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP ||
                    (Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF);
        }
    }

    public static final class AnimatedDrawableResource implements Resource {
        public final AnimatedImageDrawable drawable;

        public AnimatedDrawableResource(AnimatedImageDrawable animatedImageDrawable) {
            this.drawable = animatedImageDrawable;
        }

        @Override
        public final Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @Override
        public final Object get() {
            return this.drawable;
        }

        @Override
        public final int getSize() {
            // Estimated byte cost is intrinsic width times height times 2 times the ARGB_8888
            // bytes per pixel, which is 4. For a 100 x 50 drawable that gives 100 * 50 * 2 * 4 =
            // 40000.
            return this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 2 * Util.getBytesPerPixel(Bitmap.Config.ARGB_8888);
        }

        @Override
        public final void recycle() {
            // Stops playback before clearing registered animation callbacks; nothing else about
            // the drawable is released here.
            this.drawable.stop();
            this.drawable.clearAnimationCallbacks();
        }
    }
}
