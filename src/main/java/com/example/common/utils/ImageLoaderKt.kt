/*
 * Loads URLs or resource IDs into ImageViews through Glide, and nine-patch images into any View.
 * Many helpers first return when the view's context is a finishing Activity. They then build a
 * request whose MultiTransformation is registered twice through optionalTransform, once for plain
 * bitmaps and once wrapped for animated WebP drawables, so both get the same crop. Extension
 * functions hold the logic, and @JvmName-renamed top-level twins take the view first for Java
 * callers. Avatar loading reads the NIM SDK user info, fetches it when absent, and uses a weak
 * per-view map to ignore results for an account the view no longer shows.
 */
@file:JvmName("ImageLoaderKt")

package com.example.common.utils

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ninepatch.NinePatchTarget
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

/*
 * 图片加载工具函数
 *
 * 功能：
 * 1. 圆形图片加载（带重试机制）
 * 2. 矩形圆角图片加载
 * 3. 九宫格图片加载
 * 4. 本地资源图片加载
 * 5. 普通图片加载
 */

/**
 * 加载圆形图片（带重试机制）
 *
 * 功能：
 * - 自动根据 URL 加载圆形图片
 * - 通过 Listener 进行重试
 * - 失败时显示默认图片
 * - Activity 结束后不执行
 *
 * @param view 目标 ImageView
 * @param url 图片 URL
 */
fun loadCircleImageWithRetry(view: android.widget.ImageView, url: String?) {
    // 检查 Activity 是否已结束
    val activity = view.context as? android.app.Activity
    // A context that is not an Activity, such as the application context or a wrapper, makes
    // activity null, so the check is skipped and the load goes ahead.
    if (activity != null && activity.isFinishing) return

    // Null or empty URLs never reach Glide: the default circular icon is set directly, and no
    // request, listener or retry count is involved.
    if (url.isNullOrEmpty()) {
        view.setImageResource(com.emicaluclator.loancalculations.R.mipmap.icon_default_circular)
        return
    }

    // The attempt count is stored on the view under the glide_retry_count tag; a missing or
    // non-Int tag counts as 0, and the value goes to GlideRetryListener with the same view and
    // URL.
    val retryCount = view.getTag(com.emicaluclator.loancalculations.R.id.glide_retry_count) as? Int ?: 0

    // 创建 MultiTransformation
    val multiTransformation = com.bumptech.glide.load.MultiTransformation(
        com.bumptech.glide.load.resource.bitmap.CenterCrop(),
        com.bumptech.glide.load.resource.bitmap.CircleCrop(),
    )

    // CenterCrop runs before CircleCrop, so for a 100×100 view a 200×100 source is first cut to
    // its central 100×100 and then masked to a circle. TIMEOUT is in milliseconds, so network
    // reads get 15 seconds. optionalTransform skips resource types it cannot transform instead of
    // failing the load.
    val requestBuilder =
        Glide
            .with(view)
            .load(url)
            .placeholder(com.emicaluclator.loancalculations.R.mipmap.icon_default_circular)
            .error(com.emicaluclator.loancalculations.R.mipmap.icon_default_circular)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .set(com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.TIMEOUT, 15000)
            .optionalTransform(multiTransformation)
            .optionalTransform(
                com.bumptech.glide.integration.webp.decoder.WebpDrawable::class.java,
                com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(multiTransformation))
            .listener(GlideRetryListener(retryCount, view, url))

    // into() starts the request and replaces any earlier Glide request bound to this view.
    requestBuilder.into(view)
}

/**
 * 加载图片（带占位图）
 *
 * 功能：
 * - 自动根据 URL 加载图片
 * - Activity 结束后不执行
 *
 * @param view 目标 ImageView
 * @param url 图片 URL
 * @param placeholder 占位图资源 ID
 */
fun android.widget.ImageView.loadCircleImageWithPlaceholder(url: String?, placeholder: Int? = null) {
    val view = this
    // 检查 Activity 是否已结束
    val activity = view.context as? android.app.Activity
    if (activity != null && activity.isFinishing) return

    // 创建 MultiTransformation
    val multiTransformation = com.bumptech.glide.load.MultiTransformation(
        com.bumptech.glide.load.resource.bitmap.CenterCrop(),
    )

    // Only CenterCrop is applied here, so the image keeps its rectangular shape; a null or empty
    // URL is passed to Glide as is.
    val requestBuilder =
        Glide
            .with(view)
            .load(url)
            .optionalTransform(multiTransformation)
            .optionalTransform(
                com.bumptech.glide.integration.webp.decoder.WebpDrawable::class.java,
                com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(multiTransformation))

    // 添加占位图
    if (placeholder != null) {
        // One resource ID serves both while loading and on failure; when placeholder is null,
        // neither drawable is set.
        requestBuilder.error(placeholder)
        requestBuilder.placeholder(placeholder)
    }

    requestBuilder.into(view)
}

/**
 * Unlike the other circle helpers, this one has no Activity check and no placeholder or error
 * image, and applies CircleCrop alone.
 */
fun ImageView.loadCircleCropImage(url: String?) {
    val multiTransformation = com.bumptech.glide.load.MultiTransformation(
        com.bumptech.glide.load.resource.bitmap.CircleCrop(),
    )
    Glide
        .with(this)
        .load(url)
        .optionalTransform(multiTransformation)
        .optionalTransform(
            com.bumptech.glide.integration.webp.decoder.WebpDrawable::class.java,
            com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(multiTransformation)).into(this)
}

/**
 * 加载普通图片
 */
fun ImageView.loadImage(url: String?) {
    // Passing null for both drawables keeps the finishing-Activity check but sets no placeholder
    // or error image.
    loadImageWithPlaceholder(url, null, null)
}

/**
 * 加载普通图片（带占位图和错误图，Activity 结束后不执行）
 *
 * @param url 图片 URL
 * @param placeholderRes 占位图资源 ID
 * @param errorRes 错误图资源 ID
 */
fun ImageView.loadImageWithPlaceholder(url: String?, placeholderRes: Int?, errorRes: Int?) {
    // 检查 Activity 是否已结束
    val activity = context as? android.app.Activity
    if (activity != null && activity.isFinishing) return

    val requestBuilder = Glide
        .with(this)
        .load(url)

    // placeholder() and error() change the builder they are called on and return it, so the
    // conditional calls affect the request even though their results are dropped.
    if (placeholderRes != null) {
        requestBuilder.placeholder(placeholderRes)
    }
    if (errorRes != null) {
        requestBuilder.error(errorRes)
    }

    requestBuilder.into(this)
}

/**
 * The extension and this view-first form compile to the same static signature (ImageView, String,
 * Integer, Integer), so the JvmName keeps them apart; Java calls this one as
 * loadImageWithPlaceholderInto.
 */
@JvmName("loadImageWithPlaceholderInto")
fun loadImageWithPlaceholder(view: ImageView, url: String?, placeholderRes: Int?, errorRes: Int?) = view.loadImageWithPlaceholder(url, placeholderRes, errorRes)

/**
 * Renamed for the same signature clash; Java sees it as loadImageInto.
 */
@JvmName("loadImageInto")
fun loadImage(view: ImageView, url: String?) = view.loadImage(url)

/**
 * Maps each view to the account it was last asked to show; weak keys let a discarded view drop out
 * without explicit removal.
 */
private val pendingAvatarAccounts = java.util.WeakHashMap<ImageView, String?>()

fun loadUserAvatar(
    view: ImageView,
    account: String?,
) {
    // Recording the account before any early return, null included, makes a fetch started for an
    // earlier account fail the check in onSuccess: a view bound to "a" then to "b" ignores the
    // result for "a".
    pendingAvatarAccounts[view] = account
    if (account == null) {
        loadDefaultCircleImage(view, null)
        return
    }
    // A non-null result from getUserInfo is used at once; only a null result leads to the
    // fetchUserInfo request below.
    val cachedInfo = NIMClient.getService(UserService::class.java).getUserInfo(account)
    if (cachedInfo != null) {
        loadDefaultCircleImage(view, cachedInfo.avatar)
        return
    }
    // Clearing the bitmap stops a reused view from showing the previous user's avatar while the
    // fetch is pending.
    view.setImageBitmap(null)
    NIMClient.getService(UserService::class.java)
        .fetchUserInfo(listOf(account))
        .setCallback(object : RequestCallback<List<NimUserInfo>> {
            override fun onSuccess(param: List<NimUserInfo>) {
                // The view may have been bound to another account since the fetch started.
                if (pendingAvatarAccounts[view] != account) return
                // An empty result list gives a null url, which falls back to the default icon. The
                // finishing and destroyed checks in loadDefaultCircleImage cover a callback that
                // arrives after the Activity ends.
                loadDefaultCircleImage(view, param.firstOrNull()?.avatar)
            }

            override fun onFailed(code: Int) {
            }

            override fun onException(exception: Throwable) {
            }
        })
}

fun loadDefaultCircleImage(view: android.widget.ImageView, url: String?) {
    // 检查 Activity 是否已结束
    val activity = view.context as? android.app.Activity
    // Glide.with throws for a destroyed Activity, so isDestroyed is screened here as well as
    // isFinishing.
    if (activity != null && (activity.isFinishing || activity.isDestroyed)) return

    // 创建 MultiTransformation
    val multiTransformation = com.bumptech.glide.load.MultiTransformation(
        com.bumptech.glide.load.resource.bitmap.CircleCrop(),
    )

    // There is no CenterCrop here; CircleCrop fills and centers the square itself before masking.
    val requestBuilder =
        Glide
            .with(view)
            .load(url)
            .placeholder(com.emicaluclator.loancalculations.R.mipmap.icon_default_circular)
            .error(com.emicaluclator.loancalculations.R.mipmap.icon_default_circular)
            .optionalTransform(multiTransformation)
            .optionalTransform(
                com.bumptech.glide.integration.webp.decoder.WebpDrawable::class.java,
                com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(multiTransformation))

    requestBuilder.into(view)
}

/**
 * 加载圆形图片（带尺寸限制）
 *
 * @param view 目标 ImageView
 * @param url 图片 URL
 * @param width 限制宽度（0 表示不限制）
 * @param height 限制高度（0 表示不限制）
 */
fun android.widget.ImageView.loadCircleImageWithSize(url: String?, width: Int, height: Int) {
    val view = this
    // 检查 Activity 是否已结束或已销毁
    val activity = view.context as? android.app.Activity
    if (activity != null && activity.isFinishing || activity?.isDestroyed == true) return

    // 创建 MultiTransformation
    val multiTransformation = com.bumptech.glide.load.MultiTransformation(
        com.bumptech.glide.load.resource.bitmap.CircleCrop(),
    )

    val requestBuilder =
        Glide
            .with(view)
            .load(url)
            .placeholder(com.emicaluclator.loancalculations.R.mipmap.icon_default_circular)
            .error(com.emicaluclator.loancalculations.R.mipmap.icon_default_circular)
            .optionalTransform(multiTransformation)
            .optionalTransform(
                com.bumptech.glide.integration.webp.decoder.WebpDrawable::class.java,
                com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(multiTransformation))

    // 如果提供了尺寸，则进行限制
    if (width > 0 && height > 0) {
        // Both sizes must be positive to override: 120×120 fixes the decoded size, while 120×0
        // leaves sizing to the view's own dimensions.
        requestBuilder.override(width, height)
    }

    requestBuilder.into(view)
}

/** The cover form: rounded corners of [radius] dp instead of a circle. */
fun ImageView.loadCircleCropImage(url: String?, radius: Float) {
    loadRoundedImage(url, radius)
}

/**
 * 加载矩形圆角图片
 *
 * @param url 图片 URL
 * @param radius 圆角半径（dp）
 */
fun ImageView.loadRoundedImage(url: String?, radius: Float) {
    loadRoundedImageWithPlaceholder(url, radius, null, null)
}

/**
 * 加载九宫格图片（异步，带生命周期判断）
 *
 * @param targetView 目标 View
 * @param imageUrl 图片 URL
 * @param limitSizePx 是否支持翻转图片
 * @param shouldMirrorForRtl RTL 是否镜像
 */
fun loadNinePatchImage(
    targetView: View,
    imageUrl: String?,
    limitSizePx: Boolean = false,
    shouldMirrorForRtl: Boolean = false,
) {
    // Activity 生命周期检查
    val activity = targetView.context as? android.app.Activity
    if (activity != null && activity.isFinishing) {
        return
    }

    // This value is passed to NinePatchTarget as its density.
    val defaultDimension: Int? = 480

    // 清除旧状态
    targetView.background = null
    // The background and loading-URL tag are cleared before the empty-URL return, so an empty URL
    // also leaves no image from an earlier call.
    targetView.setTag(
        com.emicaluclator.loancalculations.R.id.view_nine_patch_loading_url,
        null
    )

    if (imageUrl.isNullOrEmpty()) {
        targetView.setBackgroundResource(0)
        return
    }

    // 解析 URL
    val resolvedUrl = imageUrl.resolveUrl()

    // 配置请求选项（原始尺寸）
    val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .dontTransform()
        .override(Int.MIN_VALUE, Int.MIN_VALUE)

    // 创建目标
    val target = NinePatchTarget(
        view = targetView,
        url = resolvedUrl,
        placeholderRes = 0,
        autoMirror = shouldMirrorForRtl,
        useImageView = limitSizePx,
        density = defaultDimension
    )

    // 创建请求并加载
    val requestBuilder = Glide
        .with(targetView)
        .asBitmap()
        .load(resolvedUrl)
        .apply(requestOptions)
    // The request decodes a Bitmap at its source size, since Int.MIN_VALUE is Glide's
    // Target.SIZE_ORIGINAL, skips transformations so the pixels reach NinePatchTarget unchanged,
    // and caches only the decoded resource on disk. limitSizePx is passed as useImageView and
    // shouldMirrorForRtl as autoMirror.
    requestBuilder.into(target)
}

/**
 * 加载矩形圆角图片（带占位图）
 *
 * 功能：
 * - 自动根据 URL 加载矩形圆角图片
 * - 使用 Glide Transformation 应用圆角
 *
 * @param url 图片 URL
 * @param radius 圆角半径（dp）
 * @param placeholderRes 占位图资源 ID
 * @param errorRes 错误图资源 ID
 */
fun ImageView.loadRoundedImageWithPlaceholder(
    url: String?,
    radius: Float,
    placeholderRes: Int? = null,
    errorRes: Int? = null
) {
    // 组合裁剪变换与圆角变换
    val centerCrop = com.bumptech.glide.load.resource.bitmap.CenterCrop()
    // The radius is converted with the application context's density, so 8 dp at density 3.0
    // becomes 24 px.
    val radiusPx: Int = DisplayUtils.dpToPx(BaseApplication.mContext, radius)
    val rounded = com.bumptech.glide.load.resource.bitmap.RoundedCorners(radiusPx)
    // CenterCrop runs first, so the corners are rounded on the already cropped image and sit at
    // the view's edges; this helper makes no Activity check before Glide.with.
    val multiTransformation = com.bumptech.glide.load.MultiTransformation(centerCrop, rounded)

    // 创建 RequestBuilder
    val builder = Glide
        .with(this)
        .load(url)
        .optionalTransform(multiTransformation)
        .optionalTransform(
            com.bumptech.glide.integration.webp.decoder.WebpDrawable::class.java,
            com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(multiTransformation))

    // 添加占位图和错误图
    if (placeholderRes != null) {
        builder.placeholder(placeholderRes)
    }
    if (errorRes != null) {
        builder.error(errorRes)
    }

    builder.into(this)
}

/**
 * Renamed because its compiled signature matches the extension's; the defaults also apply to
 * Kotlin callers of this form.
 */
@JvmName("loadRoundedImageWithPlaceholderInto")
fun loadRoundedImageWithPlaceholder(imageView: ImageView, url: String?, radius: Float, placeholderRes: Int? = null, errorRes: Int? = null) =
    imageView.loadRoundedImageWithPlaceholder(url, radius, placeholderRes, errorRes)

/**
 * 加载资源图片（指定变换 + 圆角）
 */
fun ImageView.loadRoundedResourceImage(resId: Int, radius: Float, bitmapTransformation: com.bumptech.glide.load.resource.bitmap.BitmapTransformation) {
    // The caller's transformation runs before RoundedCorners, and the radius uses the same
    // dp-to-px rounding as the URL form.
    val radiusPx: Int = DisplayUtils.dpToPx(BaseApplication.mContext, radius)
    val roundedCorners = com.bumptech.glide.load.resource.bitmap.RoundedCorners(radiusPx)
    val multiTransformation = com.bumptech.glide.load.MultiTransformation(
        bitmapTransformation,
        roundedCorners,
    )
    Glide
        .with(this)
        .load(resId)
        .optionalTransform(multiTransformation)
        .optionalTransform(
            com.bumptech.glide.integration.webp.decoder.WebpDrawable::class.java,
            com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(multiTransformation))
        .into(this)
}

/**
 * 加载资源图片（裁剪 + 圆角）
 */
fun ImageView.loadRoundedResourceImage(resId: Int, radius: Float) {
    // This overload uses CenterCrop as the bitmap transformation.
    loadRoundedResourceImage(resId, radius, com.bumptech.glide.load.resource.bitmap.CenterCrop())
}

/**
 * Renamed because its compiled form is identical to the two-argument extension overload.
 */
@JvmName("loadRoundedResourceImageInto")
fun loadRoundedResourceImage(imageView: ImageView, resId: Int, radius: Float) = imageView.loadRoundedResourceImage(resId, radius)

/** [loadRoundedResourceImage] with [transformation] in place of CenterCrop, called with the view first. */
fun loadResourceImageWithTransform(
    imageView: ImageView, resId: Int, radius: Float, transformation: com.bumptech.glide.load.resource.bitmap.BitmapTransformation
) = imageView.loadRoundedResourceImage(resId, radius, transformation)

/**
 * 应用多个 BitmapTransformation
 */
fun loadMultiTransformImage(
    view: ImageView,
    url: String?,
    transformations: Array<com.bumptech.glide.load.Transformation<Bitmap>>,
    placeholderRes: Int = -1
) {
    // 如果页面已经结束，不执行
    val activity = view.context as? android.app.Activity
    if (activity != null && activity.isFinishing) return

    // 创建 MultiTransformation（支持多个变换组合）
    val multiTransformation = com.bumptech.glide.load.MultiTransformation(transformations.toList())

    // Transformations run in array order, and the array must hold at least one because
    // MultiTransformation rejects an empty collection.
    val requestBuilder =
        Glide
            .with(view)
            .load(url)
            .optionalTransform(multiTransformation)
            .optionalTransform(
                com.bumptech.glide.integration.webp.decoder.WebpDrawable::class.java,
                com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(multiTransformation))

    // 添加占位图
    if (placeholderRes != -1) {
        // -1 means no placeholder; any other value, 0 included, is set as both the placeholder and
        // the error drawable.
        requestBuilder.placeholder(placeholderRes)
        requestBuilder.error(placeholderRes)
    }

    requestBuilder.into(view)
}

/**
 * The array and vararg overloads compile to the same signature (ImageView, String,
 * Transformation[], int), so the array form is renamed; Kotlin callers pick one by argument type.
 */
@JvmName("loadImageWithTransformsArray")
fun ImageView.loadImageWithTransforms(url: String?, transformations: Array<com.bumptech.glide.load.Transformation<Bitmap>>, defaultResId: Int = -1) =
    loadMultiTransformImage(this, url, transformations, defaultResId)

/**
 * Because defaultResId follows the vararg, Kotlin callers must pass it by name.
 */
fun ImageView.loadImageWithTransforms(url: String?, vararg transformations: com.bumptech.glide.load.Transformation<Bitmap>, defaultResId: Int = -1) =
    loadMultiTransformImage(this, url, arrayOf(*transformations), defaultResId)

/**
 * 加载资源图片并转为圆形图片
 */
fun loadCircleResourceImage(view: ImageView, resId: Int?) {
    // 如果页面已经结束，不执行
    val activity = view.context as? android.app.Activity
    if (activity != null && activity.isFinishing) return

    // 创建 MultiTransformation
    val multiTransformation = com.bumptech.glide.load.MultiTransformation(
        com.bumptech.glide.load.resource.bitmap.CenterCrop(),
        com.bumptech.glide.load.resource.bitmap.CircleCrop(),
    )

    // resId is nullable and goes straight to Glide; CenterCrop then CircleCrop gives the same
    // round result as loadCircleImage, but with no placeholder or error image.
    Glide
        .with(view)
        .load(resId)
        .optionalTransform(multiTransformation)
        .optionalTransform(
            com.bumptech.glide.integration.webp.decoder.WebpDrawable::class.java,
            com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(multiTransformation))
        .into(view)
}

/**
 * Renamed because its compiled form matches loadCircleResourceImage(view, resId).
 */
@JvmName("loadCircleResourceImageOn")
fun ImageView.loadCircleResourceImage(resId: Int?) = loadCircleResourceImage(this, resId)

/**
 * 加载圆形图片（带默认图）
 */
fun ImageView.loadCircleImage(url: String?) {
    // 检查 Activity 是否已结束
    val activity = context as? android.app.Activity
    if (activity != null && activity.isFinishing) return

    // 创建 MultiTransformation
    val multiTransformation = com.bumptech.glide.load.MultiTransformation(
        com.bumptech.glide.load.resource.bitmap.CenterCrop(),
        com.bumptech.glide.load.resource.bitmap.CircleCrop(),
    )

    // Same transforms and icons as loadCircleImageWithRetry, but without the empty-URL shortcut,
    // retry listener, timeout or disk-cache setting.
    Glide
        .with(this)
        .load(url)
        .placeholder(com.emicaluclator.loancalculations.R.mipmap.icon_default_circular)
        .error(com.emicaluclator.loancalculations.R.mipmap.icon_default_circular)
        .optionalTransform(multiTransformation)
        .optionalTransform(
            com.bumptech.glide.integration.webp.decoder.WebpDrawable::class.java,
            com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(multiTransformation))
        .into(this)
}

/**
 * 清除图片
 */
fun android.widget.ImageView.clearImage() {
    // The application context keeps clear() usable after the view's Activity is destroyed, where
    // Glide.with on that Activity would throw; clear cancels the view's request and frees its
    // resource.
    Glide
        .with(context.applicationContext)
        .clear(this)
}

/**
 * 加载本地资源图片（可空版本）
 */
fun ImageView.loadResourceImageNullable(resourceId: Int?) {
    // DiskCacheStrategy.NONE keeps packaged resources, which load locally, out of the disk cache;
    // a null ID is passed to Glide unchanged.
    Glide
        .with(this)
        .load(resourceId)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(this)
}

/**
 * Renamed because its compiled form matches the extension's.
 */
@JvmName("loadResourceImageNullableInto")
fun loadResourceImageNullable(imageView: ImageView, resId: Int?) = imageView.loadResourceImageNullable(resId)

/**
 * 加载本地资源图片
 */
fun android.widget.ImageView.loadResourceImage(resourceId: Int) {
    // Same as the nullable form, but the non-null parameter rules out a null ID.
    Glide
        .with(this)
        .load(resourceId)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(this)
}

/**
 * 加载本地资源图片（Activity 结束后不执行）
 */
fun android.widget.ImageView.loadResourceImageNoCache(resourceId: Int?) {
    // 验证 Context 是否有效
    if (context is android.app.Activity) {
        // The same finishing check as the other helpers, written as an explicit cast; the load
        // itself matches loadResourceImage.
        val activity = context as android.app.Activity
        if (activity.isFinishing) {
            return  // Activity 已结束，不执行加载
        }
    }
    Glide
        .with(this)
        .load(resourceId)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(this)
}
