/*
 * Decides where a game package is loaded from: a bundled embedded copy, a previously downloaded
 * cached copy that still passes verification, or nothing, which is reported as an empty path. It
 * also queues downloads on the shared download manager and trims old cached packages. Records are
 * kept in preferenceStore as serialized PackageInfo strings keyed by the decimal game id. Embedded
 * entries come from GamePackageCache, and download tasks live in the DownloadManagerHolder task
 * list. Subclasses supply the cache directory mapping, startLoad and openPackage, and may override
 * the path hooks and notifyLoaded.
 */
package app.gamepackage;

import loading.PackagePurpose;

import sdk.SdkHolder;

import loadstage.LoadPackageStage;
import loadstage.PackageInstallListener;

import sorting.ModeComparator;

import sdkconfig.EmbeddedPackageConfig;
import sdkconfig.GlobalConfig;
import sdkconfig.PackageConfig;

import packagefile.PackageFileUtils;
import packagefile.PackagePaths;

import embedded.GamePackageCache;

import pkgmodel.PackageInfo;
import pkgmodel.LoadCallback;
import pkgmodel.DownloadCallback;

import util.ToStringHelper;

import download.DownloadListener;
import download.DownloadManager;
import download.DownloadManagerHolder;
import download.DownloadTask;

import loadrequest.LoadRequest;
import loadrequest.DownloadRequest;

import sp.SpStore;

import com.example.common.utils.AppUtils;

import prefstore.PreferenceStore;

import loadlistener.StartListener;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.emicaluclator.loancalculations.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tech.renlefen.gip.core.PkgDownloadStatus;
import tech.renlefen.gip.core.SudGIP;
import tech.renlefen.gip.logger.SudLogger;
import tech.renlefen.logger.LogUtils;

/**
 * 游戏包管理器基类
 *
 * abstract修饰的类表示是一个抽象类
 * 抽象类实现多态的一种手段，父类只有行为的指定，没有行为的细节.继承该类的子类必须实现其所有的抽象方法
 * 由于抽象类不完全，所以抽象类不能创建对象
 *
 */
public abstract class BaseGamePackageManager {

    public static final String TAG = "SudGIP ".concat(BaseGamePackageManager.class.getSimpleName());

    // 磁盘可保存的游戏包数量上限, trimDiskCache会删除多于此数量的游戏包(当前游戏除外)
    public int maxDiskCacheCount = 10;

    // 游戏加载流程的阶段。
    public final GameLoadingStage loadingStage = new GameLoadingStage(this);

    /**
     * Holds one serialized PackageInfo per game under String.valueOf(gameId), plus the
     * semicolon-separated id list read by trimDiskCache. loadPackage, checkPackageVersion and
     * trimDiskCache all read and write records through this store.
     */
    public final PreferenceStore preferenceStore;

    public BaseGamePackageManager(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

    /**
     * Runs the three install messages (start, downloading, finish) one after another in a single
     * call, then sets progress to 3. Each report is skipped once the stage is cancelled, so a
     * cancellation between steps stops the later messages.
     */
    public static void handleInstallProgress(PackageInstallListener listener) {
        LogUtils.file("SudGameLoadingStageLoadPackage", "PackageInstallListener.onInstallStart");
        SudLogger.d(LoadPackageStage.TAG, "PackageInstallListener.onInstallStart");
        if (!listener.stage.cancelled) {
            listener.stage.reporter.report(listener.stage.context.getString(R.string.fsm_mgp_game_loading_stage_loadPackage_install_game_package_start));
        }
        if (!listener.stage.cancelled) {
            listener.stage.reporter.report(listener.stage.context.getString(R.string.fsm_mgp_game_loading_stage_loadPackage_install_game_package_downloading));
        }
        LogUtils.file("SudGameLoadingStageLoadPackage", "PackageInstallListener.onSuccess");
        SudLogger.d(LoadPackageStage.TAG, "PackageInstallListener.onSuccess");
        if (!listener.stage.cancelled) {
            listener.stage.reporter.report(listener.stage.context.getString(R.string.fsm_mgp_game_loading_stage_loadPackage_install_game_package_download_finish));
            listener.stage.reporter.setProgress(3);
        }
    }

    /**
     * Checks sources in a fixed order: a forced embedded package, then the embedded version check,
     * then the cached download. Every path ends in exactly one packageCallback.report call. An
     * embedded hit reports (entry, true, false), a verified cache hit reports (path, true, true),
     * and a miss reports ("", false, true).
     */
    public final void loadPackage(int mgType, long mgId, String requiredVersion, LoadCallback packageCallback) {
        // When the advanced config flag equals "true", any non-empty embedded entry is used at
        // once, with no version comparison.
        if ("true".equals(SudGIP.getCfg().getAdvancedConfigMap().get("priority_embedded_game_pkg"))) {
            String version = (String) GamePackageCache.instance.embeddedPaths.get(mgId);
            if (!TextUtils.isEmpty(version)) {
                notifyLoaded(mgId, version, packageCallback);
                return;
            }
        }

        // 未下发配置时默认校验内置包版本
        GlobalConfig globalConfig = SdkHolder.globalConfig;
        PackageConfig packageConfig;
        EmbeddedPackageConfig embeddedConfig;
        boolean checkVersion;
        // Missing global, package or embedded config means the embedded version is checked,
        // matching the comment above.
        if (globalConfig != null && (packageConfig = globalConfig.packageConfig) != null
                && (embeddedConfig = packageConfig.embeddedConfig) != null) {
            checkVersion = embeddedConfig.checkVersion;
        } else {
            checkVersion = true;
        }

        // With checking on, the embedded entry is used directly only when its version equals
        // requiredVersion. With no requiredVersion, the choice goes to checkPackageVersion. An
        // entry with no four-part version, or a mismatch, falls through to the cached lookup.
        if (checkVersion) {
            String version = (String) GamePackageCache.instance.embeddedPaths.get(mgId);
            if (!TextUtils.isEmpty(version)) {
                // 匹配四段式版本号
                Pattern pattern = Pattern.compile("\\d+(\\.\\d+){3}");
                Matcher matcher = pattern.matcher(version);
                String packageVersionNumber = null;

                if (matcher.find()) {
                    packageVersionNumber = matcher.group();
                }
                if (!TextUtils.isEmpty(packageVersionNumber)) {
                    if (TextUtils.isEmpty(requiredVersion)) {
                        checkPackageVersion(mgId, packageVersionNumber, version, packageCallback);
                        return;
                    }
                    if (packageVersionNumber.equals(requiredVersion)) {
                        notifyLoaded(mgId, version, packageCallback);
                        return;
                    }
                }
            }
        } else {
            // With checking off, an embedded entry always wins over a miss. It is used directly
            // when it carries no four-part version, otherwise checkPackageVersion weighs it
            // against the cached copy.
            String version = (String) GamePackageCache.instance.embeddedPaths.get(mgId);
            if (!TextUtils.isEmpty(version)) {
                // 匹配四段式版本号
                Pattern pattern = Pattern.compile("\\d+(\\.\\d+){3}");
                Matcher matcher = pattern.matcher(version);
                String packageVersionNumber = null;

                if (matcher.find()) {
                    packageVersionNumber = matcher.group();
                }
                if (TextUtils.isEmpty(packageVersionNumber)) {
                    notifyLoaded(mgId, version, packageCallback);
                    return;
                }
                checkPackageVersion(mgId, packageVersionNumber, version, packageCallback);
                return;
            }
        }

        String key = String.valueOf(mgId);
        PreferenceStore store = preferenceStore;
        PackageInfo gamePackageInfo = AppUtils.parsePackageInfo(store.preferences.getString(key, ""));
        if (gamePackageInfo != null) {
            LogUtils.file("RealSudGamePackageManager", "isPackageInstalled gamePackageInfo != null");
            SudLogger.d(TAG, "isPackageInstalled gamePackageInfo != null");
            if (!TextUtils.isEmpty(gamePackageInfo.fileName)) {
                // dirName is resolved through toCachePath, so it must map the same way
                // downloadPackage built the directory with getCacheDir.
                String dir = toCachePath(gamePackageInfo.dirName);
                String absolutePath = new File(dir, gamePackageInfo.fileName).getAbsolutePath();
                LoadRequest request = new LoadRequest();
                // The purpose is fixed to LoadMGPackageGamePackage here, so of the branches below
                // only the single-file verify runs for this request.
                request.purpose = PackagePurpose.LoadMGPackageGamePackage;
                request.requiredVersion = requiredVersion;
                request.version = gamePackageInfo.version;
                request.dir = dir;
                request.fileName = gamePackageInfo.fileName;
                request.size = gamePackageInfo.size;
                request.mgType = mgType;

                // 校验本地游戏包是否完整
                boolean isOk;
                // Labeled block computes isOk: each success path sets true and breaks out, and
                // every other path reaches the false assignment at the end. The cached copy passes
                // only when requiredVersion is non-empty and equals the stored version.
                check: {
                    String required = request.requiredVersion;
                    if (required != null && !required.isEmpty()) {
                        String installed = request.version;
                        if (installed != null && installed.equals(request.requiredVersion)) {
                            PackagePurpose purpose = request.purpose;
                            if (purpose == PackagePurpose.LoadMGPackageGamePackage
                                    || purpose == PackagePurpose.PreloadPackageGamePackage) {
                                isOk = PackageFileUtils.verify(request.size, request.dir, request.fileName);
                                LogUtils.file("SudDownloadManager", "isPackageInstalled isOk=" + isOk);
                                SudLogger.d(DownloadManager.TAG, "isPackageInstalled isOk=" + isOk);
                                break check;
                            }
                            // Core packages: type 1 needs both the file and the whole directory to
                            // verify (size 0, no file name). Type 5 needs the directory's first
                            // listed entry to be a non-empty file. Other types fail.
                            if (purpose == PackagePurpose.LoadMGPackageCore || purpose == PackagePurpose.PreloadPackageCore) {
                                int type = request.mgType;
                                if (type == 1) {
                                    boolean filesOk = PackageFileUtils.verify(request.size, request.dir, request.fileName);
                                    boolean dirOk = PackageFileUtils.verify(0L, request.dir, null);
                                    LogUtils.file("SudDownloadManager",
                                            "isCoreInstalled isOK1=" + filesOk + "  isOk2=" + dirOk);
                                    SudLogger.d(DownloadManager.TAG,
                                            "isCoreInstalled isOK1=" + filesOk + "  isOk2=" + dirOk);
                                    if (filesOk && dirOk) {
                                        File file = new File(request.dir);
                                        // The flag in the global store makes fixReadOnlyFiles run
                                        // only the first time per flag key; later passes skip
                                        // straight to success.
                                        SpStore spStore = SpStore.of("TechSudMGPGlobal.sp");
                                        if (!spStore.preferences.getBoolean("key_fix_android14_read_only_cocos", false)) {
                                            spStore.setFlag("key_fix_android14_read_only_cocos");
                                            AppUtils.fixReadOnlyFiles(file);
                                        }
                                        isOk = true;
                                        break check;
                                    }
                                } else if (type == 5) {
                                    File file = new File(request.dir);
                                    if (file.exists() && file.isDirectory()) {
                                        File[] files = file.listFiles();
                                        if (files != null && files.length > 0 && files[0].isFile()
                                                && files[0].length() > 0L) {
                                            SpStore spStore = SpStore.of("TechSudMGPGlobal.sp");
                                            if (!spStore.preferences.getBoolean("key_fix_android14_read_only_unity",
                                                    false)) {
                                                spStore.setFlag("key_fix_android14_read_only_unity");
                                                AppUtils.fixReadOnlyFiles(file);
                                            }
                                            isOk = true;
                                            break check;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    LogUtils.file("SudDownloadManager", "isPackageInstalled not exists:" + request.dir);
                    SudLogger.d(DownloadManager.TAG, "isPackageInstalled not exists:" + request.dir);
                    isOk = false;
                }
                LogUtils.file("RealSudGamePackageManager", "isPackageInstalled isOk=" + isOk);
                SudLogger.d(TAG, "isPackageInstalled isOk=" + isOk);

                if (isOk) {
                    //更新全局json中最后使用的游戏包的时间
                    gamePackageInfo.lastUsed = System.currentTimeMillis();
                    store.savePackageInfo(gamePackageInfo);

                    //用于加载游戏
                    packageCallback.report(toLocalPath(absolutePath), true, true);
                    return;
                }
                // A failed check deletes only the stored record, not the file, so the next call
                // reports a miss without re-verifying.
                store.removePackageInfo(mgId);
            }
        }
        packageCallback.report("", false, true);
    }

    /**
     * Picks between a cached download and the embedded package by version. The cached copy is
     * reported only if it exists, its file is valid, and its version is strictly newer; equal
     * versions go to the embedded package.
     */
    public final void checkPackageVersion(long mgId, String packageVersionNumber, String version, LoadCallback packageCallback) {
        String key = String.valueOf(mgId);
        PreferenceStore store = preferenceStore;
        PackageInfo packageInfo = AppUtils.parsePackageInfo(store.preferences.getString(key, ""));
        // Existence requires a stored version, a file name, and ToStringHelper.isFileValid on the
        // resolved path; failing any of these uses the embedded package.
        boolean isPackageExists = packageInfo != null && !TextUtils.isEmpty(packageInfo.version)
                && !TextUtils.isEmpty(packageInfo.fileName)
                && ToStringHelper.isFileValid(new File(toCachePath(packageInfo.dirName), packageInfo.fileName).getAbsolutePath());
        if (isPackageExists) {
            // Reads the same record again by the same key, so it is non-null here.
            PackageInfo gamePackageInfo = AppUtils.parsePackageInfo(store.preferences.getString(String.valueOf(mgId), ""));
            // 比较版本号
            String[] installedParts = gamePackageInfo.version.split("\\.");
            String[] embeddedParts = packageVersionNumber.split("\\.");
            int min = Math.min(installedParts.length, embeddedParts.length);
            int i = 0;
            long diff = 0L;
            for (; i < min; i++) {
                diff = Long.parseLong(installedParts[i]) - Long.parseLong(embeddedParts[i]);
                if (diff != 0L) {
                    break;
                }
            }
            int versionComparisonResult;
            if (diff > 0L) {
                versionComparisonResult = 1;
            } else if (diff < 0L) {
                versionComparisonResult = -1;
            } else {
                versionComparisonResult = 0;
                // 公共部分相同时, 多出的非零段决定大小
                for (int j = i; j < installedParts.length; j++) {
                    if (Long.parseLong(installedParts[j]) > 0L) {
                        versionComparisonResult = 1;
                        break;
                    }
                }
                if (versionComparisonResult == 0) {
                    for (int j = i; j < embeddedParts.length; j++) {
                        if (Long.parseLong(embeddedParts[j]) > 0L) {
                            versionComparisonResult = -1;
                            break;
                        }
                    }
                }
            }
            if (versionComparisonResult > 0) {
                String path = new File(toCachePath(gamePackageInfo.dirName), gamePackageInfo.fileName).getAbsolutePath();
                // Reported with the third flag false, unlike the verified cache hit in
                // loadPackage, which passes true.
                packageCallback.report(toLocalPath(path), true, false);
                return;
            }
            notifyLoaded(mgId, version, packageCallback);
            return;
        }
        notifyLoaded(mgId, version, packageCallback);
    }

    /**
     * Hook mapping a stored dirName to its directory; by default it delegates straight to
     * getCacheDir.
     */
    public String toCachePath(String path) {
        return getCacheDir(path);
    }

    /**
     * Hook turning a cache path into the path handed to callbacks; identity unless overridden.
     */
    public String toLocalPath(String cachePath) {
        return cachePath;
    }

    /**
     * Removes the oldest-ranked records beyond maxDiskCacheCount, never the given gameId. E.g. 12
     * records and a limit of 10 make the first 2 in ModeComparator(1) order candidates; if one is
     * the current game, only 1 is removed and 11 remain.
     */
    public final void trimDiskCache(long gameId) {
        List<PackageInfo> infos = new ArrayList<>(0);
        SharedPreferences preferences = preferenceStore.preferences;
        // Ids that have no parseable record are dropped from the list before sorting.
        String[] gameIds = preferences.getString("sudrt_package_game_id_list", "").split(";");
        for (String id : gameIds) {
            PackageInfo info = AppUtils.parsePackageInfo(preferences.getString(id, ""));
            if (info != null) {
                infos.add(info);
            }
        }

        // 排序后移除超过最大数量的缓存
        Collections.sort(infos, new ModeComparator(1));
        if (infos.size() > maxDiskCacheCount) {
            for (PackageInfo gpi : infos.subList(0, infos.size() - maxDiskCacheCount)) {
                if (gpi.gameId == gameId) continue;
                LogUtils.file("RealSudGamePackageManager", "removeDiskCacheLimit mgId:" + gpi.gameId);
                preferenceStore.removePackageInfo(gpi.gameId);

                // Only the package file is deleted; its directory is left in place, and the delete
                // result is only logged.
                String path = toCachePath(gpi.dirName) + "/" + gpi.fileName;
                LogUtils.file("FileUtils", "deleteFile result:" + new File(path).delete());
            }
        }
    }

    /**
     * Default embedded-load report; subclasses may override to adjust the path before reporting.
     */
    public void notifyLoaded(long mgId, String finalPath, LoadCallback packageCallback) {
        packageCallback.report(finalPath, true, false);
    }

    /**
     * Builds the target file name and directory from the URL, then reuses a matching task or
     * creates one. It pushes load-purpose tasks to the front and schedules. A new primary task
     * takes over an older non-primary game-package task for the same game. Returns the task id, or
     * 0 when creation fails.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final long downloadPackage(DownloadRequest request, DownloadCallback downloadCallback) {

        // 下载链接(packageUrl) 文件扩展名(ext)
        final String packageUrl = request.url;
        String baseName = PackagePaths.fileName(packageUrl);
        // MimeTypeMap yields e.g. "zip" for ".../pkg.zip"; with no extension the file name is just
        // the base name.
        String ext = MimeTypeMap.getFileExtensionFromUrl(packageUrl);
        String fileName = baseName;
        if (!TextUtils.isEmpty(ext)) {
            fileName = ToStringHelper.concat(baseName, ".", ext);
        }

        // 下载任务存放目录
        final String dirPath = getCacheDir(baseName);
        PackagePaths.ensureDir(dirPath); // 创建下载目标文件夹。

        // The new record is attached to the request, which is handed to the task and the listener.
        PackageInfo gamePackageInfo = new PackageInfo();
        gamePackageInfo.dirName = baseName;
        gamePackageInfo.gameId = request.gameId;
        gamePackageInfo.version = request.version;
        gamePackageInfo.fileName = fileName;
        request.info = gamePackageInfo;

        LogUtils.file("RealSudGamePackageManager", "downloadPackage");
        SudLogger.d(TAG, "downloadPackage");

        DownloadManager downloadManager = DownloadManagerHolder.instance;
        PackageDownloadListener listener = new PackageDownloadListener(this, downloadCallback, request);
        LogUtils.file("SudDownloadManager", "downloadPackage:" + request.gameId);
        SudLogger.d(DownloadManager.TAG, "downloadPackage:" + request.gameId);

        // 查找相同的下载任务
        ArrayList tasks = downloadManager.tasks;
        int taskCount = tasks.size();
        DownloadTask task = null;
        for (int i = 0; i < taskCount; i++) {
            DownloadTask candidate = (DownloadTask) tasks.get(i);
            if (candidate != null && candidate.gameId == request.gameId
                    && Objects.equals(candidate.info.url, request.url) && Objects.equals(candidate.dir, dirPath)
                    && Objects.equals(candidate.fileName, fileName)) {
                task = candidate;
                break;
            }
        }

        boolean created;
        if (task == null) {
            try {
                // The id comes from pre-incrementing the shared counter, so ids rise by one per
                // created task. A constructor failure reports -1 through the listener and returns
                // 0.
                task = new DownloadTask(request, ++downloadManager.idCounter.lastId, dirPath, fileName,
                        downloadManager.settings);
            } catch (Exception e) {
                LogUtils.file("SudDownloadManager", "create download task error:" + LogUtils.getErrorInfo(e));
                listener.onFailed(-1, "create download task error:" + e, null);
                return 0L;
            }
            task.addListener(listener);
            // The waiting status is set, timestamped and announced before the task joins the list,
            // so listeners see it queued first.
            task.observer = loadingStage;
            PkgDownloadStatus status = task.status = PkgDownloadStatus.PKG_DOWNLOAD_WAITING;
            task.statusTime = System.currentTimeMillis();
            task.notifyStatus(status);
            tasks.add(task);
            created = true;
        } else {
            task.addListener(listener);
            created = false;
        }

        // Paused, completed and cancelled tasks, reused ones included, are reset to waiting so the
        // next schedule run picks them up again.
        PkgDownloadStatus currentStatus = task.status;
        if (currentStatus == PkgDownloadStatus.PKG_DOWNLOAD_PAUSE || currentStatus == PkgDownloadStatus.PKG_DOWNLOAD_COMPLETED
                || currentStatus == PkgDownloadStatus.PKG_DOWNLOAD_CANCELED) {
            PkgDownloadStatus status = task.status = PkgDownloadStatus.PKG_DOWNLOAD_WAITING;
            task.statusTime = System.currentTimeMillis();
            task.notifyStatus(status);
        }

        // 加载任务优先下载
        PackagePurpose purpose = request.purpose;
        // remove returns true only if the task was listed, so the move to index 0 never duplicates
        // it. Preload tasks keep their place.
        if ((purpose == PackagePurpose.LoadMGPackageCore || purpose == PackagePurpose.LoadMGPackageGamePackage)
                && tasks.remove(task)) {
            tasks.add(0, task);
        }
        // Scheduling runs after the reorder, so a promoted load task is seen first.
        downloadManager.schedule();
        long taskId = task.taskId;

        // 新任务替换同一游戏的旧游戏包任务
        if (created && task.isPrimary()) {
            ArrayList purposes = task.purposes;
            int purposeCount = purposes.size();
            for (int i = 0; i < purposeCount; i++) {
                PackagePurpose taskPurpose = (PackagePurpose) purposes.get(i);
                if (taskPurpose != PackagePurpose.LoadMGPackageGamePackage
                        && taskPurpose != PackagePurpose.PreloadPackageGamePackage) {
                    continue;
                }
                DownloadTask oldTask = null;
                int count = tasks.size();
                // Finds the first non-primary task of the same game that carries any game-package
                // purpose; only that one is replaced.
                search:
                for (int j = 0; j < count; j++) {
                    DownloadTask candidate = (DownloadTask) tasks.get(j);
                    if (candidate.gameId == task.gameId && !candidate.isPrimary()) {
                        ArrayList candidatePurposes = candidate.purposes;
                        int candidatePurposeCount = candidatePurposes.size();
                        for (int k = 0; k < candidatePurposeCount; k++) {
                            PackagePurpose candidatePurpose = (PackagePurpose) candidatePurposes.get(k);
                            if (candidatePurpose == PackagePurpose.LoadMGPackageGamePackage
                                    || candidatePurpose == PackagePurpose.PreloadPackageGamePackage) {
                                oldTask = candidate;
                                break search;
                            }
                        }
                    }
                }
                if (oldTask != null) {
                    LogUtils.file("SudDownloadManager", "replaceTask:" + taskId);
                    if (task != oldTask) {
                        // Listeners move to the new task before the old one is cancelled, so
                        // callers waiting on the old download receive the new task's events
                        // instead of its cancellation.
                        ArrayList oldListeners = oldTask.listeners;
                        int listenerCount = oldListeners.size();
                        for (int k = 0; k < listenerCount; k++) {
                            task.addListener((DownloadListener) oldListeners.get(k));
                        }
                        oldListeners.clear();
                    }
                    oldTask.cancel();
                }
                return taskId;
            }
        }
        return taskId;
    }

    /**
     * Subclass entry point that starts loading the given version, reporting through the listener
     * and download callback.
     */
    public abstract void startLoad(String mgVersion, Object startParam, StartListener listener, DownloadCallback callback);

    /**
     * Subclass hook that opens a package file described by packageInfo.
     */
    public abstract Object openPackage(PackageInfo packageInfo, File file);

    /**
     * Maps a package directory name to its cache directory; used by toCachePath and
     * downloadPackage.
     */
    public abstract String getCacheDir(String path);
}
